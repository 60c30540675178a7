/*
 * Helper routines for a live-class screen: they toggle the comment input and soft keyboard, and
 * maintain lists of remote media players. The list helpers match entries by comparing
 * getUser().getUserId() and change the caller's lists in place. The class keeps no state of its
 * own.
 */
package dfcx.elearning.baijiayun;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.baijiahulian.livecore.models.imodels.IMediaModel;

import java.util.List;

import rx.Subscription;

/**
 * 百家云直播的辅助处理
 */

public class BaiJiaYunExtract {
    /**
     * 评论框获得焦点
     */
    public void onFocusChange(boolean hasFocus, EditText etLiveComments,
                                     String State_RaiseHands, RelativeLayout rlNoRaiseAnds,
                              RelativeLayout rlBottom, View mViewPopWindowLive,
                              RelativeLayout mRlLiveComment) {
        // The UI change runs 200 ms later on a Handler bound to the calling thread's Looper, so
        // this must be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) etLiveComments.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    // Unless the state equals NoRaiseHands, the raise-hand bar and the bottom bar
                    // are hidden while typing. Only the bottom bar is shown again when focus is
                    // lost.
                    if (!State_RaiseHands.equals("NoRaiseHands")) {
                        rlNoRaiseAnds.setVisibility(View.GONE);
                        rlBottom.setVisibility(View.GONE);
                    }
                    mViewPopWindowLive.setVisibility(View.VISIBLE);
                    mRlLiveComment.setVisibility(View.VISIBLE);
                    etLiveComments.requestFocus();
                    // toggleSoftInput flips the keyboard state, so it opens the keyboard only if
                    // the keyboard was closed.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    mViewPopWindowLive.setVisibility(View.GONE);
                    mRlLiveComment.setVisibility(View.GONE);
                    if (!State_RaiseHands.equals("NoRaiseHands")) {
                        rlBottom.setVisibility(View.VISIBLE);
                    }
                    imm.hideSoftInputFromWindow(etLiveComments.getWindowToken(), 0);
                }
            }
        }, 200);
    }

    //移除远端视频音频
    public void removeSpecificRemote(IMediaModel _remotePlyaer, List<IMediaModel> remoteViewPlayer) {
        // Removes only the first entry with a matching user id and then returns, so any later
        // duplicates stay in the list.
        if (remoteViewPlayer != null && remoteViewPlayer.size() > 0) {
            for (int i = 0; i < remoteViewPlayer.size(); i++) {
                if (_remotePlyaer.getUser().getUserId().equals(remoteViewPlayer.get(i).getUser().getUserId())) {
                    remoteViewPlayer.remove(i);
                    return;
                }
            }
        }
    }
    //移除远端视频音频，并放入保留列表的开头
    public void removePreservation(IMediaModel _remotePlyaer, List<IMediaModel> remoteViewPlayer, List<IMediaModel> remoteViewPreservation) {
        if (remoteViewPlayer != null && remoteViewPlayer.size() > 0) {
            for (int i = 0; i < remoteViewPlayer.size(); i++) {
                if (_remotePlyaer.getUser().getUserId().equals(remoteViewPlayer.get(i).getUser().getUserId())) {
                    // The player is inserted at index 0, so the most recently preserved player
                    // comes first. Nothing is added when no entry matches.
                    remoteViewPreservation.add(0, _remotePlyaer);
                    remoteViewPlayer.remove(i);
                    return;
                }

            }
        }
    }
    /**
     * Searches the list in order and returns the first match by user id, or null when none
     * matches. A null list throws NullPointerException here.
     */
    public IMediaModel getVideoMediaById(String id, List<IMediaModel> remotePlyaer) {
        for (IMediaModel mediaModel : remotePlyaer) {
            if (mediaModel.getUser().getUserId().equals(id)) return mediaModel;
        }
        return null;
    }
    public void unSubscribeSubscription(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
    //执行移动到哪
    public int getSpecificPosition(IMediaModel _remotePlyaer, List<IMediaModel> remoteViewPlayer) {
        if (remoteViewPlayer != null && remoteViewPlayer.size() > 0) {
            for (int i = 0; i < remoteViewPlayer.size(); i++) {
                if (_remotePlyaer.getUser().getUserId().equals(remoteViewPlayer.get(i).getUser().getUserId())) {
                    return i;
                }
            }
        }
        // Returns 0 when the list is null or empty and when no entry matches, the same value as a
        // match at index 0.
        return 0;
    }
}
