/*
 * Presenter for the player's top bar: the title is set once at construction, and setPlayer wires
 * the back button to the Activity that hosts the player.
 */
package dfcx.elearning.baijiayun.BJYView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.playerview.IPlayerTopContact;

/**
 * Top bar of the BaiJiaYun player: shows the video title; back acts like the system back key of
 * the screen that shows the player.
 */
public class BJTopViewPresenterCopy implements IPlayerTopContact.TopPresenter {

    private final IPlayerTopContact.TopView topView;
    /**
     * Read only inside the back listener, to reach the player's context.
     */
    private BJPlayerView player;

    public BJTopViewPresenterCopy(IPlayerTopContact.TopView topView, String title) {
        this.topView = topView;
        topView.setTitle(title);
    }

    @Override
    public void setPlayer(BJPlayerView player) {
        this.player = player;
        topView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(BJTopViewPresenterCopy.this.player.getContext());
                if (activity != null) {
                    // Going through onBackPressed lets the host, e.g. BaiJiaYunLocalPlayActivity,
                    // give the player the first chance to take the key before the screen closes.
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
    }

    /**
     * Unwraps base contexts through ContextWrapper layers until an Activity appears; if the chain
     * ends without one, null is returned and the back tap does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
