// Part of the replacement for the app's backend (which can't be had here): timed mock exams and past papers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.BackendServer.obj;
import static stubserver.BackendServer.str;
import static stubserver.BackendServer.strs;

/**
 * Mock exams (select "1") have a start and an end (seeded relative to the server's start): sign-up closes 30 minutes
 * after the start, answering is open from start to end, the report opens 30 minutes after the end.
 * Past papers (select "2") are listed by exam, region, type and year.
 */
public class MockApi {
    private final BackendServer s;
    private final Map<String, JsonObject> mokao = new LinkedHashMap<>(), papers = new LinkedHashMap<>();
    private final Map<String, long[]> times = new HashMap<>();
    private final Map<Integer, Set<String>> signups = new HashMap<>();

    public MockApi(BackendServer s) {
        this.s = s;
        JsonObject seed = s.seed("mock");
        long now = s.now();
        for (JsonElement e : seed.getAsJsonArray("mokao")) {
            JsonObject m = e.getAsJsonObject();
            mokao.put(str(m, "id"), m);
            long start = now + 60 * m.get("start_offset_min").getAsLong();
            times.put(str(m, "id"), new long[]{start, start + 60 * m.get("duration_min").getAsLong()});
        }
        for (JsonElement e : seed.getAsJsonArray("true_exams")) papers.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("signups")) {
            signup(e.getAsJsonObject().get("mid").getAsInt(), str(e.getAsJsonObject(), "mokao_id"));
        }
        PracticeApi practice = s.area(PracticeApi.class);
        for (JsonElement e : seed.getAsJsonArray("sat")) {   // mock exams the demo users have already handed in
            JsonObject sat = e.getAsJsonObject();
            Users.User u = s.users.byId(sat.get("mid").getAsInt());
            JsonObject m = mokao.get(str(sat, "mokao_id"));
            JsonArray answers = new JsonArray();
            for (Map.Entry<String, JsonElement> a : sat.getAsJsonObject("answers").entrySet()) {
                answers.add(obj("subject_id", a.getKey(), "answer", a.getValue().getAsString(), "use_time", "30"));
            }
            PracticeApi.Record r = practice.startSet(u, "1", str(m, "id"), str(m, "title"), str(m, "exam_kind_id"), m.getAsJsonArray("sections"));
            r.created = times.get(str(m, "id"))[0];
            practice.submit(u, r, answers);
            r.finished = times.get(str(m, "id"))[0] + 3600;
        }

        s.route("mokao_exam/mokaoexamlist", req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> list = new ArrayList<>(mokao.values());
            list.sort((a, b) -> Long.compare(times.get(str(b, "id"))[0], times.get(str(a, "id"))[0]));
            for (JsonObject m : list) out.add(item(m, req.user));
            return out;
        });
        s.route("mokao_exam/signupfreemokao", req -> {
            Users.User u = req.requireUser();
            JsonObject m = mokao(req.param("product_id", req.param("id", "")));
            long[] t = times.get(str(m, "id"));
            if (signedUp(u.mid, str(m, "id"))) throw new ApiError(0, "您已报名该模考");
            if (Double.parseDouble(str(m, "price")) > 0) throw new ApiError(0, "该模考需购买后报名");
            if (s.now() >= t[1] || s.now() - t[0] >= 1800) throw new ApiError(0, "报名已截止");
            signup(u.mid, str(m, "id"));
            return obj("mokao_id", str(m, "id"), "is_signup", 1);
        });
        s.route("mokao_exam/getmokaoexamsubjectlist", req -> {
            Users.User u = req.requireUser();
            JsonObject m = mokao(req.param("id", ""));
            long[] t = times.get(str(m, "id"));
            if (!signedUp(u.mid, str(m, "id"))) throw new ApiError(0, "请先报名该模考");
            if (s.now() < t[0]) throw new ApiError(0, "考试未开始");
            if (s.now() >= t[1]) throw new ApiError(0, "考试已结束");
            PracticeApi.Record r = practice.latestRecord(u.mid, "1", str(m, "id"));
            if (r != null && r.status == 1) throw new ApiError(0, "您已交卷");
            return practice.subjects(practice.startSet(u, "1", str(m, "id"), str(m, "title"), str(m, "exam_kind_id"),
                    m.getAsJsonArray("sections")), u);
        });
        s.route("mokao_exam/getmokaoreport", req -> {
            Users.User u = req.requireUser();
            JsonObject m = mokao(req.param("id", ""));
            if (!signedUp(u.mid, str(m, "id"))) throw new ApiError(0, "您未报名该模考");
            if (status(u, m) != 4) return null;   // the app then says the report opens 30 minutes after the end
            PracticeApi.Record r = practice.latestRecord(u.mid, "1", str(m, "id"));
            if (r == null) r = practice.startSet(u, "1", str(m, "id"), str(m, "title"), str(m, "exam_kind_id"), m.getAsJsonArray("sections"));
            JsonObject report = r.status == 1 ? practice.report(r) : practice.submit(u, r, new JsonArray());
            report.addProperty("history_fractionline", str(m, "history_fractionline"));
            return report;
        });
        s.route("true_exam/trueexamlist", req -> {
            String kind = req.param("exam_kind_id", ""), region = req.param("region_id", ""), type = req.param("type", "");
            HomeApi home = s.area(HomeApi.class);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : papers.values()) {
                if ((type.isEmpty() || type.equals(str(p, "type"))) && home.inExam(p, kind, region)) list.add(paper(p, req.user));
            }
            list.sort((a, b) -> b.get("year").getAsInt() - a.get("year").getAsInt());
            return BackendServer.page(list, req.intParam("page", 1), req.intParam("limit", 10));
        });
        s.route("true_exam/gettrueexamsubjectlist", req -> {
            Users.User u = req.requireUser();
            JsonObject p = papers.get(req.param("id", ""));
            if (p == null) throw new ApiError(0, "试卷不存在");
            List<String> kinds = strs(p, "exam_kind_ids");
            return practice.subjects(practice.startSet(u, "2", str(p, "id"), str(p, "title"), String.join(",", kinds),
                    p.getAsJsonArray("sections")), u);
        });
        s.rawRoute("/mokao/file/", ex -> {
            JsonObject m = mokao.get(ex.getRequestURI().getPath().replaceAll(".*/", "").replaceAll("\\..*", ""));
            if (m == null) {
                BackendServer.send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder b = new StringBuilder(str(m, "title")).append("\n");
            for (JsonElement sec : m.getAsJsonArray("sections")) {
                b.append("\n").append(str(sec.getAsJsonObject(), "name")).append("\n");
                for (JsonObject q : practice.questions(strs(sec.getAsJsonObject(), "subject_ids"))) {
                    b.append(str(q, "title").replaceAll("<[^>]*>", "")).append("\n");
                }
            }
            BackendServer.send(ex, 200, "text/plain; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Signs the user up for a mock exam (the orders area calls this once a paid one is paid). */
    public void signup(int mid, String mokaoId) {
        synchronized (s) {
            signups.computeIfAbsent(mid, k -> new HashSet<>()).add(mokaoId);
        }
    }

    public boolean signedUp(int mid, String mokaoId) {
        synchronized (s) {
            return signups.getOrDefault(mid, new HashSet<>()).contains(mokaoId);
        }
    }

    /** Moves a mock exam in time (unix seconds), e.g. to let a test see it end. */
    public void setTimes(String mokaoId, long start, long end) {
        synchronized (s) {
            times.put(mokaoId, new long[]{start, end});
        }
    }

    /** The mock exam's seed entry (id, title, price, sections...), or null. */
    public JsonObject mokaoInfo(String id) {
        return mokao.get(id);
    }

    private JsonObject mokao(String id) {
        JsonObject m = mokao.get(id);
        if (m == null) throw new ApiError(0, "模考不存在");
        return m;
    }

    /** 0 not started, 1 open, 2 open and being answered, 3 handed in or ended (report not yet out), 4 report out. */
    private int status(Users.User u, JsonObject m) {
        long[] t = times.get(str(m, "id"));
        long now = s.now();
        if (now < t[0]) return 0;
        if (now >= t[1]) return now < t[1] + 1800 ? 3 : 4;
        PracticeApi.Record r = u == null ? null : s.area(PracticeApi.class).latestRecord(u.mid, "1", str(m, "id"));
        return r == null ? 1 : r.status == 1 ? 3 : 2;
    }

    private JsonObject item(JsonObject m, Users.User u) {
        String id = str(m, "id");
        long[] t = times.get(id);
        int members = m.get("signup_base").getAsInt();
        for (Set<String> set : signups.values()) if (set.contains(id)) members++;
        PracticeApi.Record r = u == null ? null : s.area(PracticeApi.class).latestRecord(u.mid, "1", id);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA), hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        int questions = 0;
        for (JsonElement sec : m.getAsJsonArray("sections")) questions += strs(sec.getAsJsonObject(), "subject_ids").size();
        double price = Double.parseDouble(str(m, "price"));
        return obj("id", id, "title", str(m, "title"), "desc", str(m, "desc"),
                "time_format", day.format(new Date(t[0] * 1000)) + "-" + hour.format(new Date(t[1] * 1000)),
                "start_time", String.valueOf(t[0]), "end_time", String.valueOf(t[1]),
                "signup_members_show", members, "is_signup", u != null && signedUp(u.mid, id) ? 1 : 0,
                "mokao_status", status(u, m), "price", str(m, "price"), "price_format", String.format(Locale.US, "%.2f", price),
                "is_free", price > 0 ? 0 : 1, "mock_file", s.url() + "/mokao/file/" + id + ".txt",
                "other_id", id, "practiseTaoti_record_id", r == null ? "" : r.id, "subject_count", questions,
                "exam_kind_id", str(m, "exam_kind_id"), "adInfo", m.has("adInfo") ? m.get("adInfo") : null);
    }

    private JsonObject paper(JsonObject p, Users.User u) {
        PracticeApi practice = s.area(PracticeApi.class);
        PracticeApi.Record r = u == null ? null : practice.latestRecord(u.mid, "2", str(p, "id"));
        List<String> ids = new ArrayList<>();
        for (JsonElement sec : p.getAsJsonArray("sections")) ids.addAll(strs(sec.getAsJsonObject(), "subject_ids"));
        double total = 0;
        for (JsonObject q : practice.questions(ids)) total += q.get("score").getAsDouble();
        JsonObject report = r == null ? null : practice.report(r);
        return obj("id", str(p, "id"), "title", str(p, "title"), "year", p.get("year").getAsInt(), "type", str(p, "type"),
                "desc", str(p, "desc"), "subject_count", ids.size(), "total_score", String.valueOf((long) total),
                "status", r == null ? 0 : r.status == 0 ? 1 : 2, "user_do_count", r == null ? 0 : r.answers.size(),
                "score", r == null || r.status == 0 ? "" : str(report, "score"),
                "practiseTaoti_record_id", r == null ? "" : r.id);
    }
}
