/*
 * Runs a practice session as a ViewPager of question pages followed by an answer-card page.
 * initData reads the launch extras and asks the presenter for either practice data or
 * wrong-question data. The matching show callback builds one fragment per question plus the card
 * and attaches the pager. Answer callbacks from the fragments write into the shared
 * queryQuestionList and send each answer to the presenter as a record. onPageSelected keeps
 * qstPosition, the collection label and the toolbar buttons in step with the visible page, and
 * collection and submit results arrive as JSON strings that are parsed here.
 */
package dfcx.elearning.test.activity.practise;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;

import dfcx.elearning.Interface.TestFragmentDialog;
import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.Interface.AnswerInterface;
import dfcx.elearning.test.adapter.AnswerPagerAdapter;
import dfcx.elearning.test.entity.PractiseEntity;
import dfcx.elearning.test.entity.QuestionInfoEntity;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.extract.TestExtractClass;
import dfcx.elearning.test.fragment.answercard.AnswerCardFragment;
import dfcx.elearning.test.fragment.paper.comprehensive_order.ComprehensiveOrderFragment;
import dfcx.elearning.test.fragment.paper.singlechoose.SingleChooseFragment;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.AnswerGuideDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PractiseActivity extends MVPBaseActivity<PractiseContract.View, PractisePresenter>
        implements TestFragmentDialog.CountdownDilalog, AnswerInterface, PractiseContract.View, ViewPager.OnPageChangeListener, TestFragmentDialog.TestCollection {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    /**
     * Questions from the last successful show callback. Page i of the pager shows element i, the
     * answer callbacks store user answers on these beans, and this list is what CountodownEnd
     * submits.
     */
    private List<QuestionBean> queryQuestionList;
    /**
     * Index of the selected pager page. onPageSelected updates it and it is reset to 0 when the
     * pager is rebuilt; the collection and submit buttons act on this page.
     */
    private int qstPosition = 0;
    /**
     * Null until data arrives, which is why both toolbar click cases return early on null. Once
     * built, its final element is the answer card.
     */
    private List<MVPBaseFragment> pagerList;
    /**
     * Question page to return to after the card was opened from the toolbar, or -1 when there is
     * none. Back and the back arrow consume it before they finish the activity.
     */
    private int lastPageNumber = -1;
    private TestExtractClass testExtractClass;
    private ProgressDialog progressDialog;
    /**
     * Message code for the one-second timing tick in handler.
     */
    public static final int COUNTDOWN = 1;//倒计时
    private int questionnumber = 0;
    private int questionsort = 0;
    /**
     * A value above zero marks a random practice: it changes the toolbar label, sets the card's
     * isRandom flag and makes the last-page button submit rather than finish.
     */
    private int questionsNum;//每个题的真实数量。

    private volatile Map<String, String> subMap = new HashMap<>();//答案
    private int position = 0;//题目序号
    private String subType = "1";
    private int id;
    private int subjectId = 0;//学科Id
    /**
     * Incremented once per handler tick, so it counts seconds, and it is sent to submitExamPaper.
     */
    private int testTime = 0;//完成考试时间
    private int epId = 0;//试卷Id
    private boolean isPause;//计时是否暂停
    private int recordId = 0;//考进记录Id
    private int totalTime = 0;//考试总时间单位：毫秒
    private String type;
    private String qstId;
    /**
     * Whether the current page's question is collected. It chooses between cancelCollection and
     * addCollection and is refreshed on each page change and each collection result.
     */
    private boolean isCollect;
    private String paperName;

    @Override
    protected void initData() {
        mPresenter.frist();
        // Unregistered in onDestroy; while registered, a start_to_answer event starts the timing
        // tick.
        EventBus.getDefault().register(this);
        progressDialog = new ProgressDialog(this);
        testExtractClass = new TestExtractClass();
        tvTiming.setVisibility(View.GONE);
        new AnswerGuideDialog(PractiseActivity.this).show();
        tvCollection.setVisibility(View.VISIBLE);
        tvQuestionCount.setVisibility(View.VISIBLE);
        tvCurrentNum.setVisibility(View.VISIBLE);
        tvSheetSubmit.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        qstId = intent.getStringExtra("qstId");
        questionsNum = intent.getIntExtra("questionsNum", 0);
        id = intent.getIntExtra("id", 0);
        paperName = intent.getStringExtra("name");
        epId = intent.getIntExtra("epId", 0);
        type = intent.getStringExtra("type");

        // Only the label depends on this here; the same questionsNum > 0 test later decides
        // whether the last-page button submits or finishes.
        if (questionsNum > 0) {
            tvSheetSubmit.setText("答题卡/交卷");
        } else {
            tvSheetSubmit.setText("答题卡/退出");
        }
        // Only Error loads by qstId. Any other type, including a null extra, loads practice data
        // by id with the same arguments.
        if (TextUtils.equals(type, "Practise")) {//智能练习
            mPresenter.getPractiseData(id + "", questionsNum);
        } else if (TextUtils.equals(type, "Error")) {//错题列表
            mPresenter.getErrorData(qstId, questionsNum);
        } else {
            mPresenter.getPractiseData(id + "", questionsNum);
        }//知识点
    }

    /**
     * 接收EventBus消息
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(MessageEvent messageEvent) {
        // Starts the tick; after that, each tick reschedules the next one from inside the handler.
        if (TextUtils.equals(messageEvent.message, "start_to_answer")) {
            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_collection, R.id.tv_sheet_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // When the card was opened from a question page, the first press returns to that
                // page and clears the marker; only a later press closes the activity.
                if (lastPageNumber >= 0) {
                    vpContent.setCurrentItem(lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_collection:
                if (pagerList == null) break;
                Log.i("TAG", "qstPosition=" + qstPosition + "=pagerList=" + pagerList.size());
                // The id comes from the current page's fragment. The result arrives later in
                // AddCollection or CancelCollection, which update isCollect and the label.
                int qstId = pagerList.get(qstPosition).qstId;//收藏试题
                Log.e("TAG", "qstId==" + qstId);
                if (isCollect)
                    testExtractClass.cancelCollection(String.valueOf(qstId), this, "PractiseActivity");
                else
                    testExtractClass.addCollection(String.valueOf(qstId), this, "PractiseActivity");//收藏
                break;
            case R.id.tv_sheet_submit:
                if (pagerList == null) break;
                // The last page is always the answer card. Pressing there hands in a random
                // practice and closes any other; elsewhere the current page is remembered and the
                // card is shown.
                if (pagerList.size() - 1 == qstPosition) {
                    Log.i("TAG", "。。。。=交卷。。。。。");
                    // CountodownEnd only sends the paper; the activity closes when
                    // submitExamResult reports success.
                    if (questionsNum > 0) {//交卷
                        CountodownEnd();
                    } else {//练习题退出
                        finish();
                    }
                } else {
                    lastPageNumber = qstPosition;
                    vpContent.setCurrentItem(pagerList.size() - 1);
                }
                break;
        }
    }

    private void start() {
        handler.sendEmptyMessageDelayed(COUNTDOWN, 500);
        isPause = false;
    }

    /**
     * 智能 练习或知识点
     */
    @Override
    public void showPractiseData(PractiseEntity entity) {
        // On failure only the server message is shown, and the pager is not built.
        if (entity.isSuccess()) {
            // Paper id, subject and name from the response replace the launch values, since
            // submitExamPaper sends these fields.
            subjectId = entity.getEntity().getExamPaper().getSubjectId();
            epId = entity.getEntity().getExamPaper().getId();
            paperName = entity.getEntity().getExamPaper().getName();
            // Reply time arrives in minutes, for example 30 becomes 30 * 60 * 1000 = 1,800,000 ms.
            // Each handler tick then adds 1000.
            totalTime = entity.getEntity().getExamPaper().getReplyTime() * 60 * 1000;
            Log.e("TAG", "==============" + entity.getEntity().getExamPaper().getReplyTime());
            queryQuestionList = entity.getEntity().getQueryQuestionList();
            // A null or empty list builds no pages, so pagerList stays unset and the toolbar
            // buttons do nothing.
            if (queryQuestionList != null && queryQuestionList.size() > 0) {
                AnswerCardFragment answerCardFragment = new AnswerCardFragment();
                Bundle bundle = new Bundle();
                // A position of -1 marks the card page, and onPageSelected hides the question
                // counters on that page.
                bundle.putInt("position", -1);
                // Gives the card the same random-practice test that the toolbar uses.
                bundle.putBoolean("isRandom", questionsNum > 0);
                bundle.putSerializable("PractiseEntity", entity);
                answerCardFragment.setArguments(bundle);
                initViewPager(queryQuestionList, answerCardFragment);
            }
        } else
            ToastUtil.showShort(entity.getMessage());
    }

    /**
     * 错题列表
     */
    @Override
    public void showErrorData(QuestionInfoEntity entity) {
        // Same flow as showPractiseData, except that the entity itself is the question list, no
        // paper fields are read, and the card gets no isRandom flag.
        if (entity.isSuccess()) {
            queryQuestionList = entity.getEntity();
            if (queryQuestionList != null && queryQuestionList.size() > 0) {
                AnswerCardFragment answerCardFragment = new AnswerCardFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", -1);
                bundle.putSerializable("QuestionInfoEntity", entity);
                answerCardFragment.setArguments(bundle);
                initViewPager(queryQuestionList, answerCardFragment);
            }
        } else
            ToastUtil.showShort(entity.getMessage());
    }


    @Override
    public void submitExamResult(String result) {
        //解析返回的参数，获取提交状态
        try {
            // Expects a JSON object with success and message keys. If either key is missing or the
            // text is malformed, a JSONException is thrown and only logged.
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            Utils.exitProgressDialog(progressDialog);
            Log.e("TAG", "onResponse: success===" + success);
            // Success closes the activity; otherwise the server message is shown and the user
            // stays on the current page.
            if (success) {
                finish();
            } else {
                Utils.setToast(this, message);
            }
        } catch (JSONException e) {
            Log.e("TAG", "联系题库提交试卷返回参数解析：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Jumps to a raw pager index, where indexes 0 to n-1 are the questions and n is the card.
     */
    public void scrollToViewPager(int position) {
        vpContent.setCurrentItem(position);
    }


    /**
     * Builds one fragment per question in list order, appends the card and attaches the adapter.
     * Callers pass only non-empty lists, which matters because element 0 is read first.
     */
    private void initViewPager(List<QuestionBean> queryQuestionList, AnswerCardFragment answerCardFragment) {
        pagerList = new ArrayList<>();
        // The label for the first page is set here because the page listener is attached only at
        // the end of this method.
        if (queryQuestionList.get(0).getFavoritesId() > 0) {//收藏
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {//取消收藏
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
        for (int i = 0; i < queryQuestionList.size(); i++) {
            QuestionBean entity = queryQuestionList.get(i);
            // A comprehensive question shows its page number, which its parts hand back as their
            // sort when answered (setUserAnswer reads the question at sort - 1).
            if (entity.getQstType() == 4)//综合排序
                pagerList.add(ComprehensiveOrderFragment.newInstance(i + 1, true, entity));
            else {//除综合排序以外的试题
                // Every type except 4 goes to SingleChooseFragment, which is configured through
                // its arguments bundle.
                SingleChooseFragment singleChooseFragment = new SingleChooseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i + 1);//试题在试卷中的序号（除去第一个布局）
                bundle.putInt("questionnumber", i);//试题在试卷中的序号（除去第一个布局）
                bundle.putInt("questionsort", i); //试题在试卷中的总序号
                bundle.putBoolean("isAllowShowParse", true);//设置是否显示答案、我的答案、提交按钮
                bundle.putInt("zhquestionnumber", -1);//综合题，题序号
                bundle.putString("testtype", "练习题");
                // qstId is copied from id before serialising, so the converted bean carries it.
                entity.setQstId(entity.getId());
                entity.setSort(position);
                // The Gson round trip builds a QstMiddleListBean from the fields whose JSON names
                // match those of QuestionBean.
                bundle.putSerializable("QstMiddleListBean", new Gson().fromJson(new Gson().toJson(entity), QstMiddleListBean.class));
                singleChooseFragment.setArguments(bundle);
                pagerList.add(singleChooseFragment);
            }
        }
        pagerList.add(answerCardFragment);
        vpContent.setOffscreenPageLimit(0);
        AnswerPagerAdapter answerPagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
        vpContent.setAdapter(answerPagerAdapter);

        Utils.exitProgressDialog(progressDialog);
        // For 10 questions the counter reads 1 and /10, while the pager holds 11 pages.
        tvQuestionCount.setText("/" + queryQuestionList.size());
        tvCurrentNum.setText("1");
        qstPosition = 0;
        // onPageSelected leaves the label at 退出 on the card page. Because the new pager starts at
        // page 0, the question-page label and counters are restored.
        if (TextUtils.equals(tvSheetSubmit.getText().toString(), "退出")) {
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");
        }
        // From here on, every page change updates qstPosition and the toolbar.
        vpContent.addOnPageChangeListener(this);
    }

    /**
     * A counter on the main looper. Each COUNTDOWN message adds one second to totalTime and
     * testTime and schedules the next message, so ticks continue until onDestroy removes pending
     * messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == PractiseActivity.COUNTDOWN) {
                totalTime += 1000;//增加时间
                testTime++;
                // The binding's unbind sets tvTiming to null, so a tick after that skips the
                // label.
                if (tvTiming != null) {
                    tvTiming.setText(Utils.getTimeShort(totalTime));
                }
                sendEmptyMessageDelayed(PractiseActivity.COUNTDOWN, 1000);
            }
        }
    };

    @Override
    public QstMiddleListBean getQuestionBean(int qid, int position) {
        return null;
    }

    @Override
    public void setQuestionBean(int qid, int position, QstMiddleListBean qstMiddleListBean) {
    }


    /**
     * questionsort indexes queryQuestionList directly. The answer is stored on that bean, and the
     * bean's qstId is sent immediately as a record for paper epId.
     */
    @Override
    public void setUserAnswer(int questionsort, int position, String answer) {
        Log.e("TAG", "练习题各个题答案setUserAnswer: questionsort===" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=answer=" + answer);
        QuestionBean bean = queryQuestionList.get(questionsort);
        bean.setUserAnswer(answer);
        mPresenter.submitRecord(bean.getQstId(), epId);
    }

    /**
     * For a part of a comprehensive question, qid is the 1-based page number (qid 3 reads element
     * 2) and position picks the part; questionsort is only logged.
     */
    @Override
    public void setUserAnswer(int questionsort, int qid, int position, String answer) {
        Log.i("TAG", "练习题中综合题答案setUserAnswer" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + qid + "=zhposition=" + position + "=answer=" + answer);
        // position selects the sub-question inside the comprehensive question on page qid.
        queryQuestionList.get(qid - 1).getQueryQuestionList().get(position).setUserAnswer(answer);
        QuestionBean bean = queryQuestionList.get(qid - 1).getQueryQuestionList().get(position);
        mPresenter.submitRecord(bean.getQstId(), epId);
    }

    /**
     * Writes a fill-in answer into slot position, padding with empty strings first. For example,
     * with size 1 and position 3, slots 1 to 3 become "" and slot 3 then takes the answer, giving
     * size 4. The bean's fill list must be non-null.
     */
    @Override
    public void setUserFillList(int questionsort, int qid, int position, String answer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + qid + "=ansPosition=" + position + "=answer=" + answer);
        List<String> userFillList = queryQuestionList.get(questionsort).getUserFillList();
        if (userFillList.size() <= (position + 1)) {
            for (int i = userFillList.size(); i < position + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set(position, answer);
        } else {
            userFillList.set(position, answer);
        }
        queryQuestionList.get(questionsort).setUserFillList(userFillList);
        QuestionBean bean = queryQuestionList.get(questionsort);
        mPresenter.submitRecord(bean.getQstId(), epId);
    }

    /**
     * Uses the same padding as the method above, but for a blank inside a comprehensive part: qid
     * - 1 picks the page's question, position the part and ansPosition the blank.
     */
    @Override
    public void setUserFillList(int questionsort, int qid, int position, int ansPosition, String answer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=zhposition=" + position + "=ansPosition=" + ansPosition + "=questionsort=" + questionsort + "=position=" + qid + "=ansPosition=" + ansPosition + "=answer=" + answer);
        List<String> userFillList = queryQuestionList.get(qid - 1).getQueryQuestionList().get(position).getUserFillList();
        if (userFillList.size() <= (ansPosition + 1)) {
            for (int i = userFillList.size(); i < ansPosition + 1; i++) {
                userFillList.add(i, "");
            }
            userFillList.set(ansPosition, answer);
        } else {
            userFillList.set(ansPosition, answer);
        }
        queryQuestionList.get(qid - 1).getQueryQuestionList().get(position).setUserFillList(userFillList);
        QuestionBean bean = queryQuestionList.get(qid - 1).getQueryQuestionList().get(position);
        mPresenter.submitRecord(bean.getQstId(), epId);
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        qstPosition = position;
        questionnumber = pagerList.get(position).questionnumber - 1;
        questionsort = pagerList.get(position).questionsort;
        // A fragment whose position is -1 is the card page, and only the toolbar button stays
        // visible there.
        if (pagerList.get(position).position == -1) {//答题卡
            tvCollection.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
        } else {
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setVisibility(View.VISIBLE);
            // Page indexes are 0-based, so index 0 shows 1.
            tvCurrentNum.setText(String.valueOf(position + 1));
            // The favorite state is read from the fragment, which AddCollection and
            // CancelCollection update, so returning to a page shows its latest state.
            if (pagerList.get(position).favoritesId > 0) {//收藏
                isCollect = true;
                tvCollection.setText("已收藏");
            } else {//取消收藏
                isCollect = false;
                tvCollection.setText("收藏试题");
            }
        }
        // On the card the button reads 退出 and a press submits or finishes; on any other page it
        // opens the card.
        if (position == pagerList.size() - 1) {
            tvSheetSubmit.setText("退出");
        } else {
            tvSheetSubmit.setText("答题卡/退出");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // Mirrors the back arrow, so back from a card opened through the toolbar returns to the
        // remembered question.
        if (lastPageNumber >= 0) {
            vpContent.setCurrentItem(lastPageNumber);
            lastPageNumber = -1;
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler stops posting after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 考试科目倒计时结束
     */
    @Override
    public void CountodownEnd() {
        // This is the submit action for random practice. It sends 0 as the reply time, the
        // tick-counted testTime, and the answers collected in queryQuestionList.
        mPresenter.submitExamPaper(queryQuestionList, 0, subjectId, testTime, epId, paperName);
    }

    @Override
    public void AddCollection(String result) {
        //解析返回的参数，获取提交状态
        try {
            // Only a success response updates the label, isCollect and the fragment, and posts
            // addCollection. The toast shows the server message either way.
            JSONObject jsonObject = new JSONObject(result);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                tvCollection.setText("已收藏");
                isCollect = true;
                Log.e("TAG", "我是添加收藏第几次：");
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
                // Storing 1 lets onPageSelected show 已收藏 when the user comes back to this page.
                pagerList.get(qstPosition).setFavoritesId(1);
            }
            Utils.setToast(this, "收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=AddCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void CancelCollection(String result) {
        try {
            // Mirror of AddCollection for removal.
            JSONObject jsonObject = new JSONObject(result);
            Boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                tvCollection.setText("收藏试题");
                isCollect = false;
                Log.e("TAG", "我是取消收擦：");
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
                // A favoritesId of -1 is not above zero, so onPageSelected shows 收藏试题 for this
                // page later.
                pagerList.get(qstPosition).setFavoritesId(-1);
            }
            Utils.setToast(this, "取消收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }
}
