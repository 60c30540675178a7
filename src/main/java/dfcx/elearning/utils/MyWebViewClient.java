package dfcx.elearning.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for HTML content shown in a WebView: once a page has loaded its images are scaled
 * down to the view width, and tapped links open outside the app.
 */
public class MyWebViewClient extends WebViewClient {

    private final WebView webView;

    public MyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Caps every image at the view width and keeps its aspect ratio.
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img');"
                + "for(var i=0;i<objs.length;i++){"
                + "var img = objs[i];"
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';"
                + "}"
                + "})()");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Nothing can open the link; the WebView stays on its content.
        }
        return true;
    }
}
