// Part of the replacement for the app's backend, which can't be had here: courses, lessons, teachers, reviews, favourites, sign-ups, study records.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseApi {

    public static class Teacher {
        public String id, name, header_url, resume, desc;
        public int star;
    }

    public static class Lesson {
        public String id, name, teacher, video_id, live_channel;
        public long start, end;   // seconds; 0 for recorded lessons
        public int minutes;
    }

    public static class Format {
        public String id, name, price, pinprice;
        public List<String> lessons = new ArrayList<>();
    }

    public static class Course {
        public String id, title, introductio, thumb, group_id, region_id, line_price, desc;
        public int type;          // 0 live, 1 recorded
        public int baseBuyCount;
        public List<String> teachers = new ArrayList<>(), imgList = new ArrayList<>();
        public List<Lesson> lessons = new ArrayList<>();
        public List<Format> formats = new ArrayList<>();
    }

    static class Review {
        String courseId, name, headurl, content;
        int mid, star;
        long time;
    }

    static class Study {
        int mid;
        String courseId;
        Set<String> lessons = new LinkedHashSet<>();
        long time;
    }

    private final BackendServer s;
    final Map<String, Teacher> teachers = new LinkedHashMap<>();
    final Map<String, Course> courses = new LinkedHashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final Map<Integer, Set<String>> collects = new HashMap<>();          // mid -> course ids, newest last
    final Map<Integer, Set<String>> purchases = new HashMap<>();         // mid -> format ids
    final List<Study> studies = new ArrayList<>();
    private final Map<String, String> regionParent = new HashMap<>();

    public CourseApi(BackendServer s) {
        this.s = s;
        load(s.seed("course"));
        parents(s.seed("home").getAsJsonArray("regions"), null);
        s.route("course/getcourselist", this::courseList);
        s.route("search/search_course", this::search);
        s.route("course/getcoursedetails", req -> courseDetail(need(req.param("course_id")), req.user));
        s.route("course/getcoursebanner", req -> one("img_list", need(req.param("course_id")).imgList));
        s.route("course/getcourselesson", this::lessons);
        s.route("course/getcourseteacher", this::teachers);
        s.route("course/getcourseevaluation", this::reviews);
        s.route("course/addcourseevaluation", this::addReview);
        s.route("collect/addcollect_course", req -> collect(req, true));
        s.route("collect/cancelcollect_course", req -> collect(req, false));
        s.route("collect/collectlist_course", this::collectList);
        s.route("course/getusersignupcourse", this::signups);
        s.route("course/putstudyrecord", this::putStudy);
        s.route("course/getuserstudyrecord", this::studyList);
    }

    private void load(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("teachers")) {
            JsonObject o = e.getAsJsonObject();
            Teacher t = new Teacher();
            t.id = BackendServer.str(o, "id");
            t.name = BackendServer.str(o, "name");
            t.header_url = abs(s, BackendServer.str(o, "header_url"));
            t.resume = BackendServer.str(o, "resume");
            t.desc = BackendServer.str(o, "desc");
            t.star = o.get("star").getAsInt();
            teachers.put(t.id, t);
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        long midnight = today.getTimeInMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            JsonObject o = e.getAsJsonObject();
            Course c = new Course();
            c.id = BackendServer.str(o, "id");
            c.type = o.get("type").getAsInt();
            c.title = BackendServer.str(o, "title");
            c.introductio = BackendServer.str(o, "introductio");
            c.thumb = abs(s, BackendServer.str(o, "thumb"));
            c.group_id = BackendServer.str(o, "group_id");
            c.region_id = BackendServer.str(o, "region_id");
            c.line_price = BackendServer.str(o, "line_price");
            c.desc = BackendServer.str(o, "desc");
            c.baseBuyCount = o.get("buy_count").getAsInt();
            for (JsonElement t : o.getAsJsonArray("teachers")) c.teachers.add(t.getAsString());
            for (JsonElement t : o.getAsJsonArray("img_list")) c.imgList.add(abs(s, t.getAsString()));
            for (JsonElement le : o.getAsJsonArray("lessons")) {
                JsonObject lo = le.getAsJsonObject();
                Lesson l = new Lesson();
                l.id = BackendServer.str(lo, "id");
                l.name = BackendServer.str(lo, "name");
                l.teacher = BackendServer.str(lo, "teacher");
                l.video_id = BackendServer.str(lo, "video_id");
                l.live_channel = BackendServer.str(lo, "live_channel");
                l.minutes = lo.get("minutes").getAsInt();
                if (lo.has("day")) {   // live lesson: day offset from today and "HH:mm", or "now" for one on air
                    String at = BackendServer.str(lo, "at");
                    if ("now".equals(at)) {
                        l.start = s.now() - 600;
                    } else {
                        String[] hm = at.split(":");
                        l.start = midnight + lo.get("day").getAsInt() * 86400L
                                + Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L;
                    }
                    l.end = l.start + l.minutes * 60L;
                }
                c.lessons.add(l);
            }
            for (JsonElement fe : o.getAsJsonArray("formats")) {
                JsonObject fo = fe.getAsJsonObject();
                Format f = new Format();
                f.id = BackendServer.str(fo, "id");
                f.name = BackendServer.str(fo, "name");
                f.price = BackendServer.str(fo, "price");
                f.pinprice = BackendServer.str(fo, "pinprice");
                for (JsonElement x : fo.getAsJsonArray("lessons")) f.lessons.add(x.getAsString());
                c.formats.add(f);
            }
            courses.put(c.id, c);
        }
        long now = s.now();
        for (JsonElement e : seed.getAsJsonArray("reviews")) {
            JsonObject o = e.getAsJsonObject();
            Review r = new Review();
            r.courseId = BackendServer.str(o, "course_id");
            r.name = BackendServer.str(o, "name");
            r.headurl = abs(s, BackendServer.str(o, "headurl"));
            r.content = BackendServer.str(o, "content");
            r.star = o.get("star").getAsInt();
            r.time = now - o.get("days_ago").getAsInt() * 86400L;
            reviews.add(r);
        }
    }

    private void parents(com.google.gson.JsonArray tree, String parent) {
        if (tree == null) return;
        for (JsonElement e : tree) {
            JsonObject o = e.getAsJsonObject();
            if (parent != null) regionParent.put(BackendServer.str(o, "id"), parent);
            if (o.has("children")) parents(o.getAsJsonArray("children"), BackendServer.str(o, "id"));
        }
    }

    /** An item of a region also belongs to the cities under it (the region filters offer both). */
    boolean regionMatches(String itemRegion, String chosen) {
        for (String r = chosen; r != null; r = regionParent.get(r)) if (r.equals(itemRegion)) return true;
        return false;
    }

    // ---- public hooks for the other areas (orders, group buying) ----

    public Course course(String id) {
        return courses.get(id);
    }

    public Format format(Course c, String formatId) {
        for (Format f : c.formats) if (f.id.equals(formatId)) return f;
        return null;
    }

    /** The user bought this purchase option (paid order or formed group): its lessons open and the course counts as signed up. */
    public void grant(int mid, String courseId, String formatId) {
        Course c = courses.get(courseId);
        if (c == null || format(c, formatId) == null) throw new ApiError(0, "课程不存在");
        purchases.computeIfAbsent(mid, k -> new HashSet<>()).add(formatId);
    }

    public boolean signedUp(int mid, Course c) {
        Set<String> p = purchases.get(mid);
        if (p == null) return false;
        for (Format f : c.formats) if (p.contains(f.id)) return true;
        return false;
    }

    /** The course as the app's Cource.DataBean reads it (list items, details, order and group items). */
    public Map<String, Object> courseInfo(Course c, Users.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("type", c.type);
        m.put("title", c.title);
        m.put("introductio", c.introductio);
        m.put("thumb", c.thumb);
        m.put("group_id", c.group_id);
        m.put("region_id", c.region_id);
        m.put("line_price", c.line_price);
        m.put("actual_price", minPrice(c, false));
        m.put("min_price", minPrice(c, false));
        m.put("max_price", maxPrice(c, false));
        long[] span = span(c);
        m.put("start_time", String.valueOf(span[0]));
        m.put("end_time", String.valueOf(span[1]));
        m.put("start_time_format", span[0] == 0 ? "" : fmt(span[0], "MM月dd日 HH:mm"));
        m.put("end_time_format", span[1] == 0 ? "" : fmt(span[1], "MM月dd日 HH:mm"));
        m.put("course_num", String.valueOf(c.lessons.size()));
        m.put("buy_count", String.valueOf(buyCount(c)));
        m.put("is_collect", u != null && collects.getOrDefault(u.mid, Collections.emptySet()).contains(c.id) ? 1 : 0);
        m.put("is_signup", u != null && signedUp(u.mid, c) ? 1 : 0);
        List<Object> ts = new ArrayList<>();
        for (String tid : c.teachers) {
            Teacher t = teachers.get(tid);
            Map<String, Object> tm = new LinkedHashMap<>();
            tm.put("id", t.id);
            tm.put("name", t.name);
            tm.put("header_url", t.header_url);
            ts.add(tm);
        }
        m.put("teacherInfo", ts);
        return m;
    }

    String minPrice(Course c, boolean pin) {
        double min = Double.MAX_VALUE;
        for (Format f : c.formats) min = Math.min(min, Double.parseDouble(pin ? f.pinprice : f.price));
        return money(c.formats.isEmpty() ? 0 : min);
    }

    String maxPrice(Course c, boolean pin) {
        double max = 0;
        for (Format f : c.formats) max = Math.max(max, Double.parseDouble(pin ? f.pinprice : f.price));
        return money(max);
    }

    private int buyCount(Course c) {
        int n = c.baseBuyCount;
        for (Integer mid : purchases.keySet()) if (signedUp(mid, c)) n++;
        return n;
    }

    private long[] span(Course c) {
        long start = 0, end = 0;
        for (Lesson l : c.lessons) {
            if (l.start == 0) continue;
            start = start == 0 ? l.start : Math.min(start, l.start);
            end = Math.max(end, l.end);
        }
        return new long[]{start, end};
    }

    // ---- lists ----

    private boolean matches(Course c, Req req) {
        String g = req.param("group_id"), r = req.param("region_id"), t = req.param("type");
        if (g != null && !g.isEmpty() && !g.equals(c.group_id)) return false;
        if (r != null && !r.isEmpty() && !regionMatches(c.region_id, r)) return false;
        return t == null || t.isEmpty() || t.equals(String.valueOf(c.type));
    }

    private Object courseList(Req req) {
        long now = s.now();
        String when = req.param("start_time", "");
        String today = fmt(now, "yyyy-MM-dd");
        List<Course> found = new ArrayList<>();
        for (Course c : courses.values()) {
            if (!matches(c, req)) continue;
            if (c.type == 0 && "today".equals(when)) {
                boolean onToday = false;
                for (Lesson l : c.lessons) if (l.start > 0 && fmt(l.start, "yyyy-MM-dd").equals(today)) onToday = true;
                if (!onToday) continue;
            } else if (c.type == 0 && "near".equals(when) && span(c)[1] < now) {
                continue;
            }
            found.add(c);
        }
        if (!when.isEmpty()) found.sort(Comparator.comparingLong(c -> span(c)[0]));
        return items(page(found, req), req.user);
    }

    private Object search(Req req) {
        String word = req.param("search_word", "").trim();
        List<Course> found = new ArrayList<>();
        for (Course c : courses.values()) {
            if (!matches(c, req)) continue;
            if (word.isEmpty() || c.title.contains(word) || c.introductio.contains(word)) found.add(c);
        }
        return items(page(found, req), req.user);
    }

    private List<Object> items(List<Course> list, Users.User u) {
        List<Object> out = new ArrayList<>();
        for (Course c : list) out.add(courseInfo(c, u));
        return out;
    }

    private Object courseDetail(Course c, Users.User u) {
        Map<String, Object> m = courseInfo(c, u);
        m.put("desc", c.desc);
        return m;
    }

    private Object lessons(Req req) {
        Course c = need(req.param("course_id"));
        Users.User u = req.user;
        Set<String> bought = u == null ? Collections.emptySet() : purchases.getOrDefault(u.mid, Collections.emptySet());
        Set<String> open = new HashSet<>();
        for (Format f : c.formats) if (bought.contains(f.id)) open.addAll(f.lessons);
        long now = s.now();
        List<Object> list = new ArrayList<>();
        for (Lesson l : page(c.lessons, req)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.id);
            m.put("name", l.name);
            m.put("status", l.start == 0 ? 2 : now < l.start ? 0 : now < l.end ? 1 : 2);
            m.put("time_format", l.start == 0 ? l.minutes + "分钟"
                    : fmt(l.start, "MM-dd HH:mm") + "-" + fmt(l.end, "HH:mm"));
            m.put("start_time", String.valueOf(l.start));
            m.put("end_time", String.valueOf(l.end));
            m.put("price", lessonPrice(c, l));
            m.put("already_purchased", open.contains(l.id) ? 1 : 0);
            m.put("video_id", l.video_id);
            m.put("live_channel", l.live_channel);
            Teacher t = teachers.get(l.teacher);
            Map<String, Object> tm = new LinkedHashMap<>();
            tm.put("name", t.name);
            tm.put("header_url", t.header_url);
            m.put("teacherInfo", tm);
            list.add(m);
        }
        List<Object> formats = new ArrayList<>();
        for (Format f : c.formats) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.id);
            m.put("name", f.name);
            m.put("price", f.price);
            m.put("format_price", f.price);
            m.put("format_pinprice", f.pinprice);
            m.put("already_purchased", bought.contains(f.id) ? 1 : 0);
            formats.add(m);
        }
        Map<String, Object> buy = new LinkedHashMap<>();
        buy.put("min_price", minPrice(c, false));
        buy.put("max_price", maxPrice(c, false));
        buy.put("min_pinprice", minPrice(c, true));
        buy.put("max_pinprice", maxPrice(c, true));
        buy.put("data", formats);
        boolean all = !c.lessons.isEmpty();
        for (Lesson l : c.lessons) all &= open.contains(l.id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("already_purchased_all", all ? "1" : "0");
        data.put("buy_list", buy);
        data.put("data", list);
        return data;
    }

    /** A lesson's price: the cheapest purchase option holding it, shared out over that option's lessons. */
    private String lessonPrice(Course c, Lesson l) {
        double best = -1;
        for (Format f : c.formats) {
            if (!f.lessons.contains(l.id)) continue;
            double p = Double.parseDouble(f.price) / f.lessons.size();
            if (best < 0 || p < best) best = p;
        }
        return money(Math.max(best, 0));
    }

    private Object teachers(Req req) {
        Course c = need(req.param("course_id"));
        List<Object> list = new ArrayList<>();
        for (String tid : page(c.teachers, req)) {
            Teacher t = teachers.get(tid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("name", t.name);
            m.put("header_url", t.header_url);
            m.put("resume", t.resume);
            m.put("star", t.star);
            m.put("desc", t.desc);
            list.add(m);
        }
        return one("teacher_list", list);
    }

    private Object reviews(Req req) {
        Course c = need(req.param("course_id"));
        List<Review> all = new ArrayList<>();
        for (Review r : reviews) if (r.courseId.equals(c.id)) all.add(r);
        all.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> list = new ArrayList<>();
        for (Review r : page(all, req)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", r.content);
            m.put("star", r.star);
            m.put("dateline", fmt(r.time, "yyyy-MM-dd HH:mm"));
            Map<String, Object> ui = new LinkedHashMap<>();
            ui.put("name", r.name);
            ui.put("headurl", r.headurl);
            m.put("user_info", ui);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", String.valueOf(all.size()));
        data.put("data", list);
        return data;
    }

    private Object addReview(Req req) {
        Users.User u = req.requireUser();
        Course c = need(req.param("course_id"));
        String content = req.param("content", "").trim();
        if (content.isEmpty()) throw new ApiError(0, "请填写评价内容");
        int star = req.intParam("star", 0);
        if (star < 1 || star > 5) throw new ApiError(0, "请选择评分");
        Review r = new Review();
        r.courseId = c.id;
        r.mid = u.mid;
        r.name = u.nickname;
        r.headurl = u.avatar;
        r.content = content;
        r.star = star;
        r.time = s.now();
        reviews.add(r);
        return new LinkedHashMap<>();
    }

    private Object collect(Req req, boolean add) {
        Users.User u = req.requireUser();
        Course c = need(req.param("course_id"));
        Set<String> mine = collects.computeIfAbsent(u.mid, k -> new LinkedHashSet<>());
        if (add) {
            if (!mine.add(c.id)) throw new ApiError(0, "已收藏");
        } else if (!mine.remove(c.id)) {
            throw new ApiError(0, "未收藏");
        }
        return new LinkedHashMap<>();
    }

    private Object collectList(Req req) {
        Users.User u = req.requireUser();
        List<Course> list = new ArrayList<>();
        for (String id : collects.getOrDefault(u.mid, Collections.emptySet())) list.add(courses.get(id));
        Collections.reverse(list);
        return items(page(list, req), u);
    }

    private Object signups(Req req) {
        Users.User u = req.requireUser();
        List<Course> list = new ArrayList<>();
        for (Course c : courses.values()) if (matches(c, req) && signedUp(u.mid, c)) list.add(c);
        return items(page(list, req), u);
    }

    private Object putStudy(Req req) {
        Users.User u = req.requireUser();
        Course c = need(req.param("course_id"));
        String lessonId = req.param("course_lesson_id", "");
        Lesson lesson = null;
        for (Lesson l : c.lessons) if (l.id.equals(lessonId)) lesson = l;
        if (lesson == null) throw new ApiError(0, "课时不存在");
        // Only a lesson the user may watch counts as studied; otherwise the app offers to buy it.
        Set<String> bought = purchases.getOrDefault(u.mid, Collections.emptySet());
        boolean open = false;
        for (Format f : c.formats) if (bought.contains(f.id) && f.lessons.contains(lessonId)) open = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recorded", open ? 1 : 0);
        if (!open) return data;
        Study st = null;
        for (Study x : studies) if (x.mid == u.mid && x.courseId.equals(c.id)) st = x;
        if (st == null) {
            st = new Study();
            st.mid = u.mid;
            st.courseId = c.id;
            studies.add(st);
        }
        st.lessons.add(lessonId);
        st.time = System.currentTimeMillis();
        data.put("watch_progress", progress(st, c));
        return data;
    }

    private int progress(Study st, Course c) {
        return c.lessons.isEmpty() ? 0 : st.lessons.size() * 100 / c.lessons.size();
    }

    private Object studyList(Req req) {
        Users.User u = req.requireUser();
        List<Study> mine = new ArrayList<>();
        for (Study st : studies) if (st.mid == u.mid && matches(courses.get(st.courseId), req)) mine.add(st);
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> list = new ArrayList<>();
        for (Study st : page(mine, req)) {
            Course c = courses.get(st.courseId);
            Teacher t = teachers.get(c.teachers.get(0));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("course_id", c.id);
            m.put("type", c.type);
            m.put("course_name", c.title);
            m.put("course_desc", c.introductio);
            m.put("watch_progress", progress(st, c));
            m.put("dateline", fmt(st.time / 1000, "yyyy-MM-dd HH:mm"));
            Map<String, Object> tm = new LinkedHashMap<>();
            tm.put("name", t.name);
            tm.put("header_url", t.header_url);
            m.put("teacherInfo", tm);
            m.put("courseInfo", courseInfo(c, u));
            list.add(m);
        }
        return list;
    }

    // ---- small shared helpers ----

    Course need(String id) {
        Course c = id == null ? null : courses.get(id);
        if (c == null) throw new ApiError(0, "课程不存在");
        return c;
    }

    static <T> List<T> page(List<T> all, Req req) {
        return BackendServer.page(all, req.intParam("page", 1), Math.max(1, req.intParam("limit", 10)));
    }

    /** A seed path such as /static/x.png as a full address on this server. */
    static String abs(BackendServer s, String path) {
        return path.startsWith("/") ? s.url() + path : path;
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    static String fmt(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
