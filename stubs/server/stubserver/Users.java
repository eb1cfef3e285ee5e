// Part of the replacement for the app's backend (which can't be had here): the accounts and their tokens.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Users {
    public static class User {
        public int mid;
        public String phone = "", password = "", nickname = "", avatar = "", token, openid = "";

        /** The user as the app's bean User reads it. */
        public JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("mid", mid);
            o.addProperty("token", token);
            o.addProperty("tel", phone);
            o.addProperty("name", nickname);
            o.addProperty("headurl", avatar);
            return o;
        }
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private int nextMid = 1;

    Users(JsonObject seed) {
        if (seed != null && seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = create(o.get("tel").getAsString(), o.get("password").getAsString(), o.get("name").getAsString());
                if (o.has("headurl")) u.avatar = o.get("headurl").getAsString();
            }
        }
    }

    public synchronized User create(String phone, String password, String nickname) {
        User u = new User();
        u.mid = nextMid++;
        u.phone = phone == null ? "" : phone;
        u.password = password == null ? "" : password;
        u.nickname = nickname;
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.put(u.mid, u);
        return u;
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    public synchronized User byId(int mid) {
        return users.get(mid);
    }

    public synchronized User byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public synchronized User byOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    public synchronized List<User> all() {
        return new ArrayList<>(users.values());
    }
}
