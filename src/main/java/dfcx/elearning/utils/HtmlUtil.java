package dfcx.elearning.utils;

/**
 * Plain text from an HTML fragment (used for share descriptions).
 */
public class HtmlUtil {

    private HtmlUtil() {
    }

    /** Drops script and style blocks and all tags, then entities for spaces; null gives "". */
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("(?s)<[^>]+>", "")
                .replace("&nbsp;", " ");
        return text.trim();
    }
}
