// Stand-in for the app's backend server (not available here): HTTP on 127.0.0.1, routing, auth, params, paging, uploads.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

import static backend.Db.m;

public final class BackendServer {
    public interface H { Object run(Req r); }

    /** A refused call, answered as {code, msg}. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    final Db db;
    final Map<String, H> routes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> upTokens = new HashSet<>();
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        db = Db.seeded();
        UserApi.register(this);
        ConsultApi.register(this);
        ContentApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS code last issued to a phone (it is also printed), or null: for testers. */
    public String smsCode(String phone) {
        synchronized (db) { return UserApi.smsCode(db, phone); }
    }

    /** A copy of one table's rows (users, feedback, addresses...): for testers. */
    public List<Map<String, Object>> rows(String table) {
        synchronized (db) { return new ArrayList<>(db.t(table)); }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    void get(String path, H h) { routes.put("GET " + path, h); }

    void post(String path, H h) { routes.put("POST " + path, h); }

    static Fail fail(String msg) { return new Fail("1", msg); }

    static Map<String, Object> env(String code, String msg, Object data) { return m("code", code, "msg", msg, "data", data); }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^[/\\s]+", "");
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Object answer;
            synchronized (db) {
                if (method.equals("GET") && path.startsWith("files/")) {
                    byte[] f = files.get(URLDecoder.decode(path.substring(6), StandardCharsets.UTF_8));
                    ex.getResponseHeaders().set("Content-Type", Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path), "application/octet-stream"));
                    send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f);
                    return;
                }
                if (method.equals("POST") && (path.isEmpty() || path.matches("(mkblk|bput|mkfile)/.*"))) {
                    answer = upload(path, body, ct, ex.getRequestHeaders().getFirst("Authorization"));
                    if (answer instanceof Fail) { status = 401; answer = m("error", ((Fail) answer).getMessage()); }
                    ex.getResponseHeaders().set("X-Reqid", "stub" + System.nanoTime());
                } else {
                    Req r = new Req(this, ex.getRequestHeaders().getFirst("GH-UID"), ex.getRequestHeaders().getFirst("GH-TOKEN"));
                    r.putQuery(ex.getRequestURI().getRawQuery());
                    if (ct.startsWith("application/x-www-form-urlencoded")) r.putQuery(new String(body, StandardCharsets.UTF_8));
                    else if (ct.startsWith("multipart/form-data")) multipart(body, ct).forEach((k, v) -> r.p.put(k, new String(v, StandardCharsets.UTF_8)));
                    else if (body.length > 0 && ct.contains("json")) {
                        Object j = plain(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
                        if (j instanceof Map) r.p.putAll((Map<String, Object>) j);
                    }
                    H h = routes.get(method + " " + path);
                    answer = h == null ? env("404", "没有这个接口: " + path, null) : call(h, r);
                }
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(env("500", "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, out);
    }

    private static void send(HttpExchange ex, int status, byte[] out) throws IOException {
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    private static Object call(H h, Req r) {
        try {
            return env("0", "成功", h.run(r));
        } catch (Fail f) {
            return env(f.code, f.getMessage(), null);
        }
    }

    /** Takes the uploads the Qiniu client sends: a form upload to "/", or mkblk/bput/mkfile for big files. */
    private Object upload(String path, byte[] body, String ct, String auth) {
        if (path.isEmpty()) {
            Map<String, byte[]> f = multipart(body, ct);
            // Qiniu checks an upload token's signature, deadline and scope, but this stub only
            // looks the token up in upTokens, so any string placed there passes and no other
            // string does.
            if (!upTokens.contains(str(f.get("token"))) || f.get("file") == null) return fail("invalid token or no file");
            return stored(f.containsKey("key") ? str(f.get("key")) : null, f.get("file"));
        }
        // The chunked calls carry the token in an "UpToken " Authorization header, as Qiniu's
        // chunked upload does, but again only membership in upTokens is checked here.
        if (auth == null || !upTokens.contains(auth.replaceFirst("^UpToken ", ""))) return fail("invalid token");
        String[] seg = path.split("/");
        if (seg[0].equals("mkfile")) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String c : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream b = blocks.remove(c.trim());
                if (b != null) all.writeBytes(b.toByteArray());
            }
            String key = null;
            // Qiniu's mkfile path is mkfile/<size>/key/<encoded key>/…, but here the declared size
            // in seg[1] is never compared with the joined blocks, and pairs other than key, such
            // as mimeType, are dropped.
            for (int i = 2; i + 1 < seg.length; i += 2)
                if (seg[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
            return stored(key, all.toByteArray());
        }
        // The block size after mkblk and the offset after bput/<ctx> are ignored, so each body is
        // simply appended to the block named by ctx. Unlike Qiniu, which issues a new ctx for
        // every chunk, this stub hands the same ctx back after every bput.
        String ctx = seg[0].equals("mkblk") ? "ctx" + blocks.size() + "x" + System.nanoTime() : seg[1];
        ByteArrayOutputStream b = blocks.computeIfAbsent(ctx, k -> new ByteArrayOutputStream());
        b.writeBytes(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        // checksum is left empty, where Qiniu returns a SHA-1-based value. crc32 covers this chunk
        // alone, and offset is the block's length so far: two 2048-byte chunks give 2048, then
        // 4096.
        return m("ctx", ctx, "checksum", "", "crc32", crc.getValue(), "offset", b.size(), "host", baseUrl());
    }

    private Map<String, Object> stored(String key, byte[] data) {
        String hash;
        try {
            // The hash is the URL-safe Base64 of the plain SHA-1 of the data, unlike Qiniu's etag,
            // which prefixes a marker byte and, for data over 4 MB, hashes the per-block digests.
            // A file stored without a key is kept under this hash.
            hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (key == null) key = hash;
        files.put(key, data);
        return m("key", key, "hash", hash);
    }

    private static String str(byte[] b) { return b == null ? null : new String(b, StandardCharsets.UTF_8); }

    /** The parts of a multipart/form-data body, by field name. */
    static Map<String, byte[]> multipart(byte[] body, String ct) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String name = part.substring(0, head).replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            parts.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** JSON as plain Java values: maps, lists, strings, booleans, Integer/Long for whole numbers, Double otherwise. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> o = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> o.put(x.getKey(), plain(x.getValue())));
            return o;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isString()) return e.getAsString();
        double d = e.getAsDouble();
        if (d != Math.rint(d) || Math.abs(d) > 9e15) return d;
        return Math.abs(d) <= Integer.MAX_VALUE ? (Object) (int) d : (Object) (long) d;
    }

    /** One request: its parameters (query, form or JSON body, merged) and the caller. */
    public static final class Req {
        final BackendServer s;
        final Db db;
        final Map<String, Object> p = new HashMap<>();
        private final String uid, token;

        Req(BackendServer s, String uid, String token) {
            this.s = s;
            this.db = s.db;
            this.uid = uid;
            this.token = token;
        }

        void putQuery(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        String s(String k) {
            Object v = p.get(k);
            return v == null ? null : v instanceof String ? (String) v : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : v instanceof Map || v instanceof List ? GSON.toJson(v) : String.valueOf(v);
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : v;
        }

        /** A required parameter. */
        String need(String k) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw fail("缺少参数 " + k);
            return v.trim();
        }

        int i(String k) { return Db.num(p.get(k)); }

        double d(String k) {
            try { return Double.parseDouble(s(k, "0")); } catch (NumberFormatException e) { return 0; }
        }

        /** A list parameter: a JSON array, or a comma separated string. */
        List<Object> list(String k) {
            Object v = p.get(k);
            if (v instanceof List) return (List<Object>) v;
            List<Object> l = new ArrayList<>();
            if (v != null) for (String x : String.valueOf(v).replaceAll("^\\s*\\[|]\\s*$", "").split(",")) if (!x.trim().isEmpty()) l.add(x.trim().replaceAll("^\"|\"$", ""));
            return l;
        }

        /** The signed-in caller (headers GH-UID and GH-TOKEN), or null. */
        Map<String, Object> user() {
            Map<String, Object> u = uid == null ? null : db.get("users", uid);
            return u != null && token != null && token.equals(u.get("token")) ? u : null;
        }

        Map<String, Object> me() {
            Map<String, Object> u = user();
            if (u == null) throw new Fail("401", "请先登录");
            return u;
        }

        int myId() { return Db.num(me().get("id")); }

        /** One page of rows, as {items, paginator}, by the page (from 1) and page_size parameters (without page_size: all). */
        Map<String, Object> page(List<?> all) {
            int size = i("page_size") > 0 ? i("page_size") : Math.max(1, all.size()), page = Math.max(1, i("page"));
            int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
            return m("items", new ArrayList<>(all.subList(from, to)),
                    "paginator", m("total", all.size(), "page", page, "page_size", size, "has_next", to < all.size()));
        }
    }
}
