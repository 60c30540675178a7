/*
 * Part of the backend replacement (stubs/server): coupons, buying, paying, orders, addresses and
 * bargains. Coupons are the coupons table (range ALL or COURSE, receive 1 when the coupon centre
 * hands them out); a user's coupons are userCoupons (status 1 usable, 2 used; a usable one past
 * its coupon's endTime counts as expired). Orders are the orders table: orderType COURSE (type 1 a
 * course, courseware or package by courseId; type 2 an exam paper of examPapers), MEMBER (a plan of
 * memberSales) or ACCOUNT (a recharge), states INIT, SUCCESS or CANCEL, the items in details.
 * The payment services can't be had here: an order is paid by the user's balance (accounts, when it
 * covers the amount), is free, or waits (INIT) for its payment; only the payment service's
 * notification, payNotify, pays it then. Addresses (status default, normal) take their province,
 * city and county from areas. A bargain (bargainPublishes) is a user's part in the bargain
 * activity (bargainActivityDto) of a course or paper. Other areas' orders (e.g. the mall's
 * COMMODITY) are handed to the route they register in KINDS.
 */
package backend;

import static backend.BackendServer.copy;
import static backend.BackendServer.web;
import static backend.TabRoutes.by;
import static backend.TabRoutes.copies;
import static backend.TabRoutes.now;
import static backend.TabRoutes.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Routes that take the orders of other areas, by orderType. */
    static final Map<String, BackendServer.Route> KINDS = new HashMap<>();

    private OrderRoutes() {
    }

    static void register(BackendServer s) {
        s.route("webapp/coupon/all", OrderRoutes::couponCentre);
        s.route("webapp/coupon/receive", OrderRoutes::claimCoupons);
        s.route("webapp/myCouPon", OrderRoutes::myCoupons);
        s.route("webapp/coupon/canUse", OrderRoutes::usableCoupons);
        s.route("webapp/coupon/use", OrderRoutes::useCoupon);
        s.route("webapp/myAccount", OrderRoutes::account);
        s.route("webapp/addOrder", OrderRoutes::addOrder);
        s.route("webapp/order/repay", OrderRoutes::repay);
        s.route("webapp/order/payStatus", OrderRoutes::payStatus);
        s.route("webapp/myOrderList", OrderRoutes::myOrders);
        s.route("webapp/cancleoder", OrderRoutes::cancel);
        s.route("webapp/order/repayInfo", OrderRoutes::repayInfo);
        s.route("webapp/user/associator", OrderRoutes::memberPlans);
        s.route("webapp/user/payassociator", OrderRoutes::memberPlan);
        s.route("webapp/user/associatorRecord", OrderRoutes::memberRecords);
        s.route("webapp/course/activationcard", OrderRoutes::activateCard);
        s.route("webapp/my/address", r -> addressAnswer(r, "", true));
        s.route("webapp/address/add", r -> saveAddress(r, null));
        s.route("webapp/address/edit", OrderRoutes::editAddress);
        s.route("webapp/address/del", OrderRoutes::deleteAddress);
        s.route("webapp/settings/defualtAddress", OrderRoutes::defaultAddress);
        s.route("webapp/address/city/list", OrderRoutes::areas);
        s.route("webapp/app/bargainPublishAdd", OrderRoutes::startBargain);
        s.route("webapp/app/getBargainPublish", OrderRoutes::bargain);
    }

    // ---- coupons -------------------------------------------------------------------------------

    /**
     * The coupon centre: the coupons it hands out that have not ended, general ones (range ALL) and
     * course ones; status 1 when none is left to claim (total reached).
     */
    private static Object couponCentre(BackendServer.Req r) {
        Store store = r.server.store;
        List<JsonObject> general = new ArrayList<>();
        List<JsonObject> course = new ArrayList<>();
        for (JsonObject c : store.rows("coupons", c -> Store.i(c, "receive") == 1 && !ended(c))) {
            JsonObject item = couponItem(c);
            item.addProperty("status", gone(store, c) ? 1 : 0);
            ("ALL".equals(Store.s(c, "range")) ? general : course).add(item);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("couponDTOList", course);
        entity.put("allTypeCouponList", general);
        return web(true, "", entity);
    }

    /** A coupon as the lists show it (amount and limitAmount; money and requirement as well). */
    private static JsonObject couponItem(JsonObject c) {
        JsonObject item = copy(c);
        item.add("money", c.get("amount"));
        item.add("requirement", c.get("limitAmount"));
        return item;
    }

    /** True when as many as the coupon's total have been claimed. */
    private static boolean gone(Store store, JsonObject coupon) {
        int claimed = store.rows("userCoupons", u -> Store.i(u, "couponId") == Store.i(coupon, "id")).size();
        return coupon.has("total") && claimed >= Store.i(coupon, "total");
    }

    private static boolean ended(JsonObject coupon) {
        return Store.s(coupon, "endTime").compareTo(now()) < 0;
    }

    /**
     * Claims the coupons of couponIds (comma-separated) that the centre hands out, have not ended,
     * are not all claimed and the user does not hold yet; answers the ones claimed, or fails when
     * there is none.
     */
    private static Object claimCoupons(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        List<JsonObject> claimed = new ArrayList<>();
        for (String id : r.str("couponIds").split(",")) {
            JsonObject c = store.byId("coupons", parse(id));
            if (c == null || Store.i(c, "receive") != 1 || ended(c) || gone(store, c)
                    || holds(store, userId(r), Store.i(c, "id"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId(r));
            row.addProperty("couponId", Store.i(c, "id"));
            row.addProperty("status", 1);
            row.addProperty("getTime", now());
            store.insert("userCoupons", row);
            int code = Store.i(c, "id") * 100 + userId(r);
            row.addProperty("couponCode", String.format("YH%04d%03d", code, Store.i(row, "id")));
            claimed.add(couponItem(c));
        }
        if (claimed.isEmpty()) {
            return web(false, "优惠券已领取或已领完", null);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("receivedCoupon", claimed);
        return web(true, "领取成功", entity);
    }

    private static boolean holds(Store store, int userId, int couponId) {
        return store.first("userCoupons", u -> Store.i(u, "userId") == userId
                && Store.i(u, "couponId") == couponId) != null;
    }

    /** 1 usable, 2 used, 3 expired (usable, but its coupon has ended). */
    private static int status(Store store, JsonObject userCoupon) {
        if (Store.i(userCoupon, "status") == 2) {
            return 2;
        }
        JsonObject c = store.byId("coupons", Store.i(userCoupon, "couponId"));
        return c == null || ended(c) ? 3 : 1;
    }

    /** The user's coupons of a status (1, 2, 3), newest first, paged; with the count of each status. */
    private static Object myCoupons(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        int wanted = r.integer("status", 1);
        int[] counts = new int[4];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : store.rows("userCoupons", u -> Store.i(u, "userId") == userId(r))) {
            int status = status(store, u);
            counts[status]++;
            if (status == wanted) {
                JsonObject c = store.byId("coupons", Store.i(u, "couponId"));
                JsonObject item = copy(u);
                item.addProperty("status", status);
                for (String f : new String[]{"amount", "limitAmount", "title", "startTime", "endTime"}) {
                    item.add(f, c.get(f));
                }
                rows.add(item);
            }
        }
        rows.sort(by("getTime").reversed());
        Map<String, Object> entity = new LinkedHashMap<>(page(rows, r, "couponList"));
        entity.put("noUserdSum", counts[1]);
        entity.put("hasUserdSum", counts[2]);
        entity.put("overdue", counts[3]);
        return web(true, "", entity);
    }

    /**
     * The user's coupons that an order of the item (courseId, type course or exam) can use: usable,
     * of its range (exam papers take general coupons only) and with a limitAmount the price reaches,
     * the largest first. The item is remembered for webapp/coupon/use, which names it without its type.
     */
    private static Object usableCoupons(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        String type = "exam".equals(r.str("type")) ? "exam" : "course";
        JsonObject item = item(store, "COURSE", "exam".equals(type) ? 2 : 1, r.integer("courseId", 0));
        if (item == null) {
            return web(false, "课程不存在", null);
        }
        store.remove("couponChecks", x -> Store.i(x, "userId") == userId(r));
        JsonObject check = new JsonObject();
        check.addProperty("userId", userId(r));
        check.addProperty("courseId", r.integer("courseId", 0));
        check.addProperty("type", type);
        store.insert("couponChecks", check);
        List<JsonObject> coupons = usable(store, userId(r), "exam".equals(type), price(item));
        coupons.sort((a, b) -> Double.compare(number(store.byId("coupons", Store.i(b, "couponId")), "amount"),
                number(store.byId("coupons", Store.i(a, "couponId")), "amount")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : coupons) {
            JsonObject c = store.byId("coupons", Store.i(u, "couponId"));
            JsonObject row = new JsonObject();
            row.addProperty("couponCode", Store.s(u, "couponCode"));
            row.add("amount", c.get("amount"));
            row.add("limitAmount", c.get("limitAmount"));
            row.addProperty("endTime", Store.s(c, "endTime"));
            list.add(row);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("canUseList", list);
        return web(true, "", entity);
    }

    private static List<JsonObject> usable(Store store, int userId, boolean exam, double price) {
        return store.rows("userCoupons", u -> {
            JsonObject c = store.byId("coupons", Store.i(u, "couponId"));
            return Store.i(u, "userId") == userId && status(store, u) == 1
                    && (!exam || "ALL".equals(Store.s(c, "range"))) && number(c, "limitAmount") <= price;
        });
    }

    /**
     * The price with a coupon (couponCode): of an unpaid order (requestId, its number) or of the
     * item of courseIds (the first one) that webapp/coupon/canUse looked up.
     */
    private static Object useCoupon(BackendServer.Req r) {
        Store store = r.server.store;
        double base;
        boolean exam;
        String orderNo = r.str("requestId");
        if (!orderNo.isEmpty()) {
            JsonObject order = store.first("orders", o -> orderNo.equals(Store.s(o, "orderNo")));
            if (order == null || !"INIT".equals(Store.s(order, "states"))) {
                return web(false, "订单不存在或已支付", null);
            }
            base = number(order, "sumMoney");
            exam = Store.i(order, "type") == 2;
        } else {
            int courseId = parse(r.str("courseIds").split(",")[0]);
            JsonObject check = store.first("couponChecks", x -> Store.i(x, "userId") == userId(r)
                    && Store.i(x, "courseId") == courseId);
            exam = check != null && "exam".equals(Store.s(check, "type"));
            JsonObject item = item(store, "COURSE", exam ? 2 : 1, courseId);
            if (item == null) {
                return web(false, "课程不存在", null);
            }
            base = price(item);
        }
        JsonObject coupon = couponFor(store, userId(r), r.str("couponCode"), exam, base);
        if (coupon == null) {
            return web(false, "该优惠券不可用", null);
        }
        double amount = number(store.byId("coupons", Store.i(coupon, "couponId")), "amount");
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("payprice", String.valueOf(money(Math.max(0, base - amount))));
        entity.put("yhmoney", amount);
        entity.put("tempPrice", base);
        return web(true, "", entity);
    }

    /** The user's coupon of the code when an order of the price can use it, else null. */
    private static JsonObject couponFor(Store store, int userId, String code, boolean exam, double price) {
        for (JsonObject u : usable(store, userId, exam, price)) {
            if (Store.s(u, "couponCode").equals(code)) {
                return u;
            }
        }
        return null;
    }

    // ---- account -------------------------------------------------------------------------------

    /** The user's balance and account history (newest first, paged). */
    private static Object account(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject user = r.user();
        if (user == null) {
            return web(false, "请先登录", null);
        }
        List<JsonObject> rows = store.rows("accountRecords", x -> Store.i(x, "userId") == userId(r));
        rows.sort(by("createTime").reversed().thenComparing(by("id").reversed()));
        Map<String, Object> entity = new LinkedHashMap<>(page(rows, r, "accList"));
        for (Object o : (List<?>) entity.get("accList")) {
            JsonObject row = (JsonObject) o;
            row.addProperty("formateCreateTime", Store.s(row, "createTime"));
        }
        Map<String, Object> balance = new LinkedHashMap<>();
        balance.put("balance", String.valueOf(number(account(store, userId(r)), "balance")));
        entity.put("userAccount", balance);
        Map<String, Object> who = new LinkedHashMap<>();
        who.put("userId", userId(r));
        for (String f : new String[]{"userName", "picImg", "mobile", "email"}) {
            who.put(f, Store.s(user, f));
        }
        entity.put("user", who);
        return web(true, "", entity);
    }

    private static JsonObject account(Store store, int userId) {
        JsonObject a = store.first("accounts", x -> Store.i(x, "userId") == userId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("balance", 0.0);
            store.insert("accounts", a);
        }
        return a;
    }

    /** Adds the amount (negative: takes it) to the user's balance and writes it in the history. */
    private static void book(Store store, int userId, double amount, String description) {
        JsonObject a = account(store, userId);
        double balance = money(number(a, "balance") + amount);
        a.addProperty("balance", balance);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("trxAmount", money(amount));
        row.addProperty("description", description);
        row.addProperty("createTime", now());
        row.addProperty("balance", balance);
        store.insert("accountRecords", row);
    }

    // ---- orders --------------------------------------------------------------------------------

    /**
     * What an order sells: orderType COURSE with type 2 an exam paper (examPapers), else a course
     * or package (courses) or a courseware (courseware) by courseId; MEMBER a plan of memberSales;
     * ACCOUNT a recharge of otherId yuan. Null when there is none. {name, logo, price, sellType}
     */
    private static JsonObject item(Store store, String orderType, int type, String otherId) {
        if ("ACCOUNT".equals(orderType)) {
            double amount;
            try {
                amount = money(Double.parseDouble(otherId));
            } catch (NumberFormatException e) {
                return null;
            }
            JsonObject item = new JsonObject();
            item.addProperty("courseId", 0);
            item.addProperty("name", "账户充值");
            item.addProperty("logo", "");
            item.addProperty("price", amount);
            item.addProperty("sellType", "ACCOUNT");
            return amount > 0 ? item : null;
        }
        return item(store, orderType, type, parse(otherId));
    }

    private static JsonObject item(Store store, String orderType, int type, int otherId) {
        JsonObject row;
        JsonObject item = new JsonObject();
        if ("COURSE".equals(orderType) && type == 2) {
            row = store.byId("examPapers", otherId);
            if (row == null) {
                return null;
            }
            item.addProperty("name", Store.s(row, row.has("name") ? "name" : "paperName"));
            item.addProperty("logo", "");
            item.addProperty("price", number(row, "sellingPrice"));
            item.addProperty("sellType", "EXAM");
        } else if ("COURSE".equals(orderType)) {
            row = store.first("courses", c -> Store.i(c, "courseId") == otherId);
            if (row == null) {
                row = store.first("courseware", c -> Store.i(c, "courseId") == otherId);
            }
            if (row == null) {
                return null;
            }
            item.addProperty("name", Store.s(row, "courseName"));
            item.addProperty("logo", Store.s(row, "logo"));
            item.addProperty("price", number(row, "currentPrice"));
            item.addProperty("sellType", row.has("sellType") ? Store.s(row, "sellType") : "COURSE");
        } else if ("MEMBER".equals(orderType)) {
            row = store.byId("memberSales", otherId);
            if (row == null) {
                return null;
            }
            item.addProperty("name", Store.s(row, "title"));
            item.addProperty("logo", "");
            item.addProperty("price", number(row, "price"));
            item.addProperty("sellType", "MEMBER");
        } else {
            return null;
        }
        item.addProperty("courseId", otherId);
        return item;
    }

    private static double price(JsonObject item) {
        return number(item, "price");
    }

    /**
     * A new order of the user (orderType, type, otherId; couponcode, bargainPublishId; payType
     * ALIPAY or WEIXIN): priced by the item, less the user's bargain and then the coupon (which is
     * taken). A free order is done at once; else the balance pays it when it covers the amount
     * (not a recharge); else it waits for the payment service with what the app hands it.
     */
    private static Object addOrder(BackendServer.Req r) throws Exception {
        Store store = r.server.store;
        String orderType = r.str("orderType");
        if (KINDS.containsKey(orderType)) {
            return KINDS.get(orderType).handle(r);
        }
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        int type = r.integer("type", 1);
        JsonObject item = item(store, orderType, type, r.str("otherId"));
        if (item == null) {
            return web(false, "您的订单有误，请重新下单", null);
        }
        if ("COURSE".equals(orderType) && bought(store, userId(r), type, Store.i(item, "courseId"))) {
            return web(false, "您已购买过，无需重复购买", null);
        }
        double price = price(item);
        JsonObject bargain = null;
        if (r.integer("bargainPublishId", 0) > 0) {
            bargain = store.byId("bargainPublishes", r.integer("bargainPublishId", 0));
            if (bargain == null || Store.i(bargain, "userId") != userId(r)
                    || Store.i(bargain, "courseId") != Store.i(item, "courseId")
                    || !"BARGAINING".equals(Store.s(bargain, "states"))) {
                return web(false, "砍价信息有误", null);
            }
            JsonObject activity = activity(store, Store.i(bargain, "activityId"));
            price = Math.max(number(activity, "lowPrice"),
                    number(activity, "originalPrice") - number(bargain, "bargainSumMoney"));
        }
        String code = r.str("couponcode");
        JsonObject coupon = code.isEmpty() || !"COURSE".equals(orderType) ? null
                : couponFor(store, userId(r), code, type == 2, price);
        if (!code.isEmpty() && coupon == null) {
            return web(false, "该优惠券不可用", null);
        }
        JsonObject order = newOrder(store, userId(r), orderType, type, item, price);
        order.addProperty("payType", r.str("payType"));
        order.addProperty("bargainPublishId", bargain == null ? 0 : Store.i(bargain, "id"));
        if (bargain != null) {
            bargain.addProperty("states", "ORDERED");
        }
        if (coupon != null) {
            useCoupon(store, order, coupon);
        }
        return payAnswer(store, order, "订单已提交，请完成支付");
    }

    /** Adds an unpaid order of the user for the item at the price, with the item as its detail. */
    private static JsonObject newOrder(Store store, int userId, String orderType, int type, JsonObject item,
                                       double price) {
        JsonObject order = new JsonObject();
        order.addProperty("userId", userId);
        order.addProperty("orderType", orderType);
        order.addProperty("type", type);
        order.addProperty("otherId", "ACCOUNT".equals(orderType) ? price(item) : Store.i(item, "courseId"));
        if ("COURSE".equals(orderType)) {
            order.addProperty(type == 2 ? "paperId" : "courseId", Store.i(item, "courseId"));
        } else if ("MEMBER".equals(orderType)) {
            order.addProperty("memberSaleId", Store.i(item, "courseId"));
        }
        order.addProperty("sumMoney", money(price));
        order.addProperty("couponCode", "");
        order.addProperty("states", "INIT");
        order.addProperty("createTime", now());
        JsonObject detail = new JsonObject();
        detail.addProperty("courseId", Store.i(item, "courseId"));
        detail.addProperty("courseName", Store.s(item, "name"));
        detail.addProperty("courseImgUrl", Store.s(item, "logo"));
        detail.addProperty("currentPirce", price(item));
        detail.addProperty("sellType", Store.s(item, "sellType"));
        JsonArray details = new JsonArray();
        details.add(detail);
        order.add("details", details);
        store.insert("orders", order);
        String number = now().replaceAll("[^0-9]", "") + String.format("%06d", Store.i(order, "id"));
        order.addProperty("orderNo", "DD" + number);
        return order;
    }

    /** Whether the user holds a paid order of the course (type 1) or paper (type 2). */
    private static boolean bought(Store store, int userId, int type, int id) {
        return store.first("orders", o -> Store.i(o, "userId") == userId && "SUCCESS".equals(Store.s(o, "states"))
                && "COURSE".equals(Store.s(o, "orderType"))
                && Store.i(o, type == 2 ? "paperId" : "courseId") == id) != null;
    }

    /** Takes the coupon for the order, whose amount to pay it lowers. */
    private static void useCoupon(Store store, JsonObject order, JsonObject coupon) {
        double amount = number(store.byId("coupons", Store.i(coupon, "couponId")), "amount");
        coupon.addProperty("status", 2);
        coupon.addProperty("useTime", now());
        coupon.addProperty("orderId", Store.i(order, "id"));
        order.addProperty("couponCode", Store.s(coupon, "couponCode"));
        order.addProperty("couponAmount", amount);
        order.addProperty("sumMoney", money(Math.max(0, number(order, "sumMoney") - amount)));
    }

    /**
     * Pays an unpaid order as the rules allow (free, or by the balance when it covers the amount)
     * and answers {payState, and for the payment service: param (ALIPAY) or the WeChat fields}.
     */
    private static Object payAnswer(Store store, JsonObject order, String waiting) {
        double sum = number(order, "sumMoney");
        int userId = Store.i(order, "userId");
        JsonObject entity = new JsonObject();
        entity.addProperty("orderId", Store.i(order, "id"));
        entity.addProperty("orderNo", Store.s(order, "orderNo"));
        if (sum <= 0) {
            paid(store, order, "FREE");
            entity.addProperty("payState", true);
            return web(true, "购买成功", entity);
        }
        if (!"ACCOUNT".equals(Store.s(order, "orderType")) && number(account(store, userId), "balance") >= sum) {
            String what = "MEMBER".equals(Store.s(order, "orderType")) ? "购买会员：" : "购买课程：";
            book(store, userId, -sum, what + name(order));
            paid(store, order, "ACCOUNT");
            entity.addProperty("payState", true);
            return web(true, "购买成功，已从账户余额支付" + sum + "元", entity);
        }
        entity.addProperty("payState", false);
        String orderNo = Store.s(order, "orderNo");
        if ("WEIXIN".equals(Store.s(order, "payType"))) {
            entity.addProperty("appid", "YOUR_WECHAT_APP_ID");
            entity.addProperty("partnerid", "0");
            entity.addProperty("prepayid", "prepay-" + orderNo);
            entity.addProperty("noncestr", orderNo);
            entity.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            entity.addProperty("package", "Sign=WXPay");
            entity.addProperty("sign", "");
        } else {
            entity.addProperty("param", "out_trade_no=" + orderNo + "&total_amount=" + sum + "&subject=" + name(order));
        }
        return web(true, waiting, entity);
    }

    private static String name(JsonObject order) {
        JsonArray details = order.getAsJsonArray("details");
        return details == null || details.size() == 0 ? "" : Store.s(details.get(0).getAsJsonObject(), "courseName");
    }

    /**
     * The payment service's notification that the order of the number is paid, as its server
     * would send it: the order is done (SUCCESS) and what it bought is given; an exchange of the
     * mall that waits for its cash is done likewise. False when there is no unpaid order of the
     * number.
     */
    public static boolean payNotify(Store store, String orderNo) {
        synchronized (store) {
            JsonObject order = store.first("orders", o -> orderNo.equals(Store.s(o, "orderNo")));
            JsonObject exchange = store.first("exchanges", o -> orderNo.equals(Store.s(o, "orderNo")));
            if (order == null && exchange != null && "INIT".equals(Store.s(exchange, "states"))) {
                exchange.addProperty("states", "SUCCESS");
                exchange.addProperty("payTime", now());
                return true;
            }
            if (order == null || !"INIT".equals(Store.s(order, "states"))) {
                return false;
            }
            paid(store, order, Store.s(order, "payType"));
            return true;
        }
    }

    /** Marks the order paid and gives what it bought: membership time or the recharged money. */
    private static void paid(Store store, JsonObject order, String payType) {
        order.addProperty("states", "SUCCESS");
        order.addProperty("payType", payType);
        order.addProperty("payTime", now());
        int userId = Store.i(order, "userId");
        if ("ACCOUNT".equals(Store.s(order, "orderType"))) {
            book(store, userId, number(order, "sumMoney"), "账户充值");
        } else if ("MEMBER".equals(Store.s(order, "orderType"))) {
            JsonObject sale = store.byId("memberSales", Store.i(order, "memberSaleId"));
            JsonObject m = membership(store, userId, Store.i(sale, "memberTypeId"));
            LocalDate from = LocalDate.now();
            if (m == null) {
                m = new JsonObject();
                m.addProperty("userId", userId);
                m.addProperty("memberTypeId", Store.i(sale, "memberTypeId"));
                m.addProperty("beginTime", from.toString());
                store.insert("memberships", m);
            } else if (LocalDate.parse(Store.s(m, "endTime")).isAfter(from)) {
                from = LocalDate.parse(Store.s(m, "endTime"));
            }
            m.addProperty("endTime", from.plusMonths(Store.i(sale, "days")).toString());
            order.addProperty("beginTime", from.toString());
            order.addProperty("endTime", Store.s(m, "endTime"));
        }
    }

    /**
     * Pays an order again (orderId; payType, couponcode): a paid order answers so; a cancelled one
     * can't be paid; an unpaid one may take a coupon now, then is paid as a new order is.
     */
    private static Object repay(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject order = store.byId("orders", r.integer("orderId", 0));
        if (order == null) {
            return web(false, "订单不存在", null);
        }
        if ("SUCCESS".equals(Store.s(order, "states"))) {
            JsonObject entity = new JsonObject();
            entity.addProperty("payState", true);
            return web(true, "订单已支付", entity);
        }
        if (!"INIT".equals(Store.s(order, "states"))) {
            return web(false, "订单已取消", null);
        }
        String code = r.str("couponcode");
        if (!code.isEmpty() && !code.equals(Store.s(order, "couponCode"))) {
            boolean exam = Store.i(order, "type") == 2;
            JsonObject coupon = Store.s(order, "couponCode").isEmpty() && "COURSE".equals(Store.s(order, "orderType"))
                    ? couponFor(store, Store.i(order, "userId"), code, exam, number(order, "sumMoney")) : null;
            if (coupon == null) {
                return web(false, "该优惠券不可用", null);
            }
            useCoupon(store, order, coupon);
        }
        if (!r.str("payType").isEmpty()) {
            order.addProperty("payType", r.str("payType"));
        }
        return payAnswer(store, order, "请完成支付");
    }

    /** Whether the user's order of the number (out_trade_no) is paid, as the store holds it. */
    private static Object payStatus(BackendServer.Req r) {
        String orderNo = r.str("out_trade_no");
        JsonObject order = r.server.store.first("orders", o -> orderNo.equals(Store.s(o, "orderNo"))
                && Store.i(o, "userId") == userId(r));
        if (order == null) {
            return web(false, "订单不存在", null);
        }
        boolean paid = "SUCCESS".equals(Store.s(order, "states"));
        return paid ? web(true, "支付成功", null) : web(false, "订单未支付", null);
    }

    /** The user's orders of a state (ALL, SUCCESS, INIT), newest first, paged, with their items. */
    private static Object myOrders(BackendServer.Req r) {
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        String state = r.str("state");
        List<JsonObject> rows = r.server.store.rows("orders", o -> Store.i(o, "userId") == userId(r)
                && ("ALL".equals(state) || state.isEmpty() || state.equals(Store.s(o, "states"))));
        rows.sort(by("createTime").reversed().thenComparing(by("id").reversed()));
        Map<String, Object> entity = new LinkedHashMap<>(page(rows, r, "orderList"));
        for (Object o : (List<?>) entity.get("orderList")) {
            JsonObject row = (JsonObject) o;
            row.addProperty("orderId", Store.i(row, "id"));
            row.add("trxorderDetailList", row.remove("details"));
        }
        return web(true, "", entity);
    }

    /** Cancels an unpaid order; its coupon is the user's to use again. */
    private static Object cancel(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject order = store.byId("orders", r.integer("orderId", 0));
        if (order == null || !"INIT".equals(Store.s(order, "states"))) {
            return web(false, "只能取消待支付的订单", null);
        }
        order.addProperty("states", "CANCEL");
        JsonObject coupon = store.first("userCoupons", u -> Store.i(u, "orderId") == Store.i(order, "id")
                && Store.i(u, "status") == 2);
        if (coupon != null) {
            coupon.addProperty("status", 1);
            coupon.remove("orderId");
            coupon.remove("useTime");
        }
        JsonObject bargain = store.byId("bargainPublishes", Store.i(order, "bargainPublishId"));
        if (bargain != null) {
            bargain.addProperty("states", "BARGAINING");
        }
        return web(true, "订单已取消", null);
    }

    /** What paying an unpaid order again needs: its number, its items, its membership plan. */
    private static Object repayInfo(BackendServer.Req r) {
        JsonObject order = r.server.store.byId("orders", r.integer("orderId", 0));
        if (order == null || !"INIT".equals(Store.s(order, "states"))) {
            return web(false, "订单已支付或已取消", null);
        }
        JsonObject entity = new JsonObject();
        JsonObject trxorder = new JsonObject();
        trxorder.addProperty("orderId", Store.i(order, "id"));
        trxorder.addProperty("orderNo", Store.s(order, "orderNo"));
        entity.add("trxorder", trxorder);
        JsonArray items = new JsonArray();
        for (JsonElement d : order.getAsJsonArray("details")) {
            JsonObject item = new JsonObject();
            item.add("courseId", d.getAsJsonObject().get("courseId"));
            items.add(item);
        }
        entity.add("orderList", items);
        if ("MEMBER".equals(Store.s(order, "orderType"))) {
            JsonObject sale = new JsonObject();
            sale.addProperty("id", Store.i(order, "memberSaleId"));
            entity.add("memberSale", sale);
        }
        return web(true, "", entity);
    }

    // ---- membership ----------------------------------------------------------------------------

    private static JsonObject membership(Store store, int userId, int memberTypeId) {
        return store.first("memberships", m -> Store.i(m, "userId") == userId
                && Store.i(m, "memberTypeId") == memberTypeId);
    }

    private static boolean member(Store store, int userId, int memberTypeId) {
        JsonObject m = membership(store, userId, memberTypeId);
        return m != null && Store.s(m, "endTime").compareTo(LocalDate.now().toString()) >= 0;
    }

    /** The plans, those of the types the user holds (opened) and the others, and what the user holds. */
    private static Object memberPlans(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        List<JsonObject> opened = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject sale : store.rows("memberSales", x -> true)) {
            (member(store, userId(r), Store.i(sale, "memberTypeId")) ? opened : others).add(copy(sale));
        }
        StringBuilder info = new StringBuilder();
        for (JsonObject m : store.rows("memberships", m -> Store.i(m, "userId") == userId(r))) {
            if (member(store, userId(r), Store.i(m, "memberTypeId"))) {
                JsonObject t = store.byId("memberTypes", Store.i(m, "memberTypeId"));
                info.append(info.length() > 0 ? "，" : "").append(t == null ? "会员" : Store.s(t, "title"))
                        .append("有效期至").append(Store.s(m, "endTime"));
            }
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("memberShowInfo", info.length() > 0 ? info.toString() : "您还未开通会员");
        entity.put("openedMemberList", opened);
        entity.put("noOpenedMemberList", others);
        return web(true, "", entity);
    }

    /** A plan to buy (memberSaleId) and until when the user would hold its type after buying it. */
    private static Object memberPlan(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject sale = store.byId("memberSales", r.integer("memberSaleId", 0));
        if (sale == null) {
            return web(false, "会员类型不存在", null);
        }
        LocalDate from = LocalDate.now();
        JsonObject m = membership(store, userId(r), Store.i(sale, "memberTypeId"));
        if (m != null && LocalDate.parse(Store.s(m, "endTime")).isAfter(from)) {
            from = LocalDate.parse(Store.s(m, "endTime"));
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("memberSale", copy(sale));
        entity.put("authTime", from.plusMonths(Store.i(sale, "days")).toString());
        return web(true, "", entity);
    }

    /** The user's paid membership orders, newest first, paged. */
    private static Object memberRecords(BackendServer.Req r) {
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.server.store.rows("orders", o -> Store.i(o, "userId") == userId(r)
                && "MEMBER".equals(Store.s(o, "orderType")) && "SUCCESS".equals(Store.s(o, "states")))) {
            JsonObject row = new JsonObject();
            row.addProperty("courseName", name(o));
            row.addProperty("courseImg", "");
            row.addProperty("orderNo", Store.s(o, "orderNo"));
            row.addProperty("createTime", Store.s(o, "createTime"));
            row.addProperty("sourcePrice", number(o, "sumMoney"));
            row.addProperty("beginTime", Store.s(o, "beginTime"));
            row.addProperty("lastUpdateTime", Store.s(o, "endTime"));
            rows.add(row);
        }
        rows.sort(by("createTime").reversed());
        return web(true, "", page(rows, r, "queryTrxorderDetailList"));
    }

    // ---- course cards --------------------------------------------------------------------------

    /** Activates a course card (cardCode, cardCodePassword): the card's course becomes the user's. */
    private static Object activateCard(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        JsonObject card = store.first("courseCards", c -> Store.s(c, "cardCode").equals(r.str("cardCode")));
        if (card == null) {
            return web(false, "课程卡号不存在", null);
        }
        if (!Store.s(card, "password").equals(r.str("cardCodePassword"))) {
            return web(false, "课程卡密码错误", null);
        }
        if (!"INIT".equals(Store.s(card, "status"))) {
            return web(false, "该课程卡已被使用", null);
        }
        JsonObject item = item(store, "COURSE", 1, Store.i(card, "courseId"));
        if (item == null) {
            return web(false, "课程不存在", null);
        }
        if (bought(store, userId(r), 1, Store.i(card, "courseId"))) {
            return web(false, "您已拥有该课程", null);
        }
        card.addProperty("status", "USED");
        card.addProperty("userId", userId(r));
        card.addProperty("useTime", now());
        JsonObject order = newOrder(store, userId(r), "COURSE", 1, item, 0);
        paid(store, order, "COURSECARD");
        return web(true, "激活成功，已开通《" + Store.s(item, "name") + "》", null);
    }

    // ---- addresses -----------------------------------------------------------------------------

    private static List<JsonObject> addresses(Store store, int userId) {
        return store.rows("addresses", a -> Store.i(a, "userId") == userId && !"del".equals(Store.s(a, "status")));
    }

    /** The user's addresses (in the order they were added) under the message. */
    private static Object addressAnswer(BackendServer.Req r, String message, boolean success) {
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("addressList", copies(addresses(r.server.store, userId(r))));
        return web(success, message, entity);
    }

    /**
     * Adds an address (into null) or changes one: name, phone (a mobile number), the province,
     * city and county ids of areas and the street (address) are all needed. The address text is
     * the area names and the street; a user's first address is the default.
     */
    private static Object saveAddress(BackendServer.Req r, JsonObject into) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        String name = r.str("name").trim();
        String phone = r.str("phone").trim();
        String street = r.str("address").trim();
        if (name.isEmpty()) {
            return web(false, "请填写收货人姓名", null);
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return web(false, "请填写正确的手机号码", null);
        }
        StringBuilder text = new StringBuilder();
        String[] ids = {r.str("province"), r.str("city"), r.str("county")};
        for (int level = 1; level <= 3; level++) {
            int id = parse(ids[level - 1]);
            int parent = level == 1 ? 0 : parse(ids[level - 2]);
            JsonObject a = store.first("areas", x -> Store.i(x, "id") == id);
            if (a == null || Store.i(a, "arealevel") != level || Store.i(a, "parentId") != parent) {
                return web(false, "请选择所在地区", null);
            }
            text.append(Store.s(a, "name")).append(' ');
        }
        if (street.isEmpty()) {
            return web(false, "请填写详细地址", null);
        }
        JsonObject row = into == null ? new JsonObject() : into;
        row.addProperty("userId", userId(r));
        row.addProperty("name", name);
        row.addProperty("phone", phone);
        row.addProperty("province", ids[0]);
        row.addProperty("city", ids[1]);
        row.addProperty("county", ids[2]);
        row.addProperty("address", text + street.replace(' ', '\u3000'));
        if (into == null) {
            row.addProperty("status", addresses(store, userId(r)).isEmpty() ? "default" : "normal");
            store.insert("addresses", row);
            return addressAnswer(r, "添加成功", true);
        }
        return addressAnswer(r, "修改成功", true);
    }

    private static JsonObject ownAddress(BackendServer.Req r) {
        JsonObject a = r.server.store.byId("addresses", r.integer("id", 0));
        return a == null || Store.i(a, "userId") != userId(r) || "del".equals(Store.s(a, "status")) ? null : a;
    }

    private static Object editAddress(BackendServer.Req r) {
        JsonObject a = ownAddress(r);
        return a == null ? web(false, "地址不存在", null) : saveAddress(r, a);
    }

    /** Deletes an address of the user; when it was the default, the first one left becomes it. */
    private static Object deleteAddress(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject a = ownAddress(r);
        if (a == null) {
            return web(false, "地址不存在", null);
        }
        store.remove("addresses", x -> x == a);
        List<JsonObject> left = addresses(store, userId(r));
        if ("default".equals(Store.s(a, "status")) && !left.isEmpty()) {
            left.get(0).addProperty("status", "default");
        }
        return addressAnswer(r, "删除成功", true);
    }

    private static Object defaultAddress(BackendServer.Req r) {
        JsonObject a = ownAddress(r);
        if (a == null) {
            return web(false, "地址不存在", null);
        }
        for (JsonObject x : addresses(r.server.store, userId(r))) {
            x.addProperty("status", x == a ? "default" : "normal");
        }
        return addressAnswer(r, "已设为默认地址", true);
    }

    /** Every province, each followed by its cities, each followed by its counties (arealevel 1-3). */
    private static Object areas(BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        addAreas(r.server.store, 0, list);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("addressList", list);
        return web(true, "", entity);
    }

    private static void addAreas(Store store, int parentId, List<JsonObject> into) {
        for (JsonObject a : store.rows("areas", x -> Store.i(x, "parentId") == parentId)) {
            into.add(copy(a));
            addAreas(store, Store.i(a, "id"), into);
        }
    }

    // ---- bargains ------------------------------------------------------------------------------

    /** The bargain activity of the id, from the courses or the exam papers that have one. */
    private static JsonObject activity(Store store, int activityId) {
        for (String table : new String[]{"courses", "examPapers"}) {
            for (JsonObject row : store.rows(table, x -> x.has("bargainActivityDto"))) {
                JsonObject a = row.getAsJsonObject("bargainActivityDto");
                if (Store.i(a, "id") == activityId) {
                    JsonObject found = copy(a);
                    found.addProperty("itemId", Store.i(row, row.has("courseId") ? "courseId" : "id"));
                    found.addProperty("itemName", Store.s(row, row.has("courseName") ? "courseName" : "name"));
                    return found;
                }
            }
        }
        return null;
    }

    /** The user's bargain in the activity, or null. */
    static JsonObject bargainOf(Store store, int userId, int activityId) {
        return store.first("bargainPublishes", b -> Store.i(b, "userId") == userId
                && Store.i(b, "activityId") == activityId);
    }

    /**
     * The user joins a bargain activity (activityId) and takes its first cut, a tenth of what the
     * price may come down; the bargain runs 24 hours. A user already in it gets the bargain back.
     */
    private static Object startBargain(BackendServer.Req r) {
        Store store = r.server.store;
        if (r.user() == null) {
            return web(false, "请先登录", null);
        }
        JsonObject activity = activity(store, r.integer("activityId", 0));
        if (activity == null) {
            return web(false, "砍价活动不存在", null);
        }
        JsonObject b = bargainOf(store, userId(r), Store.i(activity, "id"));
        if (b == null) {
            b = new JsonObject();
            b.addProperty("userId", userId(r));
            b.addProperty("activityId", Store.i(activity, "id"));
            b.addProperty("courseId", Store.i(activity, "itemId"));
            double range = number(activity, "originalPrice") - number(activity, "lowPrice");
            b.addProperty("bargainSumMoney", money(range / 10));
            b.addProperty("startTime", now());
            b.addProperty("endTime", LocalDateTime.now().plusHours(24).format(TIME));
            b.addProperty("states", "BARGAINING");
            store.insert("bargainPublishes", b);
        }
        return web(true, "砍价成功", bargainEntity(r, b, activity));
    }

    /** A bargain (bargainPublishId): how much is cut, until when, and what sharing it says. */
    private static Object bargain(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject b = store.byId("bargainPublishes", r.integer("bargainPublishId", 0));
        if (b == null) {
            return web(false, "砍价不存在", null);
        }
        return web(true, "", bargainEntity(r, b, activity(store, Store.i(b, "activityId"))));
    }

    private static JsonObject bargainEntity(BackendServer.Req r, JsonObject b, JsonObject activity) {
        JsonObject publish = new JsonObject();
        for (String f : new String[]{"id", "bargainSumMoney", "endTime"}) {
            publish.add(f, b.get(f));
        }
        JsonObject entity = new JsonObject();
        entity.add("bargainPublish", publish);
        entity.addProperty("shareInfo", "我正在砍价《" + Store.s(activity, "itemName") + "》，已砍"
                + number(b, "bargainSumMoney") + "元，快来帮我砍一刀");
        entity.addProperty("bargainShareUrl", r.server.root() + "front/bargain/" + Store.i(b, "id"));
        return entity;
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static int userId(BackendServer.Req r) {
        return r.integer("userId", 0);
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double number(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
    }

    private static double money(double x) {
        return Math.round(x * 100) / 100.0;
    }
}
