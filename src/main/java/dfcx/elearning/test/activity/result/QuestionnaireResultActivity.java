/*
 * Shows the result of a finished questionnaire and then returns the user to the screen they came
 * from. initData prepares the presenter, reads the paper, exam and class IDs and an origin code
 * from the Intent, and requests the result. showData fills in the exam name, the answered count
 * and the time used. Both the toolbar back button and system back go through finishActivity, which
 * opens the screen matching the origin code and then finishes.
 */
package dfcx.elearning.test.activity.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.livemodule.utils.TimeUtil;
import com.hjq.toast.ToastUtils;

import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.questionnaire.QuestionnaireActivity;
import dfcx.elearning.clazz.activity.classdetails.ClassDetailActivity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionnaireResultBean;
import dfcx.elearning.mvp.MVPBaseActivity;

public class QuestionnaireResultActivity extends MVPBaseActivity<QuestionnaireResultContract.View, QuestionnaireResultPresenter> implements QuestionnaireResultContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_topic_num)
    TextView tvTopicNum;
    @BindView(R.id.tv_time_num)
    TextView tvTimeNum;
    private String paperId;
    private String examId;
    private String classId;


    //0 代表 从首页跳转过来的 1 :从 问卷跳转  2 :班级学习
    private int fromActivity = 0;

    @Override
    protected void initData() {
        //初始化问卷的逻辑层
        mPresenter.frist();

        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("问卷结果");

        paperId = getIntent().getStringExtra("paperId");
        examId = getIntent().getStringExtra("examId");
        classId = getIntent().getStringExtra("classId");
        //记录从哪入口 来的问卷
        fromActivity = getIntent().getIntExtra("fromActivity", 0);
        mPresenter.getNetData(paperId,examId,classId);

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Besides the default back handling, this opens the origin screen chosen by fromActivity.
        finishActivity();
    }

    /**
     * Example: with fromActivity 1, QuestionnaireActivity is started and then finish closes this
     * screen. Each Intent is built without extras.
     */
    private void finishActivity() {
        if (fromActivity == 0) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (fromActivity == 1) {
            startActivity(new Intent(this, QuestionnaireActivity.class));
        } else if (fromActivity == 2) {
            startActivity(new Intent(this, ClassDetailActivity.class));
        }

        finish();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionnaire_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void showData(NetBaseBean<QuestionnaireResultBean> netBaseBean) {
        // Result code 0 means the content can be read; any other code shows the server's message
        // as a toast.
        if(netBaseBean.getResultCode()==0){
            QuestionnaireResultBean.ExamResultBean answerBean = netBaseBean.getContent().getExamResult();
            tvName.setText(answerBean.getExamName());
            // Shows answered over total, so 8 done out of 10 appears as "8/10". The time used is
            // formatted by TimeUtil.formatTime.
            tvTopicNum.setText(answerBean.getDoneCount()+"/"+answerBean.getSumNum());
            tvTimeNum.setText(TimeUtil.formatTime(answerBean.getUseTime()));
        }else{
            ToastUtils.show(netBaseBean.getResultMsg());
        }

    }


    /**
     * Both progress callbacks are empty, so the presenter's calls to them have no visible effect.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void exitProgressDialog() {

    }
}
