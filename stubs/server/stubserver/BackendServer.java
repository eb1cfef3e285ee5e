// Part of the replacement for the app's backend (which can't be had here): the HTTP server, its routing and envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves /api/&lt;Controller&gt;/&lt;action&gt;[/extra...] by the lower-cased key "controller/action" and answers
 * {"code":1,"msg":"SUCCESS","desc":"SUCCESS","data":...}; errors carry their code and message in msg and desc
 * (the app shows desc). Requests are handled one at a time, holding the server's lock.
 */
public class BackendServer {
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Users users;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, HttpHandler> raw = new HashMap<>();
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        raw.put("/api/", this::api);
        users = new Users(seed("account"));
        add(new AccountApi(this));
        add(new HomeApi(this));
        add(new PracticeApi(this));
        add(new MockApi(this));
        add(new CourseApi(this));
        add(new VideoApi(this));
        add(new PinApi(this));
        add(new OrderApi(this));
        add(new NewsApi(this));
        add(new DakaApi(this));
        Thread starter = new Thread(http::start);   // the dispatcher thread inherits daemon: it never keeps the JVM alive
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void add(Object area) {
        areas.put(area.getClass(), area);
    }

    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> c) {
        return (T) areas.get(c);
    }

    public void route(String key, Handler h) {
        if (routes.put(key.toLowerCase(), h) != null) System.err.println("[stubserver] route registered twice: " + key);
    }

    /** Non-API paths; the longest matching prefix wins ("/api/" itself is the API). */
    public void rawRoute(String pathPrefix, HttpHandler h) {
        raw.put(pathPrefix, h);
    }

    public synchronized JsonObject seed(String area) {
        JsonObject o = seeds.get(area);
        if (o == null) {
            String name = "seed-" + area + ".json";
            try (InputStream in = open(name)) {
                o = in == null ? new JsonObject()
                        : new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            seeds.put(area, o);
        }
        return o;
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/stubserver/" + name);
        if (in != null) return in;
        File f = new File("stubs/server/stubserver/" + name);
        return f.isFile() ? new FileInputStream(f) : null;
    }

    /** Makes, prints and keeps a 6-digit SMS code for the phone. */
    public String newSmsCode(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[stubserver] SMS code for " + phone + ": " + code);
        return code;
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks (and uses up) the SMS code sent to the phone: ApiError 54000 when it is not the one sent. */
    public void checkSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone == null ? "" : phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(54000, "验证码错误");
        smsCodes.remove(phone);
    }

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String best = null;
            for (String p : raw.keySet()) {
                if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
            }
            if (best == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (this) {
                raw.get(best).handle(ex);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Req req = parse(ex);
        List<String> seg = new ArrayList<>(Arrays.asList(req.path.substring("/api/".length()).split("/")));
        seg.removeIf(String::isEmpty);
        int code = 1;
        String msg = "SUCCESS";
        Object data = null;
        Handler h = seg.size() >= 2 ? routes.get((seg.get(0) + "/" + seg.get(1)).toLowerCase()) : null;
        if (h == null) {
            code = 0;
            msg = "接口不存在：" + req.path;
        } else {
            req.extraPath = seg.subList(2, seg.size());
            try {
                data = h.handle(req);
            } catch (ApiError e) {
                code = e.code;
                msg = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                code = 0;
                msg = "服务器错误：" + e;
            }
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.addProperty("desc", msg);
        env.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        for (Map.Entry<String, Object> e : req.envelope.entrySet()) env.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.exchange = ex;
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        req.body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(req.body, StandardCharsets.UTF_8).trim();
        if (type.contains("multipart/form-data")) {
            parseMultipart(req, type);
        } else if (type.contains("json") || text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException ignored) {
                // not a JSON object: the handler still has the body
            }
        } else if (!text.isEmpty()) {
            parseForm(req.params, text);
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            Map<String, String> q = new HashMap<>();
            parseForm(q, query);
            for (Map.Entry<String, String> e : q.entrySet()) req.params.putIfAbsent(e.getKey(), e.getValue());
        }
        String token = ex.getRequestHeaders().getFirst("token");
        req.user = users.byToken(token != null && !token.isEmpty() ? token : req.params.get("token"));
        return req;
    }

    private static void parseForm(Map<String, String> into, String s) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(Req req, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = req.exchange.getRequestHeaders().getFirst("Content-Type").substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] body = req.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), file = attr(head, "filename");
                if (name != null) {
                    if (file != null) req.files.put(name, content);
                    else req.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 4;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    // ---- small JSON helpers the areas share

    /** The field as a string, "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static List<String> strs(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    /** A JSON object from alternating keys and values (String, Number, Boolean, JsonElement or null). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    /** Page (1-based) of the list. */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        return from >= all.size() ? Collections.<T>emptyList() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }
}
