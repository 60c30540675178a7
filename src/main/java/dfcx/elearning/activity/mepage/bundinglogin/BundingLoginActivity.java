/*
 * Lets a user who signed in through a third-party account either bind to an existing account or
 * register a new one. initData reads the third-party profile from the launching intent, shows its
 * avatar, name and provider label, and asks the presenter for the registration switches. parseData
 * stores those switches and judge turns them into visible rows. Two tabs pick the mode: isBoolean
 * decides which presenter call the register button makes, and isChange keeps judge idle until a
 * tab has been chosen.
 */
package dfcx.elearning.activity.mepage.bundinglogin;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.GlideUtils.GlidManageUtils;
import dfcx.elearning.utils.TimeCountUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面：绑定登录页面
 */
public class BundingLoginActivity extends MVPBaseActivity<BundingLoginContract.View, BundingLoginPresenter> implements BundingLoginContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bunding)
    CircleImageView ivBunding;
    @BindView(R.id.tv_name_bunging)
    TextView tvNameBunging;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_old_account)
    TextView tvOldAccount;
    @BindView(R.id.tv_new_account)
    TextView tvNewAccount;
    @BindView(R.id.et_old_account)
    EditText etOldAccount;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_bunding)
    EditText etBunding;
    @BindView(R.id.bt_bunding)
    Button btBunding;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_mobile_email)
    RelativeLayout rlMobileEmail;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.ll_bunding)
    RelativeLayout llBunding;
    @BindView(R.id.et_new_mobile)
    EditText etNewMobile;
    @BindView(R.id.et_new_account)
    EditText etNewAccount;
    @BindView(R.id.et_new_email)
    EditText etNewEmail;
    /**
     * True selects the existing-account path on submit. It starts true and each tab click sets it.
     */
    private boolean isBoolean = true;
    private String userProfileId;
    private String name;
    private String userName;
    private String userIcon;
    /**
     * Switch values from the registration config, compared against "ON" or "OFF". They stay null
     * until parseData reads them, and judge does nothing while any of the first four is null.
     */
    private String nameRegister;
    private String emailRegister;
    private String phoneRegister;
    private String phoneProving;
    private String mobileRecovery;
    private String emailRecovery;
    /**
     * Starts true and turns false on the first tab click, and never goes back. Until then judge
     * returns early, so loading the config alone changes no row visibility.
     */
    private boolean isChange = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bunding_login;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userProfileId = intent.getStringExtra("userProfileId");
        name = intent.getStringExtra("name");
        userIcon = intent.getStringExtra("userIcon");
        userName = intent.getStringExtra("userName");
        mPresenter.First();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
        displayThree();
       // 判断注册各个功能是否打开  ON打开   OFF关闭

        mPresenter.getNetInformation("registerController");

    }


    /**
     * 第三方登录，逻辑显示
     */
    private void displayThree() {
        Log.e("TAG", "userIcon=" + "https://learning.example/edu/" + userIcon);
        // Each part of the profile is applied only when present, so an empty extra leaves the
        // layout's default in place.
        if (!TextUtils.isEmpty(userIcon)) {
            GlidManageUtils.GlideCnterCrop(this, userIcon, ivBunding);
        }

        if (!TextUtils.isEmpty(userName)) {
            tvNameBunging.setText(userName);
        }

        if (!TextUtils.isEmpty(name)) {
            // Any non-empty name other than the WeChat and QQ platform names is labelled as Weibo
            // login.
            if (name.equals(Wechat.NAME)) {
                tvLoginName.setText("微信登录");
            } else if (name.equals(QQ.NAME)) {
              tvLoginName.setText("QQ登录");
            } else {
                tvLoginName.setText("微博登录");
            }
        }
    }

    @Override
    public void parseData(String message) {
        try {
            JSONObject jsonObject1 = new JSONObject(message);
            // A missing key throws JSONException and jumps to the catch, which only logs it.
            // Switches read before that key keep their new values, and judge is not called.
            boolean success = jsonObject1.getBoolean("success");
            String message1 = jsonObject1.getString("message");
            if (success){
                JSONObject entity = jsonObject1.getJSONObject("entity");
                nameRegister = entity.getString("nameRegister");
                emailRegister = entity.getString("emailRegister");
                phoneRegister = entity.getString("phoneRegister");
                phoneProving = entity.getString("phoneProving");
                mobileRecovery= entity.getString("mobileRecovery");
                emailRecovery = entity.getString("emailRecovery");
                // Applies the switches now in case a tab was already chosen. Otherwise judge
                // returns at once and the next tab click applies them.
                judge();
            }else {
                ToastUtil.showShort(message1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void countDown(String message) {
        Utils.setToast(message);
        // The countdown is bound to btBunding, the same button that requests the code.
        TimeCountUtil.getTimeCountUtil().observerTime(this, btBunding);
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

    @OnClick({R.id.iv_back, R.id.tv_old_account, R.id.tv_new_account, R.id.bt_bunding, R.id.bt_bd_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_old_account:
                if (isChange){
                    isChange = false;
                }
                tvOldAccount.setBackgroundResource(R.drawable.button_bunding);
                tvOldAccount.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                tvNewAccount.setBackgroundResource(R.drawable.button_empty);
                tvNewAccount.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                // judge runs first so that the rows set below override its result. The old-account
                // tab always hides the account, email, mobile and code rows and shows only the
                // combined mobile/email row.
                judge();
                rlAccount.setVisibility(View.GONE);
                rlEmail.setVisibility(View.GONE);
                rlMobile.setVisibility(View.GONE);
                rlMobileEmail.setVisibility(View.VISIBLE);
                llBunding.setVisibility(View.GONE);
                // Makes the register button send the old-account credentials.
                isBoolean = true;
                break;

            case R.id.tv_new_account:
                if (isChange){
                    isChange = false;
                }
                tvNewAccount.setBackgroundResource(R.drawable.button_bunding);
                tvNewAccount.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                tvOldAccount.setBackgroundResource(R.drawable.button_empty);
                tvOldAccount.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                // Here judge's visibility choices stand, except that the combined row used by the
                // old-account tab is hidden.
                judge();
                rlMobileEmail.setVisibility(View.GONE);
                isBoolean = false;
                break;

            case R.id.bt_bunding: //获取验证码
                Utils.hideSoftInput(this);
                // Sends the new-mobile field's text for the code, whichever tab is active.
                mPresenter.sendValidation(this, String.valueOf(etNewMobile.getText().toString().trim()), btBunding);
                break;

            case R.id.bt_bd_registered:
                Utils.hideSoftInput(this);
                // Both paths read the password from etOldPwd and the code from etBunding. The old
                // path also passes the third-party name and avatar, while the new path passes only
                // the profile id.
                if (isBoolean){
                    String oldAccount = etOldAccount.getText().toString().trim();
                    String oldPassword = etOldPwd.getText().toString().trim();
                    String oldCode = etBunding.getText().toString().trim();
                    mPresenter.sendOldAccount(this,oldAccount,oldPassword,oldCode,userProfileId,userName,userIcon);
                }else {
                    String newAccount = etNewAccount.getText().toString().trim();
                    String newEmail = etNewEmail.getText().toString().trim();
                    String newMobile= etNewMobile.getText().toString().trim();
                    String newPassword = etOldPwd.getText().toString().trim();
                    String newCode = etBunding.getText().toString().trim();
                    mPresenter.senNewAccount(this,newAccount,newEmail,newMobile,newPassword,newCode,userProfileId);
                }
                break;
        }
    }

    /**
     * Maps the registration switches to row visibility. Both tab handlers call it before they
     * adjust rows for their own mode.
     */
    private void judge() {
        // 注册配置尚未加载成功时不处理
        if (isChange || nameRegister == null || emailRegister == null || phoneRegister == null || phoneProving == null){
            // Also returns while no tab has been chosen, since isChange is still true. The two
            // recovery switches are neither read nor checked here.
            return;
        }
        if (nameRegister.equals("ON")){
            rlAccount.setVisibility(View.VISIBLE);
        }else {
            rlAccount.setVisibility(View.GONE);
        }

        // Any phoneRegister value other than "OFF" shows the mobile row. The code row is then
        // shown only when phoneProving is exactly "ON".
        if (phoneRegister.equals("OFF")){
            Log.e("TAG","这里走没有");
            rlMobile.setVisibility(View.GONE);
        }else {
            rlMobile.setVisibility(View.VISIBLE);
            if (phoneProving.equals("ON")){
                Log.e("TAG","phoneProving="+phoneProving);
                llBunding.setVisibility(View.VISIBLE);
            }else {
                llBunding.setVisibility(View.GONE);
            }
        }

        // Likewise, any emailRegister value other than "OFF" shows the email row, while
        // nameRegister must be exactly "ON" to show the account row.
        if (emailRegister.equals("OFF")){
            rlEmail.setVisibility(View.GONE);
        }else {
            rlEmail.setVisibility(View.VISIBLE);
        }
    }
}
