package dfcx.elearning.test;

import android.webkit.WebView;

/**
 * The exam screens' name for the app's WebViewClient of HTML content (utils.MyWebViewClient):
 * images scaled to the view width, tapped links opened outside the app.
 */
public class MyWebViewClient extends dfcx.elearning.utils.MyWebViewClient {

    public MyWebViewClient(WebView webView) {
        super(webView);
    }
}
