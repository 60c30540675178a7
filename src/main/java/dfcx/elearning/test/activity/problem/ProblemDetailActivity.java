/*
 * Shows the overview of an exam (type 1) or questionnaire (type 2) with a countdown to its start,
 * and opens answering or result screens. initData reads the ids from the intent, sets the labels
 * and asks the presenter for details on a path chosen by type. showData fills in the name and
 * time, then either locks the confirm button and starts a once-per-second countdown on the
 * main-thread Handler, or unlocks it at once. Tapping confirm asks the presenter whether answering
 * may continue, and the presenter answers through startNext, startResult or startCancelResult.
 * onDestroy removes pending ticks so the countdown stops with the screen.
 */
package dfcx.elearning.test.activity.problem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bokecc.livemodule.utils.TimeUtil;

import dfcx.elearning.R;
import dfcx.elearning.activity.extract.ExtractCourseDetails;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.BaoMingEntity;
import dfcx.elearning.entity.ExamInfoBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.activity.answer.AnswerActivity;
import dfcx.elearning.test.activity.result.QuestionnaireResultActivity;
import dfcx.elearning.test.activity.result.ResultActivity;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.test.extract.TestExtractClass;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class ProblemDetailActivity extends MVPBaseActivity<ProblemDetailsContract.View, ProblemDetailsPresenter>
        implements ProblemDetailsContract.View {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time_tips)
    TextView tvTimeTips;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_user)
    TextView tvUser;

    String validityType;

    private String string = "";
    //倒计时
    private Handler handler = new Handler();

    private int memberPaperId;
    /**
     * 1 selects exam labels and paths, 2 selects questionnaire ones; 0, the default when the extra
     * is missing, leaves the layout's labels and sends no request from initData.
     */
    private int type = 0;
    private int fromActivity = 0;

    private int classId, examId;
    //是否可以开始答题
    private boolean isCanStart = false;
    private TestDetailsEntity.EntityBean entity;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    private TestDetailsEntity.EntityBean.QueryPaperBean queryPaper;
    /**
     * onResume refetches only when this equals "examTimed"; TextUtils.equals treats a null value
     * as not equal, so no refetch happens then.
     */
    private String sellType;
    private int doNumber = 0;

    private ExamInfoBean examInfoBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_detail;
    }

    @Override
    protected void initData() {
        // Builds the presenter's network client; the getNetData calls just below depend on it.
        mPresenter.frist();

        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);


        // Missing extras default to 0, and classId and examId then travel to the presenter as the
        // string "0".
        memberPaperId = getIntent().getIntExtra("memberPaperId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        type = getIntent().getIntExtra("type", 0);
        examId = getIntent().getIntExtra("examId", 0);
        fromActivity = getIntent().getIntExtra("fromActivity",0);
        if (type == 1) {
            tvCenter.setText("考试总览");
            tvTimeTips.setText("考试开始倒计时");
            tvConfirm.setText("立即考试");
            mPresenter.getNetData(memberPaperId, String.valueOf(classId), String.valueOf(examId),"student/exam/waitExamTimed");
        }
        else if(type == 2){
            tvCenter.setText("问卷总览");
            tvTimeTips.setText("答题开始倒计时");
            tvConfirm.setText("立即答题");
            mPresenter.getNetData(memberPaperId, String.valueOf(classId), String.valueOf(examId),"student/paperAsk/detail");
        }
        tvUser.setText("参考人：" + SPCacheUtils.getUserName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!string.equals("")) {
            memberPaperId = getIntent().getIntExtra("memberPaperId", 0);
            extractCourseDetails = new ExtractCourseDetails();
            testExtractClass = new TestExtractClass();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.equals(sellType, "examTimed")) {
            if (type == 1) {
                mPresenter.getNetData(memberPaperId, String.valueOf(classId), String.valueOf(examId),"student/exam/waitExamTimed");
            }
            else if (type == 2){
                mPresenter.getNetData(memberPaperId, String.valueOf(classId), String.valueOf(examId),"student/paperAsk/detail");
            }
        }
    }

    /**
     * Countdown state, seeded by showData and decremented only by the runnable on the main thread.
     */
    private long hour, day, minute, second;

    @Override
    public void showData(NetBaseBean<ExamInfoBean> data) {
        // Any nonzero result code only shows the server message; the name, time and button keep
        // whatever state the layout gave them.
        if (data.getResultCode() != 0 ){
            Utils.setToast(this,data.getResultMsg());
            return;
        }
        examInfoBean = data.getContent();
        tvName.setText(examInfoBean.getPaperName());
        if(type==1){
            tvStartTime.setText("考试时间：" +examInfoBean.getExamTime());
        }
        else if(type==2){
            tvStartTime.setText("问卷时间：" +examInfoBean.getExamTime());
        }

        // The returned map must hold "total", "day", "hour", "minute" and "second"; each get() is
        // unboxed to long, so a missing key would throw here.
        HashMap<String, Long> hashMap = TimeUtil.dateDiffer(examInfoBean.getTime() + 1);
        if (hashMap.get("total") > 0) {
            isCanStart = false;

            day = (hashMap.get("day"));
            hour = (hashMap.get("hour"));
            minute = (hashMap.get("minute"));
            second = (hashMap.get("second"));

            // post runs the first tick at once, and that tick decrements before it displays, so 0d
            // 0h 1m 0s shows as 00:00:00:59 straight away.
            handler.post(runnable);
            // The button is disabled together with the grey style; the runnable enables it again
            // only when every unit has reached zero.
            tvConfirm.setBackgroundResource(R.drawable.gray_fillet_5);
            tvConfirm.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            tvConfirm.setEnabled(false);
        } else {
            isCanStart = true;
            tvConfirm.setBackgroundResource(R.drawable.bg_confirm);
            tvConfirm.setTextColor(Color.WHITE);
            tvConfirm.setEnabled(true);
        }

    }

    @Override
    public void startNext() {
        Intent intent = new Intent();
        intent.setClass(ProblemDetailActivity.this, AnswerActivity.class);
        intent.putExtra("paperId",memberPaperId);
        intent.putExtra("examId",examId);
        intent.putExtra("type",type);
        intent.putExtra("classId", classId);
        intent.putExtra("fromActivity", fromActivity);
        startActivity(intent);
    }

    /**
     * Counts down by borrowing from the next larger unit: 1d 0h 0m 0s becomes 0d 23h 59m 59s. Only
     * a tick that finds all four units at zero sets isCanStart, shows zeros, enables the button
     * and stops rescheduling.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (second > 0) {
                second--;
            } else if (minute > 0) {
                minute--;
                second = 59;
            } else if (hour > 0) {
                hour--;
                minute = 59;
                second = 59;
            } else if (day > 0) {
                day--;
                hour = 23;
                minute = 59;
                second = 59;
            } else {
                isCanStart = true;
            }

            String dayStr = String.valueOf(day);
            // Pads single digits to two characters; values of 100 or more are shown as they are.
            tvDay.setText(dayStr.length() == 1 ? "0" + dayStr : dayStr);

            String hourStr = String.valueOf(hour);
            tvHour.setText(hourStr.length() == 1 ? "0" + hourStr : hourStr);

            String minuteStr = String.valueOf(minute);
            tvMinute.setText(minuteStr.length() == 1 ? "0" + minuteStr : minuteStr);

            String secondStr = String.valueOf(second);
            tvSecond.setText(secondStr.length() == 1 ? "0" + secondStr : secondStr);

            // Reposting itself keeps the countdown going; the pending tick is removed in
            // onDestroy.
            if (!isCanStart) {
                handler.postDelayed(this, 1000);
            } else {
                tvConfirm.setBackgroundResource(R.drawable.bg_confirm);
                tvConfirm.setTextColor(Color.WHITE);
                tvConfirm.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and click handlers through the generated
        // ProblemDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_confirm,  R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Any type other than 1, not only 2, takes the questionnaire checkout path.
                String path = type == 1 ? "student/exam/paper/answerCheck" : "student/paperAsk/checkout";
                // By position the presenter receives memberPaperId as examPaperId and examId as
                // paperId, then classId.
                mPresenter.isCanContinue(path, String.valueOf(memberPaperId),String.valueOf(examId), String.valueOf(classId));
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void exitProgressDialog() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending tick so the runnable cannot touch the views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    private TestExtractClass testExtractClass;

    @Override
    public void startResult() {
        Intent intent = new Intent();
        // Result screens receive the ids as strings, while startNext passes them to AnswerActivity
        // as ints; a type other than 1 or 2 starts nothing.
        if (type == 1) {
            intent.setClass(ProblemDetailActivity.this, ResultActivity.class);
            intent.putExtra("paperId", String.valueOf(memberPaperId));
            intent.putExtra("examId", String.valueOf(examId));
            intent.putExtra("classId", String.valueOf(classId));
            intent.putExtra("fromActivity", fromActivity);
            startActivity(intent);
        } else if (type == 2) {
            intent.setClass(ProblemDetailActivity.this, QuestionnaireResultActivity.class);
            intent.putExtra("paperId", String.valueOf(memberPaperId));        // 试卷ID
            intent.putExtra("examId", String.valueOf(examId));
            intent.putExtra("classId", String.valueOf(classId));  // 班级ID
            intent.putExtra("fromActivity", fromActivity);
            startActivity(intent);
        }
    }

    @Override
    public void startCancelResult() {
        // Shows the cancellation notice, then closes the overview.
        ToastUtil.showShort("该考试已被取消！");
        this.finish();
    }

    private ExtractCourseDetails extractCourseDetails;

    @Override
    public void showBaoMingMessage(BaoMingEntity data) {
    }
}
