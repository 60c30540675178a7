/*
 * Displays the web page named by the URL_EXTRA intent extra in Tencent's WebView. onCreate binds
 * the views, configures the WebView and its two clients, and then loads the URL, so the settings
 * and clients are in place before the first request. Clicked links load in the same view, and each
 * page's title is copied into the centre title bar. The back arrow closes the screen.
 */
package dfcx.elearning.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import dfcx.elearning.R;
import dfcx.elearning.base.BaseActivity;

public class WebviewActivity extends BaseActivity {

    /**
     * Intent key that callers use to pass the page address; it is read once, in initWebData.
     */
    public static final String URL_EXTRA = "URL_EXTRA";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;


    @BindView(R.id.web_content)
    WebView webView;


    /**
     * Last URL read from the intent; it is null when the extra is missing.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // initWebView runs first so that its cache settings and clients already apply to the first
        // load.
        initWebView();
        initWebData();

    }

    public void initWebData() {
        url = getIntent().getStringExtra(URL_EXTRA);
        webView.loadUrl(url);
    }

    public void initWebView() {


        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes loads go to the network instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);//设置是否缓存
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);// 打开本地缓存提供JS调用。
        webSettings.setDatabaseEnabled(true);// 开启数据库
        webSettings.setAllowFileAccess(false);//启用或禁用WebView类访问文件数据
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条
        webView.setVerticalScrollBarEnabled(true);//垂直滚动条

        //设置webviewclient与chromeclient
        webView.setWebViewClient(new ELearningWebViewClient());
        webView.setWebChromeClient(new ELearningWebChromeClient());

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    class ELearningWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            //使用WebView 加载显示界面
            webView.loadUrl(webResourceRequest.getUrl().toString());
            // Returning true marks the navigation as handled here, so only the explicit loadUrl
            // above takes effect.
            return true;
        }
    }

    class ELearningWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Called for each loaded page, so the header follows the current document's title.
            tvCenter.setText(s);
        }
    }

}
