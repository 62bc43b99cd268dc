// Stand-in for the Tencent IM SDK (native, not usable here): the IM server's state (accounts, friends, groups, messages), in memory and shared by the process; sent pictures are served over HTTP on loopback.
package com.tencent.imsdk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the in-process server's state in static concurrent maps that callers lock through the
 * IMServer class. A chat's messages sit under a key: "G" plus the id for a group, or "C" plus both
 * user ids in sorted order, so both sides of a one-to-one chat share one list. upload() starts a
 * loopback HTTP server on first use and answers 404 for any path it has not stored. fail() sends
 * an error to either callback type, and ok() skips a null callback.
 */
public final class IMServer {
    static final int ERR_NOT_LOGGED_IN = 6014, ERR_PARAM = 6017, ERR_NO_USER = 20003, ERR_NOT_MEMBER = 10007,
            ERR_NO_GROUP = 10010, ERR_IN_GROUP = 10013, ERR_GROUP_TAKEN = 10021,
            ERR_IS_FRIEND = 30515, ERR_NOT_FRIEND = 31704;
    static final AtomicLong ids = new AtomicLong();
    static volatile String login;
    static final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();
    static final Map<String, Map<String, String>> friends = new ConcurrentHashMap<>();
    static final Map<String, Group> groups = new ConcurrentHashMap<>();
    static final Map<String, List<TIMMessage>> messages = new ConcurrentHashMap<>();
    static final Map<String, Integer> readUpTo = new ConcurrentHashMap<>(), hiddenUpTo = new ConcurrentHashMap<>();
    static final Map<String, TIMOfflinePushToken> pushTokens = new ConcurrentHashMap<>();
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static HttpServer http;

    static final class Group {
        String name, face;
        final Set<String> members = new CopyOnWriteArraySet<>();
    }

    /** For tests: forgets every account, friend, group, message and push token, and the login. */
    public static synchronized void reset() {
        login = null;
        profiles.clear();
        friends.clear();
        groups.clear();
        messages.clear();
        readUpTo.clear();
        hiddenUpTo.clear();
        pushTokens.clear();
        files.clear();
    }

    /** Keeps a sent file as the server stores uploads; gives the URL it downloads from, or null when it can't be read. */
    static synchronized String upload(String path) {
        try {
            if (http == null) {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                http.createContext("/", ex -> {
                    byte[] f = files.get(ex.getRequestURI().getPath());
                    ex.sendResponseHeaders(f == null ? 404 : 200, f == null ? -1 : f.length);
                    try (OutputStream o = ex.getResponseBody()) {
                        if (f != null) o.write(f);
                    }
                });
                http.start();
            }
            String name = "/files/" + ids.incrementAndGet() + "_" + Paths.get(path).getFileName();
            files.put(name, Files.readAllBytes(Paths.get(path)));
            return "http://127.0.0.1:" + http.getAddress().getPort() + name;
        } catch (IOException e) {
            return null;
        }
    }

    static String key(TIMConversationType type, String me, String peer) {
        return type == TIMConversationType.Group ? "G" + peer : me.compareTo(peer) < 0 ? "C" + me + "\n" + peer : "C" + peer + "\n" + me;
    }

    static List<TIMMessage> messages(String key) { return messages.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()); }

    static int memberError(String groupId, String user) {
        Group g = groupId == null ? null : groups.get(groupId);
        return g == null ? ERR_NO_GROUP : g.members.contains(user) ? 0 : ERR_NOT_MEMBER;
    }

    /** The logged-in user, or null after telling cb that nobody is logged in. */
    static String me(Object cb) {
        String me = login;
        if (me == null) fail(cb, ERR_NOT_LOGGED_IN);
        return me;
    }

    static String desc(int code) {
        switch (code) {
            case 0: return "ok";
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_PARAM: return "invalid parameters";
            case ERR_NO_USER: return "unknown user";
            case ERR_NOT_MEMBER: return "not a member of the group";
            case ERR_NO_GROUP: return "group does not exist";
            case ERR_IN_GROUP: return "already a member of the group";
            case ERR_GROUP_TAKEN: return "group id already in use";
            case ERR_IS_FRIEND: return "already a friend";
            default: return "not a friend";
        }
    }

    static void fail(Object cb, int code) {
        if (cb instanceof TIMCallBack) ((TIMCallBack) cb).onError(code, desc(code));
        else if (cb instanceof TIMValueCallBack) ((TIMValueCallBack<?>) cb).onError(code, desc(code));
    }

    static void ok(TIMCallBack cb) { if (cb != null) cb.onSuccess(); }

    static <T> void ok(TIMValueCallBack<T> cb, T value) { if (cb != null) cb.onSuccess(value); }
}
