/*
 * Plays a video with the BaiJiaYun BJPlayerView. initView finds the player view, then initData
 * reads the title, token, video id and partner id from the arguments and calls playVideo.
 * playVideo attaches top, center and bottom presenters, sets partner and playback options, and
 * starts playing. Pause and resume from the fragment lifecycle are forwarded to the view. A
 * PlayListenerWrapper must be set before initData runs, because playVideo hands the current
 * listener to the view only once.
 */
package dfcx.elearning.activity.coursedetails;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;

import dfcx.elearning.R;
import dfcx.elearning.baijiayun.BJYView.BJBottomViewPresenterCopy;
import dfcx.elearning.baijiayun.BJYView.BJTopViewPresenterCopy;
import dfcx.elearning.base.BaseFragment;

/**
 * Description：百家视频
 */
public class PlayVideoBaiJiaYunFragment extends BaseFragment {


    BJPlayerView mBaiJiavideoView;

    private PlayListenerWrapper mPlayListener;

    /**
     * The id is stored under the key "partnerId", which initData reads back. partnerId and vid
     * must hold decimal numbers, because playVideo parses them.
     */
    public static PlayVideoBaiJiaYunFragment newInstance(String title, String token, String vid, String baiJiaYunId) {
        PlayVideoBaiJiaYunFragment playVideoBaiJiaYunFragment = new PlayVideoBaiJiaYunFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("token", token);
        bundle.putString("vid", vid);
        bundle.putString("partnerId", baiJiaYunId);
        playVideoBaiJiaYunFragment.setArguments(bundle);
        return playVideoBaiJiaYunFragment;
    }

    @Override
    public void registerListener() {

    }

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.baijiayun_video, null);
        mBaiJiavideoView = view.findViewById(R.id.BaiJiavideoView);

        return view;
    }


    @Override
    public void initData() {
        super.initData();

        // Assumes the arguments were supplied through newInstance, since getArguments returns null
        // otherwise.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String token = bundle.getString("token");
        String vid = bundle.getString("vid");
        String partnerId = bundle.getString("partnerId");

        playVideo(title, vid, token, partnerId);
    }

    public void setPlayListener(PlayListenerWrapper mPlayListener) {
        this.mPlayListener = mPlayListener;
    }

    public BJPlayerView getBaiJiavideoView() {
        return mBaiJiavideoView;
    }

    /**
     * 停止播放
     */
    public void stopPlay() {

        // Does nothing before initView has found the player view.
        if (mBaiJiavideoView == null) {
            return;
        }

        mBaiJiavideoView.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBaiJiavideoView != null)
            mBaiJiavideoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBaiJiavideoView != null)
            mBaiJiavideoView.onResume();
    }


    public void playVideo(String title, String vid, String token, String partnerId) {

        mBaiJiavideoView.setPresenter(new BJTopViewPresenterCopy(mBaiJiavideoView.getTopView(), title),
                new BJCenterViewPresenter(mBaiJiavideoView.getCenterView()),
                new BJBottomViewPresenterCopy(mBaiJiavideoView.getBottomView()));
        // Long.parseLong throws NumberFormatException for a null or non-numeric partnerId, which
        // stops setup here before the video id is set.
        mBaiJiavideoView.initPartner(Long.parseLong(partnerId));
        //setHeadTailPlayMethod()为设置片头片尾播放模式，0视频内置片头尾和大后台，1为只使用内置片头尾，2为只使用后台片头尾
        mBaiJiavideoView.setHeadTailPlayMethod(0);
        // Fully opaque red (red 0xc8 = 200, green and blue 0) is used as the edge padding colour
        // around the video.
        mBaiJiavideoView.setVideoEdgePaddingColor(Color.argb(0xff, 0xc8, 0x00, 0x00));//labelColor
        // Passes the listener held at this moment, which is null if setPlayListener was not called
        // first.
        mBaiJiavideoView.setOnPlayerViewListener(mPlayListener);
        mBaiJiavideoView.setMemoryPlayEnable(true);

        //改变无网络环境的背景
        mBaiJiavideoView.setEnableNetWatcher(false);
        // The first id is fixed at 0. vid is parsed with Long.valueOf, so it must be a decimal
        // number, and the token is passed through unchanged.
        mBaiJiavideoView.setVideoId(Long.valueOf("0"), Long.valueOf(vid), token);
        mBaiJiavideoView.playVideo();

    }


    /**
     * 是否允许拖拽进度条
     *
     * @param lock
     */
    public void isLockSeekBar(boolean lock) {
        //true 是 可以拖拽
        mBaiJiavideoView.enableSeekGesture(lock);
    }

    /**
     * 百家云播放器-需设置该方法
     */
    public static class PlayListenerWrapper implements OnPlayerViewListener {
        /**
         * Returns null, so no replacement token is offered. All the other callbacks here are
         * empty, and a caller overrides only the ones it needs.
         */
        @Override
        public String getVideoTokenWhenInvalid() {
            return null;
        }

        @Override
        public void onVideoInfoInitialized(BJPlayerView playerView, HttpException error) {

        }

        @Override
        public void onVideoPrepared(BJPlayerView playerView) {

        }


        @Override
        public void onPause(BJPlayerView playerView) {

        }

        @Override
        public void onPlay(BJPlayerView playerView) {

        }

        @Override
        public void onSeekComplete(BJPlayerView playerView, int position) {

        }

        @Override
        public void onCaton(BJPlayerView playerView) {

        }

        @Override
        public void onError(BJPlayerView playerView, int errorType) {

        }

        @Override
        public void onVideoDefinition(BJPlayerView playerView, int definition) {

        }

        @Override
        public void onUpdatePosition(BJPlayerView playerView, int position) {

        }

        @Override
        public void onSpeedUp(BJPlayerView playerView, float speed) {

        }

        @Override
        public void onPlayCompleted(BJPlayerView playerView, VideoItem video, SectionItem section) {

        }
    }


    /**
     * Overrides the Fragment method and forwards the new configuration to the player view; this
     * relies on initView having run, since the view field is null before that.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaiJiavideoView().onConfigurationChanged(newConfig);
    }
}
