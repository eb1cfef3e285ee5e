// Part of the replacement for the app's backend (which can't be had here): exams, regions, the category tree, banners.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.BackendServer.obj;
import static stubserver.BackendServer.str;
import static stubserver.BackendServer.strs;

public class HomeApi {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    private final BackendServer s;
    private final JsonObject seed;
    private final Map<String, String> kindParent = new HashMap<>(), regionParent = new HashMap<>(), categoryParent = new HashMap<>();
    private final Map<String, JsonObject> categories = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> purchased = new HashMap<>();

    public HomeApi(BackendServer s) {
        this.s = s;
        seed = s.seed("home");
        parents(seed.getAsJsonArray("exam_kinds"), null, kindParent, null);
        parents(seed.getAsJsonArray("regions"), null, regionParent, null);
        parents(seed.getAsJsonArray("categories"), null, categoryParent, categories);
        s.route("examination/getallexamkind", req -> tree(seed.getAsJsonArray("exam_kinds")));
        s.route("examination/regionbyexamid", req -> {
            String kind = req.param("exam_kind_id", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("regions")) {
                List<String> kinds = strs(e.getAsJsonObject(), "exam_kind_ids");
                if (kind.isEmpty() || kinds.isEmpty() || kinds.contains(kind) || kinds.contains(kindParent.get(kind)))
                    out.add(node(e.getAsJsonObject()));
            }
            return out;
        });
        s.route("examination/getallregion", req -> tree(seed.getAsJsonArray("regions")));
        s.route("article/region", req -> tree(seed.getAsJsonArray("regions")));
        s.route("article/kinds", req -> seed.get("article_kinds"));
        s.route("course/getcoursegroup", req -> seed.get("course_groups"));
        s.route("index/getsiteconfig", req -> seed.get("site_config"));
        s.route("examination/categorybykindregion", req -> {
            JsonArray out = new JsonArray();
            String kind = req.param("exam_kind_id", ""), region = req.param("region_id", "");
            boolean collected = "1".equals(req.param("is_collect", ""));   // the favourites' tree: error_count counts collected questions
            if (kind.isEmpty()) return out;
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                if (inExam(e.getAsJsonObject(), kind, region)) out.add(category(e.getAsJsonObject(), req.user, "0.00", 0, collected));
            }
            return out;
        });
        s.route("examination/getbanner", req -> ads("banner", req));
        s.route("examination/getad", req -> ads("ad", req));
        s.route("examination/getadpop", req -> {
            JsonArray pops = ads("pop", req);   // none: an ad with no image (the app shows "no data" for a null one)
            return pops.size() == 0 ? obj("id", "", "image_url", "", "link_url", "", "kind", "", "title", "") : pops.get(0);
        });
        s.rawRoute("/static/", ex -> BackendServer.send(ex, 200, "image/png", PNG));
    }

    /** Whether an item with "exam_kind_ids"/"region_ids" (empty: all) belongs to the chosen exam and region. */
    public boolean inExam(JsonObject o, String kindId, String regionId) {
        List<String> kinds = strs(o, "exam_kind_ids"), regions = strs(o, "region_ids");
        boolean kindOk = kindId == null || kindId.isEmpty() || kinds.isEmpty() || kinds.contains(kindId)
                || kinds.contains(kindParent.get(kindId));
        boolean regionOk = regionId == null || regionId.isEmpty() || regions.isEmpty() || regions.contains(regionId)
                || regions.contains(regionParent.get(regionId));
        return kindOk && regionOk;
    }

    /** The seed node of a category (with its children), or null. */
    public JsonObject category(String id) {
        return categories.get(id);
    }

    /** The category and all categories under it. */
    public List<String> subtree(String id) {
        List<String> out = new ArrayList<>();
        JsonObject c = categories.get(id);
        if (c == null) return out;
        out.add(id);
        if (c.has("children")) for (JsonElement e : c.getAsJsonArray("children")) out.addAll(subtree(str(e.getAsJsonObject(), "id")));
        return out;
    }

    /** The categories from the top one down to this one. */
    public List<String> path(String id) {
        List<String> out = new ArrayList<>();
        for (String c = id; c != null && categories.containsKey(c); c = categoryParent.get(c)) out.add(0, c);
        return out;
    }

    /** The exam kinds a category belongs to (those of its top category). */
    public List<String> examKinds(String categoryId) {
        List<String> p = path(categoryId);
        return p.isEmpty() ? new ArrayList<>() : strs(categories.get(p.get(0)), "exam_kind_ids");
    }

    /** Price of the category ("0.00" when free): its own, else the nearest priced parent's. */
    public String price(String id) {
        String owner = priceOwner(id);
        return owner.equals(id) && !categories.get(id).has("price") ? "0.00" : str(categories.get(owner), "price");
    }

    /** The question bank a category is sold in: the nearest priced one from it up, else itself. */
    private String priceOwner(String id) {
        for (String c = id; c != null && categories.containsKey(c); c = categoryParent.get(c)) {
            if (categories.get(c).has("price")) return c;
        }
        return id;
    }

    /** True when the category is charged for and the user has not bought it (or a category above it). */
    public boolean needsPurchase(Users.User u, String id) {
        if (Double.parseDouble(price(id)) <= 0) return false;
        Set<String> bought = u == null ? null : purchased.get(u.mid);
        for (String c : path(id)) if (bought != null && bought.contains(c)) return false;
        return true;
    }

    /** Records that the user bought a question bank (a category); for the orders area once an order is paid. */
    public void markPurchased(int mid, String categoryId) {
        synchronized (s) {
            purchased.computeIfAbsent(mid, k -> new HashSet<>()).add(categoryId);
        }
    }

    private JsonObject category(JsonObject c, Users.User u, String parentPrice, int parentCharge, boolean collected) {
        String id = str(c, "id");
        String price = c.has("price") ? str(c, "price") : parentPrice;
        int charge = c.has("is_charge") ? c.get("is_charge").getAsInt() : parentCharge;
        JsonObject stats = s.area(PracticeApi.class).categoryStats(u, subtree(id), id);
        int done = stats.get("user_do_count").getAsInt(), right = stats.get("right_count").getAsInt();
        JsonArray children = new JsonArray();
        if (c.has("children")) for (JsonElement e : c.getAsJsonArray("children")) children.add(category(e.getAsJsonObject(), u, price, charge, collected));
        return obj("id", id, "name", str(c, "name"),
                "subject_count", stats.get("subject_count").getAsString(), "user_do_count", String.valueOf(done),
                "medal", done == 0 ? 0 : Math.round(3f * right / done), "is_continue", stats.get("is_continue"),
                "error_count", collected ? String.valueOf(s.area(PracticeApi.class).collectCount(u, subtree(id)))
                        : stats.get("error_count").getAsString(),
                "price", price, "is_charge", charge, "already_purchased", needsPurchase(u, id) ? 0 : 1,
                "product_id", priceOwner(id), "collect_fees", fees(priceOwner(id)), "children", children);
    }

    /** The ways to buy a question bank, as the JSON text TestMoneySelectDialog reads: one, the whole bank. */
    private String fees(String owner) {
        JsonArray out = new JsonArray();
        JsonObject c = categories.get(owner);
        if (c.has("price")) out.add(obj("product_id", owner, "format_id", "", "title", str(c, "name"), "price", str(c, "price")));
        return out.toString();
    }

    private JsonArray ads(String type, Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (type.equals(str(b, "type")) && inExam(b, req.param("exam_kind_id", ""), req.param("region_id", ""))) {
                String img = str(b, "image");
                out.add(obj("id", str(b, "id"), "image_url", img.startsWith("/") ? s.url() + img : img,
                        "link_url", str(b, "link_url"), "kind", str(b, "kind"), "title", str(b, "title")));
            }
        }
        return out;
    }

    private static JsonArray tree(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(node(e.getAsJsonObject()));
        return out;
    }

    /** id, name and children of a kind or region, as the app's ExamKind reads it. */
    private static JsonObject node(JsonObject o) {
        JsonObject n = obj("id", str(o, "id"), "name", str(o, "name"));
        if (o.has("children")) n.add("children", tree(o.getAsJsonArray("children")));
        return n;
    }

    private static void parents(JsonArray items, String parent, Map<String, String> into, Map<String, JsonObject> nodes) {
        if (items == null) return;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "id");
            if (parent != null) into.put(id, parent);
            if (nodes != null) nodes.put(id, o);
            if (o.has("children")) parents(o.getAsJsonArray("children"), id, into, nodes);
        }
    }
}
