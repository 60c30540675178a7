/*
 * Part of the backend replacement (stubs/server): sign-in and the version check. The
 * single-sign-on page is a sign-in service, so it is a plain stand-in: a form that checks a user
 * of the data files and redirects with a ticket ("tk") that student/login/studentLogin exchanges.
 * Each sign-in issues a new session key; the session rule answers for the older ones.
 */
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class StartRoutes {

    /** Tickets the sign-on page issued: tk to user id. */
    private static final Map<String, Integer> TICKETS = new HashMap<>();

    private StartRoutes() {
    }

    static void register(BackendServer s) {
        s.route("student/login/getSSOUri", r -> ok(r.server.root() + "sso/login"));
        s.route("sso/login", StartRoutes::ssoPage);
        s.route("sso/done", r -> html("<p>已登录</p>"));
        s.route("student/login/studentLogin", StartRoutes::login);
        s.route("student/login/logout", StartRoutes::logout);
        s.route("student/version/getVersion", r -> {
            JsonObject v = BackendServer.copy(r.server.store.object("version"));
            v.addProperty("url", r.server.root() + Store.s(v, "url"));
            return ok(v);
        });
    }

    private static Object ssoPage(BackendServer.Req r) {
        if ("POST".equals(r.method)) {
            JsonObject user = byAccount(r.server.store, r.str("account"));
            if (user != null && Store.s(user, "password").equals(r.str("password"))) {
                String tk = UUID.randomUUID().toString().replace("-", "");
                TICKETS.put(tk, Store.i(user, "id"));
                return new BackendServer.Redirect(r.server.root() + "sso/done?tk=" + tk);
            }
            return html("<p>账号或密码错误</p>" + FORM);
        }
        return html(FORM);
    }

    private static final String FORM = "<form method='post' action='/sso/login'>"
            + "<input name='account' placeholder='账号'/><input name='password' type='password' placeholder='密码'/>"
            + "<button type='submit'>登录</button></form>";

    private static BackendServer.Raw html(String body) {
        return new BackendServer.Raw(200, "text/html;charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** With tk: the single-sign-on ticket; else account and the MD5 of the password. */
    private static Object login(BackendServer.Req r) {
        Store store = r.server.store;
        JsonObject user;
        if (r.params.containsKey("tk")) {
            Integer id = TICKETS.get(r.str("tk"));
            user = id == null ? null : store.byId("users", id);
            if (user == null) {
                return result(1, "登录已失效，请重新登录", null);
            }
        } else {
            user = byAccount(store, r.str("account"));
            if (user == null || !md5(Store.s(user, "password")).equalsIgnoreCase(r.str("password"))) {
                return result(1, "账号或密码错误", null);
            }
        }
        return ok(loginEntity(store, user));
    }

    /** Ends the session of the user that the single-sign-on ticket (tk) signed in. */
    private static Object logout(BackendServer.Req r) {
        Integer id = TICKETS.get(r.str("tk"));
        JsonObject session = id == null ? null : r.server.store.first("sessions", x -> Store.i(x, "userId") == id);
        if (session != null) {
            session.addProperty("ended", true);
        }
        return ok(null);
    }

    /** The signed-in user's answer, with a new session key that ends the user's earlier one. */
    static Map<String, Object> loginEntity(Store store, JsonObject user) {
        int id = Store.i(user, "id");
        String skey = UUID.randomUUID().toString().replace("-", "");
        store.remove("sessions", x -> Store.i(x, "userId") == id);
        JsonObject session = new JsonObject();
        session.addProperty("userId", id);
        session.addProperty("skey", skey);
        store.insert("sessions", session);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", Store.i(user, "id"));
        m.put("userName", Store.s(user, "userName"));
        m.put("name", Store.s(user, "name"));
        m.put("picImg", Store.s(user, "picImg"));
        m.put("skey", skey);
        m.put("lastSystemTime", String.valueOf(System.currentTimeMillis()));
        m.put("email", Store.s(user, "email"));
        m.put("mobile", Store.s(user, "mobile"));
        m.put("iphone", Store.s(user, "mobile"));
        m.put("shopName", Store.s(user, "shopName"));
        m.put("post", Store.s(user, "post"));
        return m;
    }

    /**
     * Answers a request within its session. A request of the app's API names its user (userId)
     * and session key (skey): a key of a session that was signed out, or of none, gets 1004, and an
     * older key than the user's last sign-in issued gets 1005.
     */
    static Object inSession(BackendServer.Req r, BackendServer.Route route) throws Exception {
        int userId = r.integer("userId", 0);
        String skey = r.str("skey");
        if (userId > 0 && !skey.isEmpty() && !"student/login/studentLogin".equals(r.path)) {
            JsonObject session = r.server.store.first("sessions", x -> Store.i(x, "userId") == userId);
            if (session == null || skey.equals(Store.s(session, "skey")) && session.has("ended")) {
                return result(1004, "登录已过期，请重新登录", null);
            }
            if (!skey.equals(Store.s(session, "skey"))) {
                return result(1005, "您的账号已在其他设备登录，请重新登录", null);
            }
        }
        return route.handle(r);
    }

    /** A user by user name, mobile or e-mail. */
    static JsonObject byAccount(Store store, String account) {
        if (account.isEmpty()) {
            return null;
        }
        return store.first("users", u -> account.equals(Store.s(u, "userName"))
                || account.equals(Store.s(u, "mobile")) || account.equals(Store.s(u, "email")));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
