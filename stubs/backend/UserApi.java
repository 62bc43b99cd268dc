// Stand-in for the app's backend server (not available here): accounts, profiles, friends, settings, wallet, payments, transfers.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.BackendServer.fail;
import static backend.Db.m;
import static backend.Db.money;
import static backend.Db.num;
import static backend.Db.same;

final class UserApi {
    private UserApi() {}

    private static final SecureRandom RND = new SecureRandom();
    private static final String[] PUBLIC = {"name", "avatar", "gender", "user_no", "telephone", "email", "introduction", "job", "job_title",
            "department", "employment_date", "province", "city", "location", "wx_city", "age", "birthplace", "education", "service_time",
            "inquiry_fee", "consultant_fee", "is_doctor", "is_consultant", "fields", "consultant_type", "service_target", "language", "position",
            "created_at", "last_login_at", "doctor_qualification_images"};

    static void register(BackendServer s) {
        // Sign-in: SMS codes are issued per phone (and printed), and checked on login.
        s.post("frontend/user/sms_code", r -> {
            String phone = r.need("telephone");
            if (!phone.matches("1\\d{10}")) throw fail("手机号码格式错误");
            String code = String.format("%06d", RND.nextInt(1_000_000));
            r.db.t("sms").removeIf(x -> phone.equals(x.get("telephone")));
            r.db.add("sms", m("telephone", phone, "code", code, "scene", r.i("scene")));
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        });
        s.post("frontend/user/login", r -> {
            String account = r.need("account");
            Map<String, Object> u = r.db.first("users", x -> account.equals(x.get("telephone")) || account.equals(x.get("user_no")));
            if ("password".equals(r.s("login_type"))) {
                if (u == null || u.get("password") == null || !u.get("password").equals(r.need("password"))) throw fail("账号或密码错误");
            } else {
                checkCode(r, account, r.need("code"));
                if (u == null) u = newUser(r, m("telephone", account));
            }
            return session(r, u);
        });
        s.post("frontend/user/thirdparty_login", r -> {
            String open = r.need("open_id"), union = r.s("union_id");
            Map<String, Object> u = r.db.first("users", x -> open.equals(x.get("open_id")) || (union != null && union.equals(x.get("union_id"))));
            if (u == null) u = newUser(r, m("name", r.s("nickname"), "avatar", r.s("avatar", ""), "gender", r.i("gender"), "open_id", open, "union_id", union,
                    "has_bind_wx", "wx".equals(r.s("thirdparty"))));
            return session(r, u);
        });
        s.post("frontend/user/bind_telephone", r -> {
            Map<String, Object> me = r.me();
            String phone = r.need("telephone");
            checkCode(r, phone, r.need("code"));
            if (r.db.first("users", x -> x != me && phone.equals(x.get("telephone"))) != null) throw fail("该手机号已被其他账号绑定");
            me.put("telephone", phone);
            return session(r, me);
        });
        s.post("frontend/user/logout", r -> { r.me().remove("token"); return null; });
        s.post("frontend/user/login_password", r -> {
            String pwd = r.need("password");
            if (pwd.length() < 6) throw fail("密码至少6位");
            r.me().put("password", pwd);
            return null;
        });
        s.post("frontend/user/pay_password", r -> {
            Map<String, Object> me = r.me();
            checkCode(r, String.valueOf(me.get("telephone")), r.need("code"));
            String pwd = r.need("pay_password");
            if (!pwd.matches("\\d{6}")) throw fail("支付密码为6位数字");
            me.put("pay_password", pwd);
            return null;
        });
        s.post("frontend/user/telephone", r -> {
            Map<String, Object> me = r.me();
            String phone = r.need("telephone");
            checkCode(r, phone, r.need("code"));
            if (r.db.first("users", x -> x != me && phone.equals(x.get("telephone"))) != null) throw fail("该手机号已被其他账号绑定");
            me.put("telephone", phone);
            return null;
        });
        s.post("frontend/wallet/bind_wx_openid", r -> {
            Map<String, Object> me = r.me();
            String open = r.need("open_id");
            if (r.db.first("users", x -> x != me && open.equals(x.get("open_id"))) != null) throw fail("该微信已绑定其他账号");
            me.put("open_id", open);
            me.put("union_id", r.s("union_id"));
            me.put("has_bind_wx", true);
            return null;
        });
        s.get("frontend/wallet/bind_wx", r -> m("is_bind", Boolean.TRUE.equals(r.me().get("has_bind_wx"))));

        // Profile and settings.
        s.get("frontend/user/detail", r -> { Map<String, Object> me = r.me(); Map<String, Object> v = person(r, me); v.putAll(info(r.db, me)); return v; });
        s.post("frontend/user/profile", r -> {
            Map<String, Object> me = r.me();
            String k = r.need("attribute_name").replace("nickname", "name");
            Object v = r.p.get("attribute_value");
            switch (k) {
                case "inquiry_fee":
                    if (!Boolean.TRUE.equals(me.get("is_doctor"))) throw fail("仅医师可设置问诊价格");
                    me.put(k, money(Double.parseDouble(String.valueOf(v))));
                    break;
                case "name": case "email": case "avatar":
                    if (String.valueOf(v).trim().isEmpty()) throw fail("内容不能为空");
                    me.put(k, String.valueOf(v).trim());
                    break;
                case "gender": me.put(k, num(v)); break;
                case "profile": me.put("introduction", String.valueOf(v)); break;
                case "fields": me.put(k, r.list("attribute_value").stream().map(String::valueOf).collect(Collectors.toList())); break;
                case "location": me.put("position", r.list("attribute_value")); break;
                default: throw fail("不支持修改 " + k);
            }
            return null;
        });
        s.get("frontend/user/profile", r -> {
            Map<String, Object> u = r.db.need("users", r.need("userid"));
            Map<String, Object> v = person(r, u);
            v.put("timeline", m("images", r.db.find("timeline", t -> same(t.get("userid"), u.get("id"))).stream()
                    .flatMap(t -> ((List<Object>) ((Map<String, Object>) t.get("content")).getOrDefault("images", List.of())).stream())
                    .map(i -> i instanceof Map ? ((Map<?, ?>) i).get("url") : i).limit(4).collect(Collectors.toList())));
            return v;
        });
        s.post("frontend/user/update_inviter", r -> {
            Map<String, Object> me = r.me();
            String no = r.need("user_no");
            if (me.get("invited_by") != null) throw fail("已经填写过邀请人");
            Map<String, Object> inviter = r.db.first("users", x -> no.equals(x.get("user_no")));
            if (inviter == null) throw fail("邀请人不存在");
            if (inviter == me) throw fail("不能填写自己");
            me.put("invited_by", no);
            return null;
        });
        s.post("frontend/user/remarks", r -> {
            int me = r.myId();
            Map<String, Object> t = r.db.need("users", r.need("target_uid"));
            r.db.t("remarks").removeIf(x -> num(x.get("userid")) == me && same(x.get("target_uid"), t.get("id")));
            r.db.add("remarks", m("userid", me, "target_uid", t.get("id"), "name", r.s("name", "")));
            return null;
        });
        s.post("frontend/user/feedback", r -> { r.db.add("feedback", m("userid", r.myId(), "email", r.s("email"), "content", r.need("content"))); return null; });
        s.get("frontend/user/chat/placement", r -> {
            int me = r.myId();
            List<Map<String, Object>> l = r.db.find("placements", x -> num(x.get("userid")) == me);
            return m("top", l.stream().filter(x -> "top".equals(x.get("position"))).map(x -> x.get("sid")).collect(Collectors.toList()),
                    "bottom", l.stream().filter(x -> "bottom".equals(x.get("position"))).map(x -> x.get("sid")).collect(Collectors.toList()));
        });
        s.post("frontend/user/chat/placement", r -> {
            int me = r.myId();
            String sid = r.need("sid"), pos = r.need("position");
            boolean was = r.db.t("placements").removeIf(x -> num(x.get("userid")) == me && sid.equals(x.get("sid")) && pos.equals(x.get("position")));
            r.db.t("placements").removeIf(x -> num(x.get("userid")) == me && sid.equals(x.get("sid")));
            if (pos.equals("top") ? r.i("type") == 1 : !was) r.db.add("placements", m("userid", me, "sid", sid, "position", pos));
            return null;
        });

        // Friends.
        s.get("frontend/user/friend/list", r -> friendIds(r.db, r.myId()).stream().map(id -> person(r, r.db.get("users", id))).collect(Collectors.toList()));
        s.post("frontend/user/friend", r -> {
            int me = r.myId();
            Map<String, Object> t = r.db.need("users", r.need("userid"));
            if (num(t.get("id")) == me) throw fail("不能添加自己");
            if (friendIds(r.db, me).stream().anyMatch(x -> same(x, t.get("id")))) throw fail("不能重复添加");
            r.db.add("friends", m("userid", me, "friend", t.get("id")));
            return null;
        });

        // Config.
        s.get("frontend/config/defines", r -> r.db.t("defines").get(0));
        s.get("frontend/config/version", r -> r.db.first("versions", v -> same(v.get("client"), r.s("client", "Andorid"))));
        s.get("frontend/user/upload_token", r -> {
            int me = r.myId();
            String bucket = r.s("bucket", "images");
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
            String token = "stub-access-key:" + UUID.randomUUID().toString().replace("-", "") + ":" + policy;
            r.s.upTokens.add(token);
            return m("token", token, "store_filename", bucket + "/" + me + "/" + System.nanoTime() + (bucket.equals("videos") ? ".mp4" : ".jpg"),
                    "prefix", r.s.baseUrl() + "files");
        });

        // Wallet.
        s.get("frontend/wallet/balance", r -> {
            Map<String, Object> me = r.me();
            return m("balance", money(cents(me, "balance") / 100.0), "consultation_balance", money(cents(me, "consultation_balance") / 100.0),
                    "benefit", money(r.db.find("share_orders", x -> same(x.get("userid"), me.get("id"))).stream().mapToDouble(x -> Double.parseDouble((String) x.get("distributor_commission"))).sum()));
        });
        s.post("frontend/wallet/deposit", r -> {
            r.me();
            if (r.d("total_amount") <= 0) throw fail("请输入正确的金额");
            return outsidePay(r, r.need("pay_type"), "deposit", money(r.d("total_amount")));
        });
        s.post("frontend/wallet/wx_withdraw", r -> {
            if (!Boolean.TRUE.equals(r.me().get("has_bind_wx"))) throw fail("请先绑定微信");
            return withdraw(r, "wx", null);
        });
        s.post("frontend/wallet/alipay_withdraw", r -> withdraw(r, "alipay", r.need("alipay_account")));
        s.get("frontend/wallet/detail", r -> {
            int me = r.myId();
            long begin = r.i("begin"), end = r.i("end");
            List<Map<String, Object>> l = r.db.find("wallet_records", x -> num(x.get("userid")) == me
                    && (r.i("record_type") == 0 || r.i("record_type") == num(x.get("type")))
                    && (begin == 0 || num(x.get("created_at")) >= begin) && (end == 0 || num(x.get("created_at")) <= end));
            Map<String, Object> page = r.page(l);
            page.put("month_income", money(l.stream().filter(x -> num(x.get("direction")) == 1).mapToDouble(x -> Double.parseDouble((String) x.get("total_amount"))).sum()));
            page.put("month_outcome", money(l.stream().filter(x -> num(x.get("direction")) == 2).mapToDouble(x -> Double.parseDouble((String) x.get("total_amount"))).sum()));
            return page;
        });
        s.get("frontend/wallet/detail/detail", r -> {
            Map<String, Object> x = r.db.need("wallet_records", r.need("id"));
            if (!same(x.get("userid"), r.myId())) throw fail("无权查看");
            return x;
        });

        // Orders and payment: balance payments go through; outside pay services answer an order string, nothing becomes paid.
        s.post("frontend/order/create", r -> {
            int me = r.myId(), type = r.i("item_type");
            Object id = r.need("item_id");
            double price;
            String title;
            if (type == 1) { Map<String, Object> c = r.db.need("courses", id); price = Double.parseDouble(String.valueOf(c.get("amount"))); title = (String) c.get("title"); }
            else if (type == 3 || type == 8) {
                Map<String, Object> x = r.db.need(type == 3 ? "recipes" : "medicinal_orders", id);
                if (num(x.get(type == 3 ? "target_userid" : "userid")) != me) throw fail("无权购买");
                if (num(x.get(type == 3 ? "paid" : "status")) != 0) throw fail("已经支付");
                price = Db.dbl(x.get("amount"));
                title = String.valueOf(x.get("title"));
            }
            else { Map<String, Object> u = r.db.need("users", id); price = Double.parseDouble(String.valueOf(u.getOrDefault(type == 5 ? "consultant_fee" : "inquiry_fee", "0"))); title = "咨询费"; }
            Map<String, Object> o = r.db.add("orders", m("userid", me, "item_type", type, "item_id", num(id), "item_num", Math.max(1, r.i("item_num")),
                    "amount", money(price * Math.max(1, r.i("item_num"))), "title", title, "paid", false, "no", "GH" + System.currentTimeMillis()));
            return m("id", o.get("id"));
        });
        s.post("frontend/order/prepay", r -> {
            Map<String, Object> o = r.db.need("orders", r.need("id"));
            Map<String, Object> me = r.me();
            if (!same(o.get("userid"), me.get("id"))) throw fail("无权操作该订单");
            if (Boolean.TRUE.equals(o.get("paid"))) throw fail("订单已支付");
            if (!"balance".equals(r.s("pay_type"))) return outsidePay(r, r.need("pay_type"), "order", o.get("no"));
            payFromBalance(r, me, (String) o.get("amount"), 6, (String) o.get("title"), "balance");
            o.put("paid", true);
            paid(r, o, me);
            return null;
        });

        // Transfers, collections and red bags (status 1 unpaid, 3 paid, 5 received, 6 expired and refunded).
        s.post("frontend/message/transfer_create", r -> transfer(r, "transfer", r.need("money_target_userid")));
        s.post("frontend/message/red_bag_create", r -> transfer(r, "red_bag", r.need("money_target_userid")));
        s.post("frontend/message/receive_create", r -> {
            Map<String, Object> t = transfer(r, "receive", r.myId());
            t.put("payer", num(r.db.need("users", r.need("from_user_id")).get("id")));
            t.put("months", r.i("months"));
            return t;
        });
        s.get("frontend/message/transfer_detail", r -> transferView(r, "transfer"));
        s.get("frontend/message/receive_detail", r -> transferView(r, "receive"));
        s.get("frontend/message/red_bag_detail", r -> transferView(r, "red_bag"));
        s.post("frontend/message/transfer_receive", r -> receive(r, r.need("id")));
        s.post("frontend/message/red_bag_receive", r -> receive(r, r.need("id")));
        s.post("frontend/message/prepay", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> t = expire(r.db, r.db.need("transfers", r.need("id")));
            if (num(t.get("status")) != 1) throw fail("该笔款项已支付");
            if (!same(t.get("payer"), me.get("id"))) throw fail("无权支付");
            if (!"balance".equals(r.s("pay_type"))) return outsidePay(r, r.need("pay_type"), t.get("kind"), t.get("id"));
            payFromBalance(r, me, money(Db.dbl(t.get("amount"))), t.get("kind").equals("red_bag") ? 4 : t.get("kind").equals("receive") ? 5 : 3, "转账", "balance");
            t.put("status", 3);
            t.put("updated_at", Db.now());
            return null;
        });
        s.get("frontend/user/check_receive", r -> {
            int me = r.myId();
            long days = r.db.find("transfers", t -> "receive".equals(t.get("kind")) && num(t.get("payer")) == me && same(t.get("receiver"), r.need("consultant_id"))
                    && num(t.get("status")) >= 3 && num(t.get("status")) != 6).stream()
                    .mapToLong(t -> num(t.get("months")) * 30L - (Db.now() - num(t.get("updated_at"))) / 86400).filter(d -> d > 0).sum();
            return m("days", days);
        });

        // Share centre: commissions on what invited users pay.
        s.get("frontend/user/share/wallet/dashboard", r -> {
            int me = r.myId();
            List<Map<String, Object>> l = r.db.find("share_orders", x -> num(x.get("userid")) == me);
            String today = Db.date(Db.now(), "yyyy-MM-dd"), month = r.s("date", Db.date(Db.now(), "yyyy-MM"));
            return m("today", shareSum(l.stream().filter(x -> Db.date(x.get("created_at"), "yyyy-MM-dd").equals(today)).collect(Collectors.toList())),
                    "month", shareSum(l.stream().filter(x -> Db.date(x.get("created_at"), "yyyy-MM").equals(month)).collect(Collectors.toList())));
        });
        // type 1: other earnings (the app's own orders), 2: mall earnings
        s.get("frontend/user/share/order/list", r -> { int me = r.myId(); int type = Math.max(1, r.i("type"));
            return r.page(r.db.find("share_orders", x -> num(x.get("userid")) == me && num(x.getOrDefault("type", 1)) == type)); });

        // Delivery addresses.
        s.get("frontend/user/address/list", r -> { int me = r.myId(); return r.page(r.db.find("addresses", a -> num(a.get("userid")) == me)); });
        s.post("frontend/user/address/update", r -> {
            int me = r.myId();
            if (!r.need("telephone").matches("1\\d{10}")) throw fail("手机号码格式错误");
            Map<String, Object> a = r.s("id") == null ? r.db.add("addresses", m("userid", me, "is_default",
                    r.db.first("addresses", x -> num(x.get("userid")) == me) == null ? 1 : 0)) : ContentApi.owned(r, "addresses", r.s("id"));
            for (String k : new String[]{"name", "province", "city", "district", "address"}) a.put(k, r.need(k));
            a.put("telephone", r.s("telephone"));
            a.put("id", String.valueOf(a.get("id")));
            return null;
        });
        s.post("frontend/user/address/delete", r -> {
            Map<String, Object> a = ContentApi.owned(r, "addresses", r.need("address_id"));
            r.db.del("addresses", a.get("id"));
            Map<String, Object> next = r.db.first("addresses", x -> same(x.get("userid"), a.get("userid")));
            if (next != null && num(a.get("is_default")) == 1) next.put("is_default", 1);
            return null;
        });
        s.post("frontend/user/address/set_default", r -> {
            Map<String, Object> a = ContentApi.owned(r, "addresses", r.need("address_id"));
            r.db.find("addresses", x -> same(x.get("userid"), a.get("userid"))).forEach(x -> x.put("is_default", x == a ? 1 : 0));
            return null;
        });
    }

    /** The code last issued to a phone (for testers), or null. */
    static String smsCode(Db db, String phone) {
        Map<String, Object> x = db.first("sms", y -> phone.equals(y.get("telephone")));
        return x == null ? null : (String) x.get("code");
    }

    static void checkCode(BackendServer.Req r, String phone, String code) {
        Map<String, Object> x = r.db.first("sms", y -> phone.equals(y.get("telephone")));
        if (x == null || Db.now() - num(x.get("created_at")) > 600) throw fail("请先获取验证码");
        if (!x.get("code").equals(code.trim())) throw fail("验证码错误");
        r.db.t("sms").remove(x);
    }

    private static Map<String, Object> newUser(BackendServer.Req r, Map<String, Object> u) {
        int id = r.db.nextId();
        u.put("id", id);
        u.putIfAbsent("name", "用户" + String.valueOf(u.getOrDefault("telephone", id)).replaceAll(".*(.{4})$", "$1"));
        u.putIfAbsent("avatar", "");
        u.putIfAbsent("gender", 0);
        u.put("user_no", String.valueOf(100000 + id));
        u.put("balance", 0);
        return r.db.add("users", u);
    }

    /** Signs the user in: a new token and IM signature; answered as UserBean {token, info}. */
    private static Map<String, Object> session(BackendServer.Req r, Map<String, Object> u) {
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        u.put("user_sig", "sig." + u.get("id") + "." + Long.toHexString(RND.nextLong()));
        u.put("trtc_user_sig", u.get("user_sig"));
        u.put("last_login_at", Db.now());
        if (r.s("jpush_client_id") != null) u.put("jpush_client_id", r.s("jpush_client_id"));
        return m("token", u.get("token"), "info", info(r.db, u));
    }

    /** UserBean.InfoBean: the signed-in user's own data. */
    static Map<String, Object> info(Db db, Map<String, Object> u) {
        Map<String, Object> v = Db.pick(u, "id", "name", "avatar", "gender", "email", "telephone", "is_doctor", "is_consultant", "invited_by",
                "user_no", "user_sig", "trtc_user_sig", "token");
        Map<String, Object> h = db.first("hospitals", x -> same(x.get("userid"), u.get("id")) && num(x.get("auditing_status")) == 2);
        v.put("has_pay_password", u.get("pay_password") != null);
        v.put("has_hospital", h != null);
        v.put("hospital_id", h == null ? "" : String.valueOf(h.get("id")));
        v.put("has_bind_wx", Boolean.TRUE.equals(u.get("has_bind_wx")));
        v.put("isShop", db.first("shops", x -> same(x.get("user_id"), u.get("id"))) != null ? "1" : "0");
        return v;
    }

    /** A user as others see them: one superset of the fields that the app's person beans read. */
    static Map<String, Object> person(BackendServer.Req r, Map<String, Object> u) {
        if (u == null) return null;
        Db db = r.db;
        Object id = u.get("id");
        Map<String, Object> v = Db.pick(u, PUBLIC), me = r.user();
        v.put("id", id);
        v.put("userid", id);
        v.put("nickname", u.get("name"));
        v.put("intro", u.get("introduction"));
        List<Map<String, Object>> rs = db.find("ratings", x -> same(x.get("target_uid"), id));
        double star = rs.isEmpty() ? Db.dbl(u.getOrDefault("star", 5)) : rs.stream().mapToDouble(x -> Double.parseDouble(String.valueOf(x.get("star")))).average().orElse(5);
        v.put("star", star);
        v.put("rating_star", star);
        v.put("achievement_count", String.valueOf(db.find("achievements", x -> same(x.get("userid"), id)).size()));
        v.put("case_count", String.valueOf(db.find("cases", x -> same(x.get("userid"), id)).size()));
        v.put("paper_count", String.valueOf(db.find("papers", x -> same(x.get("userid"), id) && num(x.get("publish")) == 1).size()));
        v.put("course_count", String.valueOf(db.find("courses", x -> same(x.get("userid"), id)).size()));
        boolean signedIn = me != null;
        v.put("has_follow", signedIn && db.first("follows", f -> same(f.get("userid"), me.get("id")) && same(f.get("target"), id)) != null);
        v.put("is_friend", signedIn && friendIds(db, me.get("id")).stream().anyMatch(x -> same(x, id)));
        Map<String, Object> remark = signedIn ? db.first("remarks", x -> same(x.get("userid"), me.get("id")) && same(x.get("target_uid"), id)) : null;
        v.put("remarks", remark == null ? "" : remark.get("name"));
        v.put("invited", signedIn && u.get("invited_by") != null && same(u.get("invited_by"), me.get("user_no")));
        return v;
    }

    static List<Object> friendIds(Db db, Object uid) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> f : db.t("friends")) {
            if (same(f.get("userid"), uid)) l.add(f.get("friend"));
            else if (same(f.get("friend"), uid)) l.add(f.get("userid"));
        }
        return l;
    }

    /** Define ids (or names) as the names of the define list "kind". */
    static List<String> defineNames(Db db, String kind, List<Object> values) {
        List<Map<String, Object>> defs = (List<Map<String, Object>>) db.t("defines").get(0).getOrDefault(kind, List.of());
        List<String> out = new ArrayList<>();
        for (Object v : values) {
            if (v == null) continue;
            Map<String, Object> d = defs.stream().filter(x -> same(x.get("id"), v)).findFirst().orElse(null);
            out.add(d == null ? String.valueOf(v) : String.valueOf(d.get("name")));
        }
        return out;
    }

    private static long cents(Map<String, Object> u, String k) { return Math.round(Double.parseDouble(String.valueOf(u.getOrDefault(k, 0))) * 100); }

    static void credit(Db db, Map<String, Object> u, double amount, int type, String reason, String channel, String from) {
        u.put("balance", (cents(u, "balance") + Math.round(amount * 100)) / 100.0);
        db.add("wallet_records", m("userid", u.get("id"), "type", type, "direction", amount >= 0 ? 1 : 2, "total_amount", money(Math.abs(amount)),
                "paid_channel", channel, "from_username", from, "reason", reason, "record_no", "W" + System.nanoTime()));
    }

    /** Pays from the wallet: needs the pay password and enough balance. */
    static void payFromBalance(BackendServer.Req r, Map<String, Object> me, String amount, int type, String reason, String channel) {
        if (me.get("pay_password") == null) throw fail("请先设置支付密码");
        if (!me.get("pay_password").equals(r.s("pay_password"))) throw fail("支付密码错误");
        double a = Double.parseDouble(amount);
        if (cents(me, "balance") < Math.round(a * 100)) throw fail("余额不足");
        credit(r.db, me, -a, type, reason, channel, String.valueOf(me.get("name")));
    }

    /** An outside pay service (WeChat, Alipay): the order string it would be handed; nothing becomes paid here. */
    static Object outsidePay(BackendServer.Req r, String channel, Object what, Object ref) {
        String no = "P" + System.nanoTime();
        r.db.add("prepays", m("userid", r.user() == null ? null : r.user().get("id"), "channel", channel, "what", what, "ref", ref, "no", no, "paid", false));
        if (channel.equals("wx"))
            return m("appid", "stub-wx-app", "partnerid", "stub-partner", "prepayid", no, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(Db.now()), "sign", "unsigned");
        if (channel.equals("alipay")) return "app_id=stub-alipay&method=alipay.trade.app.pay&out_trade_no=" + no + "&subject=" + what;
        throw fail("不支持的支付方式 " + channel);
    }

    private static Object withdraw(BackendServer.Req r, String channel, String account) {
        Map<String, Object> me = r.me();
        double a = r.d("total_amount");
        if (a <= 0) throw fail("请输入正确的金额");
        payFromBalance(r, me, money(a), 2, "提现", channel);
        r.db.add("withdrawals", m("userid", me.get("id"), "amount", money(a), "channel", channel, "account", account, "status", "pending"));
        return null;
    }

    /** What a paid order brings: a course sign-up, a paid prescription, a medicine order to ship; and the inviter's commission. */
    private static void paid(BackendServer.Req r, Map<String, Object> o, Map<String, Object> me) {
        int type = num(o.get("item_type"));
        double amount = Double.parseDouble((String) o.get("amount"));
        if (type == 1) {
            Map<String, Object> c = r.db.need("courses", o.get("item_id"));
            ((List<Object>) c.computeIfAbsent("signups", k -> new ArrayList<>())).add(me.get("id"));
            credit(r.db, r.db.need("users", c.get("userid")), amount, 6, (String) o.get("title"), "balance", String.valueOf(me.get("name")));
        }
        if (type == 3) {
            Map<String, Object> x = r.db.need("recipes", o.get("item_id"));
            x.put("paid", 1);
            credit(r.db, r.db.need("users", x.get("userid")), amount, 6, (String) o.get("title"), "balance", String.valueOf(me.get("name")));
        }
        if (type == 8) r.db.need("medicinal_orders", o.get("item_id")).put("status", "1");
        Map<String, Object> inviter = me.get("invited_by") == null ? null : r.db.first("users", x -> same(x.get("user_no"), me.get("invited_by")));
        if (inviter != null) {
            r.db.add("share_orders", m("userid", inviter.get("id"), "no", o.get("no"), "description", o.get("title"), "total_amount", o.get("amount"),
                    "distributor_commission", money(amount * 0.1), "pay_userid", me.get("id"), "user_nickname", me.get("name"), "user_avatar", me.get("avatar"),
                    "updated_at", Db.now(), "order_info", m("title", o.get("title"), "cover", type == 1 ? r.db.need("courses", o.get("item_id")).get("cover") : "")));
        }
    }

    private static Map<String, Object> shareSum(List<Map<String, Object>> l) {
        return m("amount", money(l.stream().mapToDouble(x -> Double.parseDouble((String) x.get("distributor_commission"))).sum()), "count", l.size());
    }

    private static Map<String, Object> transfer(BackendServer.Req r, String kind, Object receiver) {
        int me = r.myId();
        double a = r.d("amount");
        if (a <= 0) throw fail("请输入正确的金额");
        r.db.need("users", receiver);
        if (!kind.equals("receive") && same(receiver, me)) throw fail("不能转给自己");
        Map<String, Object> t = r.db.add("transfers", m("kind", kind, "payer", me, "receiver", num(receiver), "amount", Math.round(a * 100) / 100.0,
                "status", 1, "hospital_id", r.s("hospital_id")));
        t.put("updated_at", t.get("created_at"));
        return t;
    }

    private static Map<String, Object> transferView(BackendServer.Req r, String kind) {
        int me = r.myId();
        Map<String, Object> t = expire(r.db, r.db.need("transfers", r.need("id")));
        if (!kind.equals(t.get("kind"))) throw fail("记录不存在");
        if (num(t.get("payer")) != me && num(t.get("receiver")) != me) throw fail("无权查看");
        return t;
    }

    /** Paid money not received within a day goes back to the payer. */
    private static Map<String, Object> expire(Db db, Map<String, Object> t) {
        if (num(t.get("status")) == 3 && Db.now() - num(t.get("updated_at")) > 86400) {
            credit(db, db.need("users", t.get("payer")), Db.dbl(t.get("amount")), 3, "退还", "balance", "");
            t.put("status", 6);
            t.put("updated_at", Db.now());
        }
        return t;
    }

    private static Object receive(BackendServer.Req r, Object id) {
        Map<String, Object> me = r.me();
        Map<String, Object> t = expire(r.db, r.db.need("transfers", id));
        if (!same(t.get("receiver"), me.get("id"))) throw fail("无权收款");
        if (num(t.get("status")) != 3) throw fail(num(t.get("status")) == 1 ? "对方尚未付款" : "该笔款项已处理");
        Map<String, Object> payer = r.db.need("users", t.get("payer"));
        credit(r.db, me, Db.dbl(t.get("amount")), t.get("kind").equals("red_bag") ? 4 : t.get("kind").equals("receive") ? 5 : 3, "收款", "balance", String.valueOf(payer.get("name")));
        t.put("status", 5);
        t.put("updated_at", Db.now());
        return t;
    }
}
