// Part of the replacement for the app's backend, which can't be had here: news types and articles, message categories and messages.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewsApi {

    /** Message categories: order and group-buying messages open the orders, system notices a page. */
    public static final int ORDER = 1, PIN = 2, SYSTEM = 3;

    static class Article {
        String id, typeId, kindId, regionId, title, desc, thumb, content;
        long time;
        int views;
    }

    static class Message {
        int id, mid, type;     // mid 0: for every user
        String title, content, link;
        long time;
    }

    private final BackendServer s;
    private final List<Map<String, Object>> types = new ArrayList<>();
    private final List<Article> articles = new ArrayList<>();
    private final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Set<String> read = new HashSet<>();      // "mid:messageId"
    private int nextMessage = 1;

    public NewsApi(BackendServer s) {
        this.s = s;
        JsonObject seed = s.seed("news");
        for (JsonElement e : seed.getAsJsonArray("types")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", BackendServer.str(o, "id"));
            t.put("name", BackendServer.str(o, "name"));
            types.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            JsonObject o = e.getAsJsonObject();
            Article a = new Article();
            a.id = BackendServer.str(o, "id");
            a.typeId = BackendServer.str(o, "type_id");
            a.kindId = BackendServer.str(o, "kind_id");
            a.regionId = BackendServer.str(o, "region_id");
            a.title = BackendServer.str(o, "title");
            a.desc = BackendServer.str(o, "desc");
            a.thumb = CourseApi.abs(s, BackendServer.str(o, "thumb"));
            a.content = BackendServer.str(o, "content");
            a.views = o.get("views").getAsInt();
            a.time = s.now() - o.get("hours_ago").getAsInt() * 3600L;
            articles.add(a);
        }
        articles.sort((x, y) -> Long.compare(y.time, x.time));
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            categories.put(o.get("type").getAsInt(), o);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            Message m = add(o.get("mid").getAsInt(), o.get("type").getAsInt(), BackendServer.str(o, "title"),
                    BackendServer.str(o, "content"), BackendServer.str(o, "link_url"));
            m.time = s.now() - o.get("hours_ago").getAsInt() * 3600L;
        }
        s.route("article/newstype", req -> types);
        s.route("article/searchnews", this::search);
        s.route("message/getmessagecate", this::messageCategories);
        s.route("message/getmessagelistbytype", this::messageList);
        s.rawRoute("/index/news/detail/id/", this::articlePage);
        s.rawRoute("/index/notice/", this::noticePage);
    }

    /** A message to one user (or, with mid 0, to every user). */
    public Message addMessage(int mid, int type, String title, String content, String link) {
        synchronized (s) {
            return add(mid, type, title, content, link);
        }
    }

    private Message add(int mid, int type, String title, String content, String link) {
        Message m = new Message();
        m.id = nextMessage++;
        m.mid = mid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.link = link.isEmpty() && type == SYSTEM ? "/index/notice/" + m.id : link;
        m.time = s.now();
        messages.add(m);
        return m;
    }

    private Object search(Req req) {
        String type = req.param("type_id", ""), kind = req.param("kind_id", ""), region = req.param("region_id", "");
        String word = req.param("title", "").trim();
        List<Article> found = new ArrayList<>();
        for (Article a : articles) {
            if (!type.isEmpty() && !type.equals(a.typeId)) continue;
            if (!kind.isEmpty() && !kind.equals(a.kindId)) continue;
            if (!region.isEmpty() && !s.area(CourseApi.class).regionMatches(a.regionId, region)) continue;
            if (!word.isEmpty() && !a.title.contains(word) && !a.desc.contains(word)) continue;
            found.add(a);
        }
        List<Object> out = new ArrayList<>();
        for (Article a : CourseApi.page(found, req)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("type_id", a.typeId);
            m.put("title", a.title);
            m.put("desc", a.desc);
            m.put("thumb", a.thumb);
            m.put("views", a.views);
            m.put("dateline", CourseApi.fmt(a.time, "yyyy-MM-dd"));
            m.put("link_url", s.url() + "/index/news/detail/id/" + a.id);
            out.add(m);
        }
        return out;
    }

    /** The article page (FindDetailWebActivity): each visit counts as a view. */
    private void articlePage(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/index/news/detail/id/".length()).replace(".html", "");
        Article a = null;
        for (Article x : articles) if (x.id.equals(id)) a = x;
        if (a == null) {
            BackendServer.send(ex, 404, "text/plain; charset=utf-8", "no such article".getBytes(StandardCharsets.UTF_8));
            return;
        }
        a.views++;
        html(ex, a.title, "<p class=\"meta\">" + CourseApi.fmt(a.time, "yyyy-MM-dd HH:mm") + " · 阅读 " + a.views
                + "</p>" + a.content);
    }

    private void noticePage(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/index/notice/".length());
        for (Message m : messages) {
            if (String.valueOf(m.id).equals(id)) {
                html(ex, m.title, "<p>" + m.content + "</p>");
                return;
            }
        }
        BackendServer.send(ex, 404, "text/plain; charset=utf-8", "no such notice".getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title
                + "</h2>" + body + "</body></html>";
        BackendServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private List<Message> mine(int mid, int type) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if ((m.mid == mid || m.mid == 0) && m.type == type) out.add(m);
        }
        out.sort((x, y) -> Long.compare(y.time, x.time));
        return out;
    }

    private Object messageCategories(Req req) {
        Users.User u = req.requireUser();
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : categories.entrySet()) {
            List<Message> list = mine(u.mid, e.getKey());
            int unread = 0;
            for (Message m : list) if (!read.contains(u.mid + ":" + m.id)) unread++;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("type", e.getKey());
            c.put("title", BackendServer.str(e.getValue(), "title"));
            c.put("thumb", CourseApi.abs(s, BackendServer.str(e.getValue(), "thumb")));
            c.put("desc", list.isEmpty() ? "暂无消息" : list.get(0).title);
            c.put("dateline", list.isEmpty() ? "" : CourseApi.fmt(list.get(0).time, "MM-dd HH:mm"));
            c.put("count", list.size());
            c.put("unread_count", unread);
            out.add(c);
        }
        return out;
    }

    /** The messages of one category, newest first; those shown count as read. */
    private Object messageList(Req req) {
        Users.User u = req.requireUser();
        int type = req.intParam("type", 0);
        if (!categories.containsKey(type)) throw new ApiError(0, "消息分类不存在");
        List<Object> out = new ArrayList<>();
        for (Message m : CourseApi.page(mine(u.mid, type), req)) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", m.id);
            x.put("type", m.type);
            x.put("title", m.title);
            x.put("content", m.content);
            x.put("link_url", m.link.startsWith("/") ? s.url() + m.link : m.link);
            x.put("dateline", CourseApi.fmt(m.time, "yyyy-MM-dd HH:mm"));
            x.put("is_read", read.contains(u.mid + ":" + m.id) ? 1 : 0);
            read.add(u.mid + ":" + m.id);
            out.add(x);
        }
        return out;
    }
}
