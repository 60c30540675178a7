package dfcx.elearning.utils;

/**
 * MD5 for the legacy API token (Constants.getToken): 32 lower-case hex digits of the UTF-8 bytes.
 */
public class MD5Encoder {

    private MD5Encoder() {
    }

    public static String encode(String text) {
        return MD5Utils.MD5(text);
    }
}
