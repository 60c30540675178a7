/*
 * Shows a downloaded 96K lesson in a SampleControlVideo: getCalling packs url and name into an
 * Intent, and onCreate sets the player up with an empty source under that name. It then hands the
 * url to NSKUtils with a listener and starts playback with the path that listener reports. The
 * other lifecycle methods pause, resume and release the player's current instance, and the
 * destroyed flag links onDestroy to that listener.
 */
package dfcx.elearning.course96k.Play96k;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dfcx.elearning.R;
import dfcx.elearning.course96k.SampleControlVideo;
import dfcx.elearning.utils.NSKUtils;

/**
 * Plays a finished 96K download: the 96K url it was downloaded from is turned into the local file
 * by NSKUtils, then played in SampleControlVideo.
 */
public class LocalPlayVideo96keActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_NAME = "name";

    private SampleControlVideo player;
    private boolean destroyed;

    /**
     * Start the screen with this Intent; onCreate reads both extras back by the same keys and gets
     * null for any that was passed as null.
     */
    public static Intent getCalling(Context context, String url, String name) {
        Intent intent = new Intent(context, LocalPlayVideo96keActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NAME, name);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_play_video96ke);
        final String url = getIntent().getStringExtra(EXTRA_URL);
        final String name = getIntent().getStringExtra(EXTRA_NAME);

        player = findViewById(R.id.local_player);
        player.getIvBack().setImageResource(R.drawable.video_back);
        player.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A local file has one definition and no audio-only track.
        player.getChangeAudioBtn().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        // Only the title is known at this point; the empty source is replaced once the path
        // arrives.
        player.setUp("", false, name);

        NSKUtils.getInstance().setNskLocalResultUrlListener(new NSKUtils.NskLocalResultUrlListener() {
            @Override
            public void nskLocalResultUrl(String path) {
                // The path can come back after onDestroy has released the player; returning here
                // keeps the released player from being set up again.
                if (destroyed) {
                    return;
                }
                player.setUp(path, false, name);
                player.gotoPlay("local");
            }
        }, url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.getCurrentPlayer().onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        player.getCurrentPlayer().release();
    }
}
