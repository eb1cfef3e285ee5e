// Part of the replacement for the app's backend (which can't be had here): one request, its fields merged.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public String method;
    public String path;
    /** Form (urlencoded or multipart), JSON-body and query fields; a later source does not override an earlier one. */
    public final Map<String, String> params = new HashMap<>();
    /** Multipart file parts by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public List<String> extraPath;
    public byte[] body;
    public Users.User user;
    public HttpExchange exchange;
    /** Extra top-level fields of the response envelope, next to code, msg and data. */
    public final Map<String, Object> envelope = new LinkedHashMap<>();

    public String param(String name) {
        return params.get(name);
    }

    /** The field, or def when it is absent or empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String header(String name) {
        return exchange == null ? null : exchange.getRequestHeaders().getFirst(name);
    }

    public Users.User requireUser() {
        if (user == null) throw new ApiError(-1, "请先登录");
        return user;
    }
}
