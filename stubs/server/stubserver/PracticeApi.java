// Part of the replacement for the app's backend (which can't be had here): questions, answering, reports, collects, wrong book.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static stubserver.BackendServer.obj;
import static stubserver.BackendServer.str;
import static stubserver.BackendServer.strs;

/**
 * Every answered set is a record: a practice of a category (select "0", other_id = category id, zhuanxiag_record_id)
 * or a paper (select "1" mock exam, "2" past paper, "3" check-in; other_id = its id; practiseTaoti_record_id).
 */
public class PracticeApi {
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "不定项选择题", "主观题"};

    public static class Record {
        public String id, select, otherId, title, examKindId;
        public int mid, status;                 // status 0 answering, 1 handed in
        public long created, finished;
        public List<String> ids = new ArrayList<>();
        public JsonArray sections = new JsonArray();   // [{id, name, desc, subject_ids}] of a paper
        public Map<String, String[]> answers = new LinkedHashMap<>();   // question id -> {answer, use_time, image}
    }

    /** Told when a user hands in a set (the check-in area listens). */
    public interface SetListener {
        void finished(Users.User u, Record r, JsonObject report);
    }

    private static class Answered {
        int mid;
        String sid, answer, useTime;
        boolean right;
    }

    private static class Wrong {
        String id, sid, answer, useTime;
        int mid;
        boolean mastered;
        long time;
    }

    private final BackendServer s;
    private final Map<String, JsonObject> questions = new LinkedHashMap<>();
    private final Map<String, String> materials = new HashMap<>();
    private final Map<String, Record> records = new LinkedHashMap<>();
    private final List<Answered> log = new ArrayList<>();
    private final List<Wrong> wrongs = new ArrayList<>();
    private final Map<Integer, Set<String>> collects = new HashMap<>();
    private final List<JsonObject> errorReports = new ArrayList<>();
    private final List<SetListener> listeners = new ArrayList<>();
    private int nextId = 1;

    public PracticeApi(BackendServer s) {
        this.s = s;
        JsonObject seed = s.seed("practice");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("materials").entrySet()) materials.put(e.getKey(), e.getValue().getAsString());
        for (JsonElement e : seed.getAsJsonArray("questions")) questions.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());

        s.route("subject/getsubject", this::getSubject);
        s.route("answer/putzhuanxiangrecord", req -> {
            Users.User u = req.requireUser();
            int n = 0;
            for (JsonElement e : answers(req)) {
                Record r = records.get(str(e.getAsJsonObject(), "zhuanxiag_record_id"));
                if (r != null && r.mid == u.mid && r.status == 0) n += keep(r, e.getAsJsonObject());
            }
            return obj("saved", n);
        });
        s.route("answer/batchanswer", this::batchAnswer);
        s.route("answer/subjectanalysis", req -> analysis(req, own(req, req.param("zhuanxiag_record_id", ""))));
        s.route("answer/subjectanalysis2taoti", req -> analysis(req, own(req, req.param("practiseTaoti_record_id", ""))));
        s.route("subject/getsubjectinfobyid", req -> {
            String id = req.param("subject_id", "");
            if (!questions.containsKey(id)) throw new ApiError(0, "题目不存在");
            JsonObject q = subject(id, req.user);
            q.add("answerData", lastAnswer(req.user, id, ""));
            return q;
        });
        s.route("answer/setwrongrecord2right", req -> {
            Users.User u = req.requireUser();
            Wrong w = null;
            for (Wrong x : wrongs) if (x.id.equals(req.param("practise_id", "")) && x.mid == u.mid) w = x;
            if (w == null) throw new ApiError(0, "错题记录不存在");
            if (!normalize(req.param("answer", "")).equals(normalize(str(questions.get(w.sid), "answer"))))
                throw new ApiError(0, "答案不正确");
            w.mastered = true;
            logAnswer(u, w.sid, req.param("answer", ""), req.param("use_time", "0"), true);
            return obj("id", w.id, "mastered", 1);
        });
        s.route("error_report/sendsysreport", req -> {
            String content = req.param("content", "").trim(), sid = req.param("subject_id", "");
            if (content.isEmpty()) throw new ApiError(0, "请输入反馈内容");
            if (!sid.isEmpty() && !questions.containsKey(sid)) throw new ApiError(0, "题目不存在");
            JsonObject r = obj("id", String.valueOf(errorReports.size() + 1), "mid", req.user == null ? 0 : req.user.mid,
                    "type", req.param("type", ""), "content", content, "subject_id", sid,
                    "image", req.param("image", ""), "connect", req.param("connect", ""), "time", s.now());
            errorReports.add(r);
            return r;
        });
        s.route("collect/addcollect_tiku", req -> {
            Users.User u = req.requireUser();
            String id = req.param("subject_id", "");
            if (!questions.containsKey(id)) throw new ApiError(0, "题目不存在");
            if (!collects.computeIfAbsent(u.mid, k -> new LinkedHashSet<>()).add(id)) throw new ApiError(0, "已收藏过该题");
            return obj("subject_id", id, "is_collect", 1);
        });
        s.route("collect/cancelcollect_tiku", req -> {
            Users.User u = req.requireUser();
            String id = req.param("subject_id", "");
            if (!collects.computeIfAbsent(u.mid, k -> new LinkedHashSet<>()).remove(id)) throw new ApiError(0, "未收藏该题");
            return obj("subject_id", id, "is_collect", 0);
        });
        s.route("collect/mycollectsubjectlist", req -> {
            Users.User u = req.requireUser();
            Collection<String> in = inCategory(req.param("subject_category_id", ""));
            JsonArray out = new JsonArray();
            for (String id : collects.getOrDefault(u.mid, new LinkedHashSet<>())) {
                if (in != null && !in.contains(id)) continue;
                JsonObject q = subject(id, u);
                q.addProperty("other_id", req.param("subject_category_id", ""));
                q.add("answerData", lastAnswer(u, id, ""));
                out.add(q);
            }
            return out;
        });
        s.route("subject/mywrongsubjectlist", req -> {
            Users.User u = req.requireUser();
            Collection<String> in = inCategory(req.param("subject_category_id", ""));
            int num = req.intParam("num", Integer.MAX_VALUE);
            JsonArray out = new JsonArray();
            for (Wrong w : wrongs) {
                if (w.mid != u.mid || w.mastered || (in != null && !in.contains(w.sid)) || out.size() >= num) continue;
                JsonObject q = subject(w.sid, u);
                q.addProperty("other_id", req.param("subject_category_id", ""));
                q.add("answerData", obj("id", w.id, "answer", w.answer, "use_time", w.useTime, "is_true", "0"));
                out.add(q);
            }
            return out;
        });
        s.route("search/search_subject", req -> {
            String word = req.param("search_word", "").trim();
            if (word.isEmpty()) throw new ApiError(0, "请输入搜索内容");
            String kind = req.param("exam_kind_id", ""), region = req.param("region_id", "");
            HomeApi home = s.area(HomeApi.class);
            JsonArray out = new JsonArray();
            for (JsonObject q : questions.values()) {
                List<String> path = home.path(str(q, "category"));
                if (!kind.isEmpty() && (path.isEmpty() || !home.inExam(home.category(path.get(0)), kind, region))) continue;
                String text = plain(str(q, "title") + " " + String.join(" ", strs(q, "options")) + " " + str(q, "analysis"));
                if (text.contains(word)) {
                    out.add(obj("id", str(q, "id"), "title", str(q, "title"), "source", str(q, "source"),
                            "type", str(q, "type"), "subject_category_id", str(q, "category")));
                }
            }
            return out;
        });
        s.route("subject/getuserpractiserecord", req -> {
            Users.User u = req.requireUser();
            String kind = req.param("exam_kind_id", "");
            List<JsonObject> list = new ArrayList<>();
            for (Record r : records.values()) {
                if (r.mid != u.mid || !(kind.isEmpty() || r.examKindId.isEmpty() || Arrays.asList(r.examKindId.split(",")).contains(kind))) continue;
                list.add(0, obj("id", r.id, "title", r.title, "status", r.status, "select", r.select, "other_id", r.otherId,
                        "zhuanxiag_record_id", "0".equals(r.select) ? r.id : "",
                        "practiseTaoti_record_id", "0".equals(r.select) ? "" : r.id,
                        "date_format", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(r.created * 1000)),
                        "total_subject", r.ids.size(), "do_count", r.answers.size()));
            }
            return BackendServer.page(list, req.intParam("page", 1), req.intParam("limit", 10));
        });
        s.route("subject/deleteuserpractiserecord", req -> {
            String id = req.param("zhuanxiag_record_id", req.param("practiseTaoti_record_id", ""));
            records.remove(own(req, id).id);
            return obj("id", id);
        });
        s.route("answer/getreport_zhuanxiang", req -> finishedReport(own(req, req.param("zhuanxiag_record_id", ""))));
        s.route("answer/getreport_taoti", req -> {
            String id = req.param("practiseTaoti_record_id", "");
            Record r = id.isEmpty() ? latestRecord(req.requireUser().mid, req.param("select", ""), req.param("other_id", "")) : own(req, id);
            if (r == null) throw new ApiError(0, "记录不存在");
            return finishedReport(r);
        });
        s.rawRoute("/index/subject/article/id/", ex -> {
            String id = ex.getRequestURI().getPath().replaceAll(".*/", "");
            JsonObject q = questions.get(id);
            String html = "<html><head><meta charset=\"utf-8\"></head><body>"
                    + (q == null ? "<p>材料不存在</p>" : materials.getOrDefault(str(q, "material"), "")) + "</body></html>";
            BackendServer.send(ex, q == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---- for the other areas (call them holding the server's lock, as handlers do)

    public void addSetListener(SetListener l) {
        listeners.add(l);
    }

    /** The questions as the app's Subject reads them (without per-user fields), in the order of the ids. */
    public List<JsonObject> questions(List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) if (questions.containsKey(id)) out.add(subject(id, null));
        return out;
    }

    /** Ids of the questions in the category and the categories under it. */
    public List<String> questionIdsOfCategory(String categoryId) {
        return new ArrayList<>(inCategory(categoryId));
    }

    /** The user's latest record of a set (select, other_id), or null. */
    public Record latestRecord(int mid, String select, String otherId) {
        Record last = null;
        for (Record r : records.values()) if (r.mid == mid && r.select.equals(select) && r.otherId.equals(otherId)) last = r;
        return last;
    }

    /** The user's set being answered (select, other_id), or a new record of it with the questions of the sections. */
    public Record startSet(Users.User u, String select, String otherId, String title, String examKindId, JsonArray sections) {
        Record r = latestRecord(u.mid, select, otherId);
        if (r != null && r.status == 0) return r;
        List<String> ids = new ArrayList<>();
        for (JsonElement e : sections) ids.addAll(strs(e.getAsJsonObject(), "subject_ids"));
        r = newRecord(u, select, otherId, title, examKindId, ids);
        r.sections = sections;
        return r;
    }

    /** The questions of a record as the app answers them. */
    public JsonArray subjects(Record r, Users.User u) {
        JsonArray out = new JsonArray();
        for (String id : r.ids) {
            JsonObject q = subject(id, u);
            q.addProperty("select", r.select);
            q.addProperty("other_id", r.otherId);
            q.addProperty("zhuanxiag_record_id", "0".equals(r.select) ? r.id : "");
            q.addProperty("practiseTaoti_record_id", "0".equals(r.select) ? "" : r.id);
            JsonObject section = section(r, id);
            if (section != null) {
                q.addProperty("daticate_id", str(section, "id"));
                q.add("SubjectCategoryInfo", obj("id", str(section, "id"), "name", str(section, "name"), "desc", str(section, "desc")));
            }
            String[] a = r.answers.get(id);
            if (a != null) q.add("answerRecordData", obj("answer", a[0], "use_time", a[1]));
            out.add(q);
        }
        return out;
    }

    /** Hands a record in with the answers ([{subject_id, answer, use_time, image}]) and returns its report. */
    public JsonObject submit(Users.User u, Record r, JsonArray answers) {
        if (r.status == 1) return report(r);
        for (JsonElement e : answers) keep(r, e.getAsJsonObject());
        r.status = 1;
        r.finished = s.now();
        for (String id : r.ids) {
            String[] a = r.answers.get(id);
            if (a == null || a[0].isEmpty() || !gradable(id)) continue;
            boolean right = right(id, a[0]);
            logAnswer(u, id, a[0], a[1], right);
            if (!right) {
                Wrong w = null;
                for (Wrong x : wrongs) if (x.mid == u.mid && x.sid.equals(id)) w = x;
                if (w == null) {
                    w = new Wrong();
                    w.id = String.valueOf(nextId++);
                    w.mid = u.mid;
                    w.sid = id;
                    wrongs.add(w);
                }
                w.answer = a[0];
                w.useTime = a[1];
                w.mastered = false;
                w.time = s.now();
            }
        }
        JsonObject report = report(r);
        for (SetListener l : listeners) l.finished(u, r, report);
        return report;
    }

    /** The report of a record, computed from its answers. */
    public JsonObject report(Record r) {
        int right = 0, gradable = 0, useTime = 0;
        double score = 0, total = 0, difficulty = 0;
        JsonArray answerData = new JsonArray();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (int i = 0; i < r.ids.size(); i++) {
            String id = r.ids.get(i);
            JsonObject q = questions.get(id);
            String[] a = r.answers.getOrDefault(id, new String[]{"", "0", ""});
            String isTrue = isTrue(id, a[0]);
            double qs = q.has("score") ? q.get("score").getAsDouble() : 1;
            total += qs;
            difficulty += q.has("difficulty") ? q.get("difficulty").getAsDouble() : 3;
            useTime += toInt(a[1]);
            if (gradable(id)) gradable++;
            if ("1".equals(isTrue)) {
                right++;
                score += qs;
            }
            JsonObject item = obj("subject_id", id, "postion", i + 1, "answer", a[0], "is_true", isTrue,
                    "is_right", "1".equals(isTrue) ? 1 : 0, "use_time", a[1]);
            answerData.add(item);
            JsonObject section = section(r, id);
            String group = section != null ? str(section, "name") : TYPE_NAMES[Math.min(5, toInt(str(q, "type")))];
            groups.computeIfAbsent(group, k -> new JsonArray()).add(item);
        }
        JsonArray taoti = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) taoti.add(obj("typename", g.getKey(), "data", g.getValue()));
        return obj("total_subject", r.ids.size(), "do_count", r.answers.size(), "do_right", String.valueOf(right),
                "do_wrong", String.valueOf(gradable - right),
                "right_rate", fmt(gradable == 0 ? 0 : 100.0 * right / gradable),
                "difficulty", fmt(r.ids.isEmpty() ? 0 : difficulty / r.ids.size()),
                "use_time", String.valueOf(useTime), "score", fmt(score), "total_score", fmt(total),
                "group", 1, "status", r.status, "select", r.select, "other_id", r.otherId, "title", r.title,
                "zhuanxiag_record_id", "0".equals(r.select) ? r.id : "",
                "practiseTaoti_record_id", "0".equals(r.select) ? "" : r.id,
                "answerData", answerData, "answerDataTaoti", taoti, "userExamCateInfo", categoryReport(r),
                "gatherInfo", gather(r, score, total), "history_fractionline", "");
    }

    /** Counts of a category subtree for the home tree: subject_count, user_do_count, right_count, error_count, is_continue. */
    public JsonObject categoryStats(Users.User u, List<String> categoryIds, String categoryId) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject q : questions.values()) if (categoryIds.contains(str(q, "category"))) ids.add(str(q, "id"));
        Map<String, Boolean> latest = new HashMap<>();
        int errors = 0, cont = 0;
        if (u != null) {
            for (Answered a : log) if (a.mid == u.mid && ids.contains(a.sid)) latest.put(a.sid, a.right);
            for (Wrong w : wrongs) if (w.mid == u.mid && !w.mastered && ids.contains(w.sid)) errors++;
            Record r = latestRecord(u.mid, "0", categoryId);
            cont = r != null && r.status == 0 ? 1 : 0;
        }
        int right = 0;
        for (boolean b : latest.values()) if (b) right++;
        return obj("subject_count", ids.size(), "user_do_count", latest.size(), "right_count", right,
                "error_count", errors, "is_continue", cont);
    }

    /** How many of the user's collected questions are in these categories. */
    public int collectCount(Users.User u, List<String> categoryIds) {
        int n = 0;
        if (u != null) for (String id : collects.getOrDefault(u.mid, new HashSet<>())) if (categoryIds.contains(str(questions.get(id), "category"))) n++;
        return n;
    }

    /** Error reports sent so far. */
    public List<JsonObject> errorReports() {
        synchronized (s) {
            return new ArrayList<>(errorReports);
        }
    }

    // ---- handlers

    private Object getSubject(Req req) {
        Users.User u = req.requireUser();
        String cat = req.param("subject_category_id", "");
        HomeApi home = s.area(HomeApi.class);
        JsonObject c = home.category(cat);
        if (c == null) throw new ApiError(0, "题库分类不存在");
        if (home.needsPurchase(u, cat)) throw new ApiError(0, "请先购买该题库");
        Record r = latestRecord(u.mid, "0", cat);
        if (r == null || r.status != 0) {
            Set<String> done = new HashSet<>();
            for (Answered a : log) if (a.mid == u.mid) done.add(a.sid);
            List<String> all = inCategory(cat), pick = new ArrayList<>();
            for (String id : all) if (!done.contains(id)) pick.add(id);
            for (String id : all) if (done.contains(id)) pick.add(id);
            int num = Math.max(1, req.intParam("num", 10));
            if (pick.isEmpty()) return new JsonArray();
            r = newRecord(u, "0", cat, str(c, "name"), String.join(",", home.examKinds(cat)), pick.subList(0, Math.min(num, pick.size())));
        }
        return subjects(r, u);
    }

    private Object batchAnswer(Req req) {
        Users.User u = req.requireUser();
        JsonArray data = answers(req);
        if (data.size() == 0) throw new ApiError(0, "没有提交的答案");
        Record r = null;
        for (JsonElement e : data) {
            JsonObject a = e.getAsJsonObject();
            String id = str(a, "zhuanxiag_record_id").isEmpty() ? str(a, "practiseTaoti_record_id") : str(a, "zhuanxiag_record_id");
            if (r == null && records.containsKey(id)) r = records.get(id);
        }
        if (r == null) {
            JsonObject a = data.get(0).getAsJsonObject();
            r = latestRecord(u.mid, str(a, "select"), str(a, "other_id"));
        }
        if (r == null || r.mid != u.mid) throw new ApiError(0, "练习记录不存在");
        return submit(u, r, data);
    }

    private Object analysis(Req req, Record r) {
        boolean wrongOnly = "wrong".equals(req.param("screenCondition", ""));
        JsonArray out = new JsonArray();
        for (JsonElement e : subjects(r, req.user)) {
            JsonObject q = e.getAsJsonObject();
            String id = str(q, "id");
            String[] a = r.answers.getOrDefault(id, new String[]{"", "0", ""});
            String isTrue = isTrue(id, a[0]);
            if (wrongOnly && (!gradable(id) || "1".equals(isTrue))) continue;
            q.add("answerData", obj("id", r.id, "answer", shown(id, a), "use_time", a[1], "is_true", isTrue));
            out.add(q);
        }
        return out;
    }

    private JsonObject finishedReport(Record r) {
        if (r.status != 1) throw new ApiError(0, "练习尚未交卷");
        return report(r);
    }

    // ---- helpers

    private Record newRecord(Users.User u, String select, String otherId, String title, String examKindId, List<String> ids) {
        Record r = new Record();
        r.id = String.valueOf(nextId++);
        r.mid = u.mid;
        r.select = select;
        r.otherId = otherId;
        r.title = title;
        r.examKindId = examKindId == null ? "" : examKindId;
        r.created = s.now();
        r.ids.addAll(ids);
        records.put(r.id, r);
        return r;
    }

    private Record own(Req req, String id) {
        Record r = records.get(id);
        if (r == null || r.mid != req.requireUser().mid) throw new ApiError(0, "记录不存在");
        return r;
    }

    private static JsonArray answers(Req req) {
        String data = req.param("data", "[]");
        try {
            return new JsonParser().parse(data).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(0, "答案格式错误");
        }
    }

    /** Keeps one answer ({subject_id, answer, use_time, image}) of a question of the record; 1 when kept. */
    private int keep(Record r, JsonObject a) {
        String id = str(a, "subject_id"), answer = str(a, "answer"), image = str(a, "image");
        if (!r.ids.contains(id) || (answer.isEmpty() && image.isEmpty())) return 0;
        r.answers.put(id, new String[]{answer, str(a, "use_time").isEmpty() ? "0" : str(a, "use_time"), image});
        return 1;
    }

    private void logAnswer(Users.User u, String sid, String answer, String useTime, boolean right) {
        Answered a = new Answered();
        a.mid = u.mid;
        a.sid = sid;
        a.answer = answer;
        a.useTime = useTime;
        a.right = right;
        log.add(a);
    }

    /** The user's latest handed-in answer to the question as answerData (empty fields when none). */
    private JsonObject lastAnswer(Users.User u, String sid, String recordId) {
        Answered last = null;
        if (u != null) for (Answered a : log) if (a.mid == u.mid && a.sid.equals(sid)) last = a;
        return last == null ? obj("id", recordId, "answer", "", "use_time", "0", "is_true", "")
                : obj("id", recordId, "answer", last.answer, "use_time", last.useTime, "is_true", last.right ? "1" : "0");
    }

    /** The question as the app's Subject reads it, with the user's collect flag and everyone's answer statistics. */
    private JsonObject subject(String id, Users.User u) {
        JsonObject q = questions.get(id);
        JsonArray options = new JsonArray();
        List<String> texts = strs(q, "options");
        for (int i = 0; i < texts.size(); i++) options.add(obj("option", String.valueOf((char) ('A' + i)), "content", texts.get(i)));
        JsonArray trueAnswer = new JsonArray();
        if (!normalize(str(q, "answer")).isEmpty()) for (String a : normalize(str(q, "answer")).split(",")) trueAnswer.add(a);
        int total = 0, right = 0;
        Map<String, Integer> wrongCount = new HashMap<>();
        for (Answered a : log) {
            if (!a.sid.equals(id)) continue;
            total++;
            if (a.right) right++;
            else wrongCount.merge(normalize(a.answer), 1, Integer::sum);
        }
        String easyWrong = "";
        for (Map.Entry<String, Integer> e : wrongCount.entrySet()) {
            if (easyWrong.isEmpty() || e.getValue() > wrongCount.get(easyWrong)) easyWrong = e.getKey();
        }
        Set<String> mine = u == null ? null : collects.get(u.mid);
        return obj("id", id, "type", str(q, "type"), "typename", TYPE_NAMES[Math.min(5, toInt(str(q, "type")))],
                "title", str(q, "title"), "option", options, "answer", str(q, "answer"), "true_answer", trueAnswer,
                "analysis", str(q, "analysis"), "source", str(q, "source"), "exam_point", str(q, "point"),
                "article", materials.getOrDefault(str(q, "material"), ""), "subject_category_id", str(q, "category"),
                "daticate_id", str(q, "category"), "score", q.has("score") ? q.get("score").getAsString() : "1",
                "is_collect", mine != null && mine.contains(id) ? 1 : 0, "select", "", "other_id", "",
                "zhuanxiag_record_id", "", "practiseTaoti_record_id", "",
                "answerGatherData", obj("all_right_rate", String.valueOf(total == 0 ? 0 : Math.round(100.0 * right / total)),
                        "easy_wrong_option", easyWrong));
    }

    /** A written answer as shown back: its text and the photos stored through the OSS upload. */
    private String shown(String id, String[] a) {
        if (gradable(id) || a[2] == null || a[2].isEmpty()) return a[0];
        StringBuilder b = new StringBuilder(a[0]);
        for (String name : a[2].split("#BDZ#")) {
            String url = name.isEmpty() ? null : s.area(AccountApi.class).objectUrl("answer/" + name);
            if (url != null) b.append("<br><img src=\"").append(url).append("\">");
        }
        return b.toString();
    }

    private JsonObject section(Record r, String id) {
        for (JsonElement e : r.sections) if (strs(e.getAsJsonObject(), "subject_ids").contains(id)) return e.getAsJsonObject();
        return null;
    }

    /** Question ids in the category subtree; null when no category is given (no filter). */
    private List<String> inCategory(String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) return null;
        List<String> cats = s.area(HomeApi.class).subtree(categoryId), out = new ArrayList<>();
        for (JsonObject q : questions.values()) if (cats.contains(str(q, "category"))) out.add(str(q, "id"));
        return out;
    }

    /** The report's per-category tree (top categories with their children) of the record's questions. */
    private JsonArray categoryReport(Record r) {
        HomeApi home = s.area(HomeApi.class);
        Map<String, int[]> stats = new HashMap<>();   // category -> {total, right, use_time}
        Map<String, Set<String>> children = new LinkedHashMap<>();
        Set<String> tops = new LinkedHashSet<>();
        for (String id : r.ids) {
            List<String> path = home.path(str(questions.get(id), "category"));
            String[] a = r.answers.getOrDefault(id, new String[]{"", "0", ""});
            for (int i = 0; i < path.size(); i++) {
                int[] st = stats.computeIfAbsent(path.get(i), k -> new int[3]);
                st[0]++;
                if ("1".equals(isTrue(id, a[0]))) st[1]++;
                st[2] += toInt(a[1]);
                if (i == 0) tops.add(path.get(0));
                else children.computeIfAbsent(path.get(i - 1), k -> new LinkedHashSet<>()).add(path.get(i));
            }
        }
        JsonArray out = new JsonArray();
        for (String c : tops) out.add(categoryNode(r, c, stats, children));
        return out;
    }

    private JsonObject categoryNode(Record r, String c, Map<String, int[]> stats, Map<String, Set<String>> children) {
        JsonArray kids = new JsonArray();
        for (String k : children.getOrDefault(c, new LinkedHashSet<>())) kids.add(categoryNode(r, k, stats, children));
        int[] st = stats.get(c);
        return obj("id", c, "name", str(s.area(HomeApi.class).category(c), "name"), "total_subject", st[0],
                "rightCount", st[1], "sum_usetime", st[2], "practiseTaoti_record_id", "0".equals(r.select) ? "" : r.id,
                "zhuanxiag_record_id", "0".equals(r.select) ? r.id : "", "recommend_course", null, "children", kids);
    }

    /** Scores of everyone who handed in the same set: best, average, share beaten, distribution over tenths. */
    private JsonObject gather(Record r, double score, double total) {
        List<Double> scores = new ArrayList<>();
        for (Record o : records.values()) {
            if (o.status == 1 && o.select.equals(r.select) && o.otherId.equals(r.otherId)) {
                scores.add(o == r ? score : toDouble(str(scoreOnly(o), "score")));
            }
        }
        if (r.status != 1) scores.add(score);
        double max = 0, sum = 0;
        int beaten = 0;
        JsonArray x = new JsonArray(), y = new JsonArray();
        int[] buckets = new int[10];
        for (double sc : scores) {
            max = Math.max(max, sc);
            sum += sc;
            if (sc < score) beaten++;
            buckets[total <= 0 ? 0 : Math.min(9, (int) (10 * sc / total))]++;
        }
        for (int i = 0; i < 10; i++) {
            x.add(i + 1);
            y.add(buckets[i]);
        }
        int others = scores.size() - 1;
        return obj("maxScore", fmt(max), "averageScore", fmt(scores.isEmpty() ? 0 : sum / scores.size()),
                "beatRate", (others <= 0 ? 100 : Math.round(100.0 * beaten / others)) + "%",
                "scoredistribute", obj("x", x, "y", y));
    }

    /** Score of a handed-in record without the everyone-statistics (avoids recursion). */
    private JsonObject scoreOnly(Record r) {
        double score = 0;
        for (String id : r.ids) {
            String[] a = r.answers.get(id);
            if (a != null && "1".equals(isTrue(id, a[0]))) {
                JsonObject q = questions.get(id);
                score += q.has("score") ? q.get("score").getAsDouble() : 1;
            }
        }
        return obj("score", fmt(score));
    }

    private boolean gradable(String id) {
        return !normalize(str(questions.get(id), "answer")).isEmpty() && !"5".equals(str(questions.get(id), "type"));
    }

    private boolean right(String id, String answer) {
        return normalize(answer).equals(normalize(str(questions.get(id), "answer")));
    }

    /** "1" right, "0" wrong or not answered, "" for a question that is not marked (essay). */
    private String isTrue(String id, String answer) {
        if (!gradable(id)) return "";
        return !answer.isEmpty() && right(id, answer) ? "1" : "0";
    }

    /** Choice answers as sorted comma-separated letters: "c, A" -> "A,C". */
    static String normalize(String answer) {
        Set<String> set = new TreeSet<>();
        for (String p : answer.toUpperCase().split("[,，\\s]+")) if (!p.isEmpty()) set.add(p);
        return String.join(",", set);
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.US, "%.1f", d);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

}
