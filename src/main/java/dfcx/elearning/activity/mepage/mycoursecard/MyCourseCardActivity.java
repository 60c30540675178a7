/*
 * A learning-card activation screen: it reads a card code and a password, checks that neither is
 * blank, and passes them to the presenter, which calls courseCardSuccessfull back after the server
 * confirms activation.
 */
package dfcx.elearning.activity.mepage.mycoursecard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.R;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.DialogUtil;
import dfcx.elearning.utils.Utils;

/**
 * 我的课程卡
 */
public class MyCourseCardActivity extends MVPBaseActivity<MyCourseCardContract.View,MyCourseCardPresenter> implements MyCourseCardContract.View {

    private final String TAG = "URL";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_course_card)
    EditText etCourseCard;
    @BindView(R.id.et_pwd_course)
    EditText etPwdCourse;
    @BindView(R.id.bt_course_card)
    Button btCourseCard;

    /**
     * Frist has to run before any click, because courseCard relies on the interface that Frist
     * creates.
     */
    @Override
    protected void initData() {

        mPresenter.Frist();

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("学习卡");
    }

    @OnClick({R.id.iv_back, R.id.bt_course_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before finish so it does not stay open over the screen
                // underneath.
                Utils.hideSoftInput(this);
                finish();

                break;
            case R.id.bt_course_card:
                // Both inputs are trimmed, so a field holding only spaces counts as empty and is
                // rejected below.
                String cardCode = etCourseCard.getText().toString().trim();
                String cardCodePassword = etPwdCourse.getText().toString().trim();
                // The request is only sent when both fields are non-empty; otherwise a toast asks
                // for the card and the password.
                if (cardCode.length() > 0 && cardCodePassword.length() > 0) {
                    mPresenter.courseCard(this, cardCode, cardCodePassword);
                } else {
                    Utils.setToast(this, "课程卡或密码不能为空");
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
       return R.layout.activity_my_course_card;
    }

    // 激活成功
    @Override
    public void courseCardSuccessfull() {
        // Called only on a successful activation; failure messages reach the user as toasts from
        // the presenter.
        DialogUtil.courseCardDialog(this);
    }
}
