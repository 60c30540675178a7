/*
 * Key name strings for stored user session fields; each constant is a key name, not user data.
 */
package dfcx.elearning.utils;

@SuppressWarnings("unused")
public class UserInfo {
    public static final String USER_ID               = "user_id";
    public static final String USER_SKEY             = "UserSkey";
    public static final String USER_NAME             = "user_Name";
    public static final String USER_EMIL             = "user_emil";
    public static final String USER_PHONE            = "user_phone";
    public static final String USER_ICON             = "user_icon";
    public static final String USER_INTEGRAL         = "user_integral";
    public static final String USER_LAST_TIME        = "user_last_time";
    public static final String USER_LAST_SYSTEM_TIME = "user_last_system_time";
    /**
     * Each key is a distinct string, so near-duplicates such as USER_EMIL and USER_EMAIL, or
     * USER_PHONE and USER_MOBILE, address separate entries.
     */
    public static final String SWICH_BEAN            = "swich_bean";
    public static final String USER_POST             = "user_post";
    public static final String USER_MOBILE           = "user_mobile";
    public static final String USER_EMAIL            = "user_email";
    public static final String USER_SHOP_NAME        = "user_shop_name";
    public static final String USER_SSO_TK           = "user_sso_tk";
    public static final String LOGIN_TYPE = "login_type";// 登录方式
    public static final String LOGIN_LIMIT = "login_limit";// 登录权限

}
