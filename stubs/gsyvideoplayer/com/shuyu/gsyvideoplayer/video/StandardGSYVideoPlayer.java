package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.ref.WeakReference;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry). A player is
 * a renderer, so this is a plain view that decodes nothing: it shows the title and URL it was
 * given as text, has a start button, a fullscreen button and a lock button, and reports the
 * play flow to its VideoAllCallBack: startPlayLogic() or a click on the start button gives
 * onClickStartIcon, then onPrepared (posted to the main thread); pausing gives onClickStop,
 * resuming onClickResume, onAutoCompletion() onAutoComplete. "Fullscreen" is a state of this
 * view (onEnterFullscreen / onQuitFullscreen); the rotation itself is OrientationUtils' job.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETE = 4;

    private static WeakReference<StandardGSYVideoPlayer> sPlaying;
    private static WeakReference<StandardGSYVideoPlayer> sFullscreen;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TextView mTextView;
    private TextView mStartButton;
    private ImageView mFullscreenButton;
    private TextView mLockButton;

    private String mUrl;
    private String mTitle;
    private int mState = STATE_IDLE;
    private VideoAllCallBack mVideoAllCallBack;
    private LockClickListener mLockClickListener;
    private int mEnlargeImageRes;
    private int mShrinkImageRes;
    private boolean mNeedLockFull;
    private boolean mLocked;
    private boolean mFullscreen;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int pad = dp(8);

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(pad, pad, pad, pad);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartButton = new TextView(context);
        mStartButton.setTextColor(Color.WHITE);
        mStartButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mStartButton.setPadding(pad, pad, pad, pad);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setPadding(pad, pad, pad, pad);
        addView(mFullscreenButton, new LayoutParams(dp(40), dp(40), Gravity.END | Gravity.BOTTOM));

        mLockButton = new TextView(context);
        mLockButton.setTextColor(Color.WHITE);
        mLockButton.setPadding(pad, pad, pad, pad);
        mLockButton.setVisibility(View.GONE);
        mLockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocked = !mLocked;
                updateViews();
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLocked);
                }
            }
        });
        addView(mLockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        updateViews();
    }

    /**
     * Sets the source. cacheWithPlay is accepted and ignored (nothing is played or cached).
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mMainHandler.removeCallbacksAndMessages(null);
        mUrl = url;
        mTitle = title;
        mState = STATE_IDLE;
        updateViews();
        return true;
    }

    /** The playback speed, 1.0 for normal; accepted and ignored (nothing is played). */
    public void setSpeed(float speed) {
    }

    /** The play position in milliseconds; always 0, as nothing is decoded. */
    public int getCurrentPositionWhenPlaying() {
        return 0;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        updateViews();
    }

    /**
     * Starts "playing" the URL set by setUp: onClickStartIcon now, onPrepared from the main
     * looper. An empty URL gives onClickStartError instead.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            report(CallbackType.START_ERROR);
            return;
        }
        report(CallbackType.START_ICON);
        mState = STATE_PREPARING;
        updateViews();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != STATE_PREPARING) {
                    return;
                }
                mState = STATE_PLAYING;
                sPlaying = new WeakReference<>(StandardGSYVideoPlayer.this);
                updateViews();
                report(CallbackType.PREPARED);
            }
        });
    }

    private void clickStartIcon() {
        if (mState == STATE_PLAYING) {
            onVideoPause();
        } else if (mState == STATE_PAUSED) {
            onVideoResume();
        } else if (mState != STATE_PREPARING) {
            startPlayLogic();
        }
    }

    /** Pauses a playing video and reports onClickStop (onClickStopFullscreen in fullscreen). */
    public void onVideoPause() {
        if (mState != STATE_PLAYING) {
            return;
        }
        mState = STATE_PAUSED;
        updateViews();
        report(mFullscreen ? CallbackType.STOP_FULLSCREEN : CallbackType.STOP);
    }

    /** Resumes a paused video and reports onClickResume (onClickResumeFullscreen in fullscreen). */
    public void onVideoResume() {
        if (mState != STATE_PAUSED) {
            return;
        }
        mState = STATE_PLAYING;
        sPlaying = new WeakReference<>(this);
        updateViews();
        report(mFullscreen ? CallbackType.RESUME_FULLSCREEN : CallbackType.RESUME);
    }

    /** The video has played to its end: reports onAutoComplete. */
    public void onAutoCompletion() {
        if (mState != STATE_PLAYING && mState != STATE_PAUSED) {
            return;
        }
        mState = STATE_COMPLETE;
        updateViews();
        report(CallbackType.AUTO_COMPLETE);
    }

    /** Stops and forgets the playback; no callback. */
    public void release() {
        mMainHandler.removeCallbacksAndMessages(null);
        mState = STATE_IDLE;
        if (playingPlayer() == this) {
            sPlaying = null;
        }
        if (fullscreenPlayer() == this) {
            sFullscreen = null;
        }
        mFullscreen = false;
        mLocked = false;
        updateViews();
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateViews();
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateViews();
    }

    /**
     * Puts this player into its fullscreen state and reports onEnterFullscreen. The two flags
     * (hide action bar / status bar) are accepted and ignored.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (!mFullscreen) {
            mFullscreen = true;
            sFullscreen = new WeakReference<>(this);
            updateViews();
            report(CallbackType.ENTER_FULLSCREEN);
        }
        return this;
    }

    /**
     * Leaves the fullscreen state of the player shown in the given activity, if there is one.
     *
     * @return true when a player was fullscreen there and has left it (onQuitFullscreen reported)
     */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = fullscreenPlayer();
        if (player == null || !player.mFullscreen
                || findActivity(player.getContext()) != findActivity(context)) {
            return false;
        }
        player.quitFullscreen();
        return true;
    }

    /** Follows a rotation: landscape enters the fullscreen state, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, true, true);
        } else if (mFullscreen) {
            quitFullscreen();
        }
    }

    private void quitFullscreen() {
        mFullscreen = false;
        mLocked = false;
        if (fullscreenPlayer() == this) {
            sFullscreen = null;
        }
        updateViews();
        report(CallbackType.QUIT_FULLSCREEN);
    }

    /** The player that is playing at the moment, or null. */
    public static StandardGSYVideoPlayer playingPlayer() {
        StandardGSYVideoPlayer player = sPlaying == null ? null : sPlaying.get();
        return player != null && player.mState == STATE_PLAYING ? player : null;
    }

    private static StandardGSYVideoPlayer fullscreenPlayer() {
        return sFullscreen == null ? null : sFullscreen.get();
    }

    private static Context findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) {
                break;
            }
            c = base;
        }
        return c;
    }

    private void updateViews() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(mTitle)) {
            text.append(mTitle).append('\n');
        }
        text.append(TextUtils.isEmpty(mUrl) ? "" : mUrl);
        mTextView.setText(text);
        mStartButton.setText(mState == STATE_PLAYING || mState == STATE_PREPARING ? "❚❚" : "▶");
        int image = mFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (image != 0) {
            mFullscreenButton.setImageResource(image);
        }
        mLockButton.setVisibility(mFullscreen && mNeedLockFull ? View.VISIBLE : View.GONE);
        mLockButton.setText(mLocked ? "解锁" : "锁定");
    }

    private enum CallbackType {
        START_ICON, START_ERROR, STOP, STOP_FULLSCREEN, RESUME, RESUME_FULLSCREEN, PREPARED,
        AUTO_COMPLETE, ENTER_FULLSCREEN, QUIT_FULLSCREEN
    }

    private void report(CallbackType type) {
        VideoAllCallBack cb = mVideoAllCallBack;
        if (cb == null) {
            return;
        }
        String url = mUrl;
        Object[] extras = new Object[]{mTitle, this};
        switch (type) {
            case START_ICON:
                cb.onClickStartIcon(url, extras);
                break;
            case START_ERROR:
                cb.onClickStartError(url, extras);
                break;
            case STOP:
                cb.onClickStop(url, extras);
                break;
            case STOP_FULLSCREEN:
                cb.onClickStopFullscreen(url, extras);
                break;
            case RESUME:
                cb.onClickResume(url, extras);
                break;
            case RESUME_FULLSCREEN:
                cb.onClickResumeFullscreen(url, extras);
                break;
            case PREPARED:
                cb.onPrepared(url, extras);
                break;
            case AUTO_COMPLETE:
                cb.onAutoComplete(url, extras);
                break;
            case ENTER_FULLSCREEN:
                cb.onEnterFullscreen(url, extras);
                break;
            case QUIT_FULLSCREEN:
                cb.onQuitFullscreen(url, extras);
                break;
            default:
                break;
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
