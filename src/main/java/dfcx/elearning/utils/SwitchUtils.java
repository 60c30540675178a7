/*
 * Fixed "YES"/"NO" feature switches; every switch below is currently set to SWITCH_YES, so each
 * related entry point is turned on.
 */
package dfcx.elearning.utils;

public final class SwitchUtils {
    public static final String SWITCH_NO = "NO";
    public static final String SWITCH_YES = "YES";
    //    进入讲师入住
    public static final String SWITCH_MASTER = SWITCH_YES;
    //    进入课程购买
    public static final String SWITCH_COURSE = SWITCH_YES;
    //    进入课件购买
    public static final String SWITCH_PACKAGE = SWITCH_YES;
    //    进入课堂购买
    public static final String SWITCH_CLASS = SWITCH_YES;
    //    进入资讯购买
    public static final String SWITCH_INFO = SWITCH_YES;
    //    微信支付
    public static final String SWITCH_PAY_WX = SWITCH_YES;

}
