/*
 * Presenter for the BaiJiaYun player's bottom bar: setPlayer stores the player and wires the play
 * button, and the player reports state back through onPlayStateChanged so the button's look
 * follows playback.
 */
package dfcx.elearning.baijiayun.BJYView;

import android.view.View;

import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.playerview.IPlayerBottomContact;

/**
 * Bottom bar of the BaiJiaYun player: the play/pause button follows the player's state and
 * toggles it.
 */
public class BJBottomViewPresenterCopy implements IPlayerBottomContact.BottomPresenter {

    private final IPlayerBottomContact.BottomView bottomView;
    /**
     * Assigned in setPlayer, which must run before the play button has a player to act on.
     */
    private BJPlayerView player;

    public BJBottomViewPresenterCopy(IPlayerBottomContact.BottomView bottomView) {
        this.bottomView = bottomView;
    }

    @Override
    public void setPlayer(BJPlayerView player) {
        this.player = player;
        bottomView.setOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a later setPlayer sends existing clicks to
                // the new player.
                BJPlayerView playerView = BJBottomViewPresenterCopy.this.player;
                if (playerView.isPlaying()) {
                    playerView.pause();
                } else {
                    playerView.playVideo();
                }
            }
        });
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        bottomView.setPlaying(playing);
    }
}
