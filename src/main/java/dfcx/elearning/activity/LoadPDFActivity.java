/*
 * Shows a document in an Android WebView and picks how to load it from the "type" and "PDFURL"
 * intent extras. PDF and unrecognised types open in a hosted web viewer page, with the extra
 * appended as a server-relative file path. TXT treats the extra as HTML markup, and H5 treats it
 * as a full URL and keeps followed links inside the WebView. For every type except H5, a watermark
 * with the cached user name is drawn behind the text view. ButterKnife binds the views in onCreate
 * and releases them in onDestroy.
 */
package dfcx.elearning.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dfcx.elearning.R;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.view.WaterMarkBg;

import java.util.ArrayList;
import java.util.List;

public class LoadPDFActivity extends AppCompatActivity {


        @BindView(R.id.webview)
        WebView webview;
        @BindView(R.id.textview)
        TextView textview;
        private Unbinder unbinder;


        /**
         * Overwritten with the PDFURL extra in onCreate, so it is null when that extra is absent,
         * not the empty default.
         */
        String stringExtra = "";

        ProgressDialog progressDialog;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_load_pdf);
            unbinder = ButterKnife.bind(this);

            progressDialog = new ProgressDialog(this);
            Intent intent = getIntent();
            String type =  intent.getStringExtra("type");
            stringExtra = intent.getStringExtra("PDFURL");
            // Calling equalsIgnoreCase on the literal tolerates a null type, so a missing extra
            // still gets the watermark.
            if(!"H5".equalsIgnoreCase(type)){
                List<String> waterMarkList = new ArrayList<>();
                waterMarkList.add("用户名：" + SPCacheUtils.getUserName());
                textview.setBackgroundDrawable(new WaterMarkBg(this,waterMarkList,-30,13));
            }


            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);//支持js
            settings.setSupportZoom(true);// 支持缩放
            settings.setBuiltInZoomControls(true);//显示缩放按钮
            settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
            settings.setAllowFileAccess(false);// 启用或禁用WebView 类访问文件数据
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            webview.requestFocus();//获取焦点
            webview.getSettings().setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面。
            settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setJavaScriptEnabled(true);
            settings.setSavePassword(false);


            // TextUtils.equals is case-sensitive, so only an exact "PDF" or "TXT" matches, while
            // H5 matches in any case; other values, including null, fall through to the viewer
            // branch.
            if(TextUtils.equals(type,"PDF")){
                String s1 = "https://elearning.example/edu//static/inxweb/generic/web/viewer.html?file="+"https://elearning.example/edu//"+stringExtra;

                webview.loadUrl(s1);

            }else if(TextUtils.equals(type,"TXT")){
                // The base URL lets relative links and resources inside the HTML resolve against
                // the site root.
                webview.loadDataWithBaseURL("https://elearning.example/edu/",stringExtra,"text/html", "utf-8",null);

            }else if("H5".equalsIgnoreCase(type)){
                webview.loadUrl(stringExtra);
                // Clicked links are loaded again in this same WebView rather than handed to
                // another app.
                webview.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
//使用WebView加载显示url
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                });
            }
            else{
                String s1 = "https://elearning.example/edu//static/inxweb/generic/web/viewer.html?file="+"https://elearning.example/edu//"+stringExtra;

                webview.loadUrl(s1);

            }
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases ButterKnife's references to the bound views and the back-button listener.
        unbinder.unbind();
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.iv_back){
            finish();
        }

    }
}
