/*
 * Shows one course's detail screen. It loads the course through the presenter and fills the header
 * image, the bottom price or bargain bar, and three tabbed fragments. It also handles the share,
 * collect, buy, bargain and comment actions. The loaded entity, its course, the bargain flag and
 * the shared progress dialog are set in parseData, and every click handler relies on them. Until a
 * load has finished, those handlers either do nothing or open login. EventBus messages from
 * bargaining, payment, login and child fragments trigger reloads or update the score widgets, so
 * the activity registers in initData and unregisters in onDestroy.
 */
package dfcx.elearning.activity.kpointdetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.CourseBuyActivity;
import dfcx.elearning.activity.extract.BargainInterface;
import dfcx.elearning.activity.extract.ExtractCourseDetails;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.adapter.FragmentViewPageAdapder;
import dfcx.elearning.entity.BargainingEntity;
import dfcx.elearning.entity.BuyDataCourseAndClassEntity;
import dfcx.elearning.entity.CoursePlayEntity;
import dfcx.elearning.fragment.course.CourseIntroduceFragment;
import dfcx.elearning.fragment.course.CourseKpointFragment;
import dfcx.elearning.fragment.course.coursecomments.CourseCommentsFragment;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.GlobalUtils;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.ShareUtil;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.MyRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, listens to page changes to swap the bottom bars, and receives
 * bargain callbacks such as buyFunction and cancelDialog from ExtractCourseDetails.
 */
public class KpointDetailsActivity extends MVPBaseActivity<KpointDetailsContract.View, KpointDetailsPresenter> implements KpointDetailsContract.View, ViewPager.OnPageChangeListener, BargainInterface {

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;

    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.bt_score)
    Button btScore;
    @BindView(R.id.rt_score)
    MyRatingBar rtScore;
    @BindView(R.id.bt_course_buy)
    Button btCourseBuy;
    @BindView(R.id.tv_course_111)
    TextView tvCourse111;
    @BindView(R.id.rl_bottom_course)
    RelativeLayout rlBottomCourse;

    @BindView(R.id.bg_comment)
    View bgComment;
    @BindView(R.id.rl_course_comment1)
    LinearLayout rlCourseComment1;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.bt_comments)
    Button btComments;
    @BindView(R.id.rt_comments)
    MyRatingBar ratingBar;

    @BindView(R.id.details_tablayout)
    TabLayout details_tablayout;
    /**
     * Tab titles, kept in the same order as arrayViewPageFragment so the adapter pairs each title
     * with its page.
     */
    private List<String> titleGathe;//装子标题
    @BindView(R.id.viewpage_fragment)
    ViewPager viewpage_fragment;
    /**
     * Its size decides which page counts as the last one in onPageSelected; it is filled only once
     * parseData has run addFragmentPage.
     */
    private List<Fragment> arrayViewPageFragment;//装子fragment

    private CourseIntroduceFragment courseIntroduceFragment;//内容介绍Fragment
    private CourseKpointFragment courseKpointFragment;//目录Fragment
    private CourseCommentsFragment courseCommentsFragment;//评论Fragment


    /**
     * Shared by loading, bargaining and dismiss calls; the buy click swaps in a new dialog, so
     * later exitProgressDialog calls close whichever instance the field holds at that moment.
     */
    private ProgressDialog progressBar;
    /**
     * Stays null until the first successful parseData; buyFunction guards on it, while the share
     * and collect paths check Course instead.
     */
    private CoursePlayEntity.EntityBean entity;
    private CoursePlayEntity.EntityBean.CourseBean Course;

    /**
     * Starts true, so the first tap sends a collect request; the flag flips before the request is
     * sent and does not depend on the result.
     */
    private boolean isCollection = true;

    /**
     * Course id read from the "key_free" intent extra; it is used for loading, for posting
     * comments and for the fragment arguments.
     */
    private String key_free;
    private ExtractCourseDetails extractCourseDetails;

    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;

    /**
     * Set to "BARGAINING" by bottomState when the course has a bargain activity, or to an empty
     * string otherwise; the buy click branches on it.
     */
    private String BARGAININGSTATE = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kpoint_details;
    }

    @Override
    protected void initData() {
        // The extra is read before the first load, because the presenter request needs it as the
        // course id.
        key_free = getIntent().getStringExtra("key_free");
        // Registering before the load starts means that bargain, payment or login events posted
        // during the first load still reach this screen.
        EventBus.getDefault().register(this);
        mPresenter.First();

        // Both objects must exist before getNetInitData, which shows progressBar and may lead to
        // bargain dialogs.
        extractCourseDetails = new ExtractCourseDetails();
        progressBar = new ProgressDialog(this);

        getNetInitData();

        //ViewPage滑动监听事件
        viewpage_fragment.addOnPageChangeListener(this);

        setTitleHide();
        Comments();

    }

    /**
     * Every reload goes through here: after the first start, after a successful bargain, and on
     * "Bargain", "payzf" or "Login" events. The result arrives in parseData or getNetError, and
     * both close the dialog.
     */
    private void getNetInitData() {
        int versionCode2 = NetUtil.getNetWorkState(this);
        // A state of -1 from NetUtil is treated as no network: only a toast appears and no request
        // or dialog starts.
        if (versionCode2 == -1) {
            Utils.setToast(this, "请您连接网络");
        } else {
            Log.e("TAG", "为了分享而献身==https://elearning.example/edu//webapp/front/couinfo?courseId=" + key_free + "&userId=" + Constants.ID);
            Utils.showProgressDialog(progressBar);
            mPresenter.getNetInitData(this, key_free);
        }
    }

    @OnClick({R.id.bg_comment, R.id.bt_course_buy, R.id.bt_score, R.id.iv_collection, R.id.iv_back, R.id.iv_share, R.id.ib_information})
    public void onViewClicked(View view) {
        // One Intent is shared by the branches; only the branches that open the login screen give
        // it a target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ib_information:
                GlobalUtils.startAdvisory(KpointDetailsActivity.this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Because click handlers already run on the main thread, runOnUiThread runs this
                // block right away instead of posting it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //用户分享提示
                        if (Constants.ID == 0) {
                            intent.setClass(KpointDetailsActivity.this, SSOLoginPageActivity.class);
                            KpointDetailsActivity.this.startActivity(intent);
                        } else {
                            // Course and entity are assigned together in parseData, so a non-null
                            // Course also means entity is set; before the first load, sharing does
                            // nothing.
                            if (Course != null) {
                                ShareUtil.getShareInstance(KpointDetailsActivity.this)
                                        .setTitle(entity.getCourse().getCourseName())
                                        .setContent(entity.getCourse().getContext())
                                        .setLogoUrl("https://elearning.example/edu/" + entity.getCourse().getLogo())
                                        .setUrl(entity.getShareUrl())
                                        .build();
                            }
                        }
                    }
                });
                break;
            case R.id.bt_course_buy:
                if (Constants.ID == 0) {
                    //登录弹框
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // In bargain mode, a user with no published bargain starts one with the
                    // activity id ("firstBargaining"). A user who already has one reopens it with
                    // the published bargain's id ("bargaining").
                    if (BARGAININGSTATE.equals("BARGAINING")) {
                        if (entity.getBargainActivityDto() != null) {
                            // The new dialog is closed later through cancelDialog or
                            // successBargaining, both called back after the bargain dialog's
                            // request.
                            progressBar = new ProgressDialog(this);
                            Utils.showProgressDialog(progressBar);
                            if (entity.getBargainPublishDto() == null) {
                                int activityId = entity.getBargainActivityDto().getId();
                                extractCourseDetails.bargainingDialog("firstBargaining", this, activityId, entity.getBargainActivityDto());
                            } else if (entity.getBargainPublishDto() != null) {
                                int activityId = entity.getBargainPublishDto().getId();
                                extractCourseDetails.bargainingDialog("bargaining", this, activityId, entity.getBargainActivityDto());
                            }
                        }
                    } else {
                        // A plain purchase passes a bargain flag of 0 and a bargain sum of 0.0
                        // into the order data.
                        buyFunction(0, 0.0);
                    }
                }
                break;
            case R.id.iv_collection:
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else if (Course != null) {

                    // With no login this branch is never reached; with no loaded course the tap is
                    // ignored and the flag is unchanged.
                    if (isCollection) {
                        isCollection = false;
                        mPresenter.sendCollention(this, Course.getCourseId(), ivCollection);
                    } else {
                        isCollection = true;
                        mPresenter.sendNoCollection(this, Course.getCourseId(), ivCollection);
                    }

                }

                break;
            case R.id.bt_score:
                //评论
                if (rlCourseComment1.getVisibility() == View.GONE) {
                    rlCourseComment1.setVisibility(View.VISIBLE);
                }
                showInput();
                break;
            case R.id.bg_comment:
                hideInput();
                break;
        }
    }


    /**
     * 解析数据
     *
     * @param entity
     */
    @Override
    public void parseData(final CoursePlayEntity entity) {
        // The dialog is closed first so it cannot stay open if a later step in this method throws.
        Utils.exitProgressDialog(progressBar);


        // Must be assigned before bottomState and addFragmentPage, which both read the entity
        // field instead of the parameter.
        this.entity = entity.getEntity();
        Course = entity.getEntity().getCourse();

        String logo = Course.getLogo();
        Glide.with(this).load("https://elearning.example/edu/" + logo).into(courseImage);

        bottomState();

        // Each reload builds new fragments and sets a new adapter, so the tabs show the latest
        // entity.
        addFragmentPage();
    }

    //评论
    private void Comments() {
        btComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final float selectStarValue = ratingBar.getSelectStarValue();

                final String comment = etComments.getText().toString();
                if (comment.length() > 0) {
                    if (Constants.ID > 0) {
                        mPresenter.getComments(KpointDetailsActivity.this, key_free, comment, "2", selectStarValue);
                        // The panel is hidden right after the request is sent, not after it
                        // succeeds; parseDataComments later clears the field again.
                        hideInput();
                    } else {
                        //登录弹框
                        Intent intent = new Intent(MyAppliction.mContext, SSOLoginPageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.setToast(MyAppliction.mContext, "评论内容不能为空");
                }
            }
        });
    }

    /**
     * 动态确定
     */
    private void bottomState() {
        // The button is made visible first because an earlier load may have hidden it, and a
        // reload must start from a known state.
        btCourseBuy.setVisibility(View.VISIBLE);

        if (entity.getBargainActivityDto() != null) {
            BARGAININGSTATE = "BARGAINING";

            llBargaining.setVisibility(View.VISIBLE);
            tvCourse111.setVisibility(View.GONE);
            tvCoursePrice.setVisibility(View.GONE);

            if (entity.getisIsok()) {
                btCourseBuy.setVisibility(View.GONE);
            } else {
                if (entity.getBargainPublishDto() != null) {

                    btCourseBuy.setText("查看我的砍价");
                } else {
                    btCourseBuy.setText("我要砍价");
                }
            }

            // In bargain mode the usual price texts are hidden, and the original and lowest prices
            // come from the bargain activity instead.
            tvOriginalPrice.setText(String.valueOf(entity.getBargainActivityDto().getOriginalPrice()));
            tvFloorPrice.setText(String.valueOf(entity.getBargainActivityDto().getLowPrice()));

        } else {
            BARGAININGSTATE = "";
            llBargaining.setVisibility(View.GONE);
            tvCourse111.setVisibility(View.VISIBLE);
            tvCoursePrice.setVisibility(View.VISIBLE);

            btCourseBuy.setText("立即购买");
            //        01:免费或已购买时隐藏购买按钮
            boolean isCourseClass = entity.getisIsok();
            double coursePrice = entity.getCourse().getCurrentPrice();
            // The price is compared exactly to 0.0, so only a price of exactly zero counts as
            // free.
            if (coursePrice == 0.0 || isCourseClass) {
                btCourseBuy.setVisibility(View.GONE);
            }
//        02:动态价格
            if (coursePrice == 0.0) {
                tvCourse111.setVisibility(View.GONE);
                tvCoursePrice.setTextColor(ContextCompat.getColor(MyAppliction.mContext, R.color.color_09));
                tvCoursePrice.setText("免费");
                tvCoursePrice.setPadding(0, 10, 0, 0);
                // The size is given as px2dp of 35, which is applied only in the free branch.
                tvCoursePrice.setTextSize(Utils.px2dp(35));
            } else {
                tvCourse111.setVisibility(View.VISIBLE);
                tvCoursePrice.setText(String.valueOf(coursePrice));
            }
        }
    }


    /**
     * Builds the three pages in the order introduction, catalogue, comments; onPageSelected treats
     * the last one as the comments page. When key_free is null, the first two pages get empty
     * bundles, while the comments page still receives the id key, with a null value.
     */
    private void addFragmentPage() {
        titleGathe = new ArrayList<>();
        titleGathe.add("套餐介绍");
        titleGathe.add("套餐目录");
        titleGathe.add("套餐评论");

        arrayViewPageFragment = new ArrayList<>();
        //内容介绍Fragment
        courseIntroduceFragment = new CourseIntroduceFragment();
        Bundle introduceBundle = new Bundle();
        if (key_free != null) {
            introduceBundle.putSerializable("courseIntroduceID", entity);
        }
        courseIntroduceFragment.setArguments(introduceBundle);

        //目录Fragment
        courseKpointFragment = new CourseKpointFragment();
        Bundle kpointBundle = new Bundle();
        if (key_free != null) {
            kpointBundle.putString("coursedirectoryID", key_free);
            kpointBundle.putSerializable("directorySerializable", entity);
        }
        courseKpointFragment.setArguments(kpointBundle);

        //评论Fragment
        courseCommentsFragment = new CourseCommentsFragment();
        Bundle commentsBundle = new Bundle();
        commentsBundle.putString("courseId", key_free);
        commentsBundle.putInt("type", 2);
        courseCommentsFragment.setArguments(commentsBundle);

        arrayViewPageFragment.add(courseIntroduceFragment);
        arrayViewPageFragment.add(courseKpointFragment);
        arrayViewPageFragment.add(courseCommentsFragment);

        // The limit equals the page count (3), so the pager keeps every page alive while the user
        // switches tabs.
        viewpage_fragment.setOffscreenPageLimit(arrayViewPageFragment.size());
        viewpage_fragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), arrayViewPageFragment, titleGathe));

        // Tabs take their labels from the adapter, which pairs them with titleGathe by index.
        details_tablayout.setupWithViewPager(viewpage_fragment);
        GlobalUtils.setIndicator(details_tablayout, 35, 35);
        details_tablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Only the dialog is closed; any data already on screen from an earlier load stays as it was.
     */
    @Override
    public void getNetError(String baseResponse) {
        Utils.exitProgressDialog(progressBar);
    }

    /**
     * 评论提交成功
     */
    @Override
    public void parseDataComments() {
        // Clears the text and hides the keyboard after a successful post, then notifies other
        // EventBus subscribers through a MessageEvent.
        etComments.setText("");
        InputMethodManager imm = (InputMethodManager) etComments.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComments.getWindowToken(), 0);

        EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
    }

    /**
     * 成功砍价重新获取数据
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean entity) {
        Utils.exitProgressDialog(progressBar);
        getNetInitData();
        if (entity != null && Course != null) {
            ShareUtil.getShareInstance(this)
                    .setTitle(Course.getCourseName())
                    .setContent(entity.getShareInfo())
                    .setLogoUrl("https://elearning.example/edu/" + Course.getLogo())
                    .setUrl(entity.getBargainShareUrl())
                    .build();
        }
    }


    /**
     * 砍价、支付或登录事件后刷新数据
     *
     * @param messageEvent
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvbusBargaining(MessageEvent messageEvent) {
        Log.i("TAg", "砍价的EventBus");
        if (messageEvent.type.equals("BargainCountDown")) {
            // A countdown event is passed to ExtractCourseDetails instead of triggering a reload.
            extractCourseDetails.onBargaining();
        }
        if (messageEvent.type.equals("Bargain")) {
            getNetInitData();
        }
        // After a payment or a login, the course is fetched again so that the ownership, bargain
        // and price state in bottomState are refreshed.
        if (TextUtils.equals(messageEvent.type, "payzf") ||
                TextUtils.equals(messageEvent.type, "Login")) {
            getNetInitData();
        }
    }


    /**
     * Called from the bargain flow so the dialog shown by the buy click can be closed without a
     * reload.
     */
    @Override
    public void cancelDialog() {
        Utils.exitProgressDialog(progressBar);
    }

    /**
     * 点击购买
     */
    @Override
    public void buyFunction(int bargainIngorBuy, double payPrice) {
        // Before the first load there is nothing to buy, so the tap is ignored.
        if (entity == null) {
            return;
        }

        BuyDataCourseAndClassEntity dataCourseAndClassEntity = new BuyDataCourseAndClassEntity();
        dataCourseAndClassEntity.setType("COURSE_BUY");

        BuyDataCourseAndClassEntity.FirstBuyBean bean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        bean.setCourseId(entity.getCourse().getCourseId());
        bean.setCourseName(entity.getCourse().getCourseName());
        bean.setCurrentPrice(entity.getCourse().getCurrentPrice());
        bean.setLogo(entity.getCourse().getLogo());

        bean.setBargain(bargainIngorBuy);
        bean.setBargainSumMoney(payPrice);
        bean.setTypePay("COURSE");

        // Null teacher entries are skipped, so teacherNameGather can be shorter than the teacher
        // list.
        int teacherList = entity.getTeacherList().size();
        List<String> teacherNameGather = new ArrayList<>();
        for (int i = 0; i < teacherList; i++) {
            if (entity.getTeacherList().get(i) != null) {
                String teacherName = entity.getTeacherList().get(i).getName();
                teacherNameGather.add(teacherName);
            }
        }

        String userName = "";
        String userNameSum = "";
        // Example: names [A, B] build "A,B," and the last pass cuts off the trailing comma, giving
        // "A,B". With no names the loop never runs and the teacher name stays an empty string.
        for (int i = 0; i < teacherNameGather.size(); i++) {
            userName = userName + teacherNameGather.get(i) + ",";
            if (i == teacherNameGather.size() - 1) {
                userNameSum = userName.substring(0, userName.length() - 1);
            }
        }
        Log.i("TAG", "老师的人名：" + userNameSum);
        bean.setTeacherName(userNameSum);

        dataCourseAndClassEntity.setFirstBuyBean(bean);

        Intent intent = new Intent();
        intent.setClass(this, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BuyBean", dataCourseAndClassEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {//position
        // With three pages, selecting index 2 (comments) swaps the buy bar for the score bar; any
        // other index restores the buy bar.
        if (i == arrayViewPageFragment.size() - 1) {//最后一个页面设置底部布局
            rlBottomCourse.setVisibility(View.GONE);
            rlScore.setVisibility(View.VISIBLE);
        } else {
            if (rlScore.getVisibility() == View.VISIBLE) {
                rlScore.setVisibility(View.GONE);
            }
            if (rlBottomCourse.getVisibility() == View.GONE) {
                rlBottomCourse.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // A "scoreVisible" message of "true" hides the score button, and any other message shows
        // it.
        if (TextUtils.equals("scoreVisible", messageEvent.type)) {
            if (TextUtils.equals("true", messageEvent.message)) {
                btScore.setVisibility(View.GONE);
            } else {
                btScore.setVisibility(View.VISIBLE);
            }

        } else if (TextUtils.equals("ratingScore", messageEvent.type)) {
            // For "ratingScore" events, the message text is parsed as a float and used as the star
            // count.
            rtScore.setStar(Float.valueOf(messageEvent.message));
        }
    }


    /**
     * Makes the back, share and collection icons visible and sets the centre title.
     */
    private void setTitleHide() {
        ivBack.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
        tvCenter.setText("课程详情");
        tvCenter.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering events to this destroyed activity, which it
        // registered in initData.
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除EventBus
    }

    /**
     * Shows the overlay and the panel, then focuses the field so the implicit keyboard request has
     * a view to attach to.
     */
    public void showInput() {
        bgComment.setVisibility(View.VISIBLE);
        rlCourseComment1.setVisibility(View.VISIBLE);
        etComments.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComments, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears any unsent text, hides the overlay and the panel, then closes the keyboard. It uses
     * the window's decor view token, and peekDecorView returns null if that view has not been
     * created yet.
     */
    protected void hideInput() {
        bgComment.setVisibility(View.GONE);
        if (rlCourseComment1.getVisibility() == View.VISIBLE) {
            rlCourseComment1.setVisibility(View.GONE);
        }
        etComments.setText("");
        rlCourseComment1.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
