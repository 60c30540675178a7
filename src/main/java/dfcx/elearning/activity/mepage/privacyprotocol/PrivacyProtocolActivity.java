/*
 * Shows the privacy agreement page from a fixed url in a WebView set up for zooming, wide-viewport
 * scaling and cache-first loading, and closes when the back text is tapped.
 */
package dfcx.elearning.activity.mepage.privacyprotocol;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.base.BackActivity;

/**
 * 隐私协议页面
 */
public class PrivacyProtocolActivity extends BackActivity {

    @BindView(R.id.wv_content)
    WebView wv_content;
    @BindView(R.id.tv_back)
    TextView ivBack;

    @Override
    public int getContentLayout() {
        return R.layout.activity_privacy_protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebSettings setting = wv_content.getSettings();
        setting.setSavePassword(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);//解决调用JS弹窗
        setting.setLoadWithOverviewMode(true);
        wv_content.setHorizontalScrollBarEnabled(false);//水平不显示
        wv_content.setVerticalScrollBarEnabled(true); //垂直显示
        setting.setAppCacheEnabled(true);//开启缓存功能
        // 优先使用缓存
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setSupportZoom(true);
        setting.setUseWideViewPort(true);//将图片调整到适合webview的大小
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setDisplayZoomControls(true);//放大缩小
        String url = "https://learning.example/edu//static/privacyAgreement/privacyAgreement.html";
        wv_content.loadUrl(url);
        // Returning false from shouldOverrideUrlLoading lets this WebView load every followed link
        // itself instead of passing it to another app.
        wv_content.setWebViewClient(new WebViewClient());
    }

    @OnClick(R.id.tv_back)
    public void onClick() {
        finish();
    }

    private class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
