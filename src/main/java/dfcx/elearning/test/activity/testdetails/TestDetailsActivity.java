/*
 * Shows the overview page for one exam paper. The id from the launching intent goes to the
 * presenter, and each response returns through showData, which stores entity and queryPaper and
 * then sets the bottom buttons, the info fields and the tabs, in that order. onViewClicked later
 * reads those stored objects, together with sellType and the current text of btTestBuy, to pick a
 * login, practice, answering, countdown, result, registration, bargaining or purchase screen. Some
 * EventBus messages reload the paper, and so does each return to a timed exam's page. The tab bar
 * and the scroll view drive each other: picking a tab scrolls to its section, and a scroll the
 * user starts by touch picks the matching tab, with tagFlag stopping the two directions from
 * feeding back.
 */
package dfcx.elearning.test.activity.testdetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.ExaminationBuyActivity;
import dfcx.elearning.activity.extract.BargainInterface;
import dfcx.elearning.activity.extract.ExtractCourseDetails;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.activity.yingxiao.count_down_test.CountdownActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.BaoMingEntity;
import dfcx.elearning.entity.BargainingEntity;
import dfcx.elearning.entity.LikeEntity;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.test.activity.answer.AnswerActivity;
import dfcx.elearning.test.activity.passthrough.PassThroughActivity;
import dfcx.elearning.test.activity.practise.PractiseActivity;
import dfcx.elearning.test.activity.practise_order.PractiseOrderActivity;
import dfcx.elearning.test.activity.result.ResultActivity;
import dfcx.elearning.test.adapter.TestContentAdapter;
import dfcx.elearning.test.adapter.TestRecommendedAdapter;
import dfcx.elearning.test.adapter.TestRecyclerViewLatestAdapter;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.test.extract.TestExtractClass;
import dfcx.elearning.test.utlis.TestUtlis;
import dfcx.elearning.test.view.ScrollChangedScrollView;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.GlobalUtils;
import dfcx.elearning.utils.LogUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.ShareUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.NoScrollListView;
import dfcx.elearning.view.TestRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view of TestDetailsPresenter, and is passed as this to
 * extractCourseDetails.bargainingDialog.
 */
public class TestDetailsActivity extends MVPBaseActivity<TestDetailsContract.View, TestDetailsPresenter> implements TestDetailsContract.View, BargainInterface {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_collection)
    ImageView ivCollection;

    @BindView(R.id.view_test_details)
    View viewTestDetails;

    @BindView(R.id.tv_examination_type)
    TextView tvExaminationType;

    @BindView(R.id.tv_examination_difficult)
    TextView tvExaminationDifficult;

    @BindView(R.id.tv_test_time)
    TextView tvTestTime;

    @BindView(R.id.tv_examination_time)
    TextView tvExaminationTime;

    @BindView(R.id.tv_examination_buy)
    TextView tvExaminationBuy;

    @BindView(R.id.tv_examination_number)
    TextView tvExaminationNumber;

    @BindView(R.id.tv_examination_timushu)
    TextView tvExaminationTimushu;

    @BindView(R.id.tv_examination_name)
    TextView tvExaminationName;

    @BindView(R.id.test_title_content)
    TextView testTitleContent;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_introduce_test)
    TextView tvIntroduceTest;
    @BindView(R.id.lv_content_test)
    NoScrollListView lvContentTest;

    @BindView(R.id.recyclerview_test)
    TestRecyclerView recyclerviewTest;

    @BindView(R.id.tv_test_recommended)
    TextView tvTestRecommended;

    @BindView(R.id.lv_recommend_test)
    NoScrollListView lvRecommendTest;

    @BindView(R.id.bt_test_random)
    Button btTestRandom;

    @BindView(R.id.ib_information_test)
    ImageButton ibInformationTest;

    /**
     * Main action button. For timed exams its text also works as state, because onViewClicked
     * chooses the action by comparing that text.
     */
    @BindView(R.id.bt_test_buy)
    Button btTestBuy;


    /**
     * Button that opens the last result. initBottomButton shows it or hides it for each sell type.
     */
    @BindView(R.id.bt_test_last)
    Button btTestLast;

    /**
     * Bargaining price block, which holds the original and floor prices. It is shown in place of
     * tvTestPrice when a bargain activity exists.
     */
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;

    @BindView(R.id.tv_test_price)
    TextView tvTestPrice;


    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;

    private TestDetailsEntity testDetailsEntity = null;

    /**
     * Papers inside an exam package. addBottom fills it only for the examPackage sell type, and
     * its first item is what the buy button opens for an owned package.
     */
    private List<TestDetailsEntity.EntityBean.PaperListBean> paperList;
    private TestContentAdapter testContentAdapter;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    /**
     * Payload of the latest successful load. It stays null until showData first succeeds, and a
     * failed response leaves the previous value in place.
     */
    private TestDetailsEntity.EntityBean entity;
    /**
     * The paper itself, taken from entity. showData and initBottomButton both assign it, and its
     * sell type, times, delay and question count drive the button logic.
     */
    private TestDetailsEntity.EntityBean.QueryPaperBean queryPaper;

    /**
     * Marker above the participant list. Its top is the scroll target for tab 1 and the scroll
     * threshold between tab 0 and tab 1.
     */
    @BindView(R.id.view_rv_top)
    View viewRvTop;

    /**
     * Scroll view holding the sections the tabs jump to. It reports scroll changes to the listener
     * set in installListener.
     */
    @BindView(R.id.anchor_bodyContainer)
    ScrollChangedScrollView anchorBodyContainer;

    /**
     * Tab titles built by addBottom. Their order fixes the tab positions: 介绍, 最新同学 for a single
     * paper, and 介绍, 包含内容, 最新同学 for a package.
     */
    private List<String> testStringName;

    /**
     * Despite its name, ThreadMode.ASYNC delivers this on an EventBus background thread. Each of
     * the listed event types reloads the paper. Both MessageEvent subscribers in this class
     * receive every posted MessageEvent, so this one and onEventNextDoIt see the same events.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(MessageEvent messageEvent) {
        if (TextUtils.equals(messageEvent.type, "payzf") || TextUtils.equals(messageEvent.type, "Login")) {
            //这里是支付完成之后的数据
            mPresenter.getNetData(memberPaperId);
        } else if (TextUtils.equals(messageEvent.type, "next_do_it")) {
            mPresenter.getNetData(memberPaperId);
        }

    }

    /**
     * When a LikeEntity asks for another round, reopens sequential practice for this paper with
     * again set to 1. The id goes as a string, as in the practiceQuestion branch of the buy
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEntity likeEntity) {
        if (likeEntity.isAgain()) {
            Intent intent = new Intent();
            intent.putExtra("id", "" + memberPaperId);//试卷id
            intent.putExtra("type", "Practise");
            intent.putExtra("again", 1);
            intent.setClass(this, PractiseOrderActivity.class);
            startActivity(intent);
        }
    }

    private TestExtractClass testExtractClass;
    /**
     * Sell type code of the loaded paper, set by initBottomButton and DisplayData. It is null
     * before the first load, so onResume starts no reload until then.
     */
    private String sellType;


    /**
     * True once the user touches or drags the scroll view, and false after a tab tap scrolls the
     * page. Scroll changes update the tab only while it is true, so a scroll made by code does not
     * select a tab in turn.
     */
    private boolean tagFlag = false;

    /**
     * Tab index last chosen by scrolling. Repeated scroll events within the same section therefore
     * cause no reselection.
     */
    private int lastTagIndex = 0;
    /**
     * True means the next tap on the star adds a favorite, and false means it removes one.
     * showData resets it from isIsFavorites on every load.
     */
    private boolean isCollection = true;
    //测试状态吧，是否是砍价状态。很多地方需要用到，判断功能按钮的切换
    private String BARGAININGSTATE = "";
    private Intent getIntent;
    /**
     * Paper id from the extra memberPaperId, or 0 when the extra is absent. Every reload,
     * registration and launched screen uses it.
     */
    private int memberPaperId;
    private boolean baoMingSuccess;//用于判断当前的数据是报名状态吧


    /**
     * Reads the paper id from the intent before the getNetData call at the end, so the first
     * request carries that id. The EventBus registration here is matched by the unregister in
     * onDestroy.
     */
    @Override
    protected void initData() {
        mPresenter.frist();
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试总览");
        ivShare.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
        getIntent = getIntent();
        memberPaperId = getIntent.getIntExtra("memberPaperId", 0);//考试的id

        extractCourseDetails = new ExtractCourseDetails();
        testExtractClass = new TestExtractClass();
        EventBus.getDefault().register(this);
        installListener();
        tabLayout.addOnTabSelectedListener(new MyOnTabSelectedListener());
        anchorBodyContainer.scrollTo(0, 0);
        // The two lists are made non-focusable so that, when content arrives, they do not take
        // focus and pull the scroll view away from the top position set just above.
        recyclerviewTest.setFocusable(false);
        lvRecommendTest.setFocusable(false);
        anchorBodyContainer.fullScroll(ScrollView.FOCUS_UP);
        mPresenter.getNetData(memberPaperId);

    }

    /**
     * Wires the scroll-to-tab half of the tab and scroll sync. The tab listener handles the other
     * half.
     */
    private void installListener() {
        anchorBodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the scroll view, so scrolling still works.
                // This listener only marks the scroll as user-driven.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() ==
                        MotionEvent.ACTION_MOVE) {
                    tagFlag = true;
                }
                return false;
            }
        });

        anchorBodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int
                    y, int oldx, int oldy) {
                // Scroll changes map to tabs only while tagFlag is set, that is, after a touch and
                // before the next tab tap.
                if (tagFlag) {
                    scrollRefreshNavigationTag(scrollView);
                }
            }

            @Override
            public void onScrollStop(boolean is) {
                Log.i("TAG", "boolean===完成了" + is);
            }
        });
        tabLayout.addOnTabSelectedListener(new MyOnTabSelectedListener());
    }

    /**
     * When the string field is non-empty, re-reads the paper id from the intent and creates new
     * helper objects. No reload is started here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!string.equals("")) {
            getIntent = getIntent();
            memberPaperId = getIntent.getIntExtra("memberPaperId", 0);//考试的id
            extractCourseDetails = new ExtractCourseDetails();
            testExtractClass = new TestExtractClass();
        }
    }

    /**
     * Timed exams reload every time the page comes back to the foreground, because their button
     * label depends on the current time against the exam window. Other sell types keep the data
     * they already have.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.equals(sellType, "examTimed")) {
            mPresenter.getNetData(memberPaperId);
        }
    }


    /**
     * Every branch except back and consult first sends a user whose Constants.ID is 0 to the login
     * page. The single Intent built above is filled by whichever branch runs.
     */
    @OnClick({R.id.iv_back, R.id.bt_test_random, R.id.bt_test_last, R.id.bt_test_buy, R.id.iv_share, R.id.iv_collection, R.id.ib_information_test})
    public void onViewClicked(View view) {
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else if (entity != null) {
                    // Shares the paper name as both title and body, together with its share URL.
                    // Before the first successful load entity is null, and the tap does nothing.
                    ShareUtil.getShareInstance(this).setTitle(entity.getQueryPaper().getName())
                            .setContent(entity.getQueryPaper().getName())
                            .setUrl(entity.getQueryPaper().getShareUrl())
                            .setLogoUrl("")
                            .build();
                }
                break;
            case R.id.iv_collection:
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // The flag flips before the add or remove call for queryPaper's id, so the
                    // next tap sends the opposite request.
                    if (isCollection) {
                        isCollection = false;
                        testExtractClass.TestCollention(this, queryPaper.getId(), ivCollection);
                    } else {
                        isCollection = true;
                        testExtractClass.TestNoCollection(this, queryPaper.getId(), ivCollection);
                    }
                }
                break;
            case R.id.bt_test_random:
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // Random practice always asks for 30 questions and passes the id as an int.
                    intent.setClass(this, PractiseActivity.class);
                    intent.putExtra("questionsNum", 30);
                    intent.putExtra("id", memberPaperId);//试卷id
                    intent.putExtra("type", "Practise");
                    startActivity(intent);
                }
                break;
            case R.id.bt_test_last:
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    if (String.valueOf(entity.getLastPaperRecord()) == null) {
                        Log.i("TAG", "上次结果，数据为空");
                        return;
                    }
                    Log.i("TAG", "上次结果，数据为空=" + String.valueOf(entity.getLastPaperRecord()));

                    // The result screen receives the last record id from entity, converted to a
                    // string.
                    intent.setClass(this, ResultActivity.class);
                    intent.putExtra("paperId", String.valueOf(entity.getLastPaperRecord()));//只是获取到了上次的id
                    startActivity(intent);
                }
                break;
            case R.id.bt_test_buy:
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {

                    if (entity == null) {//防止entity为空
                        return;
                    }
                    if (entity.isIsOk()) {//如果已经拥有
                        // Timestamp taken once per click. Only the examTimed delay check further
                        // down reads it.
                        long time = new Date().getTime();
                        if (TextUtils.equals(sellType, "passThrough")) {//如果是闯关模式
                            // Every mode except the package refuses to start when the paper has no
                            // questions, and shows a toast instead.
                            if (queryPaper.getQstCount() > 0) {
                                intent.setClass(this, PassThroughActivity.class);
                                intent.putExtra("id", memberPaperId);//试卷id
                                startActivity(intent);
                            } else {
                                ToastUtil.showShort("该试卷没有试题");
                            }
                        } else if (TextUtils.equals(sellType, "examPackage")) {
                            // Acts as a tap on the first item of the package list, and only when
                            // paperList is loaded and non-empty.
                            if (testContentAdapter != null && paperList != null && !paperList.isEmpty()) {
                                testContentAdapter.ContentItemlistener(paperList.get(0).getSellType(), 0);
                            }
                            // Returning here skips the attempt counter below, so opening a package
                            // does not add to this paper's count.
                            return;
                        } else if (TextUtils.equals(sellType, "practiceQuestion")) {//练习模式
                            if (queryPaper.getQstCount() > 0) {
                                intent.setClass(this, PractiseOrderActivity.class);
                                intent.putExtra("id", "" + memberPaperId);//试卷id
                                intent.putExtra("type", "Practise");
                                startActivity(intent);
                            } else {
                                ToastUtil.showShort("该试卷没有试题");
                            }
                        } else if (TextUtils.equals(sellType, "examPaper")) {
                            if (queryPaper.getQstCount() > 0) {
                                intent.setClass(this, AnswerActivity.class);
                                // The same id goes in as both paperId and examId, with type 1 for
                                // answering in exam mode.
                                intent.putExtra("paperId", memberPaperId).putExtra("examId", memberPaperId).putExtra("type", 1);//试卷id，按考试作答
                                startActivity(intent);
                            } else {
                                ToastUtil.showShort("该试卷没有试题");
                            }
                        } else if (TextUtils.equals(sellType, "examTimed")) {
                            if (queryPaper.getQstCount() > 0) {
                                // The action is chosen by the label that initBottomButton or
                                // showBaoMingMessage put on the button. Those strings must match
                                // the ones compared here exactly.
                                if (btTestBuy.getText().toString().equals("立即做题")) {
                                    // True for byDay validity. In that case the whole time check
                                    // below is skipped and tapping 立即做题 opens nothing, though the
                                    // attempt counter after this chain still runs.
                                    boolean STATICMETHOD = TextUtils.equals(validityType, "byDay");
                                    String startExamTime = queryPaper.getStartExamTime();
                                    String endExamTime = queryPaper.getEndExamTime();
                                    // Exam start and end are turned into millisecond values by
                                    // Utils.dateTimeMsLong so they can be compared with
                                    // Date().getTime().
                                    long startTime = Utils.dateTimeMsLong(startExamTime);
                                    long endTime = Utils.dateTimeMsLong(endExamTime);
                                    //延时时长
                                    String calculationFormula = queryPaper.getDelayTime() + "";//分钟数
                                    // Minutes converted to milliseconds: a delay of 5 minutes
                                    // gives 300000.0.
                                    double calculation2millis = Double.parseDouble(calculationFormula) * 60 * 1000;//毫秒数
                                    long time_judge = new Date().getTime();
                                    if (!STATICMETHOD) {//如果是天模式。就直接跳过检测模块
                                        // Before the start time, the countdown screen opens. It
                                        // receives the paper name, the start and end times, the
                                        // address, the attempt count, and the user name and image
                                        // cached in SPCacheUtils.
                                        if (startTime >= time_judge) {
                                            String address = queryPaper.getAddress();
                                            intent.setClass(this, CountdownActivity.class);
                                            intent.putExtra("time", startExamTime);
                                            intent.putExtra("name", queryPaper.getName());
                                            intent.putExtra("number", entity.getDoPaperRecordNum());
                                            intent.putExtra("address", address);//地址
                                            intent.putExtra("endExamTime", endExamTime);
                                            intent.putExtra("id", memberPaperId);//试卷id
                                            String userName = SPCacheUtils.getString(this, "userName");
                                            String userImage = SPCacheUtils.getString(this, "userImage");
                                            intent.putExtra("userName", userName);
                                            intent.putExtra("userImg", userImage);
                                            startActivity(intent);
                                        } else {
                                            // After the start, an enrolled user can answer as long
                                            // as the current time is before the end time.
                                            if ((time_judge < endTime) && entity.isEnroll()) {
                                                intent.setClass(this, AnswerActivity.class);
                                                intent.putExtra("paperId", memberPaperId);//试卷id
                                                intent.putExtra("examId", memberPaperId).putExtra("type", 1);
                                                startActivity(intent);
                                            } else if (((time < startTime + calculation2millis) && entity.isEnroll())) {//判断是否进入准备阶段。没有准备直接进入
                                                intent.setClass(this, AnswerActivity.class);
                                                intent.putExtra("paperId", memberPaperId);//试卷id
                                                intent.putExtra("examId", memberPaperId).putExtra("type", 1);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                } else if (btTestBuy.getText().toString().equals("查看结果")) {
                                    if (Constants.ID == 0) {
                                        intent.setClass(this, SSOLoginPageActivity.class);
                                        startActivity(intent);
                                    } else {
                                        // A last record id of 0 or less means there is no result
                                        // to show, so a toast is shown instead.
                                        if (entity.getLastPaperRecord() <= 0) {
                                            Log.i("TAG", "结果，数据为空");
                                            ToastUtil.showShort("没有考试结果");
                                            return;
                                        } else {
                                            intent.setClass(this, ResultActivity.class);
                                            intent.putExtra("paperId", String.valueOf(entity.getLastPaperRecord()));//只是获取到了上次的id
                                            startActivity(intent);
                                        }
                                    }
                                } else if (btTestBuy.getText().toString().equals("立即报名")) {
                                    // Registration goes through the presenter. Its reply arrives
                                    // in showBaoMingMessage, which switches the label to 立即做题 on
                                    // success.
                                    mPresenter.baoming(memberPaperId);
                                }

                            } else {
                                ToastUtil.showShort("该试卷没有试题");
                            }
                        }

                        //用来统计用户做题的个数
                        int testDoNumber_number = SPCacheUtils.getInt(this, "TestDoNumber" + memberPaperId, 0);
                        // Counts a start for every owned sell type other than the package, even
                        // when the branch above only showed a toast. The stored value is read back
                        // and copied into doNumber.
                        testDoNumber_number++;//刚好多一次
                        SPCacheUtils.putInt(this, "TestDoNumber" + memberPaperId, testDoNumber_number);
                        testDoNumber_number = SPCacheUtils.getInt(this, "TestDoNumber" + memberPaperId, 0);
                        doNumber = testDoNumber_number;
                        // The count is this paper's, set to its attempts whenever the paper loads.
                        // Nothing is disabled while joinFrequency is 0 (unlimited). For example,
                        // with 2 of 3 attempts done the first click makes the count 3 and the next
                        // one 4, which turns the button grey and disabled.
                        if (entity.getJoinFrequency() < doNumber) {//如果这一次的考试的可做次数超过限制了，就直接更改按钮
                            if (entity.getJoinFrequency() != 0) {
                                btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                                btTestBuy.setEnabled(false);
                                btTestBuy.setText("可做次数已满");
                            }
                        }
                    } else {//没有购买
                        // Unowned papers open the bargaining dialog when initBottomButton marked
                        // bargaining, and the purchase page otherwise.
                        if (BARGAININGSTATE.equals("BARGAINING")) {
                            if (entity.getBargainActivityDto() != null) {
                                // A new spinner is shown before the dialog is requested.
                                // cancelDialog is what dismisses this one, through progressBar.
                                progressBar = new ProgressDialog(TestDetailsActivity.this);
                                Utils.showProgressDialog(progressBar);
                                // Without a published bargain, the firstBargaining mode gets the
                                // activity id. Once a bargain is published, the bargaining mode
                                // gets the publish id instead. Both modes receive the activity
                                // DTO.
                                if (entity.getBargainPublishDto() == null) {//表示没有砍价
                                    int id = entity.getBargainActivityDto().getId();//运营活动
                                    extractCourseDetails.bargainingDialog("firstBargaining", this, id, entity.getBargainActivityDto());

                                } else {//表示本身已经存在砍价
                                    if (entity.getBargainPublishDto() != null) {
                                        int id = entity.getBargainPublishDto().getId();//运营活动
                                        extractCourseDetails.bargainingDialog("bargaining", this, id, entity.getBargainActivityDto());
                                    }
                                }
                            }
                        } else {
                            // A plain purchase carries no bargain: a count of 0 and an amount of
                            // 0.
                            int bargain = 0;
                            double bargainSumMoney = 0;
                            buyFunction(bargain, bargainSumMoney);
                        }
                    }
                }
                break;
            case R.id.ib_information_test:
                GlobalUtils.startAdvisory(TestDetailsActivity.this);
                break;
        }
    }

    /**
     * Shows the progressDialog field. successBargaining calls it before reloading, and
     * exitProgressDialog is the matching close.
     */
    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * Applies one load result. A failed response only shows its message and leaves every field and
     * view as it was. A successful one replaces entity, stores the server's attempt count, builds
     * the buttons, info fields and tabs in that order, and finally sets the favorite icon.
     */
    @Override
    public void showData(TestDetailsEntity testDetailsEntity) {
        if (!testDetailsEntity.isSuccess()) {
            Utils.setToast(this, testDetailsEntity.getMessage());
            return;
        }
        entity = testDetailsEntity.getEntity();
        SPCacheUtils.putInt(this, "TestDoNumber" + memberPaperId, entity.getDoPaperRecordNum());
        queryPaper = entity.getQueryPaper();
        recommendPaperList = entity.getRecommendPaperList();
        // validityType is taken from this response before initBottomButton, so the button logic
        // sees the current value on every load, the first one included.
        validityType = queryPaper.getValidityType();
        initBottomButton();//初始化底部按钮
        DisplayData();
        addBottom();
        // isCollection holds the opposite of the favorite state, so the next tap on a favorited
        // paper removes it.
        if (entity.isIsFavorites()) {
            isCollection = false;
            ivCollection.setImageResource(R.drawable.collect_click);
        } else {
            isCollection = true;
            if (ivCollection != null) {
                ivCollection.setImageResource(R.drawable.collect);
            }
        }
    }

    /**
     * Handles the registration reply from the presenter. On failure the label is not changed, so
     * it still reads 立即报名 and the user can try again.
     */
    @Override
    public void showBaoMingMessage(BaoMingEntity baoMingEntity) {
        baoMingSuccess = baoMingEntity.isSuccess();
        if (baoMingEntity.isSuccess()) {
            btTestBuy.setText("立即做题");
        } else {
            ToastUtil.showShort(baoMingEntity.getMessage());

        }
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    private String SETSHARE = "false";//设置分享相关数据。这里是用来显示或者引导分享的

    /**
     * Sets the price area, plus the text, visibility and enabled state of the bottom buttons. It
     * works from ownership, VIP status, sell type, attempt limits and, for timed exams, the
     * current time.
     */
    private void initBottomButton() {

        final boolean isOk = entity.isIsOk();//是否已经拥有
        boolean hasVip = entity.isHasVip();
        TestDetailsEntity.EntityBean.PaperRecordBean paperRecord = entity.getPaperRecord();
        queryPaper = entity.getQueryPaper();
        sellType = queryPaper.getSellType();
        // Without a login (Constants.ID not above 0), no button is touched here and a toast asks
        // the user to log in.
        if (Constants.ID > 0) {//因为添加了是否需要登陆才能拿到isOk等数据，所以需要加入是否登陆的逻辑
            // Papers that are neither owned nor covered by VIP show a price with a purchase or
            // bargaining button. Every other paper gets the owned layout.
            if (!isOk && !hasVip) {//判断是否有权限做题

                if (entity.getBargainActivityDto() != null) {//表示有砍价，有砍价这种说法
                    BARGAININGSTATE = "BARGAINING";
                    llBargaining.setVisibility(View.VISIBLE);//砍价
                    tvTestPrice.setVisibility(View.GONE);//不砍价
                    if (entity.getBargainPublishDto() != null) {//表示本身已经存在砍价
                        btTestBuy.setText("查看砍价");
                    } else {
                        btTestBuy.setText("我要砍价");
                    }
                    // Original and floor prices are cast to int, so a price of 19.9 shows as 19.
                    tvOriginalPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getOriginalPrice()));
                    tvFloorPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getLowPrice()));
                    // The plain price is filled even though its view is hidden in bargaining mode.
                    tvTestPrice.setText("¥ " + entity.getQueryPaper().getSellingPrice());

                } else {
                    tvTestPrice.setVisibility(View.VISIBLE);
                    llBargaining.setVisibility(View.GONE);
                    tvTestPrice.setText("¥ " + queryPaper.getSellingPrice());
                    btTestBuy.setText("立即购买");
                }

            } else {//表示已经购买这套考试
                tvTestPrice.setVisibility(View.VISIBLE);

                // A selling price of 0 shows 免费 even for VIP users. Only paid papers show the VIP
                // label.
                if (0 == queryPaper.getSellingPrice()) {//表示是0的。就是免费模式
                    tvTestPrice.setTextColor(ContextCompat.getColor(this, R.color.color_09));
                    tvTestPrice.setText("免费");
                } else {
                    if (hasVip) {//如果是vip就显示免费。就不存在购买方面的
                        tvTestPrice.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                        tvTestPrice.setText("VIP免费");
                    } else {//否则就正常显示了
                        tvTestPrice.setText("¥" + String.valueOf(queryPaper.getSellingPrice()));
                    }
                }

                // The last-result button is hidden for pass-through and practice papers, and
                // otherwise shown only when lastPaperRecord is above 0. The examPaper and fallback
                // branches below set it again from paperRecord, and the examTimed branch hides it.
                if (TextUtils.equals(sellType, "passThrough")) {//闯关模式。不要上次结果。
                    btTestLast.setVisibility(View.GONE);
                } else {
                    //这里应该获取的是上次记录的id
                    lastPaperRecord = entity.getLastPaperRecord();
                    if (lastPaperRecord > 0) {//表示有上次的结果。如果有就显示上次数据
                        if (TextUtils.equals(entity.getQueryPaper().getSellType(), "practiceQuestion")) {
                            btTestLast.setVisibility(View.GONE);
                        } else {
                            btTestLast.setVisibility(View.VISIBLE);
                        }

                    } else { //表示没有上次的结果。消失上次结果
                        btTestLast.setVisibility(View.GONE);
                    }
                }

                // For ordinary papers the label is the server's buttonTitle, or 继续做题 once
                // onEventNextDoIt has set nextDoIt to 1.
                if (TextUtils.equals(sellType, "examPaper")) {//正常模式。日常考试
                    String buttonTitle = entity.getQueryPaper().getButtonTitle();//判断按钮的类型不为空性。
                    int joinFrequency = entity.getJoinFrequency();//可以做的次数
                    int doPaperRecordNum = entity.getDoPaperRecordNum();//已经做的次数
                    if (TextUtils.equals(nextDoIt, "1")) {
                        if (paperRecord == null) {
                            btTestBuy.setText("继续做题");
                        } else {//点击继续做题
                            btTestLast.setVisibility(View.VISIBLE);
                            btTestBuy.setText("继续做题");
                        }
                    } else {
                        if (paperRecord == null) {
                            btTestBuy.setText(buttonTitle);
                        } else {
                            btTestLast.setVisibility(View.VISIBLE);
                            btTestBuy.setText(buttonTitle);
                        }
                    }

                    // A positive joinFrequency acts as a limit. With 3 allowed and
                    // doPaperRecordNum at 3 or more, the button turns grey, is disabled and reads
                    // 可做次数已满. With 2 done, the label is set exactly as above. A joinFrequency of 0
                    // skips this block.
                    if (joinFrequency > 0) {
                        if (joinFrequency == doPaperRecordNum || doPaperRecordNum > joinFrequency) {
                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                            btTestBuy.setEnabled(false);
                            btTestBuy.setText("可做次数已满");
                        } else {
                            //正常的点击
                            if (TextUtils.equals(nextDoIt, "1")) {
                                if (paperRecord == null) {
                                    btTestBuy.setText("继续做题");
                                } else {//点击继续做题
                                    btTestLast.setVisibility(View.VISIBLE);
                                    btTestBuy.setText("继续做题");
                                }
                            } else {
                                if (paperRecord == null) {
                                    btTestBuy.setText(buttonTitle);
                                } else {
                                    btTestLast.setVisibility(View.VISIBLE);
                                    btTestBuy.setText(buttonTitle);
                                }
                            }
                        }
                    }

                } else if (TextUtils.equals(sellType, "passThrough")) {//闯入模式。没有上次记录
                    btTestBuy.setText("立即闯关");
                } else if (TextUtils.equals(sellType, "practiceQuestion")) {//练习模式
                    // Practice papers also offer random practice next to sequential practice.
                    btTestRandom.setVisibility(View.VISIBLE);
                    btTestBuy.setText("顺序做题");
                } else if (TextUtils.equals(sellType, "examTimed")) {//限时考试．考试日历
                    Log.e("TAG", "开始做题的数据类型=:" + sellType);
                    // 判断当前的可以考试是否满足条件了
                    boolean STATICMETHOD = TextUtils.equals(validityType, "byDay");
                    String startExamTime = queryPaper.getStartExamTime();
                    String endExamTime = queryPaper.getEndExamTime();
                    long startTime = Utils.dateTimeMsLong(startExamTime);
                    long endTime = Utils.dateTimeMsLong(endExamTime);
                    // Delay in minutes converted to milliseconds: a delay of 10 gives 600000.0.
                    double delayMillis = queryPaper.getDelayTime() * 1000.0 * 60.0;//延时的毫秒数
                    long time_judge = new Date().getTime();
                    //次数
                    int remainderDoPaperRecordNum = entity.getRemainderDoPaperRecordNum();

                    // Here the server's remaining count decides whether attempts are used up, not
                    // joinFrequency. With 0 left, the button is disabled.
                    if (remainderDoPaperRecordNum == 0) {
                        btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                        btTestBuy.setEnabled(false);
                        btTestBuy.setText("可做次数已满");
                    } else {
                        // For byDay validity none of the time branches run, and the label is not
                        // set here.
                        if (!STATICMETHOD) {//如果是天模式。就直接跳过检测模块
                            // Registration stays open up to the start time: enrolled users see
                            // 立即做题 and others see 立即报名.
                            if (startTime >= time_judge) {
                                //直到开始时间为止，都是可以报名的
                                if (entity.isEnroll()) {
                                    btTestBuy.setText("立即做题");
                                } else {
                                    btTestBuy.setText("立即报名");
                                }
                            } else {
                                // Example for an enrolled user, with start 9:00, delay 10 and end
                                // 11:00. At 9:05 the label is 立即做题. At 9:20 it is 立即做题 for a
                                // TimeSlot paper and a disabled 正在考试 otherwise. After 11:00 it is
                                // 查看结果.
                                if ((time_judge < endTime) && entity.isEnroll()) {
                                    if (queryPaper.getTimeType().equals("TimeSlot")) {//是准时比模式就啥也不管了
                                        btTestBuy.setText("立即做题");
                                    } else {
                                        if ((time_judge > startTime + delayMillis) && entity.isEnroll()) {
                                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                                            btTestBuy.setEnabled(false);
                                            btTestBuy.setText("正在考试");
                                        } else {
                                            btTestBuy.setText("立即做题");
                                        }
                                    }
                                } else if ((time_judge > endTime) && entity.isEnroll()) {//参加了考试并且已经结束，才显示查看结果
                                    btTestBuy.setText("查看结果");
                                } else if ((time_judge < startTime + delayMillis) && entity.isEnroll()) {
                                    btTestBuy.setText("立即做题");
                                } else if ((time_judge > startTime + delayMillis) && entity.isEnroll()) {//正在考试
                                    btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                                    btTestBuy.setEnabled(false);
                                    btTestBuy.setText("正在考试");
                                } else {
                                    // Users who are not enrolled fall through to here once the
                                    // start has passed, so they see a disabled 正在考试.
                                    btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                                    btTestBuy.setEnabled(false);
                                    btTestBuy.setText("正在考试");
                                }
                            }
                        }
                    }

                    // This branch always hides the last-result button for timed exams. Their
                    // results are reached through the 查看结果 label instead.
                    btTestLast.setVisibility(View.GONE);
                } else {
                    // Every other sell type, the package included, uses buttonTitle, falling back
                    // to 立即做题 when it is null or empty.
                    String buttonTitle = entity.getQueryPaper().getButtonTitle();//判断按钮的类型不为空性。
                    if (paperRecord == null) {
                        btTestLast.setVisibility(View.GONE);
                    } else {
                        btTestLast.setVisibility(View.VISIBLE);
                    }
                    if (buttonTitle == null || buttonTitle.isEmpty()) {
                        btTestBuy.setText("立即做题");
                    } else {
                        btTestBuy.setText(buttonTitle);
                    }
                }


            }
        } else {
            Utils.setToast(this, "请登录做题");
        }
    }

    /**
     * Fills the info fields from queryPaper. Unknown difficulty codes show nothing. byDay validity
     * shows a day count, and any other validity shows the deadline text. The attempt field shows
     * joinFrequency for examPaper and examTimed, with 0 meaning unlimited, and unlimited for every
     * other type.
     */
    private void DisplayData() {
        //考试相关介绍
        sellType = queryPaper.getSellType();
        String selltype = TestUtlis.Selltype(sellType);
        tvExaminationType.setText(selltype);
        String level = queryPaper.getLevel();
        if (TextUtils.equals(level, "simple")) {
            level = "简单";
        } else if (TextUtils.equals(level, "commonly")) {
            level = "中等";
        } else if (TextUtils.equals(level, "difficulty")) {
            level = "困难";
        } else {
            level = "";
        }
        tvExaminationDifficult.setText(level);
        validityType = queryPaper.getValidityType();
        validityData = queryPaper.getValidityData();
        if (TextUtils.equals(validityType, "byDay")) {
            tvTestTime.setText("总天数");
            tvExaminationTime.setText("共" + validityData + "天");
        } else {
            tvTestTime.setText("截止日期");
            tvExaminationTime.setText(validityData);
        }
        tvExaminationBuy.setText(queryPaper.getVirtualSell() + "人");
        //可做次数
        if (TextUtils.equals(sellType, "examPaper")) {
            int joinFrequency = queryPaper.getJoinFrequency();
            if (joinFrequency == 0) {
                tvExaminationNumber.setText("无限次");
            } else {
                tvExaminationNumber.setText(joinFrequency + "次");
            }
        } else if (TextUtils.equals(sellType, "examTimed")) {
            int joinFrequency = queryPaper.getJoinFrequency();
            if (joinFrequency == 0) {
                tvExaminationNumber.setText("无限次");
            } else {
                tvExaminationNumber.setText(joinFrequency + "次");
            }
        } else {
            tvExaminationNumber.setText("无限次");
        }
        //题目数
        tvExaminationTimushu.setText(queryPaper.getQstCount() + "题");
        //小标题
        tvExaminationName.setText(queryPaper.getSubjectName());
        testTitleContent.setText(queryPaper.getName());


    }

    private String validityData;

    /**
     * Rebuilds the tab titles and the lists under them on each load. The title list is replaced,
     * and all tabs are removed before being added again, so reloads do not pile up tabs.
     */
    private void addBottom() {
        if (testStringName != null) {
            testStringName.clear();
            testStringName = null;
            Log.e("TAG", "=testStringName为空=");

        }
        //底部测试题详情
        testStringName = new ArrayList<>();

        testStringName.add("介绍");
        if (TextUtils.equals(sellType, "examPackage")) {//如果是考试包的情况下
            testStringName.add("包含内容");

        }
        testStringName.add("最新同学");
        tvIntroduceTest.setText(queryPaper.getInfo());
        // The package list is shown only when paperList is non-null. Its adapter also receives the
        // VIP and ownership flags.
        if (TextUtils.equals(sellType, "examPackage")) {//如果是考试包的情况下

            paperList = entity.getPaperList();
            if (paperList != null) {

                lvContentTest.setVisibility(View.VISIBLE);
                viewTestDetails.setVisibility(View.VISIBLE);
                testContentAdapter = new TestContentAdapter(this, paperList, entity.isHasVip(), entity.isIsOk());
                lvContentTest.setAdapter(testContentAdapter);
            }
        }
        //用recycleview存储参加同学的历史
        List<TestDetailsEntity.EntityBean.UserListBean> list = entity.getUserList();
        // Participants are shown in a horizontal row, and only when the list is non-empty.
        if (list != null && list.size() > 0) {
            Log.e("entity", entity.getUserList() + "list的长度");
            TestRecyclerViewLatestAdapter testRecyclerViewLatestAdapter = new TestRecyclerViewLatestAdapter(this, list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerviewTest.setLayoutManager(layoutManager);
            recyclerviewTest.setAdapter(testRecyclerViewLatestAdapter);
        }
        //推荐相似试卷
        TestRecommendedAdapter testRecommendedAdapter = new TestRecommendedAdapter(this, recommendPaperList);
        lvRecommendTest.setAdapter(testRecommendedAdapter);

        // Adding the first tab to an empty TabLayout selects it. That runs MyOnTabSelectedListener
        // for position 0, which scrolls to the introduction.
        tabLayout.removeAllTabs();
        for (String name : testStringName) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        GlobalUtils.setIndicator(tabLayout, 30, 30);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_details;
    }

    /**
     * Attempt count for this paper after the latest buy-button tap. It is compared against
     * joinFrequency there.
     */
    private int doNumber = 0;
    /**
     * Last result record id from entity. A value above 0 means a result exists.
     */
    private int lastPaperRecord;
    /**
     * Spinner used for the bargaining dialog, separate from progressDialog.
     */
    private ProgressDialog progressBar;
    String validityType;
    private ProgressDialog progressDialog;
    /**
     * Either 0 or 1, set only by onEventNextDoIt. A value of 1 turns the examPaper label into 继续做题
     * on later loads.
     */
    private String nextDoIt = "0";//用户是否可以继续作答的状态码

    /**
     * Unregisters from EventBus, matching the register in initData, so no further events reach the
     * finished page.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (testStringName != null) {
            testStringName.clear();
        }
        super.onDestroy();
    }

    /**
     * Shows the spinner and starts a reload so the bargain state is refreshed. It then opens the
     * share sheet with the paper title, the bean's share text and its bargain share URL.
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean bean) {
        showProgressDialog();
        mPresenter.getNetData(memberPaperId);//刷新数据的
        entity.getQueryPaper();
        if (bean == null || entity == null) {
            return;
        }
        ShareUtil.getShareInstance(this).setTitle(entity.getQueryPaper().getTitle())
                .setContent(bean.getShareInfo())
                .setUrl(bean.getBargainShareUrl())
                .setLogoUrl("")
                .build();

    }

    /**
     * Closes both spinners: the view's progressDialog and the bargaining progressBar.
     */
    @Override
    public void cancelDialog() {
        exitProgressDialog();
        Utils.exitProgressDialog(progressBar);
    }


    private ExtractCourseDetails extractCourseDetails;//用来提取课程的内容

    /**
     * Opens the purchase page with the serialized queryPaper, the bargain count and amount, and
     * type_pay set to Test. The buy button calls it with 0 and 0 for a plain purchase.
     */
    @Override
    public void buyFunction(int bargain, double bargainSumMoney) {
        Intent intent = new Intent();
        intent.setClass(this, ExaminationBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("buy_test_entity", queryPaper);
        bundle.putInt("bargain", bargain);
        bundle.putDouble("bargainSumMoney", bargainSumMoney);
        bundle.putString("type_pay", "Test");
        intent.putExtras(bundle);
        startActivity(intent);

    }

    //切换tab时显示对应内容并滚动到对应位置
    private class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        /**
         * Shows the section for the chosen tab and scrolls to it. Position 0 shows the
         * introduction and hides the participant list, and position 1 does the reverse. Position 2
         * leaves targetY at 0 and scrolls to the bottom instead.
         */
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            final int position = tab.getPosition();

            Log.e("TAG", "是否点击了tablayout。。。。" + position);
            int targetY = 0;
            switch (position) {

                case 0:
                    tvIntroduceTest.setVisibility(View.VISIBLE);
                    recyclerviewTest.setVisibility(View.GONE);
                    // Example: an introduction top of 400 gives 330 here and a scroll to 335
                    // below, leaving 65 px above the section.
                    targetY = tvIntroduceTest.getTop() - 70;
                    break;
                case 1:
                    tvIntroduceTest.setVisibility(View.GONE);
                    recyclerviewTest.setVisibility(View.VISIBLE);
                    targetY = viewRvTop.getTop() - (int) 10;
                    break;

            }
            final int finalTargetY = targetY;
            TestDetailsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing tagFlag first keeps the coming scroll from selecting a tab again.
                    // The next touch sets it back.
                    tagFlag = false;
                    if (position != 2) {
                        anchorBodyContainer.scrollTo(0, finalTargetY + 5);
                    } else {
                        anchorBodyContainer.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }
            });
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }


    }

    /**
     * Offsets above viewRvTop pass index 0 and all lower ranges pass index 1, so a user-driven
     * scroll selects the first or second tab by offset. Changing an index here changes which section the view jumps to,
     * because of the select() call in refreshContent2NavigationFlag.
     */
    private void scrollRefreshNavigationTag(NestedScrollView scrollView) {
        if (scrollView == null) {
            return;
        }
        int scrollY = scrollView.getScrollY();
        // Example: with viewRvTop at 800, a scrollY of 801 selects tab 1 and a scrollY of 800
        // selects tab 0. All three upper checks give 1.
        if (scrollY > lvRecommendTest.getTop()) {
            refreshContent2NavigationFlag(1);
        } else if (scrollY > tvTestRecommended.getTop()) {
            refreshContent2NavigationFlag(1);
        } else if (scrollY > viewRvTop.getTop()) {
            refreshContent2NavigationFlag(1);
        } else {
            refreshContent2NavigationFlag(0);
        }

    }

    /**
     * Acts only when the index changes and the scroll is user-driven. setScrollPosition moves the
     * indicator, and select() also runs onTabSelected, which scrolls to the section and clears
     * tagFlag until the next touch.
     */
    private void refreshContent2NavigationFlag(int currentTagIndex) {
        LogUtil.e("currentTagIndex===" + currentTagIndex + "  tagFlag==" + tagFlag);
        if (lastTagIndex != currentTagIndex && tagFlag) {
            tabLayout.setScrollPosition(currentTagIndex, 0f, true);
            tabLayout.getTabAt(currentTagIndex).select();
            lastTagIndex = currentTagIndex;
        }
    }

    private String string = "";

    /**
     * Only examPaper reacts. A message of 0 or 1 sets nextDoIt and the matching label at once,
     * while other messages and sell types change nothing. The event type is not checked, so any
     * MessageEvent carrying such a message applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNextDoIt(MessageEvent messageEvent) {
        if (TextUtils.equals(sellType, "examPaper")) {
            if (messageEvent.message.equals("0")) {
                nextDoIt = "0";
                btTestBuy.setText("立即做题");
            } else if (messageEvent.message.equals("1")) {
                nextDoIt = "1";
                btTestBuy.setText("继续做题");
            }
        }
    }
}
