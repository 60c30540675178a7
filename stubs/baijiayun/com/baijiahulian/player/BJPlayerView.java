/*
 * A layout that acts out a player without one: unlike the SDK's BJPlayerView, which streams and
 * decodes the video, it never sends onUpdatePosition, onSeekComplete, onCaton, onVideoDefinition
 * or onSpeedUp, and it never asks getVideoTokenWhenInvalid. initPartner, the token given to
 * setVideoId, setMemoryPlayEnable, setEnableNetWatcher, enableSeekGesture and
 * setHeadTailPlayMethod only store their argument in this stub, and no code reads it back.
 */
package com.baijiahulian.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.playerview.IPlayerCenterContact;
import com.baijiahulian.player.playerview.IPlayerPresenter;
import com.baijiahulian.player.playerview.IPlayerTopContact;

/**
 * Stand-in for BaiJiaYun's BJPlayerView (closed SDK, not served). A player is a renderer, so
 * this is a plain layout view that decodes nothing: a top bar (title, back), a center area that
 * shows the video id and the play state as text, and a bottom bar (play/pause). playVideo()
 * after setVideoId reports onVideoInfoInitialized(null), onVideoPrepared and onPlay (an id
 * missing or not above 0 gives onVideoInfoInitialized with an HttpException and onError);
 * pause() reports onPause, playing again onPlay, finishPlay() onPlayCompleted. Listener calls
 * come from the main looper. The presenters given to setPresenter get the player and each
 * change of the play state.
 */
public class BJPlayerView extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_COMPLETED = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TopBar topView;
    private CenterText centerView;
    private BottomBar bottomView;
    private IPlayerPresenter[] presenters = new IPlayerPresenter[0];
    private OnPlayerViewListener listener;

    private long partnerId;
    private Long videoId;
    private String videoToken;
    private int state = STATE_IDLE;
    private boolean pausedByLifecycle;
    private boolean seekGestureEnabled = true;
    private boolean netWatcherEnabled = true;
    private boolean memoryPlayEnabled;
    private int headTailPlayMethod;

    public BJPlayerView(Context context) {
        super(context);
        init(context);
    }

    public BJPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        centerView = new CenterText(context);
        addView(centerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        topView = new TopBar(context);
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bottomView = new BottomBar(context);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Until a bottom presenter takes the button over, it plays and pauses.
        bottomView.setOnPlayClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    playVideo();
                }
            }
        });
        updateViews();
    }

    public IPlayerTopContact.TopView getTopView() {
        return topView;
    }

    public IPlayerCenterContact.CenterView getCenterView() {
        return centerView;
    }

    public IPlayerBottomContact.BottomView getBottomView() {
        return bottomView;
    }

    public void setPresenter(IPlayerTopContact.TopPresenter top, IPlayerCenterContact.CenterPresenter center,
                             IPlayerBottomContact.BottomPresenter bottom) {
        presenters = new IPlayerPresenter[]{top, center, bottom};
        for (IPlayerPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.setPlayer(this);
                presenter.onPlayStateChanged(isPlaying());
            }
        }
    }

    public void setOnPlayerViewListener(OnPlayerViewListener listener) {
        this.listener = listener;
    }

    public void initPartner(long partnerId) {
        this.partnerId = partnerId;
    }

    /** Kept; there are no opening or closing credits to play. */
    public void setHeadTailPlayMethod(int method) {
        headTailPlayMethod = method;
    }

    /** The colour around the video: the view's background. */
    public void setVideoEdgePaddingColor(int color) {
        setBackgroundColor(color);
    }

    public void setMemoryPlayEnable(boolean enable) {
        memoryPlayEnabled = enable;
    }

    public void setEnableNetWatcher(boolean enable) {
        netWatcherEnabled = enable;
    }

    public void enableSeekGesture(boolean enable) {
        seekGestureEnabled = enable;
    }

    /** Sets the video to play next; the first id is not used by the stand-in. */
    public void setVideoId(Long id, Long videoId, String videoToken) {
        this.videoId = videoId;
        this.videoToken = videoToken;
        state = STATE_IDLE;
        pausedByLifecycle = false;
        updateViews();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** Starts the video set by setVideoId, or goes on with a paused one. */
    public void playVideo() {
        if (state == STATE_PLAYING) {
            return;
        }
        if (state == STATE_PAUSED) {
            changeState(STATE_PLAYING);
            post(new Event() {
                @Override
                void send(OnPlayerViewListener l) {
                    l.onPlay(BJPlayerView.this);
                }
            });
            return;
        }
        if (videoId == null || videoId <= 0) {
            post(new Event() {
                @Override
                void send(OnPlayerViewListener l) {
                    l.onVideoInfoInitialized(BJPlayerView.this, new HttpException(-1, "No video id"));
                    l.onError(BJPlayerView.this, -1);
                }
            });
            return;
        }
        changeState(STATE_PLAYING);
        post(new Event() {
            @Override
            void send(OnPlayerViewListener l) {
                l.onVideoInfoInitialized(BJPlayerView.this, null);
                l.onVideoPrepared(BJPlayerView.this);
                l.onPlay(BJPlayerView.this);
            }
        });
    }

    public void pause() {
        if (state != STATE_PLAYING) {
            return;
        }
        changeState(STATE_PAUSED);
        post(new Event() {
            @Override
            void send(OnPlayerViewListener l) {
                l.onPause(BJPlayerView.this);
            }
        });
    }

    /** The video has played to its end: reports onPlayCompleted. */
    public void finishPlay() {
        if (state != STATE_PLAYING && state != STATE_PAUSED) {
            return;
        }
        final long id = videoId;
        changeState(STATE_COMPLETED);
        post(new Event() {
            @Override
            void send(OnPlayerViewListener l) {
                l.onPlayCompleted(BJPlayerView.this, new VideoItem(id), new SectionItem());
            }
        });
    }

    /** Activity paused: a playing video pauses, to go on in onResume. */
    public void onPause() {
        if (state == STATE_PLAYING) {
            pause();
            pausedByLifecycle = true;
        }
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            playVideo();
        }
    }

    /** Activity destroyed: the player stops and sends no more reports. */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        state = STATE_IDLE;
    }

    /**
     * @return whether the player used the back key; the stand-in has no fullscreen to leave
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void changeState(int newState) {
        state = newState;
        updateViews();
        for (IPlayerPresenter presenter : presenters) {
            if (presenter != null) {
                presenter.onPlayStateChanged(isPlaying());
            }
        }
    }

    private void updateViews() {
        String status;
        switch (state) {
            case STATE_PLAYING:
                status = "播放中";
                break;
            case STATE_PAUSED:
                status = "已暂停";
                break;
            case STATE_COMPLETED:
                status = "已播完";
                break;
            default:
                status = "";
                break;
        }
        centerView.setMessage(videoId == null ? "" : "视频 " + videoId + (status.isEmpty() ? "" : "\n" + status));
        bottomView.setPlaying(isPlaying());
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnPlayerViewListener l = listener;
                if (l != null) {
                    event.send(l);
                }
            }
        });
    }

    private abstract static class Event {
        abstract void send(OnPlayerViewListener l);
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static TextView barText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        int pad = dp(context, 8);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    private static final class TopBar extends LinearLayout implements IPlayerTopContact.TopView {

        private final TextView back;
        private final TextView title;

        TopBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            back = barText(context);
            back.setText("<");
            addView(back);
            title = barText(context);
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        @Override
        public void setTitle(String text) {
            title.setText(text);
        }

        @Override
        public void setOnBackClickListener(View.OnClickListener listener) {
            back.setOnClickListener(listener);
        }
    }

    private static final class CenterText extends TextView implements IPlayerCenterContact.CenterView {

        CenterText(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
        }

        @Override
        public void setMessage(CharSequence message) {
            setText(message);
        }
    }

    private static final class BottomBar extends LinearLayout implements IPlayerBottomContact.BottomView {

        private final TextView play;

        BottomBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            play = barText(context);
            addView(play);
        }

        @Override
        public void setPlaying(boolean playing) {
            play.setText(playing ? "❚❚" : "▶");
        }

        @Override
        public void setOnPlayClickListener(View.OnClickListener listener) {
            play.setOnClickListener(listener);
        }
    }
}
