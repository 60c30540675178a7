/*
 * Shows one video full screen. initData reads a PalyEvent from the "playEvent" extra and starts a
 * fullscreen JzvdStd player with its vidAndurl. PlayEvent offers a second path, in which a
 * PlayVideo96keFragment is placed in fl_video and the activity closes when that fragment reports
 * close. Back is offered to the player first, and pausing releases every player.
 */
package dfcx.elearning.activity.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.PlayVideo96keFragment;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.utils.EventBus.PalyEvent;

public class VideoActivity extends MVPBaseActivity<VideoContract.View, VideoPresenter> implements PlayVideo96keFragment.VideoComplete {
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    private PalyEvent playEvent;
    private PlayVideo96keFragment newPlayVideo96keFragment;
    private String EvBusurl;

    @Override
    protected void initData() {
        playEvent = getIntent().getParcelableExtra("playEvent");
        JzvdStd.startFullscreenDirectly(this, JzvdStd.class, playEvent.vidAndurl, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, for example by leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback and audio once the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    private String type = "";

    /**
     * 播放视频
     *
     * @param event
     */
    public void PlayEvent(PalyEvent event) {
        type = event.type;
        EvBusurl = event.vidAndurl;
        String message = event.message;
        // An empty URL only shows a toast and plays nothing.
        if (TextUtils.isEmpty(EvBusurl)) {
            ToastUtil.showShort("该视频暂时不能播放");
        } else {
            Log.e("TAG", "PalyEvent: 本地播放 " + event.PartnerId);
            nskStandardResultUrl(EvBusurl);
        }
    }

    public void nskStandardResultUrl(String liveUrls) {
        // The fragment is built once. Later events reuse it and restart it with the new URL
        // through startVideo.
        if (newPlayVideo96keFragment == null) {
            newPlayVideo96keFragment = PlayVideo96keFragment.getNewPlayVideo96keFragment("", liveUrls, "", 1);
            newPlayVideo96keFragment.setCloseListener(new PlayVideo96keFragment.CloseListener() {
                @Override
                public void onCloseListener() {
                    finish();
                }
            });
            replaceFragment(R.id.fl_video, newPlayVideo96keFragment);
        } else {
            replaceFragment(R.id.fl_video, newPlayVideo96keFragment);
            newPlayVideo96keFragment.startVideo(this, "", liveUrls,1);
        }

        // The completion callback, seek-bar unlock and fullscreen are applied on every call,
        // whether the fragment is new or reused.
        newPlayVideo96keFragment.set96KVideoComplete(this);
        newPlayVideo96keFragment.isLockSeekBar(false);
        newPlayVideo96keFragment.startWindowFullscreen(this);
    }

    @Override
    public void on96KComplete() {

    }
}
