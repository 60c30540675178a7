/*
 * Runs a timed, level-by-level single-choice quiz. The presenter fetches the challenge by the
 * intent's id and hands it to parseData, which shows a start dialog with a short ready countdown
 * and builds one pager of question fragments for the current level. One Handler drives both the
 * ready countdown and the per-level timer, and each result dialog removes all of its pending
 * messages, so the timer is paused while a dialog is up. Answers come back through setUserAnswer
 * and are written onto the shared question beans; scrollToPager then moves to the next question or
 * opens the success, complete or defeat dialog. Each dialog button packs all answers with mapSub
 * and submits them with a type string, and submitExitPager then finishes, advances, retries or
 * resumes according to that type.
 */
package dfcx.elearning.test.activity.passthrough;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import dfcx.elearning.R;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.mvp.MVPBaseFragment;
import dfcx.elearning.test.Interface.AnswerInterface;
import dfcx.elearning.test.adapter.AnswerPagerAdapter;
import dfcx.elearning.test.entity.PassThroughEntity;
import dfcx.elearning.test.entity.bean.QuestionBean;
import dfcx.elearning.test.fragment.paper.singlechoose.SingleChooseFragment;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AnswerInterface so the question fragments can report answers back, and the page
 * listener so the question counter and collect label follow the page shown.
 */
public class PassThroughActivity extends MVPBaseActivity<PassThroughContract.View, PassThroughPresenter>
        implements PassThroughContract.View, ViewPager.OnPageChangeListener, AnswerInterface {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_pt_number)
    TextView tvPtNumber;
    @BindView(R.id.vp_content)
    CustomViewPager vpContent;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.iv_exit)
    ImageView ivExit;
    @BindView(R.id.tv_cost_time)
    TextView tvCostTime;
    @BindView(R.id.tv_user_count)
    TextView tvUserCount;
    @BindView(R.id.tv_holder_name)
    TextView tvHolderName;
    /**
     * Per-level question groups from the server; the index level picks the one on screen, while
     * mapSub walks all of them.
     */
    private List<PassThroughEntity.EntityBean.PassThroughMiddleListBean> passThroughMiddleList;
    private PassThroughEntity.EntityBean entity;
    private static final int READY_COUNTDOWN = 0;
    /**
     * Seconds of the pre-start countdown; the handler lowers it once per second, showing
     * countdown_2 and then countdown_1 before the level timer starts.
     */
    private int readyCount = 3;
    private Dialog dialog;
    private ImageView iv_ready_countdown;
    /**
     * Zero-based index into passThroughMiddleList of the level being played; raised on nextGuan
     * and set back to 0 on chongLai.
     */
    private int level = 0;
    /**
     * True once the start dialog has been shown.
     */
    private boolean isShowStart = false;
    private static final int COUNTDOWN = 1;
    /**
     * Milliseconds left for the current level; set from the level's replyTime in initViewPager and
     * lowered by 1000 on each COUNTDOWN tick.
     */
    private int totalTime = 0;
    /**
     * Milliseconds used so far, raised by 1000 on each tick; it is not cleared when moving to the
     * next level, so it sums all levels and is both sent as paperRecord.testTime and shown in the
     * complete dialog.
     */
    private int spendTime = 0;
    /**
     * Request parameters reused across submissions; mapSub overwrites keys by record index instead
     * of building a fresh map.
     */
    private volatile Map<String, String> subMap = new HashMap<>();
    private String subType = "2";
    private int subjectId = 0;
    private int epId = 0;
    private PassThroughEntity.EntityBean.ExamPaperBean examPaper;
    private int recordId = 0;//做题记录id
    /**
     * Running record index for the record[n] keys written by mapSub; submitExitPager sets it back
     * to 0.
     */
    private int position = 0;
    private PassThroughEntity.EntityBean.ChampionUserBean championUser;
    /**
     * Fragments of the current level only, rebuilt by initViewPager; qstPosition indexes into this
     * list.
     */
    private List<MVPBaseFragment> pagerList;

    /**
     * dialog取消或者时间完毕统一的handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both countdowns reschedule themselves with a one-second delayed message, so a single
            // removeCallbacksAndMessages(null) stops whichever one is running.
            switch (msg.what) {
                case READY_COUNTDOWN:
                    // Trace from 3: the ticks at 1 s and 2 s show countdown_2 and countdown_1; at
                    // 3 s readyCount reaches 0, the start dialog closes and the level timer's
                    // first tick comes one second later.
                    readyCount--;
                    if (readyCount > 0) {
                        iv_ready_countdown.setImageResource(getResources().getIdentifier("countdown_" + readyCount, "drawable", getPackageName()));
                        handler.sendEmptyMessageDelayed(READY_COUNTDOWN, 1000);
                    } else {
                        sendEmptyMessageDelayed(COUNTDOWN, 1000);
                        dialog.dismiss();
                    }
                    break;
                case COUNTDOWN:
                    // Example: a replyTime of 2 minutes gives 120000 ms; after 120 ticks the
                    // display reads zero, and the next tick, with totalTime no longer above 0,
                    // opens the defeat dialog.
                    if (totalTime > 0) {
                        totalTime -= 1000;
                        spendTime += 1000;
                        tvTiming.setText(Utils.getTimeShort(totalTime));
                        sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    } else {
                        // The open dialog is closed first because popDefeatDialog replaces the
                        // dialog field, which would leave the old dialog with no reference.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        popDefeatDialog();
                    }
                    break;
            }
        }
    };
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pass_through;
    }

    @Override
    protected void initData() {
        mPresenter.first();
        pagerList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        ButterKnife.bind(this);
        // Kept in a field so a retry can refetch the same challenge.
        id = getIntent().getIntExtra("id", 0);
        mPresenter.getNetData(id);
    }

    @Override
    public void parseData(PassThroughEntity entity) {
        this.entity = entity.getEntity();
        passThroughMiddleList = entity.getEntity().getPassThroughMiddleList();
        // The paper's subject and paper ids are kept because mapSub sends them with every
        // submission.
        subjectId = entity.getEntity().getExamPaper().getSubjectId();
        epId = entity.getEntity().getExamPaper().getId();
        championUser = this.entity.getChampionUser();
        // On the first load the level timer starts only after the ready countdown ends; on later
        // loads it starts at once.
        if (!isShowStart) {
            popStartDialog();
            isShowStart = true;
        } else {
            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        }
        // Without a list no pager is built, and mapSub later returns without filling the map.
        if (passThroughMiddleList != null) {
            initViewPager();
        }
    }

    /**
     * 提交答案后台返回数据
     *
     * @param result
     */
    @Override
    public void submitExitPager(String result, String type) {
        // Cleared before parsing, so the next mapSub numbers its records from record[0] whatever
        // the response.
        position = 0;
        LogUtil.e("提交试卷网络 response" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                Utils.exitProgressDialog(progressDialog);
                // The type names the button that triggered the submission: shiBai and finish leave
                // after a defeat or an exit, and tongGuan leaves after the last level.
                if (type.equals("shiBai")||type.equals("tongGuan")||type.equals("finish")){
                    finish();
                }else if (type.equals("nextGuan")){
                    // The timer is posted before initViewPager runs, but its first tick is a
                    // second away, by which time totalTime holds the new level's limit.
                    dialog.dismiss();
                    level++;
                    Log.i("TAG","这个是闯关成功到下一关："+level);
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);//倒计时handler
                    initViewPager();
                }else if (type.equals("chongLai")){
                    dialog.dismiss();
                    // Retry starts again from level 0 with no elapsed time. The refetched data
                    // goes through parseData, where isShowStart stops the start dialog from
                    // showing again and restarts the countdown, and initViewPager sets totalTime.
                    level = 0;
                    spendTime = 0;
                    mPresenter.getNetData(id);
                }else  if (type.equals("fangQi")){
                    dialog.dismiss();
                    handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                }
            } else {
                // On failure the dialog is not dismissed, so its button can be pressed again.
                Utils.setToast(this, message);
            }
        } catch (JSONException e) {
            Log.e("TAG","提交试卷返回参数解析："+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    private void popStartDialog() {
        // Fills the start dialog and, through this., the matching header views of the activity,
        // since the local names shadow those fields.
        View startView = View.inflate(this, R.layout.dialog_pt_start, null);
        iv_ready_countdown = startView.findViewById(R.id.iv_countdown);
        TextView tvTitle = startView.findViewById(R.id.tv_title);
        TextView tvChampionName = startView.findViewById(R.id.tv_champion_name);
        TextView tvCostTime = startView.findViewById(R.id.tv_cost_time);
        TextView tvUserCount = startView.findViewById(R.id.tv_user_count);
        tvTitle.setText(entity.getExamPaper().getName());
        // With no champion both places show 无; otherwise the champion time comes from
        // queryPaperRecord's testTime.
        if (championUser != null) {
            tvChampionName.setText(championUser.getDisplayName());
            tvHolderName.setText(championUser.getDisplayName());
            tvCostTime.setText(Utils.getTimeShort(entity.getQueryPaperRecord().getTestTime()));
            this.tvCostTime.setText(Utils.getTimeShort(entity.getQueryPaperRecord().getTestTime()));
        } else {
            tvChampionName.setText("无");
            tvHolderName.setText("无");
            tvCostTime.setText("无");
            this.tvCostTime.setText("无");
        }
        // A null or empty user list shows 0 in both the dialog and the header.
        if (entity.getUserList() != null && entity.getUserList().size() > 0) {
            tvUserCount.setText(entity.getUserList().size() + "");
            this.tvUserCount.setText(entity.getUserList().size() + "");
        } else {
            this.tvUserCount.setText("0");
            tvUserCount.setText("0");
        }
        popDialog(startView);
        // The first READY_COUNTDOWN tick fires one second after the dialog appears.
        handler.sendEmptyMessageDelayed(READY_COUNTDOWN, 1000);//倒计时handler
    }

    /**
     * 初始化当前关卡的题目页
     */
    private void initViewPager() {
        // Old fragments are dropped so pagerList and the new adapter hold only this level's
        // questions.
        pagerList.clear();
        PassThroughEntity.EntityBean.PassThroughMiddleListBean passThroughMiddleListBean = passThroughMiddleList.get(level);
        List<QuestionBean> queryQuestionList = passThroughMiddleListBean.getQueryQuestionList();
        // replyTime is given in minutes; for example 5 becomes 300000 ms.
        int replyTime = passThroughMiddleListBean.getReplyTime() * 60 * 1000;
        totalTime = replyTime;
        tvTiming.setText(Utils.getTimeShort(replyTime));
        Log.e("TAG", "。。。我会走几遍。。="+level);
        tvPtNumber.setText("第" + (level + 1) + "关");
        tvQuestionCount.setText("/" + queryQuestionList.size());
        tvCurrentNum.setText("1");
        // The level starts on its first question, so the collect state is read from question 0;
        // the list must therefore not be empty.
        qstPosition = 0;
        if (queryQuestionList.get(0).getFavoritesId() > 0) {
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
        for (int i = 0; i < queryQuestionList.size(); i++) {
            SingleChooseFragment fragment = new SingleChooseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("questionnumber", i);
            // setUserAnswer treats its first argument as the level index, matching the value
            // passed here.
            bundle.putInt("questionsort", level);
            bundle.putBoolean("isAllowShowParse", false);
            bundle.putString("testtype", "闯关");
            bundle.putInt("zhquestionnumber", -1);
            QuestionBean questionBean = queryQuestionList.get(i);
            // Sort is one-based for display; qstId is copied from id because mapSub sends
            // qstIdsLite from it.
            questionBean.setSort( i+1);
            questionBean.setQstId(questionBean.getId());
            // The Gson round trip copies the same-named fields into a QstMiddleListBean, the type
            // this bundle carries; answers are still recorded on the original QuestionBean through
            // setUserAnswer.
            bundle.putSerializable("QstMiddleListBean", new Gson().fromJson(new Gson().toJson(questionBean), QstMiddleListBean.class));
            fragment.setArguments(bundle);
            pagerList.add(fragment);
        }
        AnswerPagerAdapter pagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), pagerList);
        // Swiping is off, so the page changes only through scrollToPager after an answer.
        vpContent.setCanScroll(false);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(this);
    }

    /**
     * 退出
     */
    public void popExitDialog() {
        // Opening the dialog pauses the timer; both buttons submit the current answers.
        View exitView = View.inflate(this, R.layout.dialog_pt_exit, null);
        Button btnContinue = exitView.findViewById(R.id.btn_pt_continue);
        TextView tvExit = exitView.findViewById(R.id.tv_pt_exit);
        popDialog(exitView);
        handler.removeCallbacksAndMessages(null);//停止倒计时
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue submits as fangQi, which resumes the timer once the server confirms.
                mapSub(0);
                mPresenter.submitExam(subMap,0,"fangQi");
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit submits as finish, which closes the activity on success.
                mapSub(0);
                mPresenter.submitExam(subMap,0,"finish");
            }
        });
    }

    /**
     * 闯关成功
     */
    public void popSuccessDialog() {
        // Shown after the last question of any level but the final one; the timer is paused and
        // the button submits as nextGuan.
        View continueView = View.inflate(this, R.layout.dialog_pt_success, null);
        TextView tvComments = continueView.findViewById(R.id.tv_comments);
        Button btnNext = continueView.findViewById(R.id.btn_next_pt);
        popDialog(continueView);
        handler.removeCallbacksAndMessages(null);//停止倒计时
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSub(0);
                mPresenter.submitExam(subMap,0,"nextGuan");
            }
        });
    }

    /**
     * 通关
     */
    public void popCompleteDialog() {
        // Built like popDialog but centred and without the isFinishing check; the time shown is
        // spendTime summed over all levels.
        View completeView = View.inflate(this, R.layout.dialog_pt_complete, null);
        Button btnComplete = completeView.findViewById(R.id.btn_pt_complete);
        TextView tvSpendTime = completeView.findViewById(R.id.tv_spend_time);
        TextView tvContent = completeView.findViewById(R.id.tv_content);
        tvSpendTime.setText("用时：" + Utils.getTimeShort(spendTime));
        dialog = new Dialog(this, R.style.LocatonDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);//外部点击不消失
        dialog.setCancelable(false);//返回键不消失
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.alpha = 1.0f;//背景透明度
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(completeView);
        dialog.show();
        handler.removeCallbacksAndMessages(null);//停止倒计时
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSub(0);
                mPresenter.submitExam(subMap,0,"tongGuan");
            }
        });
    }

    /**
     * 挑战失败
     */
    public void popDefeatDialog() {
        // Shown when the level timer runs out; retry submits as chongLai and exit submits as
        // shiBai.
        View defeatView = View.inflate(this, R.layout.dialog_pt_defeat, null);
        Button btnDoAgain = defeatView.findViewById(R.id.btn_do_again);
        TextView tvExit = defeatView.findViewById(R.id.tv_exit);
        popDialog(defeatView);
        handler.removeCallbacksAndMessages(null);//停止倒计时
        btnDoAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSub(0);
                mPresenter.submitExam(subMap,0,"chongLai");
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapSub(0);
                mPresenter.submitExam(subMap,0,"shiBai");
            }
        });
    }

    /**
     * 以统一样式弹出对话框
     */
    private void popDialog(View contentView) {
        // Each call replaces the dialog field, which submitExitPager dismisses later, so only the
        // most recent dialog can be reached from it.
        dialog = new Dialog(this, R.style.LocatonDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);//外部点击不消失
        dialog.setCancelable(false);//返回键不消失
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.alpha = 1.0f;//背景透明度
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(contentView);
        // Skipped while the activity is finishing, so no window is shown for a closing screen.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * @params scrollTo 去第几题的位置
     */
    public void scrollToPager(int scrollTo) {
        // Example: with 5 questions, answering index 4 calls this with 5, which is past the end,
        // so the success dialog opens, or the complete dialog on the last level.
        if (scrollTo < passThroughMiddleList.get(level).getQueryQuestionList().size()) {
            vpContent.setCurrentItem(scrollTo);
        } else {
            if (level < passThroughMiddleList.size() - 1) {
                popSuccessDialog();
            } else {
                popCompleteDialog();
            }
        }
    }

    /**
     * Collected state of the shown question; it is flipped locally before the presenter call and
     * set again by showCollectionText.
     */
    private boolean isCollect;
    private int qstPosition = 0;//题目position
    private int id = 0;//闯关传值的id

    @OnClick({R.id.iv_back, R.id.tv_collection, R.id.iv_exit})
    public void onViewClicked(View view) {
        // The back and exit icons both open the exit dialog.
        switch (view.getId()) {
            case R.id.iv_exit:
            case R.id.iv_back:
                popExitDialog();
                break;
            case R.id.tv_collection://收藏或取消收藏
                if (isCollect) {//已经收藏对试题取消收藏
                    isCollect = false;
                    // The question id comes from the fragment at qstPosition, the page now shown.
                    mPresenter.sendNoCollection(pagerList.get(qstPosition).qstId);
                } else {//未收藏对试题进行收藏
                    isCollect = true;
                    mPresenter.sendCollention(pagerList.get(qstPosition).qstId);
                }
                break;
        }
    }

    @Override
    public void showCollectionText(boolean isCollection) {
        // Besides updating the label, posts addCollection or cancelCollection on EventBus and
        // shows a toast.
        if (isCollection) {
            tvCollection.setText("已收藏");
            isCollect = true;
            EventBus.getDefault().post(new MessageEvent("addCollection",""));
            ToastUtil.showShort("收藏成功");
        } else {
            tvCollection.setText("收藏试题");
            isCollect = false;
            EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
            ToastUtil.showShort("取消收藏成功");
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it opens the exit dialog, which pauses the
        // timer.
        popExitDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are dropped so the handler does not touch views after destruction, and any
        // open dialog is dismissed along with the activity.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //切换题目时刷新收藏状态
        qstPosition = position;
        // Pages are zero-based, while the counter is one-based.
        tvCurrentNum.setText(position + 1 + "");
        if (pagerList.get(position).favoritesId > 0) {
            isCollect = true;
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            tvCollection.setText("收藏试题");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 组装提交答案的参数
     * optype 操作类型
     * userId  考生id
     * id 做题记录id
     * paperRecord.epId 试卷id
     * paperRecord.testTime 用时(毫秒)
     * paperRecord.type 记录类型
     * paperRecord.subjectId 科目id
     * record题答案: [第几题].paperMiddle (试卷题库关系id)
     * [第几题].answerLite (正确答案)
     * [第几题].qstIdsLite(题id)
     * [第几题].userAnswer（用户答案）
     * [第几题].qstType(题的类型)
     * [第几题].score(题的分数)
     * [第几题].pointId(知识点id)
     */
    @Override
    public void mapSub(int type) {
        // Without loaded data there is nothing to send, and the map is left unchanged.
        if (passThroughMiddleList == null) {
            Log.e("TAG", "PassThroughActivity==passThroughMiddleList是空==mapSub()方法");
            return;
        }
        subMap.put("optype", String.valueOf(type));
        subMap.put("userId", String.valueOf(Constants.ID));
        subMap.put("paperRecord.type", String.valueOf(1));
        subMap.put("paperRecord.subjectId", String.valueOf(subjectId));
        subMap.put("paperRecord.testTime", String.valueOf(spendTime));
        subMap.put("paperRecord.epId", String.valueOf(epId));
        subMap.put("id", String.valueOf(recordId));//做题记录id
        Log.e("TAG","subMap=="+subMap);
        // Walks every level, not only the current one, and gives each question a running index.
        // Example: levels of 3 and 2 questions fill record[0] to record[4], with the second level
        // starting at record[3].
        for (int i = 0; i < passThroughMiddleList.size(); i++) {
            List<QuestionBean> queryQuestionList = passThroughMiddleList.get(i).getQueryQuestionList();
            for (int j = 0; j < queryQuestionList.size(); j++) {
                QuestionBean questionBean = queryQuestionList.get(j);
                subMap.put("record[" + position + "].paperMiddle", String.valueOf(questionBean.getPaperMiddleId()));//试卷题库关系id
                subMap.put("record[" + position + "].pointId", String.valueOf(questionBean.getPointId()));//知识点id
                subMap.put("record[" + position + "].answerLite", String.valueOf(questionBean.getOptAnswer()));//正确答案
                subMap.put("record[" + position + "].qstIdsLite", String.valueOf(questionBean.getQstId()));//题id
                // An empty answer removes the key, so an answer left at this index in the reused
                // map by an earlier submission is not sent again.
                if (!TextUtils.isEmpty(questionBean.getUserAnswer())) {
                    subMap.put("record[" + position + "].userAnswer", String.valueOf(questionBean.getUserAnswer()));//用户答案
                } else {
                    subMap.remove("record[" + position + "].userAnswer");
                }
                subMap.put("record[" + position + "].qstType", String.valueOf(questionBean.getQstType()));//题的类型
                subMap.put("record[" + position + "].score", String.valueOf(questionBean.getScore()));//题的分数
                position++;
            }
        }
    }

    @Override
    public void setUserAnswer(int questionsSort, int position, String userAnswer) {
        Log.e("TAG","闯关===获取提交答案questionsort="+questionsSort+"=position="+position+"=answer="+userAnswer);
        // questionsSort is the level index and position is the question index within that level.
        // The answer is stored on the shared bean, which is where mapSub reads it from; then the
        // next question, or the end of the level, follows.
        passThroughMiddleList.get(questionsSort).getQueryQuestionList().get(position).setUserAnswer(userAnswer);
        scrollToPager(position + 1);
    }

    /**
     * Only the three-argument setUserAnswer carries answers on this screen; this and the other
     * AnswerInterface callbacks below do nothing, and getQuestionBean returns null.
     */
    @Override
    public void setUserAnswer(int questionsSort, int position, int optType, String userAnswer) {

    }

    @Override
    public void setUserFillList(int questionsSort, int position, int num, String answer) {

    }

    @Override
    public void setUserFillList(int questionsSort, int position, int num, int numNum, String answer) {

    }

    @Override
    public QstMiddleListBean getQuestionBean(int questionSort, int position) {
        return null;
    }

    @Override
    public void setQuestionBean(int questionSort, int position, QstMiddleListBean qstMiddleListBean) {

    }
}
