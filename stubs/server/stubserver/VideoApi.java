// Part of the replacement for the app's backend, which can't be had here: the lesson video files (GET /video/<vid>).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoApi {

    private final Map<String, Integer> sizes = new LinkedHashMap<>();

    public VideoApi(BackendServer s) {
        for (JsonElement e : s.seed("video").getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject();
            sizes.put(o.get("vid").getAsString(), o.get("size").getAsInt());
        }
        s.rawRoute("/video/", this::serve);
    }

    /** The file for a seeded video id: a small MP4-like body whose bytes follow from the id. */
    public byte[] file(String vid) {
        Integer size = sizes.get(vid);
        if (size == null) return null;
        byte[] out = new byte[size];
        byte[] head = ("\0\0\0\u0018ftypisom" + vid).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, out, 0, Math.min(head.length, size));
        int seed = vid.hashCode();
        for (int i = head.length; i < size; i++) {
            seed = seed * 1103515245 + 12345;
            out[i] = (byte) (seed >>> 16);
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/video/".length());
        int dot = name.indexOf('.');
        byte[] body = file(dot < 0 ? name : name.substring(0, dot));
        if (body == null || !"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }
}
