/*
 * Drives the registration screen by calling presenter methods and reacting to their callbacks.
 * initData first calls Frist, then getPermission; the server's switch values come back through
 * returnPermisson, which stores them and hides input fields through resetView. The send button
 * asks the presenter for an SMS code, and a confirmed send starts a countdown on that button. The
 * register button checks the inputs against the stored switches before calling the presenter. On
 * success registeredOnNext caches the user, connects the socket, posts a login event and closes
 * the screen.
 */
package dfcx.elearning.activity.mepage.registered;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.mepage.privacyprotocol.PrivacyProtocolActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.TimeCountUtil;
import dfcx.elearning.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * @function 注册
 *
 * */
public class RegisteredActivity extends MVPBaseActivity<RegisteredContract.View, RegisteredPresenter>
        implements RegisteredContract.View {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pwd_input)
    EditText etPwdInput;
    @BindView(R.id.et_pwd_input_again)
    EditText etPwdInputAgain;
    @BindView(R.id.et_validation)
    EditText etValidation;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.rl_validation)
    RelativeLayout rl_validation;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.cv_name)
    TextView cv_name;

    /**
     * Server switches, each compared against "ON". They are null until returnPermisson succeeds,
     * and TextUtils.equals(null, "ON") is false, so until then Registered does not require name,
     * phone, email or code.
     */
    private String nameRegister, emailRegister, phoneRegister, phoneProving;

    /**
     * Copy of the agreement checkbox state, refreshed on each tap. Registered refuses to submit
     * while it is false.
     */
    boolean isChecked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initData() {

        // Frist must run before getPermission because it creates the request interface that
        // getPermission and the later calls use.
        mPresenter.Frist();
        mPresenter.getPermission();

        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChecked = cbCheck.isChecked();
            }
        });

        // Html.fromHtml turns the font tag into colored text for the agreement names. Tapping this
        // text opens PrivacyProtocolActivity through onViewClicked.
        cv_name.setText(Html.fromHtml("我已阅读并同意遵守" +
                "<font color=\"#ff8053\">《用户协议》和《隐私政策》</font>"));
    }

    @Override
    public void returnPermisson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            boolean success = object.getBoolean("success");
            String message = object.getString("message");
            JSONObject jsonObject;
            if (success) {
                jsonObject = object.getJSONObject("entity");
                nameRegister = jsonObject.getString("nameRegister");
                emailRegister = jsonObject.getString("emailRegister");
                phoneRegister = jsonObject.getString("phoneRegister");
                phoneProving = jsonObject.getString("phoneProving");
                Log.e("TAG", "returnPermisson: "+phoneProving+", "+phoneRegister );
                resetView();
            } else {
                ToastUtil.showShort(message);
            }
        } catch (JSONException e) {
            Log.e("TAG", "RegisteredActivity==returnPermisson==解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void countDown(String message) {
        Utils.setToast(message);
        TimeCountUtil.getTimeCountUtil().observerTime(this, btnSend);
    }

    @Override
    public void registeredOnNext(LoginEntity entity) {
        Constants.ID = entity.getUserId();
        SPCacheUtils.putInt(this, "user_id", entity.getUserId());
        SPCacheUtils.putString(this, "user_Name", entity.getUserName());
        SPCacheUtils.putString(this, "user_icon", entity.getPicImg());
        SPCacheUtils.putString(this, "user_last_system_time", entity.getLastSystemTime());
        //开启Socket
        MyAppliction.connectSocket(entity.getUserId());
        EventBus.getDefault().post(new MessageEvent("https://elearning.example/edu//webapp/login?", "Login"));
        finish();
    }

    private void resetView() {
        // Fields are only ever hidden here, never shown again, and any value other than "ON", null
        // included, hides them. For example, phoneRegister "ON" with phoneProving "OFF" keeps the
        // phone field but hides the code row.
        if (!TextUtils.equals(nameRegister, "ON")) {
            etAccount.setVisibility(View.GONE);
        }
        if (!TextUtils.equals(phoneRegister, "ON")) {
            etPhone.setVisibility(View.GONE);
            rl_validation.setVisibility(View.GONE);
        } else if (!TextUtils.equals(phoneProving, "ON")) {
            rl_validation.setVisibility(View.GONE);
        }
        if (!TextUtils.equals(emailRegister, "ON")) {
            etEmail.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_back, R.id.btn_send, R.id.tv_register, R.id.cv_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Utils.hideSoftInput(this);
                finish();
                break;
            case R.id.cv_name:
                Intent intent = new Intent(this, PrivacyProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_send:
                // A network state of -1 is treated as offline, and the user is asked to connect.
                if (NetUtil.getNetWorkState(RegisteredActivity.this) == -1) {
                    Utils.setToast(this, "请您连接网络");
                } else {
                    Log.e("TAG", "手机号，=="+etPhone.getText().toString().trim());
                    // An invalid number ends the tap without a request, and this method shows no
                    // message of its own.
                    if (!Utils.isPhoneNumber(etPhone.getText().toString().trim()))
                        return;
                    mPresenter.sendValidation(String.valueOf(etPhone.getText().toString().trim()));
                }
                break;
            case R.id.tv_register:
                // Submission goes ahead only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    if (NetUtil.getNetWorkState(RegisteredActivity.this) == -1) {
                        Utils.setToast(this,"请您连接网络");
                    } else {
                        Registered();
                    }
                }
                break;
        }
    }

    private void Registered() {
        // The checks run in order, and the first failure toasts once and returns. Hidden fields
        // are still read and sent, usually as empty strings.
        Utils.hideSoftInput(this);

        String name = etAccount.getText().toString().trim();
        if (TextUtils.equals(nameRegister, "ON")) {
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort("请输入账号");
                return;
            }
        }

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.equals(phoneRegister, "ON")) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("请输入手机号");
                return;
            }
        }
        String email = String.valueOf(etEmail.getText()).trim();
        if (TextUtils.equals(emailRegister, "ON")) {
            if (TextUtils.isEmpty(email)) {
                ToastUtil.showShort("请输入邮箱");
                return;
            }
        }
        String pwd = etPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入密码");
            return;
        }
        // Length is counted after trimming. For example, " abc12 " becomes "abc12", which has 5
        // characters and is rejected, while "abc123" passes.
        if (pwd.length() < 6) {
            ToastUtil.showShort("请输入不小于6位的密码");
            return;
        }
        String pwd2 = etPwdInputAgain.getText().toString().trim();
        // Both values are trimmed before comparing, so "abc123 " and "abc123" count as a match.
        if (!TextUtils.equals(pwd, pwd2)) {
            ToastUtil.showShort("请确认密码");
            return;
        }
        String code = etValidation.getText().toString().trim();
        // A code is required only when phoneRegister and phoneProving are both "ON", the same case
        // in which resetView leaves the code row visible.
        if (TextUtils.equals(phoneRegister, "ON")) {
            if (TextUtils.equals(phoneProving, "ON"))
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShort("请输入验证码");
                    return;
                }
        }

        // Agreement is checked last, after all field errors.
        if (!isChecked) {
            ToastUtil.showShort("请勾选同意用户协议和隐私政策");
            return;
        }

        // At this point pwd and pwd2 are known to be equal.
        mPresenter.Registered(name, phone, email, pwd, pwd2, code);
    }

}
