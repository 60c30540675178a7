/*
 * Collects a feedback category and free text and submits them through FeedbackPresenter. initData
 * binds the views, asks the presenter to build its request interface, fills the list with five
 * fixed category labels and wires both clicks. The submit click checks that a category is chosen
 * and that the text is not blank before it calls submit. The presenter then drives the progress
 * dialog and closes the screen through the View callbacks below.
 */
package dfcx.elearning.activity.mepage.feedback;

import android.app.ProgressDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.R;
import dfcx.elearning.adapter.FeedbackAdapter;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.MyLengthFilter;
import dfcx.elearning.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends MVPBaseActivity<FeedbackContract.View, FeedbackPresenter>
        implements FeedbackContract.View, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.bt_comments)
    Button bt_comments;
    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;
    /**
     * Set by ButterKnife.bind in initData; onDestroy calls unbind on it, so initData must have run
     * before the activity is destroyed.
     */
    private Unbinder bind;
    private ProgressDialog progressDialog;
    /**
     * Labels shown in the list; their order fixes the position that is later sent as the type.
     */
    private List<String> feedbackBeans = new ArrayList<>();
    private FeedbackAdapter feedbackAdapter;
    private String phone;
    private String feedback;
    private int type;

    @Override
    protected void initData() {
        // Binding must come first: every view field used in the lines below is still null until
        // this call fills it.
        bind = ButterKnife.bind(this);
        progressDialog =  new ProgressDialog(this);
        // Builds the presenter's request interface, which submit uses, so it has to run before any
        // submit click can happen.
        mPresenter.first();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        bt_comments.setOnClickListener(this);
        tvTitle.setText("意见反馈");
        rvFeedback.setLayoutManager(new LinearLayoutManager(this));
        feedbackBeans.add("班级");
        feedbackBeans.add("E-learning");
        feedbackBeans.add("考试");
        feedbackBeans.add("问卷");
        feedbackBeans.add("其他问题或建议");
        // The adapter keeps the user's choice, which onClick reads back through getPosition.
        feedbackAdapter = new FeedbackAdapter(R.layout.item_feed_back, feedbackBeans);
        rvFeedback.setAdapter(feedbackAdapter);
        et_feedback.setFilters(new InputFilter[]{new MyLengthFilter(500, this, "")});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                Utils.hideSoftInput(this);
                finish();
                break;
            case R.id.bt_comments:
                // A position of -1 is taken as no category chosen; the click ends with a prompt
                // and nothing is sent.
                if (feedbackAdapter.getPosition()==-1){
                    ToastUtils.show("请选择问题分类");
                    return;
                }
                // The adapter position is sent as the type in text form, so position 2 goes out as
                // "2".
                type = feedbackAdapter.getPosition();
                // Trimmed, so text made only of spaces counts as empty and is rejected below.
                feedback = et_feedback.getText().toString().trim();
                if (TextUtils.isEmpty(feedback)){
                    ToastUtils.show("请输入详细内容");
                    return;
                }
                mPresenter.submit(feedback,String.valueOf(type));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the base class has done its own teardown.
        bind.unbind();
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * Reached from the presenter only when the server answers with result code 0.
     */
    @Override
    public void finishFeedBack() {
        finish();
    }
}
