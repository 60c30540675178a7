/*
 * Opens a web page whose address arrives in the "otherUrl96k" extra, under a live-replay title, in
 * a WebView set up for DOM storage, zooming, wide viewports and cache-first loading. The back icon
 * finishes the activity, and destruction blanks the WebView and then releases it.
 */
package dfcx.elearning.course96k.Live96k;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfcx.elearning.R;

public class LiveOther96kActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.webview)
    WebView webView;
    Intent intent;
    WebSettings settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_other96k);
        // Binding must follow setContentView, since it looks the views up in the layout just set;
        // the bound fields are null before it.
        ButterKnife.bind(this);
        intent=getIntent();
        String LiveFailStatus = intent.getStringExtra("otherUrl96k");
        Log.i("TAG","我是回放记录。otherUrl96k="+LiveFailStatus);
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("直播回放");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        //获得WebSettings对象
        settings = webView.getSettings();
        // Mixed content mode exists only from API 21 (LOLLIPOP), which the inner check enforces.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上开启混合模式加载
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
        settings.setDomStorageEnabled(true);

        settings.setAllowContentAccess(true);

        settings.setSavePassword(false);//不自动保存密码

        settings.setJavaScriptCanOpenWindowsAutomatically(true); //让JavaScript自动打开窗口，默认false

        settings.supportMultipleWindows();  //多窗口

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        //设置在WebView内部是否允许访问文件
        settings.setAllowFileAccess(true);

        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//显示控制图标
        settings.setDisplayZoomControls(true);//显示缩放控件

        // Cached copies are used whenever present, even if expired, and the network only when
        // nothing is cached.
        settings.setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        settings.setDefaultTextEncodingName("utf-8");// 设置编码
        // 加载页面
        webView.loadUrl(LiveFailStatus); // 加载地址
        // 取消多窗口，会直接显示到webview
        settings.setSupportMultipleWindows(false);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading a blank page first stops the replay page before destroy releases the WebView;
        // both steps run while the bound view field is still set.
        webView.loadUrl("about:blank");
        webView.destroy();

    }
}
