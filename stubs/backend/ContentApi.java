// Stand-in for the app's backend server (not available here): forum, health circle, news, courses, papers, records, favourites, search, mall.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.BackendServer.fail;
import static backend.Db.m;
import static backend.Db.num;
import static backend.Db.same;
import static backend.UserApi.person;

final class ContentApi {
    private ContentApi() {}

    static void register(BackendServer s) {
        // Forum (养生论坛): topics with replies and thumbs up.
        s.get("frontend/news/forum/list", r -> {
            List<Object> cats = r.list("categories").stream().map(c -> String.valueOf(c).replace("|", "")).filter(c -> !c.isEmpty()).collect(Collectors.toList());
            return r.page(topics(r, t -> cats.isEmpty() || ConsultApi.anyShared(cats, t.get("categories"))));
        });
        s.get("frontend/news/forum/mine", r -> { int me = r.myId(); return r.page(topics(r, t -> num(t.get("userid")) == me)); });
        s.get("frontend/news/forum/detail", r -> topic(r, r.db.need("forum", r.need("topic_id")), true));
        s.post("frontend/news/forum/post", r -> {
            int me = r.myId();
            r.db.add("forum", m("userid", me, "title", r.need("title"), "content", r.s("content", ""), "images", r.list("images"),
                    "forum_type", r.i("forum_type"), "categories", ids(r.s("categories")), "thumb_ups", new ArrayList<>()));
            return null;
        });
        s.post("frontend/news/forum/delete", r -> { owned(r, "forum", r.need("topic_id")); r.db.del("forum", r.s("topic_id")); return null; });
        s.post("frontend/news/forum/thumb_up", r -> {
            int me = r.myId();
            List<Object> ups = (List<Object>) r.db.need("forum", r.need("topic_id")).computeIfAbsent("thumb_ups", k -> new ArrayList<>());
            if (!ups.removeIf(x -> num(x) == me)) ups.add(me);
            return null;
        });
        s.post("frontend/news/forum/reply", r -> {
            int me = r.myId();
            Map<String, Object> t = r.db.need("forum", r.need("topic_id"));
            String parent = r.s("reply_id");
            if (parent != null && !parent.isEmpty() && r.db.get("forum_replies", parent) == null) throw fail("回复不存在");
            r.db.add("forum_replies", m("topic_id", t.get("id"), "reply_id", parent == null || parent.isEmpty() ? 0 : num(parent), "userid", me, "content", r.need("content")));
            return null;
        });
        s.post("frontend/news/forum/reply/delete", r -> {
            Map<String, Object> x = owned(r, "forum_replies", r.need("id"));
            r.db.t("forum_replies").removeIf(y -> y == x || same(y.get("reply_id"), x.get("id")));
            return null;
        });
        s.get("ghshop/api/v1/ads.php", r -> r.db.find("ads", a -> r.s("ad_name") == null || same(a.get("ad_name"), r.s("ad_name")))
                .stream().limit(r.i("row") > 0 ? r.i("row") : 5).collect(Collectors.toList()));

        // Health circle (健康圈 / timeline): posts with stars and ratings.
        s.get("frontend/user/timeline", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> owner = r.s("userid") == null ? me : r.db.need("users", r.s("userid"));
            List<Object> circle = new ArrayList<>(UserApi.friendIds(r.db, me.get("id")));
            circle.add(me.get("id"));
            List<Map<String, Object>> l = r.db.find("timeline", t -> owner == me ? circle.stream().anyMatch(x -> same(x, t.get("userid"))) : same(t.get("userid"), owner.get("id")));
            Map<String, Object> page = r.page(l.stream().map(t -> post(r, t)).collect(Collectors.toList()));
            page.put("background", owner.getOrDefault("background", ""));
            return page;
        });
        s.get("frontend/user/timeline/detail", r -> {
            Map<String, Object> t = r.db.need("timeline", r.need("id")), me = r.user();
            if (me != null && same(t.get("userid"), me.get("id"))) r.db.find("timeline_ratings", x -> same(x.get("timeline_id"), t.get("id"))).forEach(x -> x.put("unread", false));
            return post(r, t);
        });
        s.post("frontend/user/timeline", r -> {
            int me = r.myId();
            Object video = r.p.get("video");
            List<Object> images = r.list("images");
            if (video == null && images.isEmpty() && r.s("content", "").isEmpty()) throw fail("请输入内容");
            r.db.add("timeline", m("userid", me, "type", 1, "content", m("content", r.s("content", ""), "images", images, "video", video),
                    "stars", new ArrayList<>()));
            return null;
        });
        s.post("frontend/user/timeline/delete", r -> {
            owned(r, "timeline", r.need("id"));
            r.db.del("timeline", r.s("id"));
            r.db.t("timeline_ratings").removeIf(x -> same(x.get("timeline_id"), r.s("id")));
            return null;
        });
        s.post("frontend/user/timeline/star", r -> {
            int me = r.myId();
            List<Object> stars = (List<Object>) r.db.need("timeline", r.need("id")).computeIfAbsent("stars", k -> new ArrayList<>());
            stars.removeIf(x -> num(x) == me);
            if (r.i("type") == 1) stars.add(me);
            return null;
        });
        s.post("frontend/user/timeline/rating", r -> {
            int me = r.myId();
            Map<String, Object> t = r.db.need("timeline", r.need("id"));
            Map<String, Object> x = r.db.add("timeline_ratings", m("timeline_id", t.get("id"), "userid", me, "content", r.need("content"),
                    "at_userid", r.s("at_userid") == null ? null : r.i("at_userid"), "unread", !same(t.get("userid"), me)));
            return rating(r, x);
        });
        s.get("frontend/user/timeline/rating/unread", r -> {
            int me = r.myId();
            List<Map<String, Object>> l = r.db.find("timeline_ratings", x -> Boolean.TRUE.equals(x.get("unread"))
                    && same(r.db.need("timeline", x.get("timeline_id")).get("userid"), me));
            Map<String, Object> last = l.isEmpty() ? null : r.db.get("users", l.get(0).get("userid"));
            return m("unread", l.size(), "avatar", last == null ? "" : last.get("avatar"));
        });
        s.get("frontend/user/timeline/unread/all", r -> {
            int me = r.myId();
            return r.db.find("timeline", t -> same(t.get("userid"), me) && r.db.t("timeline_ratings").stream()
                    .anyMatch(x -> Boolean.TRUE.equals(x.get("unread")) && same(x.get("timeline_id"), t.get("id"))))
                    .stream().map(t -> post(r, t)).collect(Collectors.toList());
        });
        s.post("frontend/user/timeline/background", r -> { r.me().put("background", r.need("url")); return null; });
        s.post("frontend/user/share", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> params = r.p.get("params") instanceof Map ? (Map<String, Object>) r.p.get("params") : m();
            Map<String, Object> origin = m("aid", r.s("src_id", ""), "title", params.getOrDefault("title", r.s("title", "")),
                    "adescribe", r.s("content", ""), "aimg", r.list("images").isEmpty() ? "" : r.list("images").get(0), "authorId", me.get("name"),
                    "myShareType", r.s("src_type"), "type", r.s("src_type"), "url", params.getOrDefault("url", r.s("url")));
            if (r.i("forward_type") == 2)
                r.db.add("forum", m("userid", me.get("id"), "title", r.s("title", ""), "content", r.s("content", ""), "images", r.list("images"),
                        "categories", ids(r.s("categories")), "thumb_ups", new ArrayList<>(), "attach", m("src_type", r.s("src_type"), "originBean", origin)));
            else
                r.db.add("timeline", m("userid", me.get("id"), "type", 2, "stars", new ArrayList<>(),
                        "content", m("content", r.s("content", ""), "src_type", r.s("src_type"), "origin", origin, "images", List.of())));
            return null;
        });

        // Health news, grouped by day.
        s.get("frontend/user/news/list", r -> {
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (Map<String, Object> n : r.db.t("news")) if (!Boolean.TRUE.equals(n.get("agreement")))
                days.computeIfAbsent(Db.date(n.get("created_at"), "yyyy-MM-dd"), k -> new ArrayList<>()).add(n);
            return r.page(days.values().stream().map(l -> m("created_at", l.get(0).get("created_at"), "news", l)).collect(Collectors.toList()));
        });
        s.get("frontend/user/news", r -> r.db.need("news", r.need("id")));

        // Courses: type 1 text, 2 video, 3 live, 4 audio.
        s.get("frontend/user/course/list", r -> {
            List<Object> cats = ids(r.s("categories"));
            // With a userid (a user's own courses) "type" is the tab position: 0 live, 1 video, 2 text; otherwise a course type
            // (0 all; 4 is the lecture list's price tab: all, in the price order sent).
            int type = r.s("userid") != null && r.s("type") != null ? 3 - r.i("type") : r.i("type") == 4 ? 0 : r.i("type");
            Predicate<Map<String, Object>> p = c -> (r.s("userid") == null || same(c.get("userid"), r.s("userid")))
                    && (type == 0 || type == num(c.get("type")))
                    && (cats.isEmpty() || ConsultApi.anyShared(cats, c.get("categories")));
            List<Map<String, Object>> l = courses(r, r.db.find("courses", p));
            if (r.s("price") != null) l.sort((a, b) -> Double.compare(Double.parseDouble((String) a.get("amount")), Double.parseDouble((String) b.get("amount"))) * ("desc".equals(r.s("price")) ? -1 : 1));
            return r.page(l);
        });
        s.get("frontend/user/course/detail", r -> {
            Map<String, Object> c = r.db.need("courses", r.need("id"));
            c.put("read_num", num(c.get("read_num")) + 1);
            return course(r, c);
        });
        s.get("frontend/user/course/catalog", r -> {
            Map<String, Object> c = r.db.need("courses", r.need("id"));
            return r.page(courses(r, r.db.find("courses", x -> same(x.get("userid"), c.get("userid")))));
        });
        s.get("frontend/user/course/related", r -> {
            Map<String, Object> c = r.db.need("courses", r.need("id"));
            return r.page(courses(r, r.db.find("courses", x -> x != c && !Collections.disjoint((List<Object>) x.get("categories"), (List<Object>) c.get("categories")))));
        });
        s.post("frontend/user/course", r -> {
            int me = r.myId();
            Map<String, Object> c = r.s("id") == null || r.s("id").isEmpty() ? r.db.add("courses", m("userid", me, "read_num", 0, "signups", new ArrayList<>(), "follows", new ArrayList<>()))
                    : owned(r, "courses", r.s("id"));
            c.put("title", r.need("title"));
            for (String k : new String[]{"intro", "cover", "content"}) c.put(k, r.p.get(k));
            c.put("type", r.i("type"));
            c.put("expire", r.i("expire"));
            c.put("amount", Db.money(r.d("amount") > 0 ? r.d("amount") : r.d("price")));
            c.put("categories", ids(r.s("categories")));
            return null;
        });
        s.post("frontend/user/course/follow", r -> {
            int me = r.myId();
            List<Object> f = (List<Object>) r.db.need("courses", r.need("id")).computeIfAbsent("follows", k -> new ArrayList<>());
            f.removeIf(x -> num(x) == me);
            if (!"unfollow".equals(r.s("type"))) f.add(me);
            return null;
        });
        s.post("frontend/user/course/sign_up", r -> {
            int me = r.myId();
            Map<String, Object> c = r.db.need("courses", r.need("id"));
            List<Object> signups = (List<Object>) c.computeIfAbsent("signups", k -> new ArrayList<>());
            boolean free = Double.parseDouble(String.valueOf(c.get("amount"))) <= 0;
            if (free && signups.stream().noneMatch(x -> num(x) == me)) signups.add(me);
            return m("paid", free || signups.stream().anyMatch(x -> num(x) == me) ? 1 : 0, "course_id", c.get("id"));
        });
        // "type" is the tab id here too: 1 live, 2 video, 3 text.
        s.get("frontend/user/course/signup/list", r -> {
            int me = r.myId();
            return r.page(courses(r, r.db.find("courses", c -> ((List<Object>) c.getOrDefault("signups", List.of())).stream().anyMatch(x -> num(x) == me)
                    && (r.i("type") == 0 || 4 - r.i("type") == num(c.get("type"))))));
        });
        // "type" is the tab id: 1 live, 2 video, 3 text.
        s.get("frontend/user/course/mine/list", r -> {
            int me = r.myId();
            return r.page(courses(r, r.db.find("courses", c -> num(c.get("userid")) == me && (r.i("type") == 0 || 4 - r.i("type") == num(c.get("type"))))));
        });
        s.get("frontend/user/course/detail/signup", r -> r.page(((List<Object>) owned(r, "courses", r.need("id")).getOrDefault("signups", List.of()))
                .stream().map(x -> person(r, r.db.get("users", x))).collect(Collectors.toList())));
        s.post("frontend/user/course/live", r -> {
            Map<String, Object> c = owned(r, "courses", r.need("id"));
            if (num(c.get("type")) != 3) throw fail("不是直播课程");
            String stream = "live-" + c.get("id");
            Map<String, Object> content = (Map<String, Object>) c.computeIfAbsent("content", k -> m());
            content.put("push", "rtmp://127.0.0.1/live/" + stream);
            content.put("play", "rtmp://127.0.0.1/live/" + stream);
            c.put("live", true);
            return m("id", c.get("id"), "content", content);
        });

        // A user's own writings: papers, achievements, diary, case histories.
        s.get("frontend/user/paper/list", r -> r.page(writings(r, "papers", x -> r.i("publish") == 0 || (r.i("publish") == 1) == (num(x.get("publish")) == 1))));
        s.get("frontend/user/paper/detail", r -> writing(r, r.db.need("papers", r.need("id"))));
        s.post("frontend/user/paper", r -> write(r, "papers", "publish", r.i("publish"), "tags", r.s("tags")));
        s.get("frontend/user/achievement/list", r -> r.page(writings(r, "achievements", x -> true)));
        s.get("frontend/user/achievement/detail", r -> writing(r, r.db.need("achievements", r.need("id"))));
        s.post("frontend/user/achievement", r -> write(r, "achievements"));
        s.get("frontend/user/twitter/list", r -> r.page(writings(r, "diary", x -> true)));
        s.post("frontend/user/twitter", r -> write(r, "diary"));
        s.post("frontend/user/medical_record", r -> {
            int me = r.myId();
            Map<String, Object> rec = new LinkedHashMap<>(r.p);
            rec.remove("id");
            rec.put("userid", me);
            return m("id", r.db.add("medical_records", rec).get("id"));
        });
        s.get("frontend/user/medical_record", r -> {
            Map<String, Object> rec = r.db.need("medical_records", r.need("id"));
            Map<String, Object> me = r.me();
            if (!same(rec.get("userid"), me.get("id")) && !same(rec.get("target_userid"), me.get("id")) && !Boolean.TRUE.equals(me.get("is_doctor")))
                throw fail("无权查看该病历");
            return rec;
        });
        s.get("frontend/user/medical_record/list", r -> {
            int me = r.myId();
            return r.page(r.db.find("medical_records", x -> num(x.get("userid")) == me || num(x.get("target_userid")) == me).stream().map(x -> {
                Map<String, Object> v = new LinkedHashMap<>(x);
                v.put("target_user", person(r, r.db.get("users", num(x.get("userid")) == me && x.get("target_userid") != null ? x.get("target_userid") : x.get("userid"))));
                return v;
            }).collect(Collectors.toList()));
        });

        // Favourites: folders (collection categories) and collected items.
        s.get("frontend/user/collection/category", r -> { int me = r.myId(); return r.db.find("folders", f -> num(f.get("userid")) == me); });
        s.post("frontend/user/collection/category", r -> {
            int me = r.myId();
            if (r.s("id") != null && !r.s("id").isEmpty()) owned(r, "folders", r.s("id")).put("name", r.need("name"));
            else r.db.add("folders", m("userid", me, "name", r.need("name"), "type", "folder"));
            return null;
        });
        s.post("frontend/user/collection/category/delete", r -> {
            for (Object id : r.list("ids")) {
                owned(r, "folders", id);
                r.db.del("folders", id);
                r.db.t("collections").removeIf(c -> same(c.get("category"), id));
            }
            return null;
        });
        s.get("frontend/user/collection", r -> {
            int me = r.myId();
            String cat = r.s("category", "0");
            return r.page(r.db.find("collections", c -> num(c.get("userid")) == me && same(c.getOrDefault("category", 0), cat)));
        });
        s.post("frontend/user/collection", r -> {
            int me = r.myId();
            String cat = r.s("category", "0");
            if (!"0".equals(cat)) owned(r, "folders", cat);
            if (!(r.p.get("content") instanceof Map)) throw fail("缺少参数 content");
            r.db.add("collections", m("userid", me, "category", num(cat), "type", r.s("type"), "content", r.p.get("content")));
            return null;
        });
        s.post("frontend/user/collection/delete", r -> {
            for (Object id : r.list("id")) { owned(r, "collections", id); r.db.del("collections", id); }
            return null;
        });
        s.post("frontend/user/collection/transfer", r -> {
            String cat = r.s("category", "0");
            if (!"0".equals(cat)) owned(r, "folders", cat);
            owned(r, "collections", r.need("id")).put("category", num(cat));
            return null;
        });

        // Search.
        s.get("frontend/search/new", r -> {
            String q = r.s("content", "").trim(), type = r.s("type", "-1");
            Map<String, Object> out = new LinkedHashMap<>();
            String[][] sections = {{"1", "doctors"}, {"2", "forums"}, {"3", "illness"}, {"4", "courses"}, {"7", "consultants"}, {"8", "news"}, {"9", "users"}};
            for (String[] sec : sections) if (type.equals("-1") || type.equals(sec[0])) out.put(sec[1], r.page(search(r, sec[1], q)));
            if (type.equals("-1")) { out.put("goods", goods(r, q, r.i("page_size"))); out.put("shops", shops(r, q, r.i("page_size"))); }
            return out;
        });
        s.get("frontend/user/search", r -> {
            String q = r.need("account");
            return r.db.find("users", u -> q.equals(u.get("telephone")) || q.equals(u.get("user_no")) || String.valueOf(u.get("name")).contains(q))
                    .stream().map(u -> person(r, u)).collect(Collectors.toList());
        });
        s.post("frontend/user/friend/check", r -> {
            List<Object> phones = r.list("telephones");
            return phones.stream().map(p -> {
                Map<String, Object> u = r.db.first("users", x -> String.valueOf(p).replaceAll("[^0-9]", "").endsWith(String.valueOf(x.get("telephone"))));
                return u == null ? m("name", p, "telephone", p) : person(r, u); // a non-user can be invited
            }).collect(Collectors.toList());
        });

        // Mall (ghshop/api/v1/*.php): the action is in the parameter "a".
        s.get("ghshop/api/v1/public.php", r -> num(r.db.t("config").get(0).get("grounding")));
        s.get("ghshop/api/v1/goods.php", r -> {
            if ("get_goods_info".equals(r.s("a"))) {
                Map<String, Object> g = r.db.need("goods", r.need("goods_id"));
                Map<String, Object> v = new LinkedHashMap<>(g);
                v.put("shop_price_formated", "¥" + g.get("shop_price"));
                return v;
            }
            return goods(r, r.s("keyword", ""), r.i("size"));
        });
        s.get("ghshop/api/v1/stores.php", r -> shops(r, r.s("keyword", ""), r.i("size")));
        s.get("ghshop/api/v1/user.php", r -> {
            String a = r.s("a", "");
            Object uid = r.need("user_id");
            if (a.equals("se_user_info"))
                return m("is_shop", r.db.first("shops", x -> same(x.get("user_id"), uid)) != null ? "1" : "0");
            if (a.equals("sel_signing_shop")) {
                List<Map<String, Object>> l = r.db.find("shops", x -> ((List<Object>) x.getOrDefault("signed", List.of())).stream().anyMatch(y -> same(y, uid)));
                return m("list", l.stream().map(x -> m("shop_info", x)).collect(Collectors.toList()), "count", l.size());
            }
            if (a.equals("add_u_a_s")) {
                Map<String, Object> shop = r.db.first("shops", x -> same(x.get("user_id"), r.need("shop_user_id")) || same(x.get("id"), r.s("shop_user_id")));
                if (shop == null) throw fail("商户不存在");
                List<Object> signed = (List<Object>) shop.computeIfAbsent("signed", k -> new ArrayList<>());
                if (signed.stream().noneMatch(y -> same(y, uid))) signed.add(num(uid));
                return null;
            }
            throw fail("未知操作 " + a);
        });
        s.get("ghshop/api/v1/payment/alipay_new/index.php", r -> UserApi.outsidePay(r, "alipay", "shop", r.need("order_ids")));
        s.get("ghshop/api/v1/payment/wxpayv3/index.php", r -> UserApi.outsidePay(r, "wx", "shop", r.need("order_ids")));
    }

    /** The row, if the caller owns it (its "userid"). */
    static Map<String, Object> owned(BackendServer.Req r, String kind, Object id) {
        int me = r.myId();
        Map<String, Object> x = r.db.need(kind, id);
        if (num(x.get("userid")) != me) throw fail("无权操作");
        return x;
    }

    /** Ids from "|1|3|", "1,3" or a list. */
    static List<Object> ids(String s) {
        List<Object> l = new ArrayList<>();
        if (s != null) for (String x : s.replaceAll("[\\[\\]\"\\s]", "").split("[|,]")) if (!x.isEmpty()) l.add(x);
        return l;
    }

    private static List<Map<String, Object>> topics(BackendServer.Req r, Predicate<Map<String, Object>> p) {
        return r.db.find("forum", p).stream().map(t -> topic(r, t, false)).collect(Collectors.toList());
    }

    private static Map<String, Object> topic(BackendServer.Req r, Map<String, Object> t, boolean withReplies) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        Map<String, Object> u = r.db.get("users", t.get("userid")), me = r.user();
        List<Object> ups = (List<Object>) t.getOrDefault("thumb_ups", List.of());
        List<Map<String, Object>> replies = r.db.find("forum_replies", x -> same(x.get("topic_id"), t.get("id")));
        Collections.reverse(replies);
        v.remove("thumb_ups");
        v.put("user", person(r, u));
        v.put("nickname", u == null ? "" : u.get("name"));
        v.put("avatar", u == null ? "" : u.get("avatar"));
        v.put("thumb_up_count", ups.size());
        v.put("is_thumb_up", me != null && ups.stream().anyMatch(x -> same(x, me.get("id"))));
        v.put("reply_count", replies.size());
        if (withReplies) v.put("replies", replies.stream().filter(x -> num(x.get("reply_id")) == 0).map(x -> {
            Map<String, Object> rv = reply(r, x);
            rv.put("children", replies.stream().filter(y -> same(y.get("reply_id"), x.get("id"))).map(y -> reply(r, y)).collect(Collectors.toList()));
            return rv;
        }).collect(Collectors.toList()));
        return v;
    }

    private static Map<String, Object> reply(BackendServer.Req r, Map<String, Object> x) {
        Map<String, Object> v = new LinkedHashMap<>(x);
        v.put("user", person(r, r.db.get("users", x.get("userid"))));
        return v;
    }

    private static Map<String, Object> post(BackendServer.Req r, Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.put("user", person(r, r.db.get("users", t.get("userid"))));
        v.put("stars", ((List<Object>) t.getOrDefault("stars", List.of())).stream().map(x -> person(r, r.db.get("users", x))).collect(Collectors.toList()));
        List<Map<String, Object>> ratings = r.db.find("timeline_ratings", x -> same(x.get("timeline_id"), t.get("id")));
        Collections.reverse(ratings);
        v.put("ratings", ratings.stream().map(x -> rating(r, x)).collect(Collectors.toList()));
        return v;
    }

    private static Map<String, Object> rating(BackendServer.Req r, Map<String, Object> x) {
        return m("id", x.get("id"), "content", x.get("content"), "user", person(r, r.db.get("users", x.get("userid"))),
                "at_user", x.get("at_userid") == null ? null : person(r, r.db.get("users", x.get("at_userid"))));
    }

    private static List<Map<String, Object>> courses(BackendServer.Req r, List<Map<String, Object>> l) {
        return l.stream().map(c -> course(r, c)).collect(Collectors.toList());
    }

    static Map<String, Object> course(BackendServer.Req r, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c), me = r.user();
        List<Object> signups = (List<Object>) c.getOrDefault("signups", List.of()), follows = (List<Object>) c.getOrDefault("follows", List.of());
        v.remove("signups");
        v.remove("follows");
        v.put("user", person(r, r.db.get("users", c.get("userid"))));
        v.put("signup_num", signups.size());
        v.put("signup_amount", Db.money(signups.size() * Db.dbl(c.get("amount"))));
        v.put("created_at", Db.date(c.get("created_at"), "yyyy-MM-dd"));
        v.put("has_signup", me != null && signups.stream().anyMatch(x -> same(x, me.get("id"))));
        v.put("has_follow", me != null && follows.stream().anyMatch(x -> same(x, me.get("id"))));
        v.put("is_follow", v.get("has_follow"));
        return v;
    }

    private static List<Map<String, Object>> writings(BackendServer.Req r, String kind, Predicate<Map<String, Object>> p) {
        Object owner = r.s("userid") != null ? r.s("userid") : (Object) r.myId();
        return r.db.find(kind, x -> same(x.get("userid"), owner) && p.test(x)).stream().map(x -> writing(r, x)).collect(Collectors.toList());
    }

    private static Map<String, Object> writing(BackendServer.Req r, Map<String, Object> x) {
        Map<String, Object> v = new LinkedHashMap<>(x);
        v.put("user", person(r, r.db.get("users", x.get("userid"))));
        return v;
    }

    private static Object write(BackendServer.Req r, String kind, Object... extra) {
        Map<String, Object> x = m("userid", r.myId(), "title", r.need("title"), "content", r.s("content", ""), "images", r.list("images"));
        for (int i = 0; i + 1 < extra.length; i += 2) x.put((String) extra[i], extra[i + 1]);
        r.db.add(kind, x);
        return null;
    }

    private static List<Map<String, Object>> search(BackendServer.Req r, String section, String q) {
        Predicate<Object> hit = t -> t != null && String.valueOf(t).contains(q);
        switch (section) {
            case "doctors": case "consultants": case "users":
                String flag = section.equals("doctors") ? "is_doctor" : section.equals("consultants") ? "is_consultant" : null;
                return r.db.find("users", u -> (flag == null || Boolean.TRUE.equals(u.get(flag))) && (hit.test(u.get("name")) || q.equals(u.get("user_no"))))
                        .stream().map(u -> person(r, u)).collect(Collectors.toList());
            case "forums": return topics(r, t -> hit.test(t.get("title")) || hit.test(t.get("content")));
            case "illness": return ConsultApi.views(r, r.db.find("consultations", c -> hit.test(c.get("title")) || hit.test(c.get("content"))));
            case "courses": return courses(r, r.db.find("courses", c -> hit.test(c.get("title"))));
            default: return r.db.find("news", n -> !Boolean.TRUE.equals(n.get("agreement")) && hit.test(n.get("title")));
        }
    }

    private static Map<String, Object> goods(BackendServer.Req r, String q, int size) {
        return mallPage(r, r.db.find("goods", g -> String.valueOf(g.get("goods_name")).contains(q)), size);
    }

    private static Map<String, Object> shops(BackendServer.Req r, String q, int size) {
        return mallPage(r, r.db.find("shops", g -> String.valueOf(g.get("supplier_name")).contains(q)), size);
    }

    /** The mall's paging: {page, size, count, list}. */
    private static Map<String, Object> mallPage(BackendServer.Req r, List<Map<String, Object>> all, int size) {
        int n = size > 0 ? size : 10, page = Math.max(1, r.i("page"));
        int from = Math.min(all.size(), (page - 1) * n);
        return m("page", page, "size", n, "count", all.size(), "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + n))));
    }
}
