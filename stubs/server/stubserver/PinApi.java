// Part of the replacement for the app's backend, which can't be had here: group buying (拼团) offers, groups, joiners and scholarships.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PinApi {

    static class Pin {
        String id, courseId;
        int pinCount, hours;
        List<String> scholarship = new ArrayList<>();   // what the starter earns as the 1st, 2nd... joiner comes
    }

    static class Member {
        int mid;
        String name, headurl;
        long time;
    }

    static class Group {
        String id, formatId;
        Pin pin;
        long created, end;
        List<Member> members = new ArrayList<>();     // the starter first

        int status(long now) {
            if (members.size() >= pin.pinCount) return 1;
            return now > end ? 2 : 0;
        }
    }

    private final BackendServer s;
    private final Map<String, Pin> pins = new LinkedHashMap<>();
    private final List<Group> groups = new ArrayList<>();
    private int nextGroup = 1;

    public PinApi(BackendServer s) {
        this.s = s;
        JsonObject seed = s.seed("pin");
        for (JsonElement e : seed.getAsJsonArray("pins")) {
            JsonObject o = e.getAsJsonObject();
            Pin p = new Pin();
            p.id = BackendServer.str(o, "id");
            p.courseId = BackendServer.str(o, "course_id");
            p.pinCount = o.get("pin_count").getAsInt();
            p.hours = o.get("hours").getAsInt();
            p.scholarship = BackendServer.strs(o, "scholarship");
            pins.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("groups")) {
            JsonObject o = e.getAsJsonObject();
            Pin p = pins.get(BackendServer.str(o, "pin_id"));
            Group g = newGroup(p, BackendServer.str(o, "format_id"), s.now() - o.get("hours_ago").getAsInt() * 3600L);
            for (JsonElement m : o.getAsJsonArray("members")) {
                JsonObject mo = m.getAsJsonObject();
                Users.User u = mo.has("mid") ? s.users.byId(mo.get("mid").getAsInt()) : null;
                join(g, u, BackendServer.str(mo, "name"), CourseApi.abs(s, BackendServer.str(mo, "headurl")), g.created + g.members.size() * 600L);
            }
        }
        s.route("course_pin/getcoursepinlist", this::pinList);
        s.route("course_pin/getdetails", this::details);
        s.route("course_pin/getpinmarqueelist", this::marquee);
        s.route("course_pin/getpinrecordbypinid", this::openGroups);
        s.route("course_pin/getpinrecorddetails", req -> groupDetails(group(req.param("pincreate_id")), req.user));
        s.route("course_pin/getusercoursepin", this::userGroups);
        s.rawRoute("/api/Withdrawal/index", this::scholarshipPage);
        s.rawRoute("/index/pin/rules/", this::rulesPage);
    }

    private CourseApi courses() {
        return s.area(CourseApi.class);
    }

    private Group newGroup(Pin p, String formatId, long created) {
        Group g = new Group();
        g.id = String.valueOf(nextGroup++);
        g.pin = p;
        g.formatId = formatId;
        g.created = created;
        g.end = created + p.hours * 3600L;
        groups.add(g);
        return g;
    }

    private void join(Group g, Users.User u, String name, String headurl, long time) {
        Member m = new Member();
        m.mid = u == null ? 0 : u.mid;
        m.name = u == null ? name : u.nickname;
        m.headurl = u == null ? headurl : u.avatar;
        m.time = time;
        g.members.add(m);
        if (g.members.size() == g.pin.pinCount) formed(g);
    }

    /** The group is complete: every member gets the course option it was bought for. */
    private void formed(Group g) {
        String title = courses().course(g.pin.courseId).title;
        for (Member m : g.members) {
            if (m.mid == 0) continue;
            courses().grant(m.mid, g.pin.courseId, g.formatId);
            NewsApi news = s.area(NewsApi.class);   // added before this area; see BackendServer
            if (news != null) news.addMessage(m.mid, NewsApi.PIN, "拼团成功",
                    "您参与的《" + title + "》" + g.pin.pinCount + "人团已拼成，课程已为您开通。", "");
        }
    }

    private Pin pinOf(String courseId) {
        for (Pin p : pins.values()) if (p.courseId.equals(courseId)) return p;
        return null;
    }

    private Group group(String id) {
        for (Group g : groups) if (g.id.equals(id)) return g;
        throw new ApiError(0, "拼团不存在");
    }

    // ---- hooks for OrderApi ----

    /** Checks a group-buying order before it is made: starting a group of the course, or joining an open one. */
    void checkOrder(Users.User u, CourseApi.Course c, CourseApi.Format f, String pincreateId) {
        if (pinOf(c.id) == null) throw new ApiError(0, "该课程暂无拼团活动");
        if (pincreateId.isEmpty()) return;
        Group g = group(pincreateId);
        if (!g.pin.courseId.equals(c.id) || !g.formatId.equals(f.id)) throw new ApiError(0, "拼团与课程不符");
        if (g.status(s.now()) != 0) throw new ApiError(0, "该拼团已结束");
        for (Member m : g.members) if (m.mid == u.mid) throw new ApiError(0, "您已在该拼团中");
    }

    /** A paid group-buying order: it joins the group named in its extra_json, or starts a new one. */
    void paid(OrderApi.Order o) {
        Users.User u = s.users.byId(o.mid);
        String id = OrderApi.pincreateId(o.extra_json);
        Group g = null;
        if (!id.isEmpty()) {
            g = group(id);
            if (g.status(s.now()) != 0) g = null;   // ended while paying: the payment starts a group instead
        }
        if (g == null) g = newGroup(pinOf(o.product_id), o.format_id, s.now());
        join(g, u, "", "", s.now());
    }

    // ---- endpoints ----

    private boolean matches(CourseApi.Course c, Req req) {
        String g = req.param("group_id", ""), r = req.param("region_id", ""), t = req.param("course_type", "");
        return (g.isEmpty() || g.equals(c.group_id)) && (r.isEmpty() || courses().regionMatches(c.region_id, r))
                && (t.isEmpty() || t.equals(String.valueOf(c.type)));
    }

    private int createCount(Pin p) {
        int n = 0;
        for (Group g : groups) if (g.pin == p) n++;
        return n;
    }

    private Object pinList(Req req) {
        List<Pin> found = new ArrayList<>();
        for (Pin p : pins.values()) if (matches(courses().course(p.courseId), req)) found.add(p);
        List<Object> out = new ArrayList<>();
        for (Pin p : CourseApi.page(found, req)) {
            CourseApi.Course c = courses().course(p.courseId);
            Map<String, Object> m = courses().courseInfo(c, req.user);
            m.put("pin_id", p.id);
            m.put("pin_count", p.pinCount);
            m.put("create_count", String.valueOf(createCount(p)));
            m.put("actual_price", courses().minPrice(c, true));
            out.add(m);
        }
        return out;
    }

    private Object details(Req req) {
        Pin p = pins.get(req.param("pin_id", ""));
        if (p == null) throw new ApiError(0, "拼团活动不存在");
        CourseApi.Course c = courses().course(p.courseId);
        Map<String, Object> info = courses().courseInfo(c, req.user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pin_id", p.id);
        m.put("course_id", c.id);
        m.put("title", c.title);
        m.put("introductio", c.introductio);
        m.put("line_price", c.line_price);
        m.put("original_price", c.line_price);
        m.put("pinprice", courses().minPrice(c, true));
        m.put("pin_count", p.pinCount);
        m.put("create_count", String.valueOf(createCount(p)));
        m.put("faq_link", s.url() + "/index/pin/rules/" + p.id);
        m.put("is_collect", info.get("is_collect"));
        m.put("img_list", c.imgList);
        m.put("shareInfo", share(c, p));
        return m;
    }

    private Map<String, Object> share(CourseApi.Course c, Pin p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", p.pinCount + "人拼团：" + c.title);
        m.put("desc", "拼团价¥" + courses().minPrice(c, true) + "，" + c.introductio);
        m.put("share_thumb", c.thumb);
        m.put("share_url", s.url() + "/api/Course_Pin/getDetails?pin_id=" + p.id);
        return m;
    }

    private Object marquee(Req req) {
        List<Object[]> joins = new ArrayList<>();
        for (Group g : groups) for (Member m : g.members) joins.add(new Object[]{m, m.time});
        joins.sort((a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        List<Object> out = new ArrayList<>();
        for (Object[] j : joins.subList(0, Math.min(20, joins.size()))) {
            Member m = (Member) j[0];
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("user_name", m.name);
            x.put("user_headurl", m.headurl);
            out.add(x);
        }
        return out;
    }

    private Object openGroups(Req req) {
        Pin p = pins.get(req.param("pin_id", ""));
        if (p == null) throw new ApiError(0, "拼团活动不存在");
        long now = s.now();
        List<Group> open = new ArrayList<>();
        for (int i = groups.size() - 1; i >= 0; i--) {
            Group g = groups.get(i);
            if (g.pin == p && g.status(now) == 0) open.add(g);
        }
        CourseApi.Course c = courses().course(p.courseId);
        List<Object> out = new ArrayList<>();
        for (Group g : CourseApi.page(open, req)) {
            CourseApi.Format f = courses().format(c, g.formatId);
            Member starter = g.members.get(0);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pincreate_id", g.id);
            m.put("product_format", f.name);
            m.put("product_format_id", f.id);
            m.put("product_price", f.pinprice);
            m.put("pin_count", p.pinCount);
            m.put("join_count", g.members.size());
            m.put("dateline", CourseApi.fmt(g.end, "yyyy-MM-dd HH:mm:ss"));
            Map<String, Object> ui = new LinkedHashMap<>();
            ui.put("name", starter.name);
            ui.put("headurl", starter.headurl);
            m.put("userInfo", ui);
            out.add(m);
        }
        return out;
    }

    private Object groupDetails(Group g, Users.User u) {
        CourseApi.Course c = courses().course(g.pin.courseId);
        CourseApi.Format f = courses().format(c, g.formatId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pincreate_id", g.id);
        m.put("pin_id", g.pin.id);
        m.put("course_id", c.id);
        m.put("status", g.status(s.now()));
        m.put("pin_count", g.pin.pinCount);
        m.put("join_count", g.members.size());
        m.put("join_user_count", g.members.size());
        m.put("start_time_format", CourseApi.fmt(g.created, "yyyy-MM-dd HH:mm"));
        m.put("end_time", String.valueOf(g.end));
        m.put("end_time_format", CourseApi.fmt(g.end, "yyyy-MM-dd HH:mm"));
        List<Object> users = new ArrayList<>();
        for (Member x : g.members) {
            Map<String, Object> jm = new LinkedHashMap<>();
            jm.put("mid", x.mid);
            jm.put("name", x.name);
            jm.put("headurl", x.headurl);
            jm.put("dateline", CourseApi.fmt(x.time, "yyyy-MM-dd HH:mm"));
            users.add(jm);
        }
        m.put("join_user", users);
        List<Object> explain = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < g.pin.scholarship.size(); i++) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("join_count", i + 1);
            e.put("scholarship", g.pin.scholarship.get(i));
            e.put("is_complete", g.members.size() > i + 1 ? 1 : 0);
            explain.add(e);
            total += Double.parseDouble(g.pin.scholarship.get(i));
        }
        Map<String, Object> sch = new LinkedHashMap<>();
        sch.put("total_scholarship", CourseApi.money(total));
        sch.put("earned_scholarship", CourseApi.money(earned(g)));
        sch.put("scholarship_explain", explain);
        m.put("scholarship_info", sch);
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("thumb", c.thumb);
        product.put("title", c.title);
        product.put("introductio", c.introductio);
        product.put("product_format", f.name);
        product.put("product_oldprice", f.price);
        product.put("product_price", f.pinprice);
        product.put("course_time", String.valueOf(f.lessons.size()));
        m.put("productInfo", product);
        m.put("teacherInfo", courses().courseInfo(c, u).get("teacherInfo"));
        m.put("shareInfo", share(c, g.pin));
        return m;
    }

    /** The starter's scholarship from a formed group: the amounts of the joiners who came. */
    private double earned(Group g) {
        if (g.status(s.now()) != 1) return 0;
        double sum = 0;
        for (int i = 0; i < g.pin.scholarship.size() && i + 1 < g.members.size(); i++) {
            sum += Double.parseDouble(g.pin.scholarship.get(i));
        }
        return sum;
    }

    private Object userGroups(Req req) {
        Users.User u = req.requireUser();
        boolean created = "mycreate".equals(req.param("querytype", "mycreate"));
        List<Group> found = new ArrayList<>();
        for (int i = groups.size() - 1; i >= 0; i--) {
            Group g = groups.get(i);
            if (!matches(courses().course(g.pin.courseId), req)) continue;
            int at = -1;
            for (int k = 0; k < g.members.size(); k++) if (g.members.get(k).mid == u.mid) at = k;
            if (created ? at == 0 : at > 0) found.add(g);
        }
        long now = s.now();
        List<Object> out = new ArrayList<>();
        for (Group g : CourseApi.page(found, req)) {
            CourseApi.Course c = courses().course(g.pin.courseId);
            Map<String, Object> m = courses().courseInfo(c, u);
            m.put("pin_id", g.pin.id);
            m.put("create_count", String.valueOf(createCount(g.pin)));
            m.put("actual_price", courses().format(c, g.formatId).pinprice);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("status", g.status(now));
            info.put("pincreate_id", g.id);
            info.put("course_id", c.id);
            info.put("pin_count", String.valueOf(g.pin.pinCount));
            info.put("join_count", String.valueOf(g.members.size()));
            m.put("pinInfo", info);
            out.add(m);
        }
        return out;
    }

    /** The group-buying rules of an offer (its faq_link). */
    private void rulesPage(HttpExchange ex) throws IOException {
        Pin p = pins.get(ex.getRequestURI().getPath().substring("/index/pin/rules/".length()));
        if (p == null) {
            BackendServer.send(ex, 404, "text/plain; charset=utf-8", "no such offer".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>拼团规则</title></head><body><h3>拼团规则</h3><ol>")
                .append("<li>开团或参团并支付拼团价，").append(p.hours).append("小时内凑满").append(p.pinCount).append("人即拼团成功，课程自动开通。</li>")
                .append("<li>到时未凑满人数，拼团失败。</li>");
        for (int i = 0; i < p.scholarship.size(); i++) {
            b.append("<li>第").append(i + 1).append("位好友参团成功，团长可得奖学金¥").append(p.scholarship.get(i)).append("。</li>");
        }
        b.append("</ol></body></html>");
        BackendServer.send(ex, 200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** "我的奖学金": the page SpellingInviteActivity opens at /api/Withdrawal/index/authorization/<token>. */
    private void scholarshipPage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String token = path.substring(path.lastIndexOf('/') + 1);
        Users.User u = s.users.byToken(token);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>我的奖学金</title></head><body>");
        if (u == null) {
            b.append("<p>请先登录</p>");
        } else {
            double total = 0;
            StringBuilder rows = new StringBuilder();
            for (Group g : groups) {
                if (g.members.get(0).mid != u.mid) continue;
                double e = earned(g);
                total += e;
                rows.append("<li>").append(courses().course(g.pin.courseId).title).append(" · ")
                        .append(g.members.size()).append("/").append(g.pin.pinCount).append("人 · ¥")
                        .append(CourseApi.money(e)).append("</li>");
            }
            b.append("<h3>").append(u.nickname).append("的奖学金</h3><p id=\"total\">¥").append(CourseApi.money(total))
                    .append("</p><ul>").append(rows).append("</ul>");
        }
        b.append("</body></html>");
        BackendServer.send(ex, 200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }
}
