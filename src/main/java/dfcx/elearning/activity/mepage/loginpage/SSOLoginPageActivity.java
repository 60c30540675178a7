/*
 * Shows a single sign-on login page in a WebView and turns the ticket found in its redirect URL
 * into an app session. initData builds the presenter's service with Frist, configures the WebView,
 * then asks the presenter for the login page address, which getSSOUrlSuccess loads. Touches on the
 * WebView are swallowed until the agreement box is checked. When a URL containing "tk=" is opened,
 * the text after its last occurrence goes to SSOLogin. A zero result code in getSSOLoginSuccess
 * stores the profile and ticket in preferences, connects the socket, posts a sticky login event
 * and replaces this screen with MainActivity.
 */
package dfcx.elearning.activity.mepage.loginpage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.WebviewActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class SSOLoginPageActivity extends MVPBaseActivity<SSOLoginPageContract.View, SSOLoginPagePresenter> implements SSOLoginPageContract.View {

    @BindView(R.id.wv_sso_login)
    WebView wv_sso_login;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    private ProgressDialog progressDialog;
    /**
     * Holds the login page address taken from the content of the getSSOUrl response.
     */
    String loginUrl ;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sso_login_page;
    }

    @Override
    protected void initData() {
        progressDialog = new ProgressDialog(SSOLoginPageActivity.this);
        // Must run before getSSOUrl and SSOLogin, since both use the service that Frist creates.
        mPresenter.Frist();
        progressDialog = new ProgressDialog(this);
        // Pans the window instead of resizing it when the keyboard opens over the login form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WebSettings webSettings = wv_sso_login.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setAllowFileAccess(true);
        wv_sso_login.requestFocus();
        wv_sso_login.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setUseWideViewPort(true);
        wv_sso_login.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局方式
        webSettings.setSavePassword(false);
        // The page is loaded only when this request answers, in getSSOUrlSuccess.
        mPresenter.getSSOUrl();
        wv_sso_login.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes the touch so the page never sees it, while returning false
            // lets the WebView handle it as usual, so the login form cannot be used until the box
            // is checked.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(cbAgreement.isChecked()){
                    return false;
                }else {
                    ToastUtil.showShort("请先阅读并同意《用户协议和隐私政策》！");
                    return true;
                }
            }
        });

        wv_sso_login.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the SSO redirect carries the login ticket after "tk="
                if (url.contains("tk=")){
                     // lastIndexOf picks the final "tk=", and everything after it, including any
                     // later query parameters, becomes the ticket; for example ".../cb?a=1&tk=abc"
                     // yields "abc".
                     String tk = url.substring(url.lastIndexOf("tk=")+3);
                    mPresenter.SSOLogin(tk);
                }
                // Returning false lets the WebView go on loading the URL itself, the ticket
                // redirect included.
                return false;
            }
        });
    }

    @Override
    public void getSSOUrlSuccess(NetBaseBean bean) {
        loginUrl = bean.getContent()+"";
        wv_sso_login.loadUrl(loginUrl);
    }
    @Override
    public void getSSOUrlError() {

    }
    @Override
    public void getSSOLoginSuccess(NetBaseBean<LoginEntity> bean,String tk) {
        // Only result code 0 counts as success; any other code shows the server message and leaves
        // the user on this page.
        if (bean.getResultCode() == 0) {
            LoginEntity entity = bean.getContent();
            // Constants.ID is the user id that MeAccountPresenter later sends as userId.
            Constants.ID = entity.getUserId();
            SPCacheUtils.putInt(this, "user_id", entity.getUserId());
            SPCacheUtils.putString(this, "UserSkey", entity.getSkey());
            // String.valueOf stores a null field as the text "null" rather than failing.
            SPCacheUtils.putString(this, "user_Name", String.valueOf(entity.getName()));
            SPCacheUtils.putString(this, "user_shop_name", String.valueOf(entity.getShopName()));
            SPCacheUtils.putString(this, "user_phone", String.valueOf(entity.getIphone()));
            SPCacheUtils.putString(this, "user_email", String.valueOf(entity.getEmail()));
            SPCacheUtils.putString(this, "user_post", String.valueOf(entity.getPost()));
            SPCacheUtils.putString(this, "user_icon", String.valueOf(entity.getPicImg()));
            SPCacheUtils.putString(this, "user_last_system_time", entity.getLastSystemTime());
            SPCacheUtils.putString(this, "user_sso_tk",tk);
            MyAppliction.connectSocket(entity.getUserId());
            // Posted as sticky so that subscribers registered after this post still receive the
            // login event.
            EventBus.getDefault().postSticky(new MessageEvent("https://elearning.app.example/dfedu//webapp/login?","Login"));
            Utils.hideSoftInput(this);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing here keeps this login screen off the back stack behind MainActivity.
            finish();
        } else {
            ToastUtil.showShort(bean.getResultMsg());
        }
    }

    @Override
    public void getSSOLoginError() {

    }

    @OnClick(R.id.tv_agreement)
    public void onViewClicked(View view) {
        switch (view.getId()){
            // Opens the agreement text in WebviewActivity, passing its address under the URL_EXTRA
            // key.
            case R.id.tv_agreement:
                Intent intent = new Intent(this,WebviewActivity.class);
                intent.putExtra("URL_EXTRA","https://elearning.app.example/agreement");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the agreement click handler through
        // SSOLoginPageActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
