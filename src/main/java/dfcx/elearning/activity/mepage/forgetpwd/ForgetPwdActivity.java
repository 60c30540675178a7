/*
 * First step of password recovery: the user enters a phone number or e-mail address, asks for a
 * code and then submits that code. Clicks on the back, code and submit views are routed to
 * onViewClicked. It trims the account text and hands it to the presenter together with the
 * activity, and with the code button when a code is requested. The presenter checks the format,
 * sends the requests and opens the next screen.
 */
package dfcx.elearning.activity.mepage.forgetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseActivity;

public class ForgetPwdActivity extends MVPBaseActivity<ForgetPwdContract.View, ForgetPwdPresenter> implements ForgetPwdContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_forget)
    EditText etForget;
    @BindView(R.id.et_forget_validation)
    EditText etForgetValidation;
    @BindView(R.id.bt_forget_validation)
    Button btForgetValidation;
    @BindView(R.id.bt_forget_registered)
    Button btForgetRegistered;
    @BindView(R.id.validation_error)
    RelativeLayout validationError;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {
        // Creates the presenter's request interface, which both button actions depend on, so it
        // must run before any click.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("忘记密码");
    }


    @OnClick({R.id.bt_forget_validation, R.id.bt_forget_registered,R.id.iv_back})
    public void onViewClicked(View view) {
        // Read and trimmed once for both request buttons, so leading or trailing spaces are never
        // sent.
        String etForgetText = etForget.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //验证码
            case R.id.bt_forget_validation:
                // The button is passed along so that a successful send can start a countdown on
                // it.
                mPresenter.forgetValidation(this,etForgetText,btForgetValidation);
                break;
            //确认提交按钮
            case R.id.bt_forget_registered:
                String etForgetValidationText = etForgetValidation.getText().toString().trim();
                // The code is trimmed here as well, just before the final check is sent.
                mPresenter.forgetRegistered(this,etForgetText,etForgetValidationText);
                break;
            default:
                break;
        }
    }
}
