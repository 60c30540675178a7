package dfcx.elearning.utils;

/**
 * SP的key
 */
public class SPKey {
    //	保存课程详情地址
    public static final String ONLINE_URL = "onlineUrl";
}
