/*
 * Screen for changing a password, either the signed-in user's own, which needs the old password,
 * or a recovery reset driven by a token passed in the intent. initData calls Frist on the
 * presenter before any click can send a request, reads the Forgetpwd flag and the Forget token,
 * and hides the old-password row in recovery mode. The modify button checks the three fields
 * locally, then calls changePwd or modifyPwd. The presenter reports back through modifyOnResponse
 * or emailOnResponse.
 */
package dfcx.elearning.activity.mepage.modifypwd;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.R;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.TextUtil;
import dfcx.elearning.utils.Utils;

public class ModifyPwdActivity extends MVPBaseActivity<ModifyPwdContract.View, ModifyPwdPresenter>
implements ModifyPwdContract.View {
    private final String TAG = "URL";
    private Intent intent;
    /**
     * A value of 1 selects recovery mode (no old password, token-based changePwd); any other value
     * selects the normal flow, including the default 0 when the extra is absent.
     */
    private int forgetpwd;
    /**
     * Recovery token from the Forget extra; null when absent, and sent unchanged to changePwd.
     */
    private String forget;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.et_old_original)
    EditText etOldOriginal;
    @BindView(R.id.et_one_original)
    EditText etOneOriginal;
    @BindView(R.id.et_two_original)
    EditText etTwoOriginal;
    @BindView(R.id.rl_warning)
    RelativeLayout rlWarning;
    @BindView(R.id.rl_old_pwd)
    RelativeLayout rlOldPwd;
    @BindView(R.id.tv_modify_null)
    TextView tvModifyNull;

    @Override
    protected void initData() {
        // Creates the presenter's Retrofit service, which modifyPwd and changePwd both use, so it
        // has to run before any click can reach them.
        mPresenter.Frist();
        intent = getIntent();
        forgetpwd = intent.getIntExtra("Forgetpwd",0);
        forget = intent.getStringExtra("Forget");
        Log.e("TAG","forget="+ forget);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("修改密码");
        rlOldPwd.setVisibility(forgetpwd == 1 ? View.GONE : View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }
    @OnClick({R.id.iv_back, R.id.bt_modify})
    public void onViewClicked(View view) {
        // Read for both buttons, though only the modify branch uses them.
        String oldPwd = etOldOriginal.getText().toString();
        String onePwd = etOneOriginal.getText().toString();
        String twoPwd = etTwoOriginal.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_modify:
                // Checks run in field order and stop at the first failure, so only one toast
                // shows. The old password is required only outside recovery mode.
                if (forgetpwd != 1 && TextUtils.isEmpty(oldPwd)){
                    ToastUtils.show("请输入原始密码");
                    return;
                }
                if (TextUtils.isEmpty(onePwd)){
                    ToastUtils.show("请输入新密码");
                    return;
                }
                // Rejects anything under 8 characters or failing TextUtil.isLetterDigit; for
                // example "abc12" fails on length, so isLetterDigit is not even called.
                if (onePwd.length() < 8 || !TextUtil.isLetterDigit(onePwd)){
                    ToastUtils.show("密码为8-16位且必须由数字和字母组成");
                    return;
                }
                if (TextUtils.isEmpty(twoPwd)){
                    ToastUtils.show("请输入确认新密码");
                    return;
                }
                if (twoPwd.length() < 8 || !TextUtil.isLetterDigit(twoPwd)){
                    ToastUtils.show("密码为8-16位且必须由数字和字母组成");
                    return;
                }
                // A request is sent only when both new entries match. In recovery mode only the
                // token and new password go out; otherwise old, new and confirmation are all sent.
                if (TextUtils.equals(onePwd,twoPwd)) {
                    // the password itself is never written to the log
                    Log.i(TAG, "ModifyPwdActivity=手机修改密码=onViewClicked: https://elearning.example/dfedu//webapp/user/changePwd?token="+forget+"&password=***");
                    if (forgetpwd == 1) {
                        mPresenter.changePwd(forget, onePwd);
                    } else {
                        mPresenter.modifyPwd(oldPwd,onePwd,twoPwd);
                    }
                }else {
                    Utils.setToast(this,"两次输入密码不同");
                }
                break;
        }
    }
    @Override
    public void modifyOnResponse(NetBaseBean bean) {
        Utils.setToast(this,bean.getResultMsg());
        // Result code 0 closes the screen; any other code leaves it open, with the server's
        // message already shown as a toast.
        if (bean.getResultCode() == 0){
            finish();
        }

    }

    @Override
    public void emailOnResponse(boolean success, String message) {
        // Success shows a toast and closes the screen; failure keeps it open and puts the message
        // in the warning row instead.
        if (success){
            Utils.setToast(this,message);
            finish();
        }else {
            rlWarning.setVisibility(View.VISIBLE);
            tvModifyNull.setText(message);
        }
    }
}
