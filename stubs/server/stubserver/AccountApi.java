// Part of the replacement for the app's backend (which can't be had here): accounts, SMS codes, captcha, STS and the OSS store.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountApi {
    private final BackendServer s;
    private final Set<String> challenges = new HashSet<>();
    private final Map<String, String[]> stsKeys = new HashMap<>();   // AccessKeyId -> {secret, token, expiration}
    private final Map<String, byte[]> objects = new HashMap<>();      // raw path -> bytes

    public AccountApi(BackendServer s) {
        this.s = s;
        s.route("login/loginpassword", this::login);
        s.route("login/register", this::register);
        s.route("login/findpsw", this::findPassword);
        s.route("login/wxloginoauth", this::wxLogin);
        s.route("sms/send", req -> {
            String tel = req.param("tel", "");
            if (!tel.matches("1\\d{10}")) throw new ApiError(54001, "手机号码有误");
            s.newSmsCode(tel);
            return null;
        });
        s.route("geetest/captch", req -> {
            String challenge = random();
            challenges.add(challenge);
            JsonObject o = new JsonObject();
            o.addProperty("success", 1);
            o.addProperty("gt", "stubserver-geetest");
            o.addProperty("challenge", challenge);
            o.addProperty("new_captcha", true);
            return o;
        });
        s.route("geetest/captch2", req -> {
            if (!challenges.remove(req.param("geetest_challenge", "")) || req.param("geetest_validate", "").isEmpty())
                throw new ApiError(0, "验证失败");
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            return o;
        });
        s.route("user/getuserinfo", req -> req.requireUser().json());
        s.route("user/edituserinfo", this::editUserInfo);
        s.route("upload/getaliyunsts", this::sts);
        s.rawRoute("/", this::objectStore);
        s.rawRoute("/Index/index/userAgreement.html", ex -> BackendServer.send(ex, 200, "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body><h2>用户协议</h2>"
                        + "<p>欢迎使用本应用。注册或登录即表示您同意本协议。</p>"
                        + "<p>一、您应妥善保管账号和密码，不得转让或出借账号。</p>"
                        + "<p>二、我们依法保护您的个人信息，仅在提供服务所必需的范围内使用。</p>"
                        + "<p>三、题库、课程等内容仅供个人学习使用，未经许可不得传播。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    /** The bytes stored under the raw path (e.g. "/example-bucket/avatar/a.jpg"), or null. */
    public byte[] object(String path) {
        synchronized (s) {
            return objects.get(path);
        }
    }

    /** Full URL of the stored object whose path ends with "/" + key (e.g. "avatar/a.jpg"), or null. */
    public String objectUrl(String key) {
        synchronized (s) {
            for (String p : objects.keySet()) if (p.endsWith("/" + key)) return s.url() + p;
            return null;
        }
    }

    private static JsonObject userInfo(Users.User u) {
        JsonObject o = new JsonObject();
        o.add("userInfo", u.json());
        return o;
    }

    private Object login(Req req) {
        String tel = req.param("tel", ""), password = req.param("password", ""), code = req.param("smscode", "");
        Users.User u = s.users.byPhone(tel);
        if (password.isEmpty() && !code.isEmpty()) {
            if (u == null) throw new ApiError(53007, "当前手机号码未注册，请注册账户");
            s.checkSmsCode(tel, code);
            return userInfo(u);
        }
        if (u == null || password.isEmpty() || !password.equals(u.password)) throw new ApiError(53000, "用户名或密码错误");
        return userInfo(u);
    }

    private Object register(Req req) {
        String tel = req.param("tel", ""), password = req.param("password", "");
        if (!tel.matches("1\\d{10}")) throw new ApiError(0, "手机号码有误，请重新输入");
        if (password.length() < 6) throw new ApiError(0, "密码长度不少于6位");
        if (s.users.byPhone(tel) != null) throw new ApiError(53003, "当前手机号码已经绑定其他账户");
        s.checkSmsCode(tel, req.param("smscode", ""));
        return userInfo(s.users.create(tel, password, "学员" + tel.substring(7)));
    }

    private Object findPassword(Req req) {
        String tel = req.param("tel", ""), password = req.param("password", "");
        Users.User u = s.users.byPhone(tel);
        if (u == null) throw new ApiError(53007, "当前手机号码未注册，请注册账户");
        s.checkSmsCode(tel, req.param("smscode", ""));
        if (password.length() < 6) throw new ApiError(0, "密码长度不少于6位");
        u.password = password;
        return userInfo(u);
    }

    /** The code WeChat hands the app stands for one WeChat account: a new code makes a new user. */
    private Object wxLogin(Req req) {
        String code = req.param("code", "");
        if (code.isEmpty()) throw new ApiError(0, "微信授权失败");
        // WeChat instead issues a fresh single-use code for each sign-in and exchanges it for an
        // openid that stays the same for one account.
        Users.User u = s.users.byOpenid(code);
        if (u == null) {
            u = s.users.create("", "", "微信用户");
            u.nickname = "微信用户" + u.mid;
            u.openid = code;
        }
        return userInfo(u);
    }

    private Object editUserInfo(Req req) {
        Users.User u = req.requireUser();
        boolean changed = false;
        String name = req.param("name", req.param("nickname", ""));
        if (!name.isEmpty()) {
            name = name.trim();
            if (name.isEmpty() || name.length() > 20) throw new ApiError(0, "昵称长度为1-20个字");
            u.nickname = name;
            changed = true;
        }
        String head = req.param("headurl", "");
        if (!head.isEmpty()) {
            String url = head.startsWith("http") ? head : objectUrl(head.contains("/") ? head : "avatar/" + head);
            if (url == null) throw new ApiError(0, "头像文件不存在");
            u.avatar = url;
            changed = true;
        }
        String newPwd = req.param("new_pwd", "");
        if (!newPwd.isEmpty() || req.param("old_pwd") != null) {
            if (!req.param("old_pwd", "").equals(u.password)) throw new ApiError(53000, "原密码错误");
            if (newPwd.length() < 6) throw new ApiError(0, "密码长度不少于6位");
            u.password = newPwd;
            changed = true;
        }
        String tel = req.param("tel", "");
        if (!tel.isEmpty()) {
            if (!tel.matches("1\\d{10}")) throw new ApiError(0, "手机号码有误，请重新输入");
            Users.User other = s.users.byPhone(tel);
            if (other != null && other != u) throw new ApiError(53003, "当前手机号码已经绑定其他账户");
            s.checkSmsCode(tel, req.param("smscode", ""));
            u.phone = tel;
            changed = true;
        }
        if (!changed) throw new ApiError(0, "没有要修改的内容");
        return u.json();
    }

    private Object sts(Req req) {
        req.requireUser();
        String id = "STS." + random().substring(0, 16), secret = random(), token = random() + random();
        long expiration = s.now() + 3600;
        stsKeys.put(id, new String[]{secret, token, String.valueOf(expiration)});
        JsonObject o = new JsonObject();
        o.addProperty("AccessKeyId", id);
        o.addProperty("AccessKeySecret", secret);
        o.addProperty("SecurityToken", token);
        o.addProperty("Expiration", expiration);
        o.addProperty("UploadWay", "oss");
        o.addProperty("uploadtype", req.param("uploadtype", ""));
        return o;
    }

    /** OSS-style object store: PUT/POST signed with issued STS keys stores the bytes, GET serves them back. */
    private void objectStore(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
        if ("GET".equals(method) || "HEAD".equals(method)) {
            byte[] data = objects.get(path);
            if (data == null) {
                BackendServer.send(ex, 404, "application/xml", ossError("NoSuchKey", path));
            } else {
                BackendServer.send(ex, 200, contentType(path), data);
            }
            return;
        }
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        if (!"PUT".equals(method) && !"POST".equals(method)) {
            BackendServer.send(ex, 405, "application/xml", ossError("MethodNotAllowed", path));
            return;
        }
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
        String keyId = auth.startsWith("OSS ") && auth.indexOf(':') > 4 ? auth.substring(4, auth.indexOf(':')) : "";
        String[] key = stsKeys.get(keyId);
        // Checks the key id, security token and expiry only; Aliyun OSS also verifies the
        // signature after the colon, an HMAC-SHA1 of the request made with the AccessKeySecret.
        if (key == null || !key[1].equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))
                || Long.parseLong(key[2]) < s.now()) {
            BackendServer.send(ex, 403, "application/xml", ossError("InvalidAccessKeyId", path));
            return;
        }
        // POST bodies are stored whole, as with PUT; OSS PostObject expects a multipart form whose
        // key field names the object.
        objects.put(path, body);
        try {
            ex.getResponseHeaders().set("ETag", "\"" + String.format("%032X",
                    new BigInteger(1, MessageDigest.getInstance("MD5").digest(body))) + "\"");
        } catch (Exception ignored) {
            // MD5 is always there
        }
        ex.getResponseHeaders().set("x-oss-request-id", random());
        BackendServer.send(ex, 200, "application/xml", new byte[0]);
    }

    private static byte[] ossError(String code, String path) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + code
                + "</Message><Resource>" + path + "</Resource><RequestId>" + random() + "</RequestId></Error>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    private static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
