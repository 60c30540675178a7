/*
 * Wraps an HTML fragment in a full page with a device-width viewport and CSS that caps images at
 * the view's width and breaks long words, then loads that page.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示一段 HTML 正文的 WebView：加上 viewport，图片按屏宽缩放。
 */
public class HtmlWebView extends WebView {
    private static final String BASE_URL = "https://elearning.example/edu/";

    public HtmlWebView(Context context) {
        super(context);
    }

    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * body 为 HTML 片段，null 当作空正文
     */
    public void setupBody(String body) {
        String html = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
        // Giving a base URL lets relative image and link paths inside the fragment resolve against
        // it.
        loadDataWithBaseURL(BASE_URL, html, "text/html", "utf-8", null);
    }
}
