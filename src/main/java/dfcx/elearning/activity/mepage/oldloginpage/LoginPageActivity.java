/*
 * A login screen offering account-and-password login behind an agreement checkbox, plus QQ, Wechat
 * and SinaWeibo login through ShareSDK. Every button goes through onViewClicked. Password login is
 * validated in login() and then passed to the presenter with an MD5 hash of the password.
 * Third-party flows register this activity as PlatformActionListener, so onComplete forwards
 * profile data to the presenter, while onError and onCancel show a toast and close the loading
 * dialog. The presenter answers through onSuccess, which caches the user, connects the socket,
 * posts a login event and finishes, or through errorMessage.
 */
package dfcx.elearning.activity.mepage.oldloginpage;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.WebviewActivity;
import dfcx.elearning.activity.mepage.forgetpwd.ForgetPwdActivity;
import dfcx.elearning.activity.mepage.registered.RegisteredActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.SwitchEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.MD5Utils;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.StatusBarUtils;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPageActivity extends MVPBaseActivity<LoginPageContract.View, LoginPagePresenter> implements LoginPageContract.View, PlatformActionListener {

    /**
     * Used as the log tag in the QQ branch of onComplete. The other callbacks log under the
     * literal "TAG".
     */
    private final String TAG = "URL";

    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_QQ)
    TextView tvQQ;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_third)
    RelativeLayout ll_third;
    @BindView(R.id.sp_login)
    Space spLogin;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_page;
    }

    /**
     * Prefills the account field with the value saved under "user_last_time", but only when that
     * value is non-empty.
     */
    @Override
    protected void initData() {
        progressDialog = new ProgressDialog(this);

        mPresenter.Frist();
        progressDialog = new ProgressDialog(this);
        String strings = SPCacheUtils.getString(this, "user_last_time");
        String swich_bean = SPCacheUtils.getString(this, "swich_bean");
        SwitchEntity.EntityBean bean = new Gson().fromJson(swich_bean, SwitchEntity.EntityBean.class);

        if (!TextUtils.isEmpty(strings)) {
            etAccount.setText(strings);
        }

        // With a translucent status bar the layout draws beneath it, so spLogin's top margin is
        // set to the bar height to push content down. The cast requires spLogin's parent to be a
        // LinearLayout.
        StatusBarUtils.setTranslucent(this);
        LinearLayout.LayoutParams statusbar_layoutParams = (LinearLayout.LayoutParams) spLogin.getLayoutParams();
        statusbar_layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        spLogin.setLayoutParams(statusbar_layoutParams);


    }



    /**
     * Handles eight ids in one switch. A click on any other id has no effect.
     */
    @OnClick({R.id.tv_login,R.id.tv_back,R.id.tv_register,R.id.tv_forget_pwd,R.id.tv_QQ,R.id.tv_weibo,R.id.tv_weixin,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_QQ://qq
                // The loading dialog shown here is closed by onError, onCancel, errorMessage or
                // onSuccess.
                showProgressDialog();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(this);
                // Clearing a still-valid authorization makes showUser run a fresh authorization
                // and user-info fetch. Its result arrives in onComplete, onError or onCancel.
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                qq.showUser(null);
                break;

            case R.id.tv_agreement://用户协议点击

                Intent intent1 = new Intent(LoginPageActivity.this, WebviewActivity.class);
                intent1.putExtra("URL_EXTRA", "https://elearning.example/agreement");
                startActivity(intent1);

                break;

            case R.id.tv_back://返回
                Utils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_forget_pwd://忘记密码
                Intent forgetPwd = new Intent(this, ForgetPwdActivity.class);
                startActivity(forgetPwd);
                break;
            case R.id.tv_login://登陆
                // A network state of -1 is treated as offline, and the method returns before any
                // form validation.
                if (NetUtil.getNetWorkState(LoginPageActivity.this) == -1) {
                    Utils.setToast(LoginPageActivity.this, "网络开小差了，请重试一下");
                    return;
                }
                login();
                break;
            case R.id.tv_register://注册
                Intent register = new Intent(this, RegisteredActivity.class);
                startActivity(register);
                // The login page finishes, so going back from registration does not return here.
                finish();
                break;
            case R.id.tv_weibo://weibo
                showProgressDialog();
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.setPlatformActionListener(this);
                sinaWeibo.SSOSetting(false);
                // Unlike the QQ and Wechat branches, Weibo calls authorize() and does not clear an
                // existing account first.
                sinaWeibo.authorize();//单独授权
                break;
            case R.id.tv_weixin://weixin
                showProgressDialog();
                Platform weix = ShareSDK.getPlatform(Wechat.NAME);
                weix.setPlatformActionListener(this);
                if (weix.isAuthValid()) {
                    weix.removeAccount(true);
                }
                weix.showUser(null);
                break;
            default:
                break;
        }
    }


    /**
     * Kills every listed process except its own first, then its own pid, following the ordering
     * rule in the comment below.
     */
    public void killAppProcess() {
        //注意：不能先杀掉主进程，否则逻辑代码无法继续执行，需先杀掉相关进程最后杀掉主进程
        ActivityManager mActivityManager = (ActivityManager) (this.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
            if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> hashMap) {

        // The nickname, user id and icon come from the platform's stored db after authorization.
        // They are read before branching on the platform name.
        String nickname = platform.getDb().getUserName();
        String openID = platform.getDb().getUserId();
        String headimageurl = platform.getDb().getUserIcon();
        String weixin = platform.getName();
        if (TextUtils.equals(weixin, Wechat.NAME)) {
            //说明是微信。
            String exportData = platform.getDb().exportData();
            try {
                JSONObject jsonObject = new JSONObject(exportData);
                String unionid = jsonObject.getString("unionid");
                mPresenter.getNetSubmit(LoginPageActivity.this, nickname, unionid, headimageurl, weixin);

            } catch (JSONException e) {
                // JSONObject.getString throws when "unionid" is absent. In that case the Wechat
                // userId is sent in its place, so the submit still happens with some identifier.
                String userId = platform.getDb().getUserId();
                mPresenter.getNetSubmit(LoginPageActivity.this, nickname, userId, headimageurl, weixin);
                e.printStackTrace();
            }
        } else {
            if (TextUtils.equals(weixin, QQ.NAME)) {
                Log.e(TAG, "onComplete: ===" );
                Log.e(TAG, "onComplete: ===" );
                Log.e(TAG, "onComplete: ==== ");
                if (hashMap != null) {
                    Log.e(TAG, "onComplete: ====" + hashMap.toString() );

                }
                // QQ is the only branch that goes through onCompleteUnionid and also passes the
                // platform token, together with the openID.
                mPresenter.onCompleteUnionid(LoginPageActivity.this, platform.getDb().getToken(), nickname, openID, headimageurl, weixin);
            } else {
                //微博
                mPresenter.getNetSubmit(LoginPageActivity.this, nickname, openID, headimageurl, weixin);
            }

        }

    }

    @Override
    public void onError(final Platform platform, int i, Throwable throwable) {
        Log.e("TAG", "onError++第三方登录失败" + throwable);
        // The toast and dialog work is posted with runOnUiThread so that it runs on the UI thread,
        // whatever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Compares against the literal "Wechat". Any Wechat error is reported as a missing
                // client, and every other platform gets a generic failure toast.
                if (platform.getName().equals("Wechat")) {
                    ToastUtil.showShort("亲，请安装微信客户端");
                } else {
                    ToastUtil.showShort("登录失败");
                }
                exitProgressDialog();
            }
        });

    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("TAG", "onCancel:=====第三方登录取消");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitProgressDialog();
                Utils.setToast(LoginPageActivity.this, "取消登录");
            }
        });
    }

    /**
     * The checks run in order: agreement, then account, then empty password, then length. The
     * first failure shows its toast and stops. For example, "12345" passes the empty check but
     * fails at 5 < 6, so the presenter is never called.
     */
    private void login() {
        Utils.hideSoftInput(this);
        if (!cbAgreement.isChecked()){
            ToastUtil.showShort("请阅读并同意《用户协议和隐私政策》");
            return;
        }
        if (etAccount.getText().toString() == null) {
            ToastUtil.showShort("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            ToastUtil.showShort("请输入账号");
            return;
        }
        String account = etAccount.getText().toString();
        String pwd = etPassword.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入密码");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtil.showShort("密码不能少于六位");
            return;
        }
        // Only the MD5 digest from MD5Utils reaches the presenter, never the plain password.
        mPresenter.login(LoginPageActivity.this, account, MD5Utils.getMd5(pwd));
    }


    @Override
    public void errorMessage(String msg) {
        ToastUtil.showShort(msg);
        exitProgressDialog();
    }

    /**
     * Bound to a raw numeric id with an empty body, so clicks on that view do nothing.
     */
    @OnClick(2131297421)
    public void onViewClicked() {
    }

    @Override
    public void onSuccess(NetBaseBean<LoginEntity> data, String message) {
        // The dialog is dismissed first, so it closes even if caching the fields below fails.
        exitProgressDialog();
        LoginEntity entity = data.getContent();
        Constants.ID = entity.getUserId();
        SPCacheUtils.putInt(this, "user_id", entity.getUserId());
        // String.valueOf turns a null field into the four-character string "null". For example, a
        // missing email is stored as "null", not as an empty value.
        SPCacheUtils.putString(this, "user_Name", String.valueOf(entity.getName()));
        SPCacheUtils.putString(this, "user_icon", String.valueOf(entity.getPicImg()));
        SPCacheUtils.putString(this, "user_mobile", String.valueOf(entity.getMobile()));
        SPCacheUtils.putString(this, "user_emil", String.valueOf(entity.getEmail()));

        //连接Socket
        MyAppliction.connectSocket(entity.getUserId());

        // Subscribers receive a MessageEvent tagged "Login" before the page closes.
        EventBus.getDefault().post(new MessageEvent("https://elearning.example/dfedu//webapp/login?", "Login"));

        finish();
    }

    @Override
    public void showProgressDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void exitProgressDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
