/*
 * Runs a timed answering session for one paper: the intent's type picks an exam (1) or survey (2)
 * endpoint, and the paper's question list arrives in parseData. That list is kept in
 * paperMiddleList, which both the pager pages and the answer callbacks read and replace. parseData
 * starts the countdown and builds a ViewPager with an intro page, one page per question and a
 * final answer-sheet page. Each COUNTDOWN message takes one second off the remaining time and
 * schedules the next tick. The submit button first jumps to the sheet; a second press there opens
 * a confirmation dialog, and CountodownEnd sends the paper to the type's endpoint.
 */
package dfcx.elearning.test.activity.answer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.utils.TimeUtil;
import com.jaeger.library.StatusBarUtil;

import dfcx.elearning.Interface.TestFragmentDialog;
import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.AnswerBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.Interface.AnswerInterface;
import dfcx.elearning.test.adapter.AnswerPagerAdapter;
import dfcx.elearning.test.extract.TestDialog;
import dfcx.elearning.test.fragment.paper.endpager.EndPagerFragment;
import dfcx.elearning.test.fragment.paper.papertype.PaperTypeFragment;
import dfcx.elearning.test.fragment.paper.singlechoose.SingleChooseFragment;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.AnswerGuideDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerActivity extends MVPBaseActivity<AnswerContract.View, AnswerPresenter> implements AnswerContract.View, ViewPager.OnPageChangeListener, TestFragmentDialog.CountdownDilalog, AnswerInterface {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    private PaperTypeFragment paperTypeFragment;
    private EndPagerFragment endPagerFragment;
    private List<QstMiddleListBean> paperMiddleList;
    private List<MVPBaseFragment> pagerList;
    private int subjectId = 0;
    private int epId = 0;
    private int id = 0;
    /**
     * paperId, classId and examId come from intent extras and go with every request; testTime
     * gains one per countdown tick, so it is the number of seconds spent, and it is sent on
     * submission.
     */
    private int paperId, classId, examId, testTime = 0;
    private AnswerBean entity;
    private boolean isGuide;
    private volatile Map<String, String> subMap = new HashMap<>();
    /**
     * totalTime is the remaining time in milliseconds, and currentTime mirrors it on every tick.
     */
    private long totalTime = 0;
    private long currentTime = 0;
    private int qstPosition = -1;//当前位置
    /**
     * Set only when the submit button jumps to the answer sheet, so that back returns to that
     * page; -1 means there is no page to return to.
     */
    private int lastPageNumber = -1;//上一道题目的position
    private int questionnumber = -1;
    private int questionsort = -1;
    private int size = 0;
    private Dialog dialog;
    private boolean isPause;
    public static final int COUNTDOWN = 1;
    private int type;
    private ProgressDialog progressDialog;
    private boolean isAllowShowParse;
    /**
     * Ends up as the 0-based index of the last question that already has an answer, or -1, and
     * decides where the pager opens.
     */
    private int currentIndex = -1;
    private int fromActivity = 0;

    /**
     * The Handler is created on the main thread, so ticks posted from the executor thread still
     * run here and may touch views. A tick at 3000 ms leaves 2000, then 1000, then 0. The tick
     * that reaches 0 still schedules one more, and that final message takes the else branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bound views are null once the binding is cleared, so a tick that arrives after
            // that does nothing.
            if (tvTiming == null) {
                return;
            }
            if (msg.what == COUNTDOWN) {
                if (totalTime > 0) {
                    totalTime = totalTime - 1000;
                    currentTime = totalTime;
                    testTime++;
                    tvTiming.setText(Utils.formatDuring(totalTime));
                    if (paperTypeFragment != null) {
                        paperTypeFragment.setAnswerTime(Utils.formatDuring(totalTime));
                    }
                    LogUtil.d("totalTime:" + totalTime);
                    // Each tick queues exactly one successor, which sleeps one second off the main
                    // thread and then posts the next COUNTDOWN. Each call that posts COUNTDOWN
                    // starts one chain of ticks.
                    singleThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(COUNTDOWN);
                        }
                    });
                } else {
                    // Time is up: the display is pinned at zero and a TestDialog of type "answer"
                    // without a title is shown.
                    tvTiming.setText("00：00：00");
                    dialog = new Dialog(AnswerActivity.this, R.style.my_dialog);
                    new TestDialog().setContext(AnswerActivity.this).setDialog(dialog).setType("answer").Countdown();
                }
            }
        }
    };

    ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    long lastTestTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void initData() {
        mPresenter.first();
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        AnswerGuideDialog answerGuideDialog = new AnswerGuideDialog(this);
        answerGuideDialog.show();
        currentIndex = -1;
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        paperId = intent.getIntExtra("paperId", 0);
        classId = intent.getIntExtra("classId", 0);
        examId = intent.getIntExtra("examId", 0);
        fromActivity = getIntent().getIntExtra("fromActivity", 0);
        // Only types 1 and 2 send a request; with any other type parseData never runs and the
        // pager is never filled.
        if (type == 1) {
            mPresenter.getNetData("student/exam/paper/answer", String.valueOf(paperId), String.valueOf(examId), String.valueOf(classId));
        } else if (type == 2) {
            mPresenter.getNetData("student/paperAsk/answer", String.valueOf(paperId), String.valueOf(examId), String.valueOf(classId));
        }
        // parseData reads this value: a nonzero cached value replaces the server-derived remaining
        // time.
        currentTime = SPCacheUtils.getLong(this, "currentTime", 0);
    }

    /**
     * 单选等
     */
    @Override
    public void setUserAnswer(int pos, int ansPosition, String useranswer) {
        // A null answer and an empty answer are both stored as "". The sheet-submit check counts
        // either one as unanswered through TextUtils.isEmpty.
        if (useranswer == null || useranswer.isEmpty()) {
            paperMiddleList.get(pos).setUserAnswer("");
        } else {
            paperMiddleList.get(pos).setUserAnswer(useranswer);
        }
    }

    @Override
    public void setQuestionBean(int questionsort, int position, QstMiddleListBean qstMiddleListBean) {
        // questionsort is used as the list index, which matches initViewPager, where each
        // question's questionsort equals its index in paperMiddleList. position is not used.
        paperMiddleList.set(questionsort, qstMiddleListBean);
    }

    @Override
    public QstMiddleListBean getQuestionBean(int questionsort, int position) {
        return paperMiddleList.get(questionsort);
    }

    @Override
    public void setUserAnswer(int questionsort, int position, int ansPosition, String userAnswer) {
        // Answers reported through this overload are only logged and never stored.
        Log.e("TAG", "setUserAnswer: " + questionsort + " - " + position + " - " + ansPosition);
    }


    /**
     * 设置用户答案（填空的情况）
     */
    @Override
    public void setUserFillList(int questionsort, int position, int ansPosition, String answer) {
        // Fill-in answers reported here are only logged; paperMiddleList is not changed.
        LogUtil.e("questionsort==" + questionsort + "  position==" + position + "  ansPosition=" + ansPosition + "  answer==" + answer);
    }

    @Override
    public void setUserFillList(int questionsort, int childposition, int position, int ansPosition, String answer) {
        LogUtil.e("questionsort==" + questionsort + "  position==" + childposition + "  ansPosition=" + ansPosition + "  answer==" + answer);
    }

    @Override
    public void parseData(NetBaseBean<AnswerBean> data) {
        if (data.getResultCode() == 0) {
            entity = data.getContent();
            if (entity != null) {
                paperMiddleList = entity.getQstMiddleList();
                if (paperMiddleList != null && paperMiddleList.size() > 0) {
                    mPresenter.dataPaperMiddleList(paperMiddleList);
                    if (entity != null) {
                        try {
                            // The exam end time is parsed in yyyy-MM-dd HH:mm:ss form into epoch
                            // milliseconds. If parsing fails, lastTestTime keeps its previous
                            // value, which is 0 on the first load.
                            lastTestTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(entity.getExamEndTime()).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // This local size shadows the field and is used only for the "/n" total label.
                    int size = entity.getQstMiddleList().size();
                    tvQuestionCount.setText("/" + size);
                    // For example, a cached currentTime of 90000 starts the clock at 90 seconds.
                    // Otherwise the "total" entry of the map that TimeUtil.dateDiffer returns for
                    // the paper's time plus one is used.
                    if (currentTime != 0) {
                        totalTime = currentTime;
                    } else {
                        totalTime = (Long) TimeUtil.dateDiffer(entity.getTime() + 1).get("total");
                    }
                    // The first tick comes one second after the data is shown; from then on each
                    // tick schedules its own successor.
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    tvTiming.setText(Utils.formatDuring(totalTime));
                    if (paperTypeFragment != null) {
                        paperTypeFragment.setAnswerTime(Utils.formatDuring(totalTime));
                    }
                    initViewPager();
                } else {
                    // A paper with no questions shows a toast and closes at once.
                    ToastUtil.showShort("当前试卷没有试题");
                    finish();
                }

            }

        } else {
            Utils.setToast(data.getResultMsg());
            handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    public List<QstMiddleListBean> getPaperMiddleList() {
        return paperMiddleList;
    }

    @Override
    public void onError(String str) {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * The response must carry "success" and "message"; if either is missing, a JSONException is
     * thrown and only logged. On success a "cancelCollection" event goes out so that subscribers
     * can refresh.
     */
    @Override
    public void cancelCollection(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
                Utils.setToast("取消收藏成功");
            }
            Log.e("TAG", "cancelCollection: 取消收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void addCollection(String str) {
        // Handles a response of the same shape as cancelCollection, but posts "addCollection" on
        // success.
        try {
            JSONObject jsonObject = new JSONObject(str);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
                Utils.setToast("收藏成功");
            }
            Log.e("TAG", "addCollection: 收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(MessageEvent event) {
        if (TextUtils.equals(event.message, "start_to_answer")) {

        }
    }

    /**
     * Pager layout: index 0 is the intro page (position -1), indices 1..n hold the questions
     * (position 1..n, questionsort 0..n-1), and index n+1 is the answer sheet (position -2). With
     * 5 questions pagerList holds 7 pages.
     */
    private void initViewPager() {
        pagerList = new ArrayList<>();
        if (paperMiddleList != null && paperMiddleList.size() > 0) {
            paperTypeFragment = new PaperTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", -1);
            bundle.putSerializable("PaperMiddleListBean", paperMiddleList.get(0));
            bundle.putString("papername", entity.getPaperName());
            paperTypeFragment.setArguments(bundle);

            pagerList.add(paperTypeFragment);
            // These locals shadow the fields of the same names. questionnumber is incremented
            // before use, so the first question's page label is 1.
            int questionnumber = 0;//用来当前是什么题
            int questionsort = 0;
            for (int i = 0; i < paperMiddleList.size(); i++) {
                QstMiddleListBean qstMiddleListBean = paperMiddleList.get(i);
                questionnumber++;
                SingleChooseFragment f = new SingleChooseFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("position", questionnumber);
                bundle1.putInt("questionnumber", i);
                bundle1.putInt("questionsort", i);
                bundle1.putBoolean("isAllowShowParse", isAllowShowParse);
                bundle1.putInt("zhquestionnumber", -1);
                bundle1.putString("testtype", "其他");
                bundle1.putSerializable("QstMiddleListBean", qstMiddleListBean);
                bundle1.putInt("paperId", paperId);
                bundle1.putInt("examId", examId);
                bundle1.putInt("classId", classId);
                bundle1.putInt("type", type);
                f.setArguments(bundle1);
                String userAnswer = qstMiddleListBean.getUserAnswer();
                pagerList.add(f);
                // An answer counts as given only when it is non-null, non-empty and not the
                // literal text "null". Because the loop runs in order, currentIndex keeps the last
                // such index.
                if (userAnswer != null && !userAnswer.isEmpty() && !"null".equals(userAnswer)) {
                    Log.e("TAG", questionsort + " 的答案 : " + userAnswer);
                    currentIndex = questionsort;
                }
                questionsort++;
            }
            endPagerFragment = new EndPagerFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("position", -2);
            bundle2.putSerializable("answerentity", entity);
            endPagerFragment.setArguments(bundle2);
            pagerList.add(endPagerFragment);
            LogUtil.i("pagerList.size()" + pagerList.size());
            AnswerPagerAdapter myAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
            vpContent.setAdapter(myAdapter);
            title.setVisibility(View.GONE);
            StatusBarUtil.setColor(AnswerActivity.this, Color.parseColor("#333E5C"));
        }
        // The listener is added even when no pages were built.
        vpContent.addOnPageChangeListener(this);
        // Question k sits at page k+1, so adding one opens the page of the last answered question
        // itself. For example, with 5 questions and the last answer at index 2, the pager opens at
        // page 3. When nothing is answered the pager stays on the intro page.
        if (currentIndex != -1) {
            if (currentIndex + 1 < pagerList.size() - 1) {
                currentIndex = currentIndex + 1;
            }
            vpContent.setCurrentItem(currentIndex);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_sheet_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (lastPageNumber >= 0) {
                    vpContent.setCurrentItem(lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    exitTips();
                }
                break;
            case R.id.tv_sheet_submit:
                // qstPosition changes only in onPageSelected, so it holds the last page that was
                // selected.
                if (pagerList.size() - 1 == qstPosition) {
                    boolean isHaveQuestionNoAns = false;
                    for (QstMiddleListBean middleListBean : entity.getQstMiddleList()) {
                        if (TextUtils.isEmpty(middleListBean.getUserAnswer())) {
                            isHaveQuestionNoAns = true;
                        }
                    }
                    if (isHaveQuestionNoAns) {
                        dialog = new Dialog(this, R.style.my_dialog);
                        new TestDialog().setContext(this).setDialog(dialog).setType("answer").setTitle("有未作答题目,是否继续交卷?").setBtnStyle(true).Countdown();
                    } else {
                        dialog = new Dialog(this, R.style.my_dialog);
                        new TestDialog().setContext(this).setDialog(dialog).setType("answer").setTitle("确认要交卷吗?").setBtnStyle(true).Countdown();
                    }
                } else {
                    lastPageNumber = qstPosition;
                    vpContent.setCurrentItem(pagerList.size() - 1);
                }
                break;
        }
    }

    /**
     * 提交试卷
     */
    public void submit() {
        Log.i("TAG", "。。。。=交卷。。。。。");
        if (type == 1) {
            mPresenter.submitExamPaper(this, "student/exam/ajax/newaddPaperRecord",
                    0, type, paperId, entity.getPaperName(), classId, testTime, examId, 0L, null, fromActivity);
        } else if (type == 2) {
            mPresenter.submitExamPaper(this, "student/ajax/newaddPaperAskRecord",
                    0, type, paperId, entity.getPaperName(), classId, testTime, examId, 0L, null, fromActivity);
        }
    }

    /**
     * Restarts ticking after half a second and clears the paused flag, so the check in
     * onPageScrolled does not start another chain.
     */
    private void start() {
        handler.sendEmptyMessageDelayed(COUNTDOWN, 500);
        isPause = false;
    }

    //点击系统返回键
    @Override
    public void onBackPressed() {
        if (lastPageNumber >= 0) {
            vpContent.setCurrentItem(lastPageNumber);
            lastPageNumber = -1;
        } else {
            exitTips();
        }
    }

    private void exitTips() {
        dialog = new Dialog(this, R.style.my_dialog);
        new TestDialog().setContext(this).setDialog(dialog).setType("exit").setTitle("退出后已做题目答案将被清空，确认退出吗?").setBtnStyle(true).Countdown();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending ticks are removed, but shutdown does not interrupt a tick already sleeping, so
        // one more COUNTDOWN can still arrive; the tvTiming check in the handler covers that case
        // once views are unbound.
        handler.removeCallbacksAndMessages(null);
        singleThreadExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Only childposition matters: it is used directly as the pager index, so callers must pass a
     * page index, not a question index.
     */
    public void scrollToViewPager(int questionsort, int childposition) {
        for (int i = questionsort - 1; i >= 0; i--) {
        }
        vpContent.setCurrentItem(childposition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While paused, any scroll restarts the countdown with a toast. start clears the flag, so
        // this happens once per pause.
        if (isPause) {
            ToastUtil.showShort("开始做题，倒计时开启");
            start();
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("TAG", "onPageSelected: " + position);
        if (position == 0) {
            title.setVisibility(View.GONE);
            StatusBarUtil.setColor(this, Color.parseColor("#333E5C"));
        } else {
            title.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, Color.parseColor("#ffffff"));
        }

        qstPosition = position;
        questionnumber = pagerList.get(position).questionnumber - 1;
        questionsort = pagerList.get(position).questionsort;
        if (pagerList.get(position).position == -1) {
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
            tvSheetSubmit.setVisibility(View.GONE);
        } else if (pagerList.get(position).position == -2) {
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
        } else {
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setVisibility(View.VISIBLE);
            tvCurrentNum.setText(pagerList.get(position).position + "");
        }

        // On the sheet page the sheet is refreshed so that it reflects the latest answers, and the
        // button turns into the hand-in action that onViewClicked expects there.
        if (position == pagerList.size() - 1) {
            endPagerFragment.notifyDataSetChanged();
            tvSheetSubmit.setText("交卷");
        } else {
            tvSheetSubmit.setText(R.string.sheet_submit);
        }
    }

    @Override
    public void CountodownEnd() {
        if (type == 1) {
            mPresenter.submitExamPaper(this, "student/exam/ajax/newaddPaperRecord",
                    0, type, paperId, entity.getPaperName(), classId, testTime, examId, 0L, dialog, fromActivity);
        } else if (type == 2) {
            mPresenter.submitExamPaper(this, "student/ajax/newaddPaperAskRecord",
                    0, type, paperId, entity.getPaperName(), classId, testTime, examId, 0L, dialog, fromActivity);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
