/*
 * Plays one course video in a custom GSYVideoPlayer view, using a title, a standard-definition
 * address, an HD address and a type flag where 1 marks an advertisement. initView reads the
 * arguments and calls startVideo. startVideo adjusts the player UI, creates the OrientationUtils
 * helper, applies a GSYVideoOptionBuilder with this fragment as the VideoAllCallBack, loads the
 * definition list and starts playback. The flags isPlay and isPause are set by onPrepared and by
 * the pause/resume hooks, and together they decide whether onConfigurationChanged passes rotation
 * on. A CloseListener must be set before the view is created, because startVideo reads it only
 * once.
 */
package dfcx.elearning.activity.coursedetails;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import dfcx.elearning.R;
import dfcx.elearning.base.BaseFragment;
import dfcx.elearning.course96k.SampleControlVideo;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.course96k.entity.CourseListData;
import dfcx.elearning.course96k.entity.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 96课——GSYVideoPlayer——设计UI的视频播放器
 */
public class PlayVideo96keFragment extends BaseFragment implements VideoAllCallBack {

    /**
     * Filled by ButterKnife.bind in initView and set back to null by unbinder.unbind in
     * onDestroyView, so it is null before the view exists and after it is destroyed.
     */
    @BindView(R.id.detail_player)
    SampleControlVideo detailPlayer;
    Unbinder unbinder;

    private String title;
    private String url;
    private String hDUrl;
    /**
     * Only the value 1 changes behaviour here: the fullscreen button is hidden and the close
     * listener is attached to the back icon. Any other value follows the normal path.
     */
    private int type;//0为默认，1当做广告视频播放

    /**
     * Created anew in initVideo each time startVideo runs; it stays null until then, and
     * onPrepared treats that as an error.
     */
    protected OrientationUtils orientationUtils;
    /**
     * Set to true in onPrepared and never reset in this class; together with isPause it decides
     * whether rotation is forwarded to the player.
     */
    protected boolean isPlay;
    protected boolean isPause;
    protected boolean isFull;
    private CloseListener closeListener;//关闭监听器

    /**
     * @param title
     * @param url
     * @return 普通视频包含标清高清
     */
    public static PlayVideo96keFragment getNewPlayVideo96keFragment(String title, String url, String hDUrl) {
        // Delegates with type 0, the normal (non-advertisement) path.
        return getNewPlayVideo96keFragment(title, url, hDUrl, 0);
    }

    /**
     * 接收根据title和url播放视频的方法
     *
     * @param title 标题
     * @param url   播放地址
     */
    public static PlayVideo96keFragment getNewPlayVideo96keFragment(String title, String url, String hDUrl, int type) {
        // Arguments go through a Bundle so they survive the system recreating the fragment;
        // initView reads them back under the same keys.
        PlayVideo96keFragment play96ke = new PlayVideo96keFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("hDUrl", hDUrl);
        bundle.putInt("type", type);
        play96ke.setArguments(bundle);

        return play96ke;
    }

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.play_video_96ke, null);
        unbinder = ButterKnife.bind(this, view);

        title = getArguments().getString("title");
        url = getArguments().getString("url");
        hDUrl = getArguments().getString("hDUrl");
        // Defaults to 0 when the key is absent, which selects the normal video path.
        type = getArguments().getInt("type", 0);
        // Runs after ButterKnife.bind, so detailPlayer is already bound when startVideo uses it.
        startVideo(getActivity(), title, url, type);

        return view;
    }


    /**
     * 屏幕旋转调控
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation reaches the player only after onPrepared has set isPlay and while the video is
        // not paused; otherwise this fragment ignores the change.
        if (isPlay && !isPause) {
            Log.i("TAG", "**********=" + newConfig.orientation + "=--isPlay--=" + isPlay + "=-isPause--=");
            detailPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils);
        }
    }

    /**
     * 按返回键的时候需要调用96课视频监听这个方法
     * 也可能嵌入者在onKeyDown里面进行回掉，所以单独提出来这个方法
     */
    public void onKeyDown96() {
        // Null until startVideo has run, in which case back handling does nothing.
        if (orientationUtils != null) {
            //关闭切换全屏与非全屏
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * 接收根据title和url播放视频的方法
     *
     * @param activity
     * @param title    标题
     * @param url      播放地址
     */
    public void startVideo(Activity activity, String title, String url) {
        startVideo(activity, title, url, 0);
    }

    /**
     * 接收根据title和url播放视频的方法
     *
     * @param activity
     * @param title    标题
     * @param url      播放地址
     * @param type     视频类型 ： 0为各种视频，1为广告视频
     */
    public void startVideo(Activity activity, String title, String url, int type) {

        // Only title and url are replaced; hDUrl keeps the value read in initView, so setVideoData
        // still adds the HD entry from the arguments when startVideo is called directly.
        this.title = title;
        this.url = url;

        //隐藏返回按钮
        detailPlayer.getIvBack().setVisibility(View.GONE);

        // For type 1 this hides the fullscreen button, but initVideo still attaches its click
        // handler whenever the button is non-null.
        resolveNormalVideoUI(detailPlayer, type);

        //外部辅助的旋转，帮助全屏
        initVideoBuilderMode(activity, detailPlayer, type);

        //增加setVideoData()方法，主要用来向videoView设置资源及清晰度相关信息
        setVideoData(detailPlayer);

        //隐藏开始按钮
        detailPlayer.getStartButton().setVisibility(View.GONE);

        //锁屏
        detailPlayer.setLockClickListener(new LockClickListener() {
            /**
             * 点击锁屏
             * @param view
             * @param lock 是否为锁屏
             */
            @Override
            public void onClick(View view, boolean lock) {
                // Locking turns sensor rotation off and unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        //音频切换
        detailPlayer.setAudioClickListener(new SampleControlVideo.AudioClickListener() {
            @Override
            public void onClick(View view, int progress) {
                // Only shows a toast with the progress value; no audio track is switched here.
                ToastUtil.showShort("点击了切换音频,当前点击进度" + progress);
            }
        });

        // 下面这句是自动播放的
        detailPlayer.gotoPlay("onLine");

        //广告视频时点击返回按钮关闭
        if (type == 1 && closeListener != null) {
            // closeListener is checked when startVideo runs, so a listener set afterwards is not
            // attached. Returning true consumes every touch, and only ACTION_UP fires the
            // callback, so one press-and-release calls it once.
            detailPlayer.getIvBack().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        closeListener.onCloseListener();
                    }
                    return true;
                }
            });
        }

    }

    private void onResume96k() {
        if (detailPlayer == null) {
            Log.e("TAG", "PlayVideo96keFragment类onResume96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoResume();
        isPause = false;
    }

    private void onPause96k() {
        if (detailPlayer == null) {
            Log.e("TAG", "PlayVideo96keFragment类onPause96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    /**
     * Clears isPause so onConfigurationChanged forwards rotation again; if the view was never
     * bound, it only logs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (detailPlayer == null) {
            Log.e("TAG", "PlayVideo96keFragment类onResume96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoResume();
        isPause = false;
    }

    /**
     * Sets isPause so onConfigurationChanged stops forwarding rotation while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (detailPlayer == null) {
            Log.e("TAG", "PlayVideo96keFragment类onPause96k方法：detailPlayer为空 ");
            return;
        }
        detailPlayer.getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    public void registerListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The player is released before unbind runs, because unbind sets detailPlayer to null.
        if (detailPlayer != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        // unbinder is assigned only in initView, so this assumes the view was created.
        unbinder.unbind();
    }

    /**
     * UI调整
     */
    private void resolveNormalVideoUI(SampleControlVideo detailPlayer, int type) {

        detailPlayer.getIvBack().setBackgroundResource(R.drawable.video_back);

        //是否显示倍速
        detailPlayer.getSpeenBtn().setVisibility(View.VISIBLE);

        //是否显示音频切换
        detailPlayer.getChangeAudioBtn().setVisibility(View.GONE);

        //广告视图不显示全屏按钮
        if (type == 1) {
            // The fullscreen button is null-checked here, while the other controls in this method
            // are used without a check.
            if (detailPlayer.getFullscreenButton() != null) {
                detailPlayer.getFullscreenButton().setVisibility(View.GONE);
            }
        } else {
            //增加 伸缩和扩大图片
            detailPlayer.setEnlargeImageRes(R.drawable.iv_media_quanping);
            detailPlayer.setShrinkImageRes(R.drawable.iv_media_esc);
        }

    }

    private void initVideoBuilderMode(final Activity activity, final SampleControlVideo detailPlayer, int type) {
        //外部辅助的旋转，帮助全屏
        initVideo(activity, detailPlayer, type);
        // initVideo runs first so that orientationUtils exists before the built player can call
        // onPrepared. build applies the options and registers this fragment for all
        // VideoAllCallBack events.
        getGSYVideoOptionBuilder().setVideoAllCallBack(this).build(detailPlayer);
    }

    /**
     * 初始化辅助工具
     *
     * @param activity
     * @param videoView
     */
    private void initVideo(final Activity activity, final SampleControlVideo videoView, int type) {
        // Releasing the previous helper stops repeated startVideo calls from leaving an old
        // orientation listener active.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(activity, videoView);
        //初始化不打开外部的旋转（控制）
        orientationUtils.setEnable(false);

        //设置全屏按键功能
        if (videoView.getFullscreenButton() != null) {
            videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The orientation helper is driven first, then the player opens its own
                    // fullscreen window.
                    orientationUtils.resolveByClick();
                    //是否嵌套在ActionBar中实现全屏
                    videoView.startWindowFullscreen(activity, true, true);
                }
            });
        }
    }

    /**
     * 逻辑是否开启全屏
     *
     * @param activity
     */
    public void startWindowFullscreen(Activity activity) {
        // Same fullscreen call as the button handler, but without resolveByClick, so the
        // orientation helper is not told about the switch.
        detailPlayer.startWindowFullscreen(activity, true, true);
    }

    /**
     * 设置控件功能
     *
     * @return
     */
    private GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Reads the url and title fields, so it depends on startVideo having stored them; each
        // call creates a new builder.
        return new GSYVideoOptionBuilder()
                .setUrl(url)//替换为外部资源的url
                .setCacheWithPlay(false)//缓存边播边存
                .setVideoTitle(title)//视频名称title
                .setRotateViewAuto(false)//等方向旋转时是否只旋转到最后一步（就是自己加的那种）
                .setLockLand(false)//全屏时是否为锁定状态（自动竖屏或切换横屏是否关闭锁，如果自动调控此接口也需要设置为false）
                .setIsTouchWigetFull(false)//全屏下才可以调控进度，声音，显示，等（ 这个方法慎用）
                .setIsTouchWiget(false)//可否调控这些功能
                .setShowFullAnimation(false)//隐藏全屏动画
                .setSeekRatio(1)
                .setNeedLockFull(true);
    }


    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Enforces that initVideo ran before playback was prepared; the message names the two
        // methods that create orientationUtils.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }

        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(true);
        // From here on onConfigurationChanged forwards rotation unless the fragment is paused.
        isPlay = true;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // Nothing happens at the end of playback unless set96KVideoComplete was called.
        if (complete != null) {
            complete.on96KComplete();
        }
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

        // Leaving fullscreen also calls the helper's backToProtVideo, as the back-key path does.
        if (orientationUtils != null) {
            //退出全屏
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    //视频播放完监听
    private VideoComplete complete;

    public interface VideoComplete {
        //播放完成调用该方法
        void on96KComplete();
    }

    //设置视频播放完监听
    public void set96KVideoComplete(VideoComplete compl) {
        this.complete = compl;
    }

    /**
     * 是否允许拖拽进度条
     *
     * @param lock true不允许任意拖拽，false可以任意拖拽
     */
    public void isLockSeekBar(boolean lock) {
        Log.e("TAG", "isLockSeekBar: " + lock);
        // The flag is inverted: lock true passes false to setSeekBarProgress, and lock false
        // passes true.
        detailPlayer.setSeekBarProgress(!lock);
    }

    /**
     * 关闭(退出)的监听接口(非全屏下的左上角的返回箭头)
     */
    public interface CloseListener {
        void onCloseListener();
    }

    /**
     * 关闭(退出)的监听接口(非全屏下的左上角的返回箭头)
     *
     * @param closeListener
     */
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }


    private void setVideoData(SampleControlVideo detailPlayer) {
        //增加视频资源
        SwitchVideoModel switchVideoModel = new SwitchVideoModel(title, url);
        List<SwitchVideoModel> videoModels = new ArrayList<>();
        videoModels.add(switchVideoModel);
        detailPlayer.setTypeList(videoModels);
        //设置倍数切换资源
        courseDataList = new ArrayList<>();
        CourseListData courseDetailData = new CourseListData();
        courseDetailData.courseUrl = url;
        courseDetailData.courseName = title;
        courseDataList.add(courseDetailData);
        detailPlayer.setCourseList(courseDataList);
        //如果有清晰度
        courseDefinition = new ArrayList<>();
        // Entries are added in the order standard, then HD, each only when its address is
        // non-empty. For example, url set and hDUrl empty gives one entry, and both empty gives an
        // empty list.
        if (!TextUtils.isEmpty(url)) {
            SwitchVideoModel definition = new SwitchVideoModel("标清", url);
            courseDefinition.add(definition);
        }
        if (!TextUtils.isEmpty(hDUrl)) {
            SwitchVideoModel definition = new SwitchVideoModel("高清", hDUrl);
            courseDefinition.add(definition);
        }
        detailPlayer.setTypeList(courseDefinition);
    }

    /**
     * Both lists are rebuilt from scratch on every setVideoData call.
     */
    private List<SwitchVideoModel> courseDefinition;
    private List<CourseListData> courseDataList;
}
