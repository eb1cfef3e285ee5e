// Part of the replacement for the app's backend, which can't be had here: delivery addresses, orders and their payment requests, delivery steps.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {

    /** Order types, as the app's pay screens send them. */
    public static final int ZHUANXIANG = 0, MOKAO = 1, COURSE = 2, PIN = 4;

    public static class Address {
        public String id, receiver_uname, receiver_tel, receiver_address;
        int mid;
    }

    public static class Order {
        public String no, product_id, format_id = "", address_id = "", mark = "", variable_id = "", extra_json = "";
        public String total, pay_way, express_number = "";
        public int mid, type, status;
        public long created, paid;
    }

    private final BackendServer s;
    private final List<Address> addresses = new ArrayList<>();    // per user, the default first
    private final List<Order> orders = new ArrayList<>();
    private int nextAddress = 1, nextOrder = 1;

    public OrderApi(BackendServer s) {
        this.s = s;
        JsonObject seed = s.seed("order");
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject o = e.getAsJsonObject();
            Address a = new Address();
            a.id = String.valueOf(nextAddress++);
            a.mid = o.get("mid").getAsInt();
            a.receiver_uname = BackendServer.str(o, "receiver_uname");
            a.receiver_tel = BackendServer.str(o, "receiver_tel");
            a.receiver_address = BackendServer.str(o, "receiver_address");
            addresses.add(a);
        }
        s.route("address/getaddress", this::getAddress);
        s.route("address/addaddress", this::addAddress);
        s.route("address/editaddress", this::editAddress);
        s.route("address/queryexpressinfo", this::express);
        s.route("alipay/pay", req -> pay(req, "alipay"));
        s.route("wxpay/pay", req -> pay(req, "wxpay"));
        s.route("user/getorderlist_course", req -> list(req, COURSE));
        s.route("user/getorderlist_mokao", req -> list(req, MOKAO));
        s.route("user/getorderlist_zhuanxiang", req -> list(req, ZHUANXIANG));
        // seeded orders are made through the same path as the app's, then paid where the seed says so
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Users.User u = s.users.byId(o.get("mid").getAsInt());
            if (u == null) continue;
            Order ord = create(u, o.get("type").getAsInt(), BackendServer.str(o, "product_id"),
                    BackendServer.str(o, "format_id"), "", firstAddress(u.mid), "", "", "alipay");
            if (o.get("paid").getAsBoolean()) markPaid(ord.no);
        }
    }

    // ---- hooks for tests and the other areas ----

    /** What the payment provider would report: the order is paid, and what it bought takes effect. */
    public void markPaid(String orderNo) {
        synchronized (s) {
            Order o = order(orderNo);
            if (o == null) throw new IllegalArgumentException("no order " + orderNo);
            if (o.status == 1) return;
            o.status = 1;
            o.paid = s.now();
            if (o.type == COURSE || o.type == PIN) o.express_number = "SF" + o.no.substring(6);
            if (o.type == COURSE) s.area(CourseApi.class).grant(o.mid, o.product_id, o.format_id);
            if (o.type == PIN) s.area(PinApi.class).paid(o);
            if (o.type == ZHUANXIANG) s.area(HomeApi.class).markPurchased(o.mid, o.product_id);
            if (o.type == MOKAO) s.area(MockApi.class).signup(o.mid, o.product_id);
            NewsApi news = s.area(NewsApi.class);   // added before this area; see BackendServer
            if (news != null) news.addMessage(o.mid, NewsApi.ORDER, "订单支付成功",
                    "您的订单" + o.no + "（" + title(o) + "）已支付成功，金额¥" + o.total + "。", "");
        }
    }

    public Order order(String orderNo) {
        synchronized (s) {
            for (Order o : orders) if (o.no.equals(orderNo)) return o;
            return null;
        }
    }

    /** The user's newest order, or null. */
    public Order lastOrder(int mid) {
        synchronized (s) {
            for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).mid == mid) return orders.get(i);
            return null;
        }
    }

    // ---- addresses ----

    private List<Address> mine(int mid) {
        List<Address> out = new ArrayList<>();
        for (Address a : addresses) if (a.mid == mid) out.add(a);
        return out;
    }

    private String firstAddress(int mid) {
        List<Address> m = mine(mid);
        return m.isEmpty() ? "" : m.get(0).id;
    }

    private Object getAddress(Req req) {
        Users.User u = req.requireUser();
        List<Object> out = new ArrayList<>();
        for (Address a : mine(u.mid)) out.add(addressJson(a));
        return out;
    }

    private Map<String, Object> addressJson(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("receiver_uname", a.receiver_uname);
        m.put("receiver_tel", a.receiver_tel);
        m.put("receiver_address", a.receiver_address);
        m.put("is_default", mine(a.mid).get(0) == a ? 1 : 0);
        return m;
    }

    private Address fill(Address a, Req req) {
        String name = req.param("receiver_uname", "").trim(), tel = req.param("receiver_tel", "").trim(),
                addr = req.param("receiver_address", "").trim();
        if (name.isEmpty()) throw new ApiError(0, "请填写收货人姓名");
        if (tel.isEmpty()) throw new ApiError(0, "请填写收货人电话");
        if (!tel.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) throw new ApiError(0, "收货人电话格式不正确");
        if (addr.isEmpty()) throw new ApiError(0, "请填写收货人地址");
        a.receiver_uname = name;
        a.receiver_tel = tel;
        a.receiver_address = addr;
        return a;
    }

    /** A new address becomes the default (the app uses the first one). */
    private Object addAddress(Req req) {
        Users.User u = req.requireUser();
        Address a = fill(new Address(), req);
        a.mid = u.mid;
        a.id = String.valueOf(nextAddress++);
        addresses.add(0, a);
        return addressJson(a);
    }

    /** Editing (or choosing) an address updates it and makes it the default. */
    private Object editAddress(Req req) {
        Users.User u = req.requireUser();
        Address a = null;
        for (Address x : mine(u.mid)) if (x.id.equals(req.param("id"))) a = x;
        if (a == null) throw new ApiError(0, "地址不存在");
        fill(a, req);
        addresses.remove(a);
        addresses.add(0, a);
        return addressJson(a);
    }

    private Address address(String id) {
        for (Address a : addresses) if (a.id.equals(id)) return a;
        return null;
    }

    // ---- orders and payment ----

    private Object pay(Req req, String way) throws Exception {
        Users.User u = req.requireUser();
        String type = req.param("type", "");
        Order o;
        if (type.isEmpty()) {   // the bare pay test screens: an amount only
            o = new Order();
            o.no = newNo();
            o.mid = u.mid;
            o.type = -1;
            o.product_id = "";
            o.total = CourseApi.money(Double.parseDouble(req.param("total_fee", "0")));
            o.pay_way = way;
            o.created = s.now();
            orders.add(o);
        } else {
            o = create(u, Integer.parseInt(type), req.param("product_id", ""), req.param("format_id", ""),
                    req.param("variable_id", ""), req.param("address_id", ""), req.param("mark", ""),
                    req.param("extra_json", ""), way);
        }
        if (Double.parseDouble(o.total) == 0) {   // free: signed up at once, nothing to pay
            markPaid(o.no);
            throw new ApiError(0, "报名成功");
        }
        return "alipay".equals(way) ? alipayRequest(o) : wxRequest(o);
    }

    /** Finds the user's unpaid order for the same purchase (paying again from the list) or makes a new one. */
    private Order create(Users.User u, int type, String productId, String formatId, String variableId,
                         String addressId, String mark, String extraJson, String way) {
        String price;
        if (type == COURSE || type == PIN) {
            CourseApi courses = s.area(CourseApi.class);
            CourseApi.Course c = courses.course(productId);
            CourseApi.Format f = c == null ? null : courses.format(c, formatId);
            if (f == null) throw new ApiError(0, "课程不存在");
            Address a = address(addressId);
            if (a == null || a.mid != u.mid) throw new ApiError(0, "请选择收货地址");
            if (courses.purchases.getOrDefault(u.mid, java.util.Collections.emptySet()).contains(f.id)) {
                throw new ApiError(0, "您已报名该课程");
            }
            price = type == PIN ? f.pinprice : f.price;
            if (type == PIN) s.area(PinApi.class).checkOrder(u, c, f, pincreateId(extraJson));
        } else if (type == ZHUANXIANG) {
            HomeApi home = s.area(HomeApi.class);
            if (home.category(productId) == null) throw new ApiError(0, "题库不存在");
            if (!home.needsPurchase(u, productId)) throw new ApiError(0, "该题库无需购买");
            price = home.price(productId);
        } else if (type == MOKAO) {
            JsonObject m = s.area(MockApi.class).mokaoInfo(productId);
            if (m == null) throw new ApiError(0, "模考不存在");
            if (s.area(MockApi.class).signedUp(u.mid, productId)) throw new ApiError(0, "您已报名该模考");
            price = BackendServer.str(m, "price");
        } else {
            throw new ApiError(0, "订单类型错误");
        }
        for (Order o : orders) {
            if (o.mid == u.mid && o.status == 0 && o.type == type && o.product_id.equals(productId)
                    && o.format_id.equals(formatId) && o.extra_json.equals(extraJson)) {
                o.address_id = addressId;
                o.mark = mark;
                o.pay_way = way;
                orders.remove(o);   // the latest one asked for comes first
                orders.add(o);
                return o;
            }
        }
        Order o = new Order();
        o.no = newNo();
        o.mid = u.mid;
        o.type = type;
        o.product_id = productId;
        o.format_id = formatId;
        o.variable_id = variableId;
        o.address_id = addressId;
        o.mark = mark;
        o.extra_json = extraJson;
        o.total = CourseApi.money(Double.parseDouble(price));
        o.pay_way = way;
        o.created = s.now();
        orders.add(o);
        return o;
    }

    static String pincreateId(String extraJson) {
        if (extraJson == null || extraJson.isEmpty()) return "";
        return BackendServer.str(new JsonParser().parse(extraJson).getAsJsonObject(), "pincreate_id");
    }

    private String newNo() {
        return CourseApi.fmt(s.now(), "yyyyMMddHHmmss") + String.format("%04d", nextOrder++);
    }

    private String title(Order o) {
        if (o.type == COURSE || o.type == PIN) return s.area(CourseApi.class).course(o.product_id).title;
        if (o.type == -1) return "测试支付";
        return String.valueOf(item(o, null).get("title"));
    }

    /** The order string the app hands to the Alipay SDK's PayTask.payV2. */
    private String alipayRequest(Order o) throws Exception {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", o.no);
        biz.addProperty("total_amount", o.total);
        biz.addProperty("subject", title(o));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String unsigned = "app_id=2021000000000001&biz_content=" + enc(biz.toString()) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&notify_url=" + enc(s.url() + "/api/Alipay/notify")
                + "&sign_type=RSA2&timestamp=" + enc(CourseApi.fmt(s.now(), "yyyy-MM-dd HH:mm:ss")) + "&version=1.0";
        // The sign is a lowercase hex SHA-256 digest of the unsigned string, with no key. Alipay's
        // sign_type=RSA2, which the string declares, calls for a base64 RSA signature made with
        // the merchant's private key. So Alipay would reject this order string, and payment here
        // goes through markPaid instead.
        return unsigned + "&sign=" + enc(sign(unsigned));
    }

    /** The fields the app hands to the WeChat SDK's PayReq (both spellings its two pay screens read). */
    private Object wxRequest(Order o) throws Exception {
        Map<String, Object> m = new LinkedHashMap<>();
        String nonce = sign(o.no + o.created).substring(0, 32);
        String ts = String.valueOf(s.now());
        m.put("appid", "wx0000000000000001");
        m.put("partnerid", "1900000001");
        m.put("mch_id", "1900000001");
        m.put("prepayid", "wx" + o.no);
        m.put("prepay_id", "wx" + o.no);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", nonce);
        m.put("nonce_str", nonce);
        m.put("timestamp", ts);
        m.put("sign", sign("wx" + o.no + nonce + ts).substring(0, 32).toUpperCase());
        m.put("out_trade_no", o.no);
        return m;
    }

    private static String enc(String v) throws Exception {
        return URLEncoder.encode(v, "UTF-8");
    }

    private static String sign(String v) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(v.getBytes(StandardCharsets.UTF_8))) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    private Object list(Req req, int type) {
        Users.User u = req.requireUser();
        String status = req.param("status", "");
        List<Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean kind = type == COURSE ? o.type == COURSE || o.type == PIN : o.type == type;
            if (o.mid == u.mid && kind && (status.isEmpty() || status.equals(String.valueOf(o.status)))) found.add(o);
        }
        List<Object> out = new ArrayList<>();
        for (Order o : CourseApi.page(found, req)) {
            Map<String, Object> m = item(o, u);
            m.put("orderInfo", orderInfo(o));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> item(Order o, Users.User u) {
        if (o.type == COURSE || o.type == PIN) {
            CourseApi courses = s.area(CourseApi.class);
            return courses.courseInfo(courses.course(o.product_id), u);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.product_id);
        if (o.type == MOKAO) {
            JsonObject k = s.area(MockApi.class).mokaoInfo(o.product_id);
            m.put("title", BackendServer.str(k, "title"));
            m.put("name", BackendServer.str(k, "title"));
            m.put("desc", BackendServer.str(k, "desc"));
        } else {
            HomeApi home = s.area(HomeApi.class);
            JsonObject c = home.category(o.product_id);
            List<String> path = home.path(o.product_id);
            JsonObject top = home.category(path.get(0));
            m.put("subject_category_id", o.product_id);
            m.put("name", BackendServer.str(c, "name"));
            m.put("title", BackendServer.str(c, "name"));
            m.put("examKindFullName", names(s.seed("home").getAsJsonArray("exam_kinds"), home.examKinds(o.product_id)));
            m.put("regionFullName", names(s.seed("home").getAsJsonArray("regions"), BackendServer.strs(top, "region_ids")));
        }
        m.put("price", o.total);
        m.put("price_format", o.total);
        return m;
    }

    /** The names of the ids found in a tree of {id, name, children}, joined. */
    private static String names(JsonArray tree, List<String> ids) {
        StringBuilder b = new StringBuilder();
        if (tree == null) return "";
        for (JsonElement e : tree) {
            JsonObject n = e.getAsJsonObject();
            if (ids.contains(BackendServer.str(n, "id"))) b.append(BackendServer.str(n, "name"));
            if (n.has("children")) b.append(names(n.getAsJsonArray("children"), ids));
        }
        return b.toString();
    }

    private Map<String, Object> orderInfo(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", o.status);
        m.put("out_trade_no", o.no);
        m.put("type", o.type);
        m.put("price_format", o.total);
        m.put("total_fee", o.total);
        m.put("product_id", o.product_id);
        m.put("format_id", o.format_id);
        m.put("address_id", o.address_id);
        m.put("mark", o.mark);
        m.put("extra_json", o.extra_json);
        m.put("pay_way", o.pay_way);
        m.put("dateline", CourseApi.fmt(o.created, "yyyy-MM-dd HH:mm:ss"));
        m.put("pay_time", o.paid == 0 ? "" : CourseApi.fmt(o.paid, "yyyy-MM-dd HH:mm:ss"));
        m.put("express_number", o.express_number);
        Address a = address(o.address_id);
        m.put("addressInfo", a == null ? null : addressJson(a));
        return m;
    }

    /** The delivery steps of a paid order's books, advancing with the time since payment. */
    private Object express(Req req) {
        Users.User u = req.requireUser();
        String no = req.param("express_number", "");
        Order o = null;
        for (Order x : orders) if (x.mid == u.mid && !no.isEmpty() && no.equals(x.express_number)) o = x;
        if (o == null) throw new ApiError(0, "暂无物流信息");
        Address a = address(o.address_id);
        String[] steps = {"订单已支付，仓库正在备货", "快递员已揽收", "快件已发出，正在运输途中",
                "快件已到达" + (a == null ? "目的地" : a.receiver_address.substring(0, Math.min(6, a.receiver_address.length()))) + "，正在派送",
                "快件已签收"};
        long[] after = {0, 2 * 3600, 12 * 3600, 48 * 3600, 60 * 3600};
        List<Object> list = new ArrayList<>();
        long now = s.now();
        for (int i = 0; i < steps.length; i++) {
            long t = o.paid + after[i];
            if (t > now) break;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("remark", steps[i]);
            m.put("dateline_hs", CourseApi.fmt(t, "HH:mm"));
            m.put("dateline_md", CourseApi.fmt(t, "MM-dd"));
            list.add(0, m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("company", "顺丰速运");
        data.put("no", o.express_number);
        data.put("list", list);
        return data;
    }
}
