// Part of the replacement for the app's backend, which can't be had here: daily check-in (打卡) tasks, calendar, sign-in page and points ranking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DakaApi {

    /** The question sets of a check-in task are answered with select "3" and other_id = the task id. */
    static final String SELECT = "3";

    static class Task {
        String id, cateId, title, desc, thumb;
        long start, end;     // seconds: the days the task runs
        List<String> subjects = new ArrayList<>();
    }

    public static class Checkin {
        public int mid, subjectNum, rightNum, costTime, score, integral;
        public String id, dakaId, day, name, headurl;    // name/headurl: for seeded people without an account
        public long time;
    }

    private final BackendServer s;
    private final List<Map<String, Object>> kinds = new ArrayList<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final List<Checkin> checkins = new ArrayList<>();
    private int nextId = 1;

    public DakaApi(BackendServer s) {
        this.s = s;
        JsonObject seed = s.seed("daka");
        for (JsonElement e : seed.getAsJsonArray("kinds")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("id", BackendServer.str(o, "id"));
            k.put("name", BackendServer.str(o, "name"));
            kinds.add(k);
        }
        long midnight = midnight(s.now());
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject o = e.getAsJsonObject();
            Task t = new Task();
            t.id = BackendServer.str(o, "id");
            t.cateId = BackendServer.str(o, "cate_id");
            t.title = BackendServer.str(o, "title");
            t.desc = BackendServer.str(o, "desc");
            t.thumb = CourseApi.abs(s, BackendServer.str(o, "thumb"));
            t.start = midnight + o.get("start_day").getAsInt() * 86400L;
            t.end = midnight + o.get("end_day").getAsInt() * 86400L + 86399;
            t.subjects = BackendServer.strs(o, "subject_ids");
            tasks.put(t.id, t);
        }
        for (JsonElement e : seed.getAsJsonArray("checkins")) {
            JsonObject o = e.getAsJsonObject();
            Users.User u = o.has("mid") ? s.users.byId(o.get("mid").getAsInt()) : null;
            Checkin c = record(u, BackendServer.str(o, "daka_id"), o.get("subject_num").getAsInt(),
                    o.get("right_num").getAsInt(), o.get("cost_time").getAsInt(),
                    midnight - o.get("days_ago").getAsInt() * 86400L + 8 * 3600);
            if (u == null) {
                c.name = BackendServer.str(o, "name");
                c.headurl = CourseApi.abs(s, BackendServer.str(o, "headurl"));
            }
        }
        s.area(PracticeApi.class).addSetListener((u, r, report) -> {
            if (!SELECT.equals(r.select) || !tasks.containsKey(r.otherId)) return;
            recordCheckin(u, r.otherId, r.ids.size(), Integer.parseInt(BackendServer.str(report, "do_right")),
                    Integer.parseInt(BackendServer.str(report, "use_time")));
        });
        s.route("daka/getdakakind", req -> kinds);
        s.route("daka/dakalist", this::taskList);
        s.route("daka/getdakasubjectlist", this::subjects);
        s.route("daka/getdakacalendar", this::calendar);
        s.route("daka/getriqiandata", this::riqian);
        s.route("daka/getjifenrank", this::rank);
    }

    // ---- hook: handing in a check-in task's questions (PracticeApi tells us) records the day's check-in ----

    /** Records the user's check-in of the task for today (once a day); returns it. */
    public Checkin recordCheckin(Users.User u, String dakaId, int subjectNum, int rightNum, int costTime) {
        synchronized (s) {
            Checkin done = today(u.mid, dakaId);
            return done != null ? done : record(u, dakaId, subjectNum, rightNum, costTime, s.now());
        }
    }

    private Checkin record(Users.User u, String dakaId, int subjectNum, int rightNum, int costTime, long time) {
        Checkin c = new Checkin();
        c.id = String.valueOf(nextId++);
        c.mid = u == null ? 0 : u.mid;
        c.dakaId = dakaId;
        c.subjectNum = subjectNum;
        c.rightNum = rightNum;
        c.costTime = costTime;
        c.time = time;
        c.day = CourseApi.fmt(time, "yyyy-MM-dd");
        c.score = subjectNum == 0 ? 0 : Math.round(100f * rightNum / subjectNum);
        // points: 10 for checking in, 2 per right answer, 5 more from the third day in a row on
        c.integral = 10 + 2 * rightNum;
        checkins.add(c);
        if (c.mid != 0 && streak(c.mid, dakaId, time) >= 3) c.integral += 5;
        return c;
    }

    private Checkin today(int mid, String dakaId) {
        String day = CourseApi.fmt(s.now(), "yyyy-MM-dd");
        for (Checkin c : checkins) if (c.mid == mid && c.dakaId.equals(dakaId) && c.day.equals(day)) return c;
        return null;
    }

    private Set<String> days(int mid, String dakaId) {
        Set<String> out = new HashSet<>();
        for (Checkin c : checkins) if (c.mid == mid && c.dakaId.equals(dakaId)) out.add(c.day);
        return out;
    }

    /** Days in a row checked in up to the day of time (or up to the day before, when that day is not yet done). */
    private int streak(int mid, String dakaId, long time) {
        Set<String> days = days(mid, dakaId);
        long t = time;
        if (!days.contains(CourseApi.fmt(t, "yyyy-MM-dd"))) t -= 86400;
        int n = 0;
        while (days.contains(CourseApi.fmt(t, "yyyy-MM-dd"))) {
            n++;
            t -= 86400;
        }
        return n;
    }

    private int points(int mid) {
        int sum = 0;
        for (Checkin c : checkins) if (c.mid == mid) sum += c.integral;
        return sum;
    }

    private static long midnight(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private Task task(String id) {
        Task t = id == null ? null : tasks.get(id);
        if (t == null) throw new ApiError(0, "打卡任务不存在");
        return t;
    }

    // ---- endpoints ----

    private Object taskList(Req req) {
        String cate = req.param("daka_cate_id", "");
        List<Task> found = new ArrayList<>();
        for (Task t : tasks.values()) if (cate.isEmpty() || cate.equals(t.cateId)) found.add(t);
        List<Object> out = new ArrayList<>();
        for (Task t : CourseApi.page(found, req)) out.add(taskJson(t, req.user));
        return out;
    }

    private Map<String, Object> taskJson(Task t, Users.User u) {
        Set<String> people = new HashSet<>();
        int count = 0;
        for (Checkin c : checkins) {
            if (!c.dakaId.equals(t.id)) continue;
            count++;
            people.add(c.mid != 0 ? "m" + c.mid : "n" + c.name);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("cate_id", t.cateId);
        m.put("title", t.title);
        m.put("desc", t.desc);
        m.put("thumb", t.thumb);
        m.put("subject_num", t.subjects.size());
        m.put("start_time_format", CourseApi.fmt(t.start, "yyyy-MM-dd"));
        m.put("end_time_format", CourseApi.fmt(t.end, "yyyy-MM-dd"));
        m.put("join_count", people.size());
        m.put("daka_count", count);
        m.put("is_daka", u != null && today(u.mid, t.id) != null ? 1 : 0);
        m.put("user_daka_count", u == null ? 0 : days(u.mid, t.id).size());
        m.put("continuous_count", u == null ? 0 : streak(u.mid, t.id, s.now()));
        return m;
    }

    /** The task's questions for today; code 90001 once the user has checked in today. */
    private Object subjects(Req req) {
        Users.User u = req.requireUser();
        Task t = task(req.param("id"));
        long now = s.now();
        if (now < t.start) throw new ApiError(0, "打卡尚未开始");
        if (now > t.end) throw new ApiError(0, "打卡已结束");
        if (today(u.mid, t.id) != null) throw new ApiError(90001, "今日已打卡");
        PracticeApi practice = s.area(PracticeApi.class);
        JsonObject section = new JsonObject();
        section.addProperty("id", t.id);
        section.addProperty("name", t.title);
        section.addProperty("desc", t.desc);
        JsonArray ids = new JsonArray();
        for (String id : t.subjects) ids.add(id);
        section.add("subject_ids", ids);
        JsonArray sections = new JsonArray();
        sections.add(section);
        return practice.subjects(practice.startSet(u, SELECT, t.id, t.title, "", sections), u);
    }

    private Object calendar(Req req) {
        Users.User u = req.requireUser();
        Task t = task(req.param("id"));
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(req.intParam("year", cal.get(Calendar.YEAR)), req.intParam("month", 1) - 1, 1);
        String today = CourseApi.fmt(s.now(), "yyyy-MM-dd");
        List<Object> days = new ArrayList<>();
        int month = cal.get(Calendar.MONTH);
        while (cal.get(Calendar.MONTH) == month) {
            long time = cal.getTimeInMillis() / 1000;
            String day = CourseApi.fmt(time, "yyyy-MM-dd");
            Checkin done = null;
            for (Checkin c : checkins) if (c.mid == u.mid && c.dakaId.equals(t.id) && c.day.equals(day)) done = c;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("year", String.valueOf(cal.get(Calendar.YEAR)));
            d.put("month", String.valueOf(month + 1));
            d.put("day", String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
            d.put("dateline", day);
            d.put("dakalog_id", done == null ? 0 : Integer.parseInt(done.id));
            d.put("today", day.equals(today) ? 1 : 0);
            d.put("in_range", time + 86399 >= t.start && time <= t.end ? 1 : 0);
            days.add(d);
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, Object> data = taskJson(t, u);
        data.put("daka_calendar", days);
        data.put("log_list", logs(t));
        return data;
    }

    /** Who checked in on the task, newest first. */
    private List<Object> logs(Task t) {
        List<Object> out = new ArrayList<>();
        for (int i = checkins.size() - 1; i >= 0 && out.size() < 50; i--) {
            Checkin c = checkins.get(i);
            if (!c.dakaId.equals(t.id)) continue;
            Users.User u = c.mid == 0 ? null : s.users.byId(c.mid);
            int count = 0;
            for (Checkin x : checkins) {
                if (x.dakaId.equals(t.id) && x.mid == c.mid && (c.mid != 0 || x.name.equals(c.name)) && x.time <= c.time) count++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("dateline", CourseApi.fmt(c.time, "MM-dd HH:mm"));
            m.put("daka_count", String.valueOf(count));
            m.put("cost_time", c.costTime);
            m.put("subject_num", String.valueOf(c.subjectNum));
            m.put("right_rate", String.valueOf(c.score));
            m.put("socre", String.valueOf(c.score));
            m.put("integral", String.valueOf(c.integral));
            Map<String, Object> who = new LinkedHashMap<>();
            who.put("name", u == null ? c.name : u.nickname);
            who.put("headurl", u == null ? c.headurl : u.avatar);
            m.put("user", who);
            out.add(m);
        }
        return out;
    }

    /** The sign-in card of the user's latest check-in of the task. */
    private Object riqian(Req req) {
        Users.User u = req.requireUser();
        Task t = task(req.param("id"));
        Checkin last = null;
        for (Checkin c : checkins) if (c.mid == u.mid && c.dakaId.equals(t.id) && (last == null || c.time > last.time)) last = c;
        if (last == null) throw new ApiError(0, "尚未打卡");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", t.title);
        data.put("dateline", last.day);
        data.put("daka_count", String.valueOf(days(u.mid, t.id).size()));
        data.put("continuous_count", String.valueOf(streak(u.mid, t.id, s.now())));
        data.put("history_integral", String.valueOf(points(u.mid)));
        data.put("subject_num", String.valueOf(last.subjectNum));
        data.put("right_num", String.valueOf(last.rightNum));
        data.put("cost_time", String.valueOf(last.costTime));
        data.put("socre", String.valueOf(last.score));
        data.put("integral", String.valueOf(last.integral));
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("name", u.nickname);
        who.put("headurl", u.avatar);
        req.envelope.put("user", who);   // the sign-in page reads the user next to data
        return data;
    }

    /** Everyone's points from their check-ins, highest first, and the user's own place. */
    private Object rank(Req req) {
        Map<String, Object[]> totals = new LinkedHashMap<>();    // key -> {name, headurl, points, mid}
        for (Checkin c : checkins) {
            Users.User u = c.mid == 0 ? null : s.users.byId(c.mid);
            String key = c.mid != 0 ? "m" + c.mid : "n" + c.name;
            Object[] row = totals.computeIfAbsent(key, k -> new Object[]{u == null ? c.name : u.nickname,
                    u == null ? c.headurl : u.avatar, 0, c.mid});
            row[2] = (Integer) row[2] + c.integral;
        }
        List<Object[]> rows = new ArrayList<>(totals.values());
        rows.sort((a, b) -> Integer.compare((Integer) b[2], (Integer) a[2]));
        List<Object> list = new ArrayList<>();
        int mine = 0;
        for (int i = 0; i < rows.size(); i++) {
            Object[] r = rows.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rank", i + 1);
            m.put("mid", r[3]);
            m.put("name", r[0]);
            m.put("headurl", r[1]);
            m.put("integral", String.valueOf(r[2]));
            list.add(m);
            if (req.user != null && (Integer) r[3] == req.user.mid) mine = i + 1;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ranklist", list);
        data.put("my_rank", mine);
        data.put("my_integral", req.user == null ? "0" : String.valueOf(points(req.user.mid)));
        return data;
    }
}
