/*
 * Shows the detail screen for one course and hosts its video player. initData reads the course id,
 * kind (keyLive) and related ids from the launching Intent, builds the tab fragments for that kind
 * and asks the presenter for course info. The presenter answers through getNetInitData, which
 * fills the header, the collection icon and the three tab fragments. Playback is driven by
 * PalyEvent messages on EventBus: local and "96koo" sources go to a reused PlayVideo96keFragment,
 * "baijiayun" sources go to a reused PlayVideoBaiJiaYunFragment, both in fl_course_video, and both
 * report completion to the presenter with CourseId and kpointId. MessageEvent subscribers reload
 * data after payment, login or bargaining and control the score button, and login-gated actions
 * send the user to SSOLoginPageActivity while Constants.ID is 0.
 */
package dfcx.elearning.activity.coursedetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.buynowtwo.CourseBuyActivity;
import dfcx.elearning.activity.coupon.CouponHomeActivity;
import dfcx.elearning.activity.coursedownload.CourseDownloadActivity;
import dfcx.elearning.activity.extract.BargainInterface;
import dfcx.elearning.activity.extract.ExtractCourseDetails;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.adapter.FragmentViewPageAdapder;
import dfcx.elearning.clazz.activity.EvaluateActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.BargainingEntity;
import dfcx.elearning.entity.BuyDataCourseAndClassEntity;
import dfcx.elearning.entity.CoursePlayBean;
import dfcx.elearning.fragment.course.CourseIntroduceFragment;
import dfcx.elearning.fragment.course.coursecatalog.CourseCatalogFragment;
import dfcx.elearning.fragment.course.coursecomments.CourseCommentsFragment;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.EventBus.PalyEvent;
import dfcx.elearning.utils.GlobalUtils;
import dfcx.elearning.utils.HtmlUtil;
import dfcx.elearning.utils.NSKUtils;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.ShareUtil;
import dfcx.elearning.utils.StatusBarUtils;
import dfcx.elearning.utils.Utils;
import dfcx.elearning.view.MyRatingBar;
import dfcx.elearning.view.TitleBar;
import dfcx.elearning.view.WaterMarkBg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */

public class CourseDetailsActivity extends MVPBaseActivity<CourseDetailsContract.View, CourseDetailsPresenter> implements CourseDetailsContract.View, NSKUtils.NskStandardResultUrlListener, NSKUtils.NskHDResultUrlListener, BargainInterface, ShareUtil.OnShareInterfaceListener, PlayVideo96keFragment.VideoComplete {
    private static final String TAG = "TAG";
    private String BARGAININGSTATE = "";//砍价状态的状态
    /**
     * Last URL or vid taken from a PalyEvent; an empty value makes PalyEvent show the placeholder
     * cover and stop.
     */
    private String EvBusurl;
    private Intent intent;
    /**
     * Read from the "key_free" extra and sent with every presenter request, the comments tab setup
     * and each completion report.
     */
    private String CourseId;
    private ProgressDialog progressBar;
    private List<String> titleGathe;
    private List<Fragment> arrayViewPageFragment;
    private CourseCatalogFragment courseDirectoryFragment;//目录
    private CourseIntroduceFragment courseIntroduceFragment;//课程介绍
    private CourseCommentsFragment courseCommentsFragment;//评价
    private boolean isok;//判断是否可以评论
    /**
     * Source kind of the last PalyEvent ("LOCALVIDEO", "96koo" or "baijiayun"), empty until the
     * first one. onKeyDown and onConfigurationChanged branch on it, and it is overwritten even
     * when the event is rejected for an empty URL.
     */
    private String type = "";
    /**
     * Starts as the "kpointId" extra, then is replaced by the token of a "96k播放" event or by the
     * second part of a baijiayun PartnerId; the completion reports send whatever value it holds at
     * that moment.
     */
    private String kpointId;
    /**
     * Set through Boolean.valueOf, so only the text "true" in any letter case gives true;
     * everything else, null included, gives false. Both players receive it through isLockSeekBar.
     */
    private boolean isLock = false;//true，解除快进功能,false，加入拖动功能
    private PlayVideo96keFragment newPlayVideo96keFragment;//96K播放器
    private PlayVideoBaiJiaYunFragment newPlayVideoBaiJiaYunFragment;//百家云播放器
    private DisplayMetrics displayMetrics;//获取手机屏幕宽高
    /**
     * Loaded from the server in getNetInitData and changed again only by successCollection and
     * successCancelColl, so a tap on the icon does not flip it until the request succeeds.
     */
    private boolean isCollection = true;//是否收藏:true收藏，false：取消收藏
    private boolean wifi;
    /**
     * Null until getNetInitData runs. The share, collection and buy-success handlers check it,
     * while buyFunction, isOkComment, the courseware play path and the baijiayun branch of
     * PalyEvent expect it to be loaded already.
     */
    private CoursePlayBean entity;
    /**
     * The "classId" extra, 0 when the extra is absent; it is sent as a string for live play, class
     * courseware requests and the catalog fragment.
     */
    private int classId;
    /**
     * Selects the title text, the set of tabs, the data endpoint and the play path; after initData
     * it holds 1, 2 or 3 unless the extra carried some other value.
     */
    private int keyLive;
    /**
     * Created only after the network check, so it stays null when initData returns early because
     * there is no connection.
     */
    private ExtractCourseDetails extractCourseDetails;
    private int screenWidth = 0;//屏幕宽度
    @BindView(R.id.title_)
    TitleBar title_hide;
    @BindView(R.id.tv_course_111)
    TextView tvCourse111;
    @BindView(R.id.layerImage)
    ImageView layerImage;
    @BindView(R.id.tv_lingjuan)
    TextView tvLingJuan;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;
    @BindView(R.id.rl_bottom_course)
    RelativeLayout rlBottomCourse;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rt_comments)
    MyRatingBar rtComments;
    @BindView(R.id.tv_center)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.bg_comment)
    View bgComment;
    @BindView(R.id.playVideostart)
    ImageView playVideostart;

    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_course_sour_price)
    TextView tvCourseSourPrice;
    @BindView(R.id.rl_course_comment)
    LinearLayout rlCourseComment1;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_course_data)
    TextView tvCourseData;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;


    @BindView(R.id.tv_look_file)
    TextView tvLookFile;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.rt_score)
    MyRatingBar rtScore;
    @BindView(R.id.bt_score)
    Button btScore;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.bt_course_buy)
    Button btCourseBuy;
    @BindView(R.id.course_tablayout)
    TabLayout courseTablayout;
    @BindView(R.id.viewpage_fragment)
    ViewPager viewpageFragment;
    @BindView(R.id.tv_water_mark)
    TextView tv_water_mark;//水印
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.bt_comments)
    Button btComments;

    /**
     * HD地址返回的状态
     *
     * @param url
     */
    @Override
    public void nskHDResultUrl(String url) {
    }

    /**
     * standard地址返回的状态
     *
     * @param url
     */
    @Override
    public void nskStandardResultUrl(String url) {
        // The first URL creates the player fragment and attaches it. Later URLs re-attach the same
        // instance and restart it through startVideo, so a single 96k player is reused across
        // lessons.
        if (newPlayVideo96keFragment == null) {
            newPlayVideo96keFragment = PlayVideo96keFragment.getNewPlayVideo96keFragment(entity != null ? entity.getCourseName() : "", url, "");
            replaceFragment(R.id.fl_course_video, newPlayVideo96keFragment);
        } else {
            replaceFragment(R.id.fl_course_video, newPlayVideo96keFragment);
            newPlayVideo96keFragment.startVideo(this, entity != null ? entity.getCourseName() : "", url);
        }
        // The completion listener and the seek lock are applied again on every call, so the isLock
        // value from the latest PalyEvent always takes effect.
        newPlayVideo96keFragment.set96KVideoComplete(this);
        newPlayVideo96keFragment.isLockSeekBar(isLock);
        // The cover image, overlay and play button are hidden so the player shows through.
        hideVideoCover();
    }

    /**
     * 百家云播放完成时调用回调接口
     */
    private PlayVideoBaiJiaYunFragment.PlayListenerWrapper mPlayListener = new PlayVideoBaiJiaYunFragment.PlayListenerWrapper() {

        @Override
        public void onVideoInfoInitialized(BJPlayerView bjPlayerView, HttpException e) {
            super.onVideoInfoInitialized(bjPlayerView, e);
        }

        // onPlay means the stream started, so the cover is hidden at this point rather than when
        // the fragment is attached.
        @Override
        public void onPlay(BJPlayerView videoView) {
            super.onPlay(videoView);
            //视频加载成功,隐藏视频信息
            hideVideoCover();
        }

        // On a load error the course image is brought back and a toast tells the user the video
        // does not exist.
        @Override
        public void onError(BJPlayerView bjPlayerView, int i) {
            super.onError(bjPlayerView, i);
            //处理视频加载失败
            showVideoError();
            ToastUtil.showShort("视频不存在");
        }

        // Reports the lesson as finished with the current CourseId and kpointId, the same report
        // that on96KComplete sends for the other player.
        @Override
        public void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem, SectionItem sectionItem) {
            super.onPlayCompleted(bjPlayerView, videoItem, sectionItem);
            showVideoCover();
            mPresenter.courseComplete(CourseId, kpointId);
        }
    };

    @Override
    protected void initData() {
        // Draws a watermark over the page made from the cached user name.
        List<String> waterMarks = new ArrayList<>();
        waterMarks.add("用户名：" + SPCacheUtils.getUserName());
        tv_water_mark.setBackgroundDrawable(new WaterMarkBg(this, waterMarks, -30, 13));

        // Registration happens before the network check, so events are still received when the
        // screen opens offline.
        EventBus.getDefault().register(this);
        intent = new Intent();
        wifi = SPCacheUtils.getBoolean(this, "wifi");
        // With no network (state -1) the method stops after a toast: no tabs, fragments or data
        // request are set up.
        if (NetUtil.getNetWorkState(this) == -1) {
            Utils.setToast(this, "请您连接网络");
            return;
        }
        extractCourseDetails = new ExtractCourseDetails();
        Intent intent = getIntent();
        // Every later request and fragment argument depends on these extras being read before the
        // calls below.
        CourseId = intent.getStringExtra("key_free");
        // 1 is live, 2 is courseware and 3 is class courseware. The on-demand course (0, also
        // without the extra) is the courseware it is in this app.
        keyLive = intent.getIntExtra("key_zhibo", 0);
        if (keyLive == 0) keyLive = 2;
        classId = intent.getIntExtra("classId", 0);
        kpointId = intent.getStringExtra("kpointId");


        // Order matters here. titleShow runs before addFragmentArray, so the collection icon
        // visibility set per kind in addFragmentArray wins. The fragments must exist before
        // getNetData, because its result is pushed into them.
        titleShow();
        viewpageFragment.addOnPageChangeListener(new MyaddOnPageChangeListener());
        Comments();
        addFragmentArray();//添加页面和标签
        getNetData();
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        // Live courses skip the presenter and go straight to CourseAndLivePlayUtils with the
        // class, kpoint and course ids. Courseware and class courseware call the same presenter
        // method on different paths, and only class courseware passes classId; any other keyLive
        // sends nothing.
        if (keyLive == 1) {//直播
            CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setLiveUrlPlay(this, String.valueOf(classId), kpointId, CourseId);
        } else if (keyLive == 2) {//课件
            mPresenter.getNetInitData(this, "student/courseware/info", CourseId, null);
        } else if (keyLive == 3) {//班级课件
            mPresenter.getNetInitData(this, "student/class/course/info", CourseId, String.valueOf(classId));
        }
    }

    /**
     * 标题栏下移状态栏的高度
     */
    @Override
    protected void initBar() {
        // 设置透明状态栏
        StatusBarUtils.setTranslucent(this);
        //不使用浅色状态栏
        StatusBarUtils.setLightStatusBar(this, false);
        // The status bar is made translucent, so the layout draws under it, and the title bar is
        // pushed down by the status bar height to stay visible. The cast requires the title bar's
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_hide.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight();
        title_hide.setLayoutParams(layoutParams);
    }

    /**
     * 评论
     */
    private void Comments() {
        btComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen star value is read and shown in a toast before the text is validated,
                // so it appears even when the comment is rejected.
                float selectStarValue = rtComments.getSelectStarValue();
                ToastUtil.showShort(selectStarValue + "顆星");
                String comments = etComments.getText().toString();
                // An empty comment only shows a toast and sends nothing.
                if (comments.length() > 0) {
                    // A non-zero Constants.ID counts as logged in. The request uses type "2" and
                    // also receives the EditText, and hideInput then clears the field and closes
                    // the keyboard; the text was already copied into comments before that.
                    if (Constants.ID > 0) {
                        mPresenter.CommentsPresenter(CourseId, comments, String.valueOf(2), etComments, selectStarValue);
                        hideInput();
                    } else {
                        // A logged-out user goes to the login screen and the typed text is kept.
                        Intent intent = new Intent(CourseDetailsActivity.this, SSOLoginPageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.setToast("评论内容不能为空");
                }
            }
        });
    }

    /**
     * 下面数据变化
     *
     * @param event
     */
    @Subscribe(priority = 100)
    public void onEventMainThreadbottom(MessageEvent event) {
        // Each check below runs independently, so one event is compared against every type string.
        if (TextUtils.equals(event.type, "immediately")) {
            bottomState();//底部按钮以及显示
        }
        // After payment or login the course info is reloaded so the screen reflects the new
        // purchase or login state.
        if (TextUtils.equals(event.type, "payzf") || TextUtils.equals(event.type, "Login")) {
            getNetData();
        }
        // Passes the countdown on to extractCourseDetails, which is null if initData stopped for
        // lack of network.
        if (event.type.equals("BargainCountDown")) {//砍价倒计时，调用砍价接口
            extractCourseDetails.onBargaining();
        }
        // After a bargain the data is reloaded and the buy button is relabelled to open the user's
        // bargain.
        if (event.type.equals("Bargain")) {
            getNetData();
            btCourseBuy.setText("查看我的砍价");
        }

        if (TextUtils.equals(event.type, "chongxin_wifi")) {//切换wifi
        }

        // Network-type events only show a toast; playback is not paused here.
        if (TextUtils.equals(event.type, "no_gongzuo_wifi")) {//非wifi网络
            Utils.setToast(this, "您确定要在移动网络下播放");
        }
        if (TextUtils.equals(event.type, "no_net")) {//没有网络
            Utils.setToast(this, "没有网络");
        }
    }

    /**
     * 视频处理
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void PalyEvent(PalyEvent palyEvent) {
        // type and EvBusurl are stored before the empty check, so a rejected event still changes
        // type for onKeyDown and onConfigurationChanged.
        type = palyEvent.type;
        EvBusurl = palyEvent.vidAndurl;
        String message = palyEvent.message;
        // With no URL the cover falls back to the placeholder, the overlay and play button are
        // hidden, and no player is touched.
        if (TextUtils.isEmpty(EvBusurl)) {
            courseImage.setImageResource(R.drawable.placeholder);
            layerImage.setVisibility(View.GONE);
            playVideostart.setVisibility(View.GONE);
            ToastUtil.showShort("该视频暂时不能播放");
            return;
        }
        // Local files stop the other player, take the seek lock from the token and feed the path
        // straight into the 96k player, skipping the NSKUtils lookup.
        if (TextUtils.equals(type, "LOCALVIDEO")) {//播放本地视频
            if (newPlayVideoBaiJiaYunFragment != null)
                newPlayVideoBaiJiaYunFragment.stopPlay();
            Log.e(TAG, "PalyEvent: 本地播放 " + palyEvent.PartnerId);
            isLock = Boolean.valueOf(palyEvent.token);
            nskHDResultUrl(EvBusurl);
            nskStandardResultUrl(EvBusurl);
        } else if (TextUtils.equals(type, "96koo")) {

            // The video message stores the token as the new kpointId and asks NSKUtils to resolve
            // the standard URL; the answer comes back through nskStandardResultUrl because this
            // activity is the listener. isLock keeps its previous value on this path.
            if (TextUtils.equals(message, "96k播放")) {
                //关闭其他视频播放器
                if (newPlayVideoBaiJiaYunFragment != null)
                    newPlayVideoBaiJiaYunFragment.stopPlay();
                this.kpointId = palyEvent.token;
                Log.e(TAG, "PalyEvent: 96k播放 " + palyEvent.PartnerId);
                NSKUtils.getInstance().setNskStandardResultUrlListener(this, EvBusurl);
            } else if (TextUtils.equals(message, "96k音频播放")) {
                nskHDResultUrl(EvBusurl);
                nskStandardResultUrl(EvBusurl);
            }
        } else if (TextUtils.equals(type, "baijiayun")) {//百家云播放
            //关闭本地视频
            GSYVideoManager.onPause();
            String userId = palyEvent.token;
            String PartnerId = palyEvent.PartnerId;
            // PartnerId is split on "-" into room id, kpoint id and lock flag, so it needs at
            // least three parts. For example, "r1-k9-true" gives roomId "r1", kpointId "k9" and
            // isLock true.
            String roomId = PartnerId.split("-")[0];
            kpointId = PartnerId.split("-")[1];
            Log.e(TAG, "PalyEvent 百家云: " + PartnerId.split("-")[2]);
            isLock = Boolean.valueOf(PartnerId.split("-")[2]);
            // The course name comes from the loaded entity, so this branch expects getNetInitData
            // to have run first.
            String CourseName = entity.getCourseName();
            // The first event creates the fragment, attaches the completion listener and attaches
            // the fragment. Later events re-attach the same instance and call playVideo, whose
            // argument order (url before userId) differs from newInstance.
            if (newPlayVideoBaiJiaYunFragment == null) {
                // 创建视频播放Fragment
                newPlayVideoBaiJiaYunFragment = PlayVideoBaiJiaYunFragment.newInstance(CourseName, userId, EvBusurl, roomId);
                newPlayVideoBaiJiaYunFragment.setPlayListener(mPlayListener);
                replaceFragment(R.id.fl_course_video, newPlayVideoBaiJiaYunFragment);
            } else {
                replaceFragment(R.id.fl_course_video, newPlayVideoBaiJiaYunFragment);
                newPlayVideoBaiJiaYunFragment.playVideo(CourseName, EvBusurl, userId, roomId);
            }
            newPlayVideoBaiJiaYunFragment.isLockSeekBar(isLock);
        }
    }

    //隐藏视频cover
    private void hideVideoCover() {
        if (courseImage != null) {
            courseImage.setVisibility(View.GONE);
        }
        if (layerImage != null) {
            layerImage.setVisibility(View.GONE);
        }
        if (playVideostart != null) {
            playVideostart.setVisibility(View.GONE);
        }

    }

    //播放完成后的视频cover处理
    private void showVideoCover() {
        if (courseImage != null) {
            courseImage.setVisibility(View.GONE);
        }
        if (layerImage != null) {
            layerImage.setVisibility(View.GONE);
        }
        if (playVideostart != null) {
            playVideostart.setVisibility(View.GONE);
        }

    }

    //视频播放失败后，展示封面
    private void showVideoError() {
        // Only the course image returns after a failure; the play button stays hidden.
        if (courseImage != null) {
            courseImage.setVisibility(View.VISIBLE);
        }
        if (layerImage != null) {
            layerImage.setVisibility(View.GONE);
        }
        if (playVideostart != null) {
            playVideostart.setVisibility(View.GONE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The title bar is hidden in landscape and shown again in portrait only while baijiayun is
        // the active source; other sources leave it as it is.
        if (TextUtils.equals(type, "baijiayun")) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                title_hide.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                title_hide.setVisibility(View.VISIBLE);
            } else {
                //未知模式
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the annotated views after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 返回键处理
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For 96k and local sources the fragment first gets the key. If the video player was
            // in full-screen window mode, backFromWindowFull leaves that mode and the method
            // returns without finishing. Otherwise the activity finishes with the enter and exit
            // animations.
            if (TextUtils.equals(type, "96koo") || (TextUtils.equals(type, "LOCALVIDEO"))) {
                //96k
                if (newPlayVideo96keFragment != null) {
                    newPlayVideo96keFragment.onKeyDown96();
                }
                if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    return false;
                }
                finish();
                overridePendingTransition(R.anim.enter, R.anim.exit);
            } else if (TextUtils.equals(type, "baijiayun")) {
                //百家云
                if (newPlayVideoBaiJiaYunFragment != null) {
                    // The player view's onBackPressed returns true when it consumed the key, and
                    // then the method returns false without the default handling. When it returns
                    // false, the default back handling runs. Without a fragment the key does
                    // nothing.
                    boolean bool = newPlayVideoBaiJiaYunFragment.getBaiJiavideoView().onBackPressed();
                    if (!bool) {
                        return super.onKeyDown(keyCode, event);
                    } else {
                        return false;
                    }
                }
                return false;
            }

        }
        // Until a PalyEvent has arrived, type is empty and back uses the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 课程详情赋值
     */
    @Override
    public void getNetInitData(CoursePlayBean entity) {
        // Stored for the click handlers, sharing, buying and the baijiayun path, which all read it
        // later.
        this.entity = entity;
        tvCourseTitle.setText(entity.getCourseName());
        // For courseware the file type picks the control: VIDEO shows the play button, while PDF
        // and H5 show the look-file link. Any other type leaves both as the layout set them.
        if (keyLive == 2) {//课件
            if ("VIDEO".equals(entity.getFileType())) {
                playVideostart.setVisibility(View.VISIBLE);
                tvLookFile.setVisibility(View.GONE);
            } else if ("PDF".equals(entity.getFileType())) {
                playVideostart.setVisibility(View.GONE);
                tvLookFile.setVisibility(View.VISIBLE);
            } else if ("H5".equals(entity.getFileType())) {
                playVideostart.setVisibility(View.GONE);
                tvLookFile.setVisibility(View.VISIBLE);
            }
        }

        tvStudyNum.setText(entity.getStudyNum() + "人");

        // The server state sets both the flag and the icon, so later taps send the matching add or
        // remove request.
        isCollection = entity.isIsFavorites();
        if (isCollection) {
            ivCollection.setImageResource(R.drawable.collect_click);
        } else if (ivCollection != null){
            ivCollection.setImageResource(R.drawable.collect);
        }
        String logo = entity.getLogo();
        if (courseImage != null) {
            // The logo value is a path appended to a fixed base address and loaded with Glide
            // through the application context.
            Glide.with(MyAppliction.getApplication()).load("https://elearning.example/edu/" + logo).into(courseImage);
        }
        bottomState();
        //课程介绍
        courseIntroduceFragment.setCourseIntroduceFragment(entity);
        //目录
        courseDirectoryFragment.setCourseCatalogFragment(kpointId, entity);
        //评论
        int type = 2;

        // Comments are queried with type 2, or 3 for live courses.
        if (keyLive == 1)
            type = 3;
        courseCommentsFragment.setCourseCommentsFragment(CourseId, type);
    }

    /**
     * 获取分数
     *
     * @param
     */
    public void setScore(String score) {
        // A null or empty score keeps the previous text.
        if (!TextUtils.isEmpty(score)) {
            tvScore.setText(score);
        }
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        // The dialog is created once and reused for every later loading state.
        if (progressBar == null)
            progressBar = new ProgressDialog(this);
        Utils.showProgressDialog(progressBar);
    }

    /**
     * 取消dialog
     */
    @Override
    public void hideLoading() {
        if (progressBar != null) {
            Utils.exitProgressDialog(progressBar);
        }
    }

    /**
     * 收藏成功
     */
    @Override
    public void successCollection() {
        // The flag and icon change only after the server confirms.
        isCollection = true;
        ivCollection.setImageResource(R.drawable.collect_click);
    }

    /**
     * 取消收藏
     */
    @Override
    public void successCancelColl() {
        isCollection = false;
        ivCollection.setImageResource(R.drawable.collect);
    }

    /**
     * 可以评论，跳转评价页
     */
    @Override
    public void isOkComment() {
        // Reached only after the presenter's isOkComment check allows a review; the evaluation
        // screen gets type 2, the course id and the course name.
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("otherId", CourseId);
        intent.putExtra("className", entity.getCourseName());
        startActivity(intent);
    }

    @OnClick({R.id.bg_comment, R.id.bt_course_buy, R.id.tv_look_file, R.id.ib_information, R.id.iv_back
            , R.id.playVideostart, R.id.iv_collection, R.id.iv_download, R.id.iv_share, R.id.tv_lingjuan, R.id.bt_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg_comment:
                hideInput();
                break;
            case R.id.bt_course_buy:
                // Constants.ID 0 sends the user to login. Otherwise buyFunction is called with
                // bargain id 0 and amount 0.0, which marks a plain purchase without a bargain.
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    buyFunction(0, 0.0);
                }
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.bt_score://评价
                // The presenter decides whether a review is allowed and calls isOkComment on this
                // view when it is.
                mPresenter.isOkComment(CourseId);
                break;
            case R.id.ib_information://咨询客服
                GlobalUtils.startAdvisory(this);
                break;
            case R.id.iv_collection://收藏
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else if (entity != null) {
                    // The request is chosen from isCollection; the icon only updates in
                    // successCollection or successCancelColl.
                    if (isCollection) {//已收藏，点一次取消收藏
                        mPresenter.sendNoCollection(entity.getCourseId());
                    } else {//未收藏
                        mPresenter.sendCollention(entity.getCourseId());
                    }
                }
                break;
            case R.id.iv_download:
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // The download screen receives the course id under "course_download".
                    startActivity(new Intent(this, CourseDownloadActivity.class).putExtra("course_download", CourseId));
                }

                break;
            case R.id.iv_share:
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    if (entity != null) {
                        Log.e(TAG, "onViewClicked: 开始分享");
                        // HTML tags are removed from the course text before it is used as the
                        // share content. A successful share reaches Succes, which reports it to
                        // the presenter.
                        ShareUtil.getShareInstance(this).setTitle(entity.getCourseName()).setContent(HtmlUtil.delHTMLTag(entity.getContext()))
                                .setLogoUrl("https://elearning.example/edu/" + entity.getLogo())
                                .Build(this);
                    }
                }
                break;
            case R.id.tv_look_file:
                mPresenter.coursewarePlay(CourseId, "", "");
            case R.id.playVideostart://播放
                if (Constants.ID == 0) {
                    intent.setClass(this, SSOLoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // Live courses use the live play helper and courseware uses the course id from
                    // the loaded entity. Class courseware (3) starts nothing from this button.
                    if (keyLive == 1) {//直播
                        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setLiveUrlPlay(this, String.valueOf(classId), kpointId, CourseId);
                    } else if (keyLive == 2) {//课件
                        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay(this, String.valueOf(entity.getCourseId()));
                    }

                }
                break;
            case R.id.tv_lingjuan://领券
                startActivity(new Intent(this, CouponHomeActivity.class));
                break;
        }
    }

    /**
     * 底部下单显示
     */
    private void bottomState() {
        // Only makes the buy button visible; both the "immediately" event and getNetInitData call
        // it.
        btCourseBuy.setVisibility(View.VISIBLE);

    }

    /**
     * 设置tablayout
     */
    private void addFragmentArray() {
        titleGathe = new ArrayList<>();
        arrayViewPageFragment = new ArrayList<>();
        //课程介绍
        courseIntroduceFragment = new CourseIntroduceFragment();

        // The catalog fragment receives kpointId and classId as string arguments, and the comments
        // fragment receives the course id.
        courseDirectoryFragment = new CourseCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("kpointId", kpointId);
        bundle.putString("classId", String.valueOf(classId));

        courseDirectoryFragment.setArguments(bundle);

        courseCommentsFragment = new CourseCommentsFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putString("courseId", CourseId);//将课程id传过去
        courseCommentsFragment.setArguments(bundle1);

        // The tabs depend on the kind: live shows only the intro and hides the title row and
        // collection icon, courseware shows details and comments, and class courseware shows only
        // the catalog. Any other value leaves the pager empty.
        switch (keyLive) {
            case 1://直播
                titleGathe.add("简介");
                arrayViewPageFragment.add(courseIntroduceFragment);
                llTitle.setVisibility(View.GONE);
                ivCollection.setVisibility(View.GONE);
                break;
            case 2://课件
                titleGathe.add("详情");
                titleGathe.add("评价");


                arrayViewPageFragment.add(courseIntroduceFragment);

                arrayViewPageFragment.add(courseCommentsFragment);

                tvStudyNum.setVisibility(View.VISIBLE);
                ivCollection.setVisibility(View.VISIBLE);
                break;
            case 3:
                //目录
                titleGathe.add("目录");
                arrayViewPageFragment.add(courseDirectoryFragment);

                tvStudyNum.setVisibility(View.GONE);
                ivCollection.setVisibility(View.GONE);
                break;
        }


        // Setting the offscreen limit to the page count keeps every tab alive, so data pushed into
        // a fragment is not lost when it scrolls away.
        viewpageFragment.setOffscreenPageLimit(arrayViewPageFragment.size());//缓存所有页面
        viewpageFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), arrayViewPageFragment, titleGathe));
        courseTablayout.setupWithViewPager(viewpageFragment);//绑定viewpage和tablayout联动
        courseTablayout.setTabMode(TabLayout.MODE_FIXED);//设置为固定显示
        // The TabLayout's first child is the strip that holds the tabs; giving it middle dividers
        // draws a line between adjacent tabs.
        LinearLayout linearLayout = (LinearLayout) courseTablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(40);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
    }

    /**
     * 标题栏设置
     */
    private void titleShow() {
        ivBack.setVisibility(View.VISIBLE);
        // The title text depends on the kind. The bar is then forced visible, white and
        // transparent for every kind.
        if (keyLive == 1) {//直播 简介
            tvTitle.setVisibility(View.GONE);
        } else if (keyLive == 2) {
            tvTitle.setText("课件详情");
        } else if (keyLive == 3) {
            tvTitle.setText("课程详情");
        }
        tvTitle.setTextColor(Color.WHITE);
        ivBack.setImageResource(R.drawable.back);
        tvTitle.setVisibility(View.VISIBLE);
        //收藏
        ivCollection.setVisibility(View.VISIBLE);
        // A color of 0 is fully transparent, so the course cover shows behind the title bar.
        title_hide.setBackgroundColor(0);
    }

    /**
     * 砍价成功的回调
     *
     * @param bargainingEntity
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean bargainingEntity) {
        // The dialog is closed and the data reloaded first. A share sheet then opens with the
        // bargain's own share text and URL, but only when both the bargain result and the course
        // are present.
        hideLoading();
        getNetData();
        if(bargainingEntity != null && entity != null) {
            ShareUtil.getShareInstance(this).setTitle(entity.getCourseName()).setContent(bargainingEntity.getShareInfo())
                    .setLogoUrl("https://elearning.example/edu/" + entity.getLogo())
                    .setUrl(bargainingEntity.getBargainShareUrl())
                    .Build(this);
        }
    }

    @Override
    public void cancelDialog() {
        Utils.exitProgressDialog(progressBar);
    }

    /**
     * 砍价后买
     */
    @Override
    public void buyFunction(int barginId, double bargainSumMoney) {
        // Packs the purchase into a serializable "BuyBean" of type COURSE_BUY with the course's
        // id, name, logo and current price plus the bargain id and amount, then opens
        // CourseBuyActivity with it.
        BuyDataCourseAndClassEntity buyDataCourseAndClassEntity = new BuyDataCourseAndClassEntity();
        buyDataCourseAndClassEntity.setType("COURSE_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        firstBuyBean.setCourseId(entity.getCourseId());
        firstBuyBean.setCourseName(entity.getCourseName());
        firstBuyBean.setLogo(entity.getLogo());
        firstBuyBean.setCurrentPrice(entity.getCurrentPrice());
        firstBuyBean.setBargain(barginId);
        firstBuyBean.setBargainSumMoney(bargainSumMoney);
        firstBuyBean.setTypePay("COURSE");
        List<String> teacherArr = new ArrayList<>();
        String teacherArrTemp = "";
        String teacherArrPay = "";
        for (int i = 0; i < teacherArr.size(); i++) {
            teacherArrPay += teacherArr.get(i) + ",";
            if (i == teacherArr.size() - 1) {
                teacherArrTemp = teacherArrPay.substring(0, teacherArrPay.length() - 1);
            }
        }
        firstBuyBean.setTeacherName(teacherArrTemp);
        buyDataCourseAndClassEntity.setFirstBuyBean(firstBuyBean);
        Intent intent = new Intent();
        intent.setClass(this, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BuyBean", buyDataCourseAndClassEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 分享成功的回调
     */
    @Override
    public void Succes(String message) {
        Log.e(TAG, "Succes: 分享成功");
        // Only a successful share is reported to the presenter; failures and cancels are just
        // logged.
        mPresenter.shareCourseComplete();
    }


    /**
     * 分享失败的回调
     */
    @Override
    public void Error(String message) {
        Log.e(TAG, "Error: 分享失败");
    }

    /**
     * 取消分享的回调
     */
    @Override
    public void onCancel(String message) {
        Log.e(TAG, "onCancel: 取消分享");
    }


    /**
     * 评价按钮的显示与评分
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Returns early when the views are not bound yet, so events that arrive too early are
        // ignored.
        if (rtScore == null) return;
        if (TextUtils.equals("scoreVisible", messageEvent.type)) {
            String message = messageEvent.message;
            // The message "true" hides the score button, and any other message shows it.
            if (TextUtils.equals("true", message)) {//成绩合格，评论隐藏
                btScore.setVisibility(View.GONE);
            } else {//成绩不合格
                btScore.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals("ratingScore", messageEvent.type)) {
            String message = messageEvent.message;
            // The message is parsed with Float.valueOf, so non-numeric text throws
            // NumberFormatException.
            rtScore.setStar(Float.valueOf(message));
        }
    }

    /**
     * Focus is requested before showSoftInput, because the keyboard opens only for a focused view.
     */
    public void showInput() {
        bgComment.setVisibility(View.VISIBLE);
        etComments.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etComments, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput() {
        // Closes the comment panel and clears its text, then hides the keyboard. peekDecorView
        // returns null before the window exists, and in that case the keyboard is left as it is.
        if (rlCourseComment1.getVisibility() == View.VISIBLE)
            rlCourseComment1.setVisibility(View.GONE);
        etComments.setText("");
        bgComment.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details2;
    }


    /**
     * 96K播放完成的回调
     */
    @Override
    public void on96KComplete() {
        // Completion reports for the 96k player use the same CourseId and kpointId as the other
        // player.
        mPresenter.courseComplete(CourseId, kpointId);
    }

    private class MyaddOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // The score row appears only on the last tab and hides on any other. For courseware's
            // two tabs, position 1 shows it and position 0 hides it. Only a page change runs this,
            // so with one tab the row keeps its layout visibility.
            if (position == arrayViewPageFragment.size() - 1) {//最后一个才显示 评价按钮
                rlScore.setVisibility(View.VISIBLE);
            } else if (rlScore.getVisibility() == View.VISIBLE) {
                rlScore.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
