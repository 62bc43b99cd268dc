// Stand-in for the app's backend server (not available here): doctors, consultants, consultations, ratings, clinics, prescriptions, medicine orders.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.BackendServer.fail;
import static backend.Db.m;
import static backend.Db.num;
import static backend.Db.same;
import static backend.UserApi.person;

final class ConsultApi {
    private ConsultApi() {}

    static void register(BackendServer s) {
        s.get("frontend/inquiry/doctor/list", r -> {
            List<Object> fields = r.list("fields");
            List<Map<String, Object>> l = r.db.find("users", u -> Boolean.TRUE.equals(u.get("is_doctor")) && (fields.isEmpty() || anyShared(fields, u.get("fields")))
                    && (!"1".equals(r.s("recommend")) || Boolean.TRUE.equals(u.get("recommend"))));
            return r.page(sorted(r, l, r.s("sort_by", "created_at")));
        });
        s.get("frontend/inquiry/doctor", r -> {
            Map<String, Object> u = r.db.need("users", r.need("userid"));
            if (!Boolean.TRUE.equals(u.get("is_doctor"))) throw fail("该用户不是医生");
            return person(r, u);
        });
        s.get("frontend/inquiry/doctor/nearby", r -> nearby(r, "is_doctor"));
        s.get("frontend/inquiry/consultant/nearby", r -> nearby(r, "is_consultant"));
        s.get("frontend/inquiry/consultant/list", r -> {
            String[][] keys = {{"consultant_type", "consultant_type"}, {"education", "education"}, {"job", "job"}, {"languages", "language"},
                    {"service_target", "service_target"}, {"service_time", "service_time"}, {"province", "province"}};
            List<Map<String, Object>> l = r.db.find("users", u -> {
                if (!Boolean.TRUE.equals(u.get("is_consultant"))) return false;
                for (String[] k : keys) {
                    List<Object> want = r.list(k[0]);
                    if (want.isEmpty()) continue;
                    if (k[0].equals("province") ? !UserApi.defineNames(r.db, "province", want).contains(u.get("province")) : !anyShared(want, u.get(k[1])))
                        return false;
                }
                return true;
            });
            return r.page(sorted(r, l, "created_at"));
        });
        s.get("frontend/inquiry/consultant", r -> {
            Map<String, Object> u = r.db.need("users", r.need("userid"));
            if (!Boolean.TRUE.equals(u.get("is_consultant"))) throw fail("该用户不是顾问");
            return person(r, u);
        });
        s.post("frontend/inquiry/doctor/follow", r -> follow(r, true));
        s.post("frontend/inquiry/doctor/unfollow", r -> follow(r, false));
        s.get("frontend/inquiry/doctor/following", r -> {
            int me = r.myId();
            return r.db.find("follows", f -> num(f.get("userid")) == me).stream()
                    .map(f -> person(r, r.db.get("users", f.get("target")))).collect(Collectors.toList());
        });
        s.get("frontend/inquiry/doctor/directory", r -> {
            int me = r.myId();
            return r.db.find("signs", x -> num(x.get("userid")) == me).stream()
                    .map(x -> person(r, r.db.get("users", x.get("doctor_uid")))).collect(Collectors.toList());
        });
        s.get("frontend/inquiry/doctor/sign/list", r -> {
            int me = r.myId();
            return r.page(r.db.find("signs", x -> num(x.get("userid")) == me).stream()
                    .map(x -> m("id", x.get("id"), "created_at", x.get("created_at"), "doctor", person(r, r.db.get("users", x.get("doctor_uid")))))
                    .collect(Collectors.toList()));
        });
        s.post("frontend/inquiry/doctor/sign/binding", r -> {
            int me = r.myId();
            Map<String, Object> doctor = r.db.need("users", r.need("doctor_uid"));
            Object patient = r.s("userid", String.valueOf(me));
            if (!Boolean.TRUE.equals(doctor.get("is_doctor"))) throw fail("该用户不是医生");
            if (num(patient) != me && !same(doctor.get("id"), me)) throw fail("无权操作");
            if (r.db.first("signs", x -> same(x.get("doctor_uid"), doctor.get("id")) && same(x.get("userid"), patient)) != null)
                throw fail("已经签约");
            r.db.add("signs", m("doctor_uid", doctor.get("id"), "userid", num(patient)));
            return null;
        });
        // a case row opens its patient's profile: its id is the patient's user id
        s.get("frontend/user/case/list", r -> r.page(r.db.find("cases", c -> same(c.get("userid"), r.need("userid"))).stream()
                .map(c -> { Map<String, Object> v = new LinkedHashMap<>(c); v.put("id", c.get("patient_uid")); return v; }).collect(Collectors.toList())));
        s.get("frontend/inquiry/rating/list", r -> r.page(r.db.find("ratings", x -> same(x.get("target_uid"), r.need("userid"))
                && (r.s("type") == null || same(x.get("type"), r.s("type")))).stream()
                .map(x -> { Map<String, Object> v = new LinkedHashMap<>(x); v.put("rater", person(r, r.db.get("users", x.get("userid")))); return v; })
                .collect(Collectors.toList())));
        s.post("frontend/inquiry/rating", r -> {
            int me = r.myId();
            r.db.need("users", r.need("target_uid"));
            if (r.d("star") < 0 || r.d("star") > 5) throw fail("评分应在0到5之间");
            r.db.add("ratings", m("userid", me, "target_uid", r.i("target_uid"), "type", r.i("type") == 0 ? 1 : r.i("type"),
                    "star", r.d("star"), "tags", r.list("tags"), "content", r.need("content"), "order_id", r.s("order_id")));
            return null;
        });

        // Consultations (会诊): status 1 open, 2 doctors joined, 3 closed.
        s.get("frontend/inquiry/consultation/list", r -> {
            Map<String, Object> me = r.user();
            List<Object> cats = "1".equals(r.s("match")) && me != null ? (List<Object>) me.getOrDefault("fields", List.of()) : r.list("categories");
            List<Map<String, Object>> l = r.db.find("consultations", c -> cats.isEmpty() || anyShared(cats, c.get("categories")));
            l.sort(Comparator.comparingDouble((Map<String, Object> c) -> Db.dbl(c.get("created_at"))).reversed()); // newest first
            return r.page(views(r, l));
        });
        s.get("frontend/inquiry/consultation", r -> consultation(r, r.db.need("consultations", r.need("id"))));
        s.post("frontend/inquiry/consultation", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> c = r.db.add("consultations", m("userid", me.get("id"), "title", r.need("title"), "content", r.s("content", ""),
                    "images", r.list("images"), "categories", r.list("categories"), "position", r.p.get("position"),
                    "status", 1, "members", new ArrayList<>(), "issue_amount", r.s("issue_amount", "0.00"), "used_amount", "0.00"));
            return m("id", String.valueOf(c.get("id")), "user", person(r, me));
        });
        s.post("frontend/inquiry/consultation/join", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> c = r.db.need("consultations", r.need("id"));
            if (!Boolean.TRUE.equals(me.get("is_doctor"))) throw fail("只有医生可以加入会诊");
            if (num(c.get("status")) == 3) throw fail("会诊已结束");
            if (same(c.get("userid"), me.get("id"))) throw fail("不能加入自己的会诊");
            List<Object> members = (List<Object>) c.get("members");
            if (members.stream().anyMatch(x -> same(x, me.get("id")))) throw fail("已经加入该会诊");
            members.add(me.get("id"));
            c.put("status", 2);
            return null;
        });
        s.post("frontend/inquiry/consultation/close", r -> {
            Map<String, Object> c = r.db.need("consultations", r.need("id"));
            if (!same(c.get("userid"), r.myId())) throw fail("只有发布者可以结束会诊");
            c.put("status", 3);
            return null;
        });
        s.get("frontend/inquiry/consultation/joined", r -> {
            int me = r.myId();
            return r.page(views(r, r.db.find("consultations", c -> ((List<Object>) c.get("members")).stream().anyMatch(x -> num(x) == me)
                    && (r.i("status") == 0 || (r.i("status") == 3) == (num(c.get("status")) == 3)))));
        });
        s.get("frontend/inquiry/consultation/mine", r -> {
            int me = r.myId();
            return r.page(views(r, r.db.find("consultations", c -> num(c.get("userid")) == me
                    && (r.i("status") == 0 || (r.i("status") == 3) == (num(c.get("status")) == 3)))));
        });

        // Applications and audits: 0 none, 1 under review, 2 passed, 3 refused.
        s.get("frontend/user/auditing_status", r -> {
            Map<String, Object> me = r.me();
            return m("doctor_auditing_status", num(me.get("doctor_auditing_status")), "consultant_auditing_status", num(me.get("consultant_auditing_status")));
        });
        s.post("frontend/user/doctor/auditing", r -> apply(r, "doctor"));
        s.post("frontend/user/consultant/auditing", r -> apply(r, "consultant"));
        s.post("frontend/hospital/apply", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> old = r.db.first("hospitals", h -> same(h.get("userid"), me.get("id")));
            if (old != null && num(old.get("auditing_status")) != 3) throw fail("已经申请过医馆");
            r.db.t("hospitals").remove(old); // a refused application is replaced by the new one
            Map<String, Object> h = new LinkedHashMap<>(r.p);
            h.remove("id");
            h.put("userid", me.get("id"));
            h.put("auditing_status", 1);
            r.db.add("hospitals", h);
            return null;
        });
        s.post("frontend/hospital/update", r -> {
            Map<String, Object> h = hospital(r);
            r.p.forEach((k, v) -> { if (!k.matches("id|userid|auditing_status|auditing_reason")) h.put(k, v); });
            h.put("auditing_status", 1);
            return null;
        });
        s.get("frontend/hospital/detail", ConsultApi::hospital);
        s.post("frontend/hospital/invite", r -> {
            Map<String, Object> h = hospital(r);
            Map<String, Object> doctor = r.db.need("users", r.need("userid"));
            if (!Boolean.TRUE.equals(doctor.get("is_doctor"))) throw fail("该用户不是医生");
            if (r.db.first("invitations", x -> same(x.get("hospital_id"), h.get("id")) && same(x.get("userid"), doctor.get("id"))) != null)
                throw fail("已经邀请过该医生");
            r.db.add("invitations", m("hospital_id", h.get("id"), "userid", doctor.get("id")));
            return null;
        });
        medicine(s);
    }

    /** Prescriptions: a doctor's own library (rx, by category), the prescriptions sent in consultations (recipes), herbs and medicine orders. */
    private static void medicine(BackendServer s) {
        s.get("frontend/user/rx/category", r -> {
            int me = r.myId();
            return r.db.find("rx_categories", c -> num(c.get("userid")) == me).stream().map(c -> {
                Map<String, Object> v = new LinkedHashMap<>(c);
                v.put("rx_count", r.db.find("prescriptions", x -> same(x.get("category"), c.get("id"))).size());
                return v;
            }).collect(Collectors.toList());
        });
        s.post("frontend/user/rx/category", r -> {
            int me = r.myId();
            if (r.s("id") != null) ContentApi.owned(r, "rx_categories", r.s("id")).put("name", r.need("name"));
            else r.db.add("rx_categories", m("userid", me, "name", r.need("name")));
            return null;
        });
        s.post("frontend/user/rx/category/delete", r -> {
            ContentApi.owned(r, "rx_categories", r.need("id"));
            r.db.del("rx_categories", r.s("id"));
            r.db.t("prescriptions").removeIf(x -> same(x.get("category"), r.s("id")));
            return null;
        });
        s.get("frontend/user/rx/list", r -> {
            int me = r.myId();
            String key = r.s("key", "");
            return r.page(r.db.find("prescriptions", x -> num(x.get("userid")) == me && (r.s("category") == null || same(x.get("category"), r.s("category")))
                    && String.valueOf(x.get("title")).contains(key)).stream().map(x -> {
                Map<String, Object> v = new LinkedHashMap<>(x);
                v.put("can_import", ((List<Map<String, Object>>) x.get("items")).stream().allMatch(i -> herb(r.db, i.get("code")) != null));
                return v;
            }).collect(Collectors.toList()));
        });
        s.get("frontend/user/rx", r -> ContentApi.owned(r, "prescriptions", r.need("id")));
        s.post("frontend/user/rx", r -> {
            int me = r.myId();
            ContentApi.owned(r, "rx_categories", r.need("category"));
            List<Object> items = r.list("items");
            if (items.isEmpty()) throw fail("请添加药材");
            Map<String, Object> x = r.s("id") == null || r.s("id").isEmpty() ? r.db.add("prescriptions", m("userid", me)) : ContentApi.owned(r, "prescriptions", r.s("id"));
            x.put("title", r.need("title"));
            x.put("category", r.i("category"));
            x.put("source", r.s("source", ""));
            x.put("items", items);
            return null;
        });
        s.post("frontend/user/rx/delete", r -> { ContentApi.owned(r, "prescriptions", r.need("id")); r.db.del("prescriptions", r.s("id")); return null; });
        s.get("frontend/inquiry/medicinal/list", r -> r.db.t("medicinal"));

        s.post("frontend/inquiry/consultation/rx", r -> {
            Map<String, Object> me = r.me();
            if (!Boolean.TRUE.equals(me.get("is_doctor"))) throw fail("只有医生可以开处方");
            Map<String, Object> x = new LinkedHashMap<>(r.p);
            x.remove("id");
            if (!(x.get("rx_items") instanceof List) || ((List<?>) x.get("rx_items")).isEmpty()) throw fail("请添加药材");
            r.db.need("users", r.need("target_userid"));
            x.put("userid", me.get("id"));
            x.put("paid", 0);
            x.put("amount", Db.money(r.d("amount")));
            return m("id", r.db.add("recipes", x).get("id"));
        });
        s.get("frontend/inquiry/consultation/rx", r -> {
            Map<String, Object> x = r.db.need("recipes", r.need("id")), me = r.me();
            if (!same(x.get("userid"), me.get("id")) && !same(x.get("target_userid"), me.get("id"))) throw fail("无权查看该处方");
            Map<String, Object> v = new LinkedHashMap<>(x);
            List<Map<String, Object>> items = ((List<Map<String, Object>>) x.get("rx_items")).stream().map(i -> {
                Map<String, Object> h = herb(r.db, i.get("code"));
                return m("name", i.get("name"), "weight", i.get("weight"), "price", r.i("show_price") == 1 ? (h == null ? i.get("price") : h.get("price")) : "",
                        "is_enough_stock", h != null && num(h.get("stock")) >= num(i.get("weight")));
            }).collect(Collectors.toList());
            v.put("rx", m("title", x.get("rx_title"), "items", items));
            v.put("doctor", person(r, r.db.get("users", x.get("userid"))));
            v.put("total_amount", Db.money(medicineCost(r.db, x)));
            v.put("has_order", r.db.first("medicinal_orders", o -> same(o.get("rx_id"), x.get("id"))) != null);
            return v;
        });
        s.get("frontend/user/doctor/rx/list", r -> {
            int me = r.myId();
            return r.page(r.db.find("recipes", x -> num(x.get("target_userid")) == me).stream()
                    .map(x -> m("id", x.get("id"), "title", x.get("title"), "usage", x.get("usage"), "created_at", x.get("created_at"), "doctor", person(r, r.db.get("users", x.get("userid")))))
                    .collect(Collectors.toList()));
        });
        s.get("frontend/inquiry/consultation/rx/medicinal", r -> {
            r.me();
            String name = r.s("name", "");
            return r.page(r.db.find("recipes", x -> ((List<Map<String, Object>>) x.get("rx_items")).stream().anyMatch(i -> same(i.get("name"), name))).stream()
                    .map(x -> m("title", x.get("title"), "created_at", x.get("created_at"), "images", x.getOrDefault("images", List.of()),
                            "doctor", person(r, r.db.get("users", x.get("userid"))), "rx", m("id", x.get("id"), "title", x.get("rx_title"))))
                    .collect(Collectors.toList()));
        });
        s.get("frontend/user/medical_data/search", r -> {
            int me = r.myId();
            String key = r.s("key") == null ? "" : r.s("key");
            int type = r.i("type");
            List<Map<String, Object>> mine = r.db.find("recipes", x -> num(x.get("userid")) == me);
            Map<String, Object> out = new LinkedHashMap<>();
            if (type == 0 || type == 1) out.put("user", mine.stream().map(x -> x.get("target_userid")).distinct().map(id -> r.db.get("users", id))
                    .filter(u -> u != null && String.valueOf(u.get("name")).contains(key)).map(u -> person(r, u)).collect(Collectors.toList()));
            if (type == 0 || type == 2) out.put("rx", mine.stream().filter(x -> String.valueOf(x.get("title")).contains(key) || String.valueOf(x.get("rx_title")).contains(key))
                    .map(x -> m("id", x.get("id"), "title", x.get("title"), "created_at", x.get("created_at"),
                            "consultation", m("usage", x.get("usage"), "user", person(r, r.db.get("users", x.get("target_userid"))))))
                    .collect(Collectors.toList()));
            if (type == 0 || type == 3) {
                Map<String, Integer> counts = new LinkedHashMap<>();
                mine.forEach(x -> ((List<Map<String, Object>>) x.get("rx_items")).forEach(i -> counts.merge(String.valueOf(i.get("name")), 1, Integer::sum)));
                out.put("medicinal", counts.entrySet().stream().filter(e -> e.getKey().contains(key)).map(e -> m("name", e.getKey(), "count", e.getValue())).collect(Collectors.toList()));
            }
            if (type == 0 || type == 4) out.put("medical_record", r.db.find("medical_records", x -> same(x.get("target_userid"), me)
                    && String.valueOf(x.get("name")).contains(key)).stream()
                    .map(x -> m("id", x.get("id"), "created_at", x.get("created_at"), "images", x.getOrDefault("images", List.of()), "user", person(r, r.db.get("users", x.get("userid")))))
                    .collect(Collectors.toList()));
            return out;
        });

        // Medicine orders: status "0" unpaid, "1" to ship, "2" shipped (to sign for), "3" done.
        s.get("frontend/order/sf/query_price", r -> m("fee", fare(r, r.need("address_id")), "item_id", ""));
        s.post("frontend/order/medicinal_order/create", r -> {
            Map<String, Object> me = r.me();
            Map<String, Object> x = r.db.need("recipes", r.need("rx_id"));
            if (!same(x.get("target_userid"), me.get("id"))) throw fail("无权购买该处方");
            if (r.db.first("medicinal_orders", o -> same(o.get("rx_id"), x.get("id"))) != null) throw fail("该处方已下单");
            Map<String, Object> address = ContentApi.owned(r, "addresses", r.need("address_id"));
            String fee = fare(r, address.get("id"));
            double cost = medicineCost(r.db, x);
            Map<String, Object> o = r.db.add("medicinal_orders", m("userid", me.get("id"), "rx_id", x.get("id"), "status", "0", "title", x.get("rx_title"),
                    "sf_no", "", "medicinal_amount", Db.money(cost), "delivery_amount", fee, "amount", Db.money(cost + Double.parseDouble(fee)),
                    "medicinals", ((List<Map<String, Object>>) x.get("rx_items")).stream().map(i -> m("name", i.get("name"), "itemName", i.get("name"),
                            "price", i.get("price"), "weight", i.get("weight"))).collect(Collectors.toList()),
                    "extra_data", x.get("extra_data"), "doctor_uid", x.get("userid"), "user_address", new LinkedHashMap<>(address), "routes", new ArrayList<>()));
            return m("fee", fee, "item_id", String.valueOf(o.get("id")));
        });
        s.get("frontend/order/medicinal_order/list", r -> {
            int me = r.myId();
            String st = r.s("status", "0");
            return r.page(r.db.find("medicinal_orders", o -> num(o.get("userid")) == me && (st.equals("0") || st.equals(o.get("status"))))
                    .stream().map(o -> order(r, o)).collect(Collectors.toList()));
        });
        s.get("frontend/order/medicinal_order/detail", r -> {
            Map<String, Object> o = ContentApi.owned(r, "medicinal_orders", r.need("order_id"));
            Map<String, Object> x = r.db.need("recipes", o.get("rx_id"));
            return m("order", order(r, o), "rx", m("title", x.get("rx_title"), "extra_data", x.get("extra_data")));
        });
        s.get("frontend/order/medicinal_order/logistics", r -> List.of(m("routes", ContentApi.owned(r, "medicinal_orders", r.need("order_id")).get("routes"))));
        s.post("frontend/order/medicinal_order/receive", r -> {
            Map<String, Object> o = ContentApi.owned(r, "medicinal_orders", r.need("order_id"));
            if (!"2".equals(o.get("status"))) throw fail("订单尚未发货");
            o.put("status", "3");
            return null;
        });
    }

    private static List<Map<String, Object>> sorted(BackendServer.Req r, List<Map<String, Object>> l, String sort) {
        List<Map<String, Object>> v = l.stream().map(u -> person(r, u)).collect(Collectors.toList());
        String key = sort.replaceFirst("^[+-]", "");
        String k = key.equals("avg_rating_score") ? "star" : key;
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(u -> {
            Object x = u.get(k);
            try { return x == null ? 0 : Double.parseDouble(String.valueOf(x)); } catch (NumberFormatException e) { return 0; }
        });
        v.sort(sort.startsWith("+") ? c : c.reversed());
        return v;
    }

    private static List<Map<String, Object>> nearby(BackendServer.Req r, String flag) {
        double lng = r.d("longitude"), lat = r.d("latitude");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> u : r.db.find("users", u -> Boolean.TRUE.equals(u.get(flag)) && u.get("position") instanceof List)) {
            List<Object> p = (List<Object>) u.get("position");
            double dx = (Double.parseDouble(String.valueOf(p.get(0))) - lng) * 111.32 * Math.cos(Math.toRadians(lat));
            double dy = (Double.parseDouble(String.valueOf(p.get(1))) - lat) * 110.57;
            double km = Math.sqrt(dx * dx + dy * dy);
            if (km > 50) continue;
            Map<String, Object> v = person(r, u);
            v.put("distance", String.format("%.1f", km));
            v.put("km", km);
            l.add(v);
        }
        l.sort(Comparator.comparingDouble(v -> (Double) v.get("km")));
        return l;
    }

    private static Object follow(BackendServer.Req r, boolean on) {
        int me = r.myId();
        Map<String, Object> t = r.db.need("users", r.need("userid"));
        if (num(t.get("id")) == me) throw fail("不能关注自己");
        Map<String, Object> f = r.db.first("follows", x -> num(x.get("userid")) == me && same(x.get("target"), t.get("id")));
        if (on && f == null) r.db.add("follows", m("userid", me, "target", t.get("id")));
        if (!on && f != null) r.db.del("follows", f.get("id"));
        return null;
    }

    static List<Map<String, Object>> views(BackendServer.Req r, List<Map<String, Object>> l) {
        return l.stream().map(c -> consultation(r, c)).collect(Collectors.toList());
    }

    static Map<String, Object> consultation(BackendServer.Req r, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.put("categories", "|" + ((List<Object>) c.get("categories")).stream().map(String::valueOf).collect(Collectors.joining("|")) + "|");
        v.put("members", ((List<Object>) c.get("members")).stream().map(x -> person(r, r.db.get("users", x))).collect(Collectors.toList()));
        v.put("user", person(r, r.db.get("users", c.get("userid"))));
        return v;
    }

    private static Object apply(BackendServer.Req r, String kind) {
        Map<String, Object> me = r.me();
        // a phone is sent (with its code) only by a user who has none bound yet
        if (r.s("telephone") != null && !r.s("telephone").trim().isEmpty()) UserApi.checkCode(r, r.s("telephone"), r.need("code"));
        if (num(me.get(kind + "_auditing_status")) == 2) throw fail(kind.equals("doctor") ? "您已经是医生了" : "您已经是顾问了");
        Map<String, Object> a = new LinkedHashMap<>(r.p);
        a.put("userid", me.get("id"));
        a.put("kind", kind);
        r.db.add("applications", a);
        me.put(kind + "_auditing_status", 1);
        return null;
    }

    /** Whether a value (or list of values) shares an element with the wanted ones, compared as text. */
    static boolean anyShared(List<Object> want, Object have) {
        List<Object> has = have instanceof List ? (List<Object>) have : Collections.singletonList(have);
        return want.stream().anyMatch(w -> has.stream().anyMatch(h -> same(h, w)));
    }

    private static Map<String, Object> herb(Db db, Object code) { return code == null ? null : db.first("medicinal", h -> same(h.get("code"), code)); }

    private static double medicineCost(Db db, Map<String, Object> recipe) {
        return ((List<Map<String, Object>>) recipe.get("rx_items")).stream().mapToDouble(i -> {
            Map<String, Object> h = herb(db, i.get("code"));
            return Db.dbl(h == null ? i.get("price") : h.get("price")) * Db.dbl(i.get("weight"));
        }).sum() * Math.max(1, num(((Map<String, Object>) recipe.getOrDefault("extra_data", Map.of())).get("rxNum")));
    }

    /** The delivery fee: from the seed's config, more outside the pharmacy's province. */
    private static String fare(BackendServer.Req r, Object addressId) {
        Map<String, Object> a = ContentApi.owned(r, "addresses", addressId), fares = r.db.t("config").get(0);
        return Db.money(Db.dbl(same(a.get("province"), fares.get("pharmacy_province")) ? fares.get("fare_local") : fares.get("fare_other")));
    }

    private static Map<String, Object> order(BackendServer.Req r, Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o), u = r.db.get("users", o.get("userid")), d = r.db.get("users", o.get("doctor_uid"));
        v.put("doctor", m("doctor_name", d == null ? "" : d.get("name")));
        v.put("user", m("nickname", u.get("name"), "gender", u.get("gender")));
        return v;
    }

    private static Map<String, Object> hospital(BackendServer.Req r) {
        int me = r.myId();
        Map<String, Object> h = r.db.first("hospitals", x -> num(x.get("userid")) == me);
        if (h == null) throw fail("您还未创建医馆");
        return h;
    }
}
