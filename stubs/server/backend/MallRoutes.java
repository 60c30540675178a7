/*
 * Part of the backend replacement (stubs/server): integral mall, sign-in centre and invitations.
 * The user's points are the integral field of the users rows; what earned or spent them is the
 * integralRecords table (the course area writes its share points there too). The sign-in centre's
 * tasks are the integralJobs rows, their progress today's records of their type; its sign-ins are
 * the class check-ins without a class (ClassRoutes), which earn the SIGN job's points here. Goods
 * (commodities, by category) are exchanged through the order area's webapp/addOrder, which hands
 * orders of type COMMODITY to exchange() (OrderRoutes.KINDS): the points are taken then and the
 * exchange is recorded in exchanges; addresses are the order area's addresses table. Goods
 * reviews are the comments of type 14 (CourseRoutes' webapp/app/addcomment).
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.web;
import static backend.TabRoutes.by;
import static backend.TabRoutes.now;
import static backend.TabRoutes.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MallRoutes {

    /** The place (banners typeId) of the mall home's picture. */
    private static final int MALL_BANNER = 31;
    /** Goods of this class are virtual (courses, packages, live tickets); the others are shipped. */
    private static final String VIRTUAL = "1";
    /** Goods shown per section of the mall home. */
    private static final int HOME_SECTION = 4;

    private MallRoutes() {
    }

    static void register(BackendServer s) {
        s.route("webapp/integralType/getIntegralInfo", MallRoutes::signCentre);
        s.route("webapp/my/myIntegral", MallRoutes::pointsHistory);
        s.route("webapp/front/commodity/index", MallRoutes::mallHome);
        s.route("webapp/front/commodity/list", MallRoutes::goodsList);
        s.route("webapp/front/commodity/info", MallRoutes::goodsDetail);
        s.route("webapp/queryComment", MallRoutes::reviews);
        s.route("webapp/commdity/order/verify", MallRoutes::verify);
        s.route("webapp/commdity/order/info", MallRoutes::orderInfo);
        s.route("webapp/myConversionRecord", MallRoutes::exchangeRecords);
        s.route("webapp/commdity/order/logistics", MallRoutes::logistics);
        s.route("webapp/toAppInvite", MallRoutes::invite);
        OrderRoutes.KINDS.put("COMMODITY", MallRoutes::exchange);
    }

    // ---- points ------------------------------------------------------------------------------

    /**
     * Earns the user the points of the job of this type, while today's records of that type are
     * fewer than the job's daily number; returns the points earned.
     */
    static int earn(Store store, JsonObject user, String type) {
        JsonObject job = store.first("integralJobs", j -> type.equals(Store.s(j, "type")));
        if (user == null || job == null || done(store, Store.i(user, "id"), job) >= Store.i(job, "jobNum")) {
            return 0;
        }
        int points = Store.i(job, "integral");
        record(store, user, type, Store.s(job, "name"), points);
        user.addProperty("integral", Store.i(user, "integral") + points);
        return points;
    }

    private static void record(Store store, JsonObject user, String type, String title, int points) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.i(user, "id"));
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("integral", points);
        row.addProperty("time", now());
        store.insert("integralRecords", row);
    }

    /** How often the user did the job: today for daily jobs, ever for novice ones. */
    private static int done(Store store, int userId, JsonObject job) {
        String since = "day".equals(Store.s(job, "kind")) ? now().substring(0, 10) : "";
        return store.rows("integralRecords", x -> Store.i(x, "userId") == userId
                && Store.s(job, "type").equals(Store.s(x, "type")) && Store.s(x, "time").startsWith(since)).size();
    }

    /** The user's points, today's earnings and the daily and novice jobs with their progress. */
    private static Object signCentre(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject user = r.user();
        if (user == null) {
            return web(false, "请先登录", null);
        }
        int userId = Store.i(user, "id");
        String today = now().substring(0, 10);
        int earned = 0;
        for (JsonObject x : store.rows("integralRecords", x -> Store.i(x, "userId") == userId
                && Store.s(x, "time").startsWith(today) && !"COMMODITY".equals(Store.s(x, "type")))) {
            earned += Store.i(x, "integral");
        }
        List<JsonObject> jobs = store.rows("integralJobs", j -> true);
        jobs.sort(by("sequence"));
        JsonArray day = new JsonArray();
        JsonArray novice = new JsonArray();
        for (JsonObject j : jobs) {
            JsonObject item = new JsonObject();
            int progress = done(store, userId, j);
            item.addProperty("id", String.valueOf(Store.i(j, "id")));
            for (String f : new String[]{"name", "icon", "open"}) {
                item.addProperty(f, Store.s(j, f));
            }
            item.addProperty("integral", Store.i(j, "integral"));
            item.addProperty("progressNum", Math.min(progress, Store.i(j, "jobNum")));
            item.addProperty("jobNum", Store.i(j, "jobNum"));
            item.addProperty("progress", progress >= Store.i(j, "jobNum"));
            ("day".equals(Store.s(j, "kind")) ? day : novice).add(item);
        }
        JsonObject info = new JsonObject();
        info.add("dayJob", day);
        info.add("noviceJob", novice);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("userIntegral", Store.i(user, "integral"));
        entity.put("userIntegralTody", earned);
        entity.put("intrgralInfo", info);
        return web(true, "", entity);
    }

    /** The user's point records, newest first, paged, with the names of their types. */
    private static Object pointsHistory(BackendServer.Req r) {
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        int userId = r.integer("userId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : r.server.store.rows("integralRecords", x -> Store.i(x, "userId") == userId)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.i(x, "id"));
            item.addProperty("integralType", Store.s(x, "type"));
            item.addProperty("trxIntegralAmount", Store.i(x, "integral"));
            item.addProperty("createTime", Store.s(x, "time"));
            rows.add(item);
        }
        rows.sort(by("createTime").reversed().thenComparing(by("id").reversed()));
        Map<String, Object> entity = new LinkedHashMap<>(page(rows, r, "accList"));
        entity.put("integralTypeList", TabRoutes.copies(r.server.store.rows("integralTypes", x -> true)));
        return web(true, "", entity);
    }

    // ---- goods -------------------------------------------------------------------------------

    /** The mall's picture, its categories and the first goods of the first two categories. */
    private static Object mallHome(BackendServer.Req r) {
        Store store = r.server.store;
        List<JsonObject> pictures = store.rows("banners", b -> Store.i(b, "typeId") == MALL_BANNER);
        pictures.sort(by("sequence"));
        List<JsonObject> categories = categories(store);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("websiteImageList", TabRoutes.copies(pictures));
        for (int i = 0; i < 2; i++) {
            List<JsonObject> section = new ArrayList<>();
            if (i < categories.size()) {
                int category = Integer.parseInt(Store.s(categories.get(i), "id"));
                section = goods(store, category);
                section = section.subList(0, Math.min(HOME_SECTION, section.size()));
            }
            entity.put(i == 0 ? "commodityDtoListOne" : "commodityDtoListTwo", card(store, section));
        }
        entity.put("websiteCommodityList", categories);
        return web(true, "", entity);
    }

    /** The goods of a category (commodityClass; 0 all), paged. */
    private static Object goodsList(BackendServer.Req r) {
        List<JsonObject> rows = goods(r.server.store, r.integer("commodityClass", 0));
        Map<String, Object> entity = new LinkedHashMap<>(page(rows, r, "commodityDtoList"));
        @SuppressWarnings("unchecked")
        List<JsonObject> shown = (List<JsonObject>) entity.get("commodityDtoList");
        entity.put("commodityDtoList", card(r.server.store, shown));
        return web(true, "", entity);
    }

    private static List<JsonObject> categories(Store store) {
        List<JsonObject> rows = store.rows("commodityCategories", c -> true);
        rows.sort(by("sequence"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(Store.i(c, "id")));
            item.addProperty("name", Store.s(c, "name"));
            item.addProperty("showType", "0");
            out.add(item);
        }
        return out;
    }

    private static List<JsonObject> goods(Store store, int category) {
        List<JsonObject> rows = store.rows("commodities", g -> category == 0 || Store.i(g, "categoryId") == category);
        rows.sort(by("sequence"));
        return rows;
    }

    /** Goods as the mall's grids show them: prices and what is left as text. */
    private static List<JsonObject> card(Store store, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("courseId", Store.i(g, "id"));
            item.addProperty("courseName", Store.s(g, "courseName"));
            item.addProperty("logo", Store.s(g, "logo"));
            item.addProperty("integralPrice", String.valueOf(Store.i(g, "integralPrice")));
            item.addProperty("currentPrice", Store.s(g, "currentPrice"));
            item.addProperty("pageBuycount", String.valueOf(left(g)));
            out.add(item);
        }
        return out;
    }

    /** What is left of the goods: its stock, or for shipped goods that of all its models. */
    private static int left(JsonObject g) {
        if (VIRTUAL.equals(Store.s(g, "commodityClass"))) {
            return Store.i(g, "stock");
        }
        int sum = 0;
        for (JsonElement m : models(g)) {
            sum += Store.i(m.getAsJsonObject(), "sellAmount");
        }
        return sum;
    }

    private static JsonArray models(JsonObject g) {
        return g.has("models") ? g.getAsJsonArray("models") : new JsonArray();
    }

    private static JsonObject model(JsonObject g, String id) {
        for (JsonElement m : models(g)) {
            if (String.valueOf(Store.i(m.getAsJsonObject(), "id")).equals(id)) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** One goods (id) with its description and models. */
    private static Object goodsDetail(BackendServer.Req r) {
        JsonObject g = r.server.store.byId("commodities", r.integer("id", 0));
        if (g == null) {
            return web(false, "商品不存在", null);
        }
        JsonObject item = new JsonObject();
        for (String f : new String[]{"courseName", "logo", "content", "currentPrice", "commodityClass", "commodityType", "subjectName"}) {
            item.addProperty(f, Store.s(g, f));
        }
        item.addProperty("courseId", String.valueOf(Store.i(g, "id")));
        item.addProperty("integralPrice", String.valueOf(Store.i(g, "integralPrice")));
        item.addProperty("pageBuycount", String.valueOf(left(g)));
        JsonArray models = new JsonArray();
        for (JsonElement e : models(g)) {
            JsonObject m = e.getAsJsonObject();
            JsonObject model = new JsonObject();
            model.addProperty("id", String.valueOf(Store.i(m, "id")));
            model.addProperty("commodityId", String.valueOf(Store.i(g, "id")));
            model.addProperty("modelName", Store.s(m, "modelName"));
            model.addProperty("status", Store.s(m, "status"));
            model.addProperty("amount", String.valueOf(Store.i(m, "amount")));
            model.addProperty("sellAmount", String.valueOf(Store.i(m, "sellAmount")));
            models.add(model);
        }
        item.add("commodityModelNumbers", models);
        JsonObject entity = new JsonObject();
        entity.add("commodity", item);
        return web(true, "", entity);
    }

    /** The reviews of an item (type, otherId), newest first, paged, with the writers' names. */
    private static Object reviews(BackendServer.Req r) {
        Store store = r.server.store;
        int type = r.integer("type", 14);
        int otherId = r.integer("otherId", 0);
        List<JsonObject> rows = store.rows("comments", c -> Store.i(c, "type") == type
                && Store.i(c, "otherId") == otherId && Store.i(c, "parentId") == 0);
        rows.sort(by("addtime").reversed());
        Map<String, Object> entity = new LinkedHashMap<>(page(rows, r, "commentList"));
        List<JsonObject> list = new ArrayList<>();
        for (Object o : (List<?>) entity.get("commentList")) {
            JsonObject c = (JsonObject) o;
            JsonObject writer = store.byId("users", Store.i(c, "userId"));
            JsonObject item = new JsonObject();
            item.addProperty("commentId", Store.i(c, "id"));
            item.addProperty("userId", Store.i(c, "userId"));
            item.addProperty("userName", writer == null ? "" : Store.s(writer, "name"));
            item.addProperty("displayName", writer == null ? "" : Store.s(writer, "name"));
            item.addProperty("picImg", writer == null ? "" : Store.s(writer, "picImg"));
            item.addProperty("content", Store.s(c, "content"));
            item.addProperty("addTime", Store.s(c, "addtime"));
            item.add("imageList", c.has("images") ? c.get("images").deepCopy() : new JsonArray());
            list.add(item);
        }
        entity.put("commentList", list);
        return web(true, "", entity);
    }

    // ---- exchanging --------------------------------------------------------------------------

    /**
     * Why the user can't exchange count of the goods (and model, for shipped goods); null when
     * the user can.
     */
    private static String refusal(BackendServer.Req r, JsonObject g, String modelId, int count) {
        JsonObject user = r.user();
        if (user == null) {
            return "请先登录";
        }
        if (g == null) {
            return "商品不存在";
        }
        if (count < 1) {
            return "购买数量不能为0";
        }
        int stock = Store.i(g, "stock");
        if (!VIRTUAL.equals(Store.s(g, "commodityClass"))) {
            JsonObject m = model(g, modelId);
            if (m == null) {
                return "请选择商品型号";
            }
            stock = Store.i(m, "sellAmount");
        }
        if (stock < count) {
            return stock == 0 ? "商品已售空" : "库存不足";
        }
        if (Store.i(user, "integral") < Store.i(g, "integralPrice") * count) {
            return "积分不足";
        }
        return null;
    }

    /** The check before the order (goodsid, count, number: the model); entity is text. */
    private static Object verify(BackendServer.Req r) {
        JsonObject g = r.server.store.byId("commodities", r.integer("goodsid", 0));
        String refused = refusal(r, g, r.str("number"), r.integer("count", 1));
        return refused == null ? web(true, "可以兑换", "ok") : web(false, refused, null);
    }

    /**
     * The order to confirm (courseId, count, number: the model): the goods, the points and cash
     * in all, the user's points and delivery addresses (the order area's addresses table).
     */
    private static Object orderInfo(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject g = store.byId("commodities", r.integer("courseId", 0));
        int count = r.integer("count", 1);
        String refused = refusal(r, g, r.str("number"), count);
        if (refused != null) {
            return web(false, refused, null);
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("courseId", String.valueOf(Store.i(g, "id")));
        for (String f : new String[]{"courseName", "logo", "commodityClass"}) {
            goods.addProperty(f, Store.s(g, f));
        }
        goods.addProperty("integralPrice", String.valueOf(Store.i(g, "integralPrice")));
        goods.addProperty("amount", String.valueOf(count));
        JsonObject entity = new JsonObject();
        entity.addProperty("count", String.valueOf(count));
        entity.addProperty("integral", Store.i(g, "integralPrice") * count);
        entity.addProperty("money", money(g, count));
        entity.add("commodityDto", goods);
        JsonObject m = model(g, r.str("number"));
        if (m != null) {
            JsonObject model = new JsonObject();
            model.addProperty("id", String.valueOf(Store.i(m, "id")));
            model.addProperty("modelName", Store.s(m, "modelName"));
            entity.add("modelNumber", model);
        }
        JsonObject account = new JsonObject();
        account.addProperty("integralAmount", Store.i(r.user(), "integral"));
        entity.add("userAccount", account);
        JsonArray addresses = new JsonArray();
        for (JsonObject a : store.rows("addresses", a -> Store.i(a, "userId") == r.integer("userId", 0)
                && !"del".equals(Store.s(a, "status")))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(Store.i(a, "id")));
            for (String f : new String[]{"name", "phone", "province", "city", "address", "status"}) {
                item.addProperty(f, Store.s(a, f));
            }
            item.addProperty("area", Store.s(a, "county"));
            addresses.add(item);
        }
        entity.add("userAddressList", addresses);
        return web(true, "", entity);
    }

    private static String money(JsonObject g, int count) {
        String price = Store.s(g, "currentPrice");
        BigDecimal total = new BigDecimal(price.isEmpty() ? "0" : price).multiply(BigDecimal.valueOf(count));
        return total.stripTrailingZeros().toPlainString();
    }

    /**
     * An exchange order (webapp/addOrder with orderType COMMODITY: otherId the goods, count,
     * number the model, addressId for shipped goods): the points are taken and the stock goes
     * down at once. Goods for points only are done (payState true); with cash the exchange waits
     * for its payment (states INIT, payState false, param what the payment is handed), which the
     * payment notice of its order number (OrderRoutes.payNotify) marks paid.
     */
    static Object exchange(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject g = store.byId("commodities", r.integer("otherId", 0));
        int count = r.integer("count", 1);
        String modelId = r.str("number");
        String refused = refusal(r, g, modelId, count);
        JsonObject address = null;
        if (refused == null && !VIRTUAL.equals(Store.s(g, "commodityClass"))) {
            address = store.byId("addresses", r.integer("addressId", 0));
            if (address == null || Store.i(address, "userId") != r.integer("userId", 0)) {
                refused = "请选择收货地址";
            }
        }
        if (refused != null) {
            return web(false, refused, null);
        }
        JsonObject user = r.user();
        int points = Store.i(g, "integralPrice") * count;
        user.addProperty("integral", Store.i(user, "integral") - points);
        record(store, user, "COMMODITY", "兑换商品", points);
        JsonObject m = model(g, modelId);
        if (m == null) {
            g.addProperty("stock", Store.i(g, "stock") - count);
        } else {
            m.addProperty("sellAmount", Store.i(m, "sellAmount") - count);
            m.addProperty("amount", Store.i(m, "amount") + count);
        }
        String money = money(g, count);
        boolean paid = new BigDecimal(money).signum() == 0;
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.i(user, "id"));
        row.addProperty("courseId", Store.i(g, "id"));
        row.addProperty("modelId", m == null ? 0 : Store.i(m, "id"));
        row.addProperty("count", count);
        row.addProperty("integral", points);
        row.addProperty("money", money);
        row.addProperty("addressId", address == null ? 0 : Store.i(address, "id"));
        row.addProperty("payType", r.str("payType"));
        row.addProperty("states", paid ? "SUCCESS" : "INIT");
        row.addProperty("createTime", now());
        row.add("traces", new JsonArray());
        store.insert("exchanges", row);
        row.addProperty("orderNo", "EX" + Store.i(row, "id"));
        JsonObject entity = new JsonObject();
        entity.addProperty("payState", paid);
        entity.addProperty("orderId", Store.i(row, "id"));
        entity.addProperty("orderNo", Store.s(row, "orderNo"));
        if (!paid) {
            entity.addProperty("param", "out_trade_no=" + Store.s(row, "orderNo") + "&total_amount=" + money + "&subject="
                    + Store.s(g, "courseName"));
        }
        return web(true, paid ? "兑换成功" : "请支付" + money + "元", entity);
    }

    /** The user's exchanges, newest first, paged. */
    private static Object exchangeRecords(BackendServer.Req r) {
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        List<JsonObject> rows = r.server.store.rows("exchanges", x -> Store.i(x, "userId") == r.integer("userId", 0));
        rows.sort(by("createTime").reversed());
        Map<String, Object> entity = new LinkedHashMap<>(page(rows, r, "orderList"));
        List<JsonObject> list = new ArrayList<>();
        for (Object o : (List<?>) entity.get("orderList")) {
            JsonObject item = copy((JsonObject) o);
            item.addProperty("orderId", Store.i(item, "id"));
            item.remove("traces");
            list.add(item);
        }
        entity.put("orderList", list);
        return web(true, "", entity);
    }

    /** The parcel trace of one of the user's exchanges (orderId), newest step first. */
    private static Object logistics(BackendServer.Req r) {
        JsonObject x = r.server.store.byId("exchanges", r.integer("orderId", 0));
        if (x == null || Store.i(x, "userId") != r.integer("userId", 0)) {
            return web(false, "订单不存在", null);
        }
        JsonObject entity = new JsonObject();
        entity.add("traces", x.has("traces") ? x.get("traces").deepCopy() : new JsonArray());
        return web(true, "", entity);
    }

    // ---- invitations -------------------------------------------------------------------------

    /** The invite poster and the reward rules, by the site's service switches. */
    private static Object invite(BackendServer.Req r) {
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        JsonObject settings = r.server.store.object("invite");
        JsonObject entity = new JsonObject();
        entity.addProperty("inviteImg", Store.s(settings, "poster"));
        entity.add("invite", settings.get("rules").deepCopy());
        entity.add("serviceSwitch", settings.get("serviceSwitch").deepCopy());
        return web(true, "", entity);
    }
}
