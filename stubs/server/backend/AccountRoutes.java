/*
 * Part of the backend replacement (stubs/server): registration, codes, passwords and third-party
 * accounts. A code is "sent" by keeping it in the table sentCodes, as an SMS or mail service would
 * deliver it; the site settings (webapp/websiteProfile/info) are the "websiteProfile" object of the
 * data files, one entry per type.
 */
package backend;

import static backend.BackendServer.ok;
import static backend.BackendServer.result;
import static backend.BackendServer.web;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

final class AccountRoutes {

    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        s.route("webapp/websiteProfile/info", AccountRoutes::siteProfile);
        s.route("webapp/sendPhoneRegister", AccountRoutes::sendPhoneCode);
        s.route("webapp/user/sendEmailCode", AccountRoutes::sendEmailCode);
        s.route("webapp/user/findPassCheck", AccountRoutes::findPassCheck);
        s.route("webapp/user/changePwd", AccountRoutes::changePwdByToken);
        s.route("webapp/createuser", r -> {
            Object made = newUser(r);
            return made instanceof String ? web(false, (String) made, null)
                    : web(true, "注册成功", StartRoutes.loginEntity(r.server.store, (JsonObject) made));
        });
        s.route("student/info/updatePassword", AccountRoutes::updatePassword);
        s.route("webapp/thirdLogin/return", AccountRoutes::thirdLogin);
        s.route("webapp/user/bundingOld", AccountRoutes::bindExisting);
        s.route("webapp/user/bundingNew", AccountRoutes::bindNew);
    }

    /**
     * One settings group of the site, chosen by type (e.g. registerController); the customer
     * service page of "web" (onlineUrl) is one of the files it serves.
     */
    private static Object siteProfile(BackendServer.Req r) {
        JsonObject all = r.server.store.object("websiteProfile");
        JsonElement group = all == null ? null : all.get(r.str("type"));
        if (group == null) {
            return web(false, "没有该配置", null);
        }
        group = MeRoutes.withVersion(r, group.deepCopy());
        if (group.isJsonObject() && group.getAsJsonObject().has("onlineUrl")) {
            group.getAsJsonObject().addProperty("onlineUrl", r.server.root() + Store.s(group.getAsJsonObject(), "onlineUrl"));
        }
        return web(true, "", group);
    }

    private static boolean on(Store store, String setting) {
        return "ON".equals(Store.s(store.object("websiteProfile").getAsJsonObject("registerController"), setting));
    }

    // ---- codes --------------------------------------------------------------------------------

    /** A code to a mobile number: for registration, or with sendType=findpass for a known user. */
    private static Object sendPhoneCode(BackendServer.Req r) {
        String mobile = r.str("mobile").trim();
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return web(false, "请输入正确的手机号", null);
        }
        boolean known = byField(r.server.store, "mobile", mobile) != null;
        if ("findpass".equals(r.str("sendType"))) {
            if (!known) {
                return web(false, "该手机号未注册", null);
            }
        } else if (known) {
            return web(false, "该手机号已被注册", null);
        }
        keepCode(r.server.store, mobile);
        return web(true, "验证码已发送", null);
    }

    /** A code to the e-mail of a known user (password recovery). */
    private static Object sendEmailCode(BackendServer.Req r) {
        String email = r.str("email").trim();
        if (byField(r.server.store, "email", email) == null) {
            return web(false, "该邮箱未注册", null);
        }
        keepCode(r.server.store, email);
        return web(true, "验证码已发送至邮箱", null);
    }

    private static void keepCode(Store store, String to) {
        JsonObject row = new JsonObject();
        row.addProperty("to", to);
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        row.addProperty("used", false);
        row.addProperty("sentAt", System.currentTimeMillis());
        store.insert("sentCodes", row);
    }

    /** True when code is the last one sent to the address and unused; it is used up then. */
    private static boolean takeCode(Store store, String to, String code) {
        List<JsonObject> sent = store.rows("sentCodes", c -> to.equals(Store.s(c, "to")));
        if (sent.isEmpty() || code.isEmpty()) {
            return false;
        }
        JsonObject last = sent.get(sent.size() - 1);
        if (last.get("used").getAsBoolean() || !code.equals(Store.s(last, "code"))) {
            return false;
        }
        last.addProperty("used", true);
        return true;
    }

    // ---- passwords ----------------------------------------------------------------------------

    /** Checks the recovery code; answers a one-time token for webapp/user/changePwd. */
    private static Object findPassCheck(BackendServer.Req r) {
        String to = r.str("emailOrMobile").trim();
        JsonObject user = to.contains("@") ? byField(r.server.store, "email", to) : byField(r.server.store, "mobile", to);
        if (user == null) {
            return web(false, "该账号未注册", null);
        }
        if (!takeCode(r.server.store, to, r.str("randomCode").trim())) {
            return web(false, "验证码错误", null);
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("userId", Store.i(user, "id"));
        r.server.store.insert("passwordTokens", token);
        JsonObject entity = new JsonObject();
        entity.addProperty("token", Store.s(token, "token"));
        return web(true, "验证成功", entity);
    }

    /** The new password of a recovery, with the token of findPassCheck (used once). */
    private static Object changePwdByToken(BackendServer.Req r) {
        String token = r.str("token");
        JsonObject row = r.server.store.first("passwordTokens", t -> token.equals(Store.s(t, "token")));
        JsonObject user = row == null ? null : r.server.store.byId("users", Store.i(row, "userId"));
        if (user == null) {
            return result(1, "链接已失效，请重新找回密码", null);
        }
        String refused = passwordRule(r.str("password"));
        if (refused != null) {
            return result(1, refused, null);
        }
        user.addProperty("password", r.str("password"));
        r.server.store.remove("passwordTokens", t -> t == row);
        return result(0, "密码修改成功", null);
    }

    /** The signed-in user's password: old, new and its confirmation. */
    private static Object updatePassword(BackendServer.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return result(1, "请先登录", null);
        }
        if (!Store.s(user, "password").equals(r.str("oldpwd"))) {
            return result(1, "原密码错误", null);
        }
        if (!r.str("newpwd").equals(r.str("confirmNewpwd"))) {
            return result(1, "两次输入密码不同", null);
        }
        String refused = passwordRule(r.str("newpwd"));
        if (refused != null) {
            return result(1, refused, null);
        }
        user.addProperty("password", r.str("newpwd"));
        return result(0, "密码修改成功", null);
    }

    private static String passwordRule(String password) {
        return password.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{8,16}") ? null : "密码为8-16位且必须由数字和字母组成";
    }

    // ---- registration -------------------------------------------------------------------------

    /**
     * A new user from userName, mobile, email, password and mobileCode, checked against the
     * registration settings; the user row, or the message that refuses it.
     */
    private static Object newUser(BackendServer.Req r) {
        Store store = r.server.store;
        String userName = r.str("userName").trim();
        String mobile = r.str("mobile").trim();
        String email = r.str("email").trim();
        String password = r.str("password");
        if (mobile.isEmpty() && email.isEmpty()) {
            return "请输入手机号或邮箱";
        }
        if (!userName.isEmpty() && StartRoutes.byAccount(store, userName) != null) {
            return "该账号已被注册";
        }
        if (!mobile.isEmpty() && byField(store, "mobile", mobile) != null) {
            return "该手机号已被注册";
        }
        if (!email.isEmpty() && byField(store, "email", email) != null) {
            return "该邮箱已被注册";
        }
        if (password.length() < 6) {
            return "请输入不小于6位的密码";
        }
        if (!mobile.isEmpty() && on(store, "phoneProving") && !takeCode(store, mobile, r.str("mobileCode").trim())) {
            return "验证码错误";
        }
        JsonObject user = new JsonObject();
        user.addProperty("userName", userName.isEmpty() ? (mobile.isEmpty() ? email : mobile) : userName);
        user.addProperty("password", password);
        user.addProperty("name", Store.s(user, "userName"));
        user.addProperty("mobile", mobile);
        user.addProperty("email", email);
        user.addProperty("picImg", "");
        user.addProperty("shopName", "");
        user.addProperty("post", "");
        return store.insert("users", user);
    }

    // ---- third-party accounts -----------------------------------------------------------------

    /** A WeChat, QQ or Weibo sign-in: the bound user, else the profile kept for binding. */
    private static Object thirdLogin(BackendServer.Req r) {
        Store store = r.server.store;
        String type = r.str("profileType");
        String value = r.str("loginValue");
        JsonObject profile = store.first("thirdProfiles",
                p -> type.equals(Store.s(p, "profileType")) && value.equals(Store.s(p, "loginValue")));
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("profileType", type);
            profile.addProperty("loginValue", value);
            profile.addProperty("name", r.str("name"));
            profile.addProperty("avator", r.str("avator"));
            profile.addProperty("userId", 0);
            store.insert("thirdProfiles", profile);
        }
        JsonObject user = store.byId("users", Store.i(profile, "userId"));
        if (user == null) {
            return result(1, "该账号尚未绑定，请绑定已有账号或注册新账号",
                    Collections.singletonMap("userProfileId", Store.i(profile, "id")));
        }
        return ok(StartRoutes.loginEntity(r.server.store, user));
    }

    private static JsonObject unboundProfile(BackendServer.Req r) {
        JsonObject profile = r.server.store.byId("thirdProfiles", r.integer("userProfileId", 0));
        return profile == null || Store.i(profile, "userId") != 0 ? null : profile;
    }

    /** Binds the profile to an existing account (account and password). */
    private static Object bindExisting(BackendServer.Req r) {
        JsonObject profile = unboundProfile(r);
        if (profile == null) {
            return result(1, "第三方账号已失效或已绑定", null);
        }
        JsonObject user = StartRoutes.byAccount(r.server.store, r.str("account").trim());
        if (user == null || !Store.s(user, "password").equals(r.str("password"))) {
            return result(1, "账号或密码错误", null);
        }
        profile.addProperty("userId", Store.i(user, "id"));
        return result(0, "绑定成功", StartRoutes.loginEntity(r.server.store, user));
    }

    /** Registers a new account (as webapp/createuser) and binds the profile to it. */
    private static Object bindNew(BackendServer.Req r) {
        JsonObject profile = unboundProfile(r);
        if (profile == null) {
            return result(1, "第三方账号已失效或已绑定", null);
        }
        Object made = newUser(r);
        if (made instanceof String) {
            return result(1, (String) made, null);
        }
        JsonObject user = (JsonObject) made;
        user.addProperty("picImg", Store.s(profile, "avator"));
        profile.addProperty("userId", Store.i(user, "id"));
        return result(0, "绑定成功", StartRoutes.loginEntity(r.server.store, user));
    }

    private static JsonObject byField(Store store, String field, String value) {
        return value.isEmpty() ? null : store.first("users", u -> value.equals(Store.s(u, field)));
    }
}
