/*
 * Plays a downloaded BaiJiaYun video: getCalling packs path, name and id into the Intent; onCreate
 * shows the name and path, attaches the two custom bar presenters and starts playback by the
 * parsed numeric id. Afterwards each lifecycle callback and the back key are forwarded to the
 * player.
 */
package dfcx.elearning.baijiayun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.playerview.BJCenterViewPresenter;

import dfcx.elearning.R;
import dfcx.elearning.baijiayun.BJYView.BJBottomViewPresenterCopy;
import dfcx.elearning.baijiayun.BJYView.BJTopViewPresenterCopy;
import dfcx.elearning.course96k.ToastUtil;

/**
 * Plays a finished BaiJiaYun download: the file's path and name, and its download id (the task
 * key, which is the video id).
 */
public class BaiJiaYunLocalPlayActivity extends AppCompatActivity {

    private static final String EXTRA_FILE_PATH = "filePath";
    private static final String EXTRA_FILE_NAME = "fileName";
    private static final String EXTRA_DOWNLOAD_ID = "downloadId";

    private BJPlayerView playerView;

    /**
     * The extra keys match those onCreate reads; the download id travels as a string and is parsed
     * there.
     */
    public static Intent getCalling(Context context, String filePath, String fileName, String downloadId) {
        Intent intent = new Intent(context, BaiJiaYunLocalPlayActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        intent.putExtra(EXTRA_DOWNLOAD_ID, downloadId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baijiayun_local_play);
        String filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        String fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
        String downloadId = getIntent().getStringExtra(EXTRA_DOWNLOAD_ID);

        TextView tvFileName = findViewById(R.id.tv_file_name);
        TextView tvFilePath = findViewById(R.id.tv_file_path);
        // The path is only displayed; the player is given the parsed id, not the path.
        tvFileName.setText(fileName);
        tvFilePath.setText(filePath);

        playerView = findViewById(R.id.bjy_player);
        // Presenters are attached before setVideoId and playVideo, so the custom bars are in place
        // when playback starts; the top bar gets the file name as its title.
        playerView.setPresenter(new BJTopViewPresenterCopy(playerView.getTopView(), fileName),
                new BJCenterViewPresenter(playerView.getCenterView()),
                new BJBottomViewPresenterCopy(playerView.getBottomView()));
        long videoId;
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric text such as
        // "12a"; a toast is then shown and playback is skipped, though the screen stays open.
        // "123" becomes 123L.
        try {
            videoId = Long.parseLong(downloadId);
        } catch (NumberFormatException e) {
            ToastUtil.showShort("该视频播放失败！");
            return;
        }
        playerView.setVideoId(0L, videoId, null);
        playerView.playVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first and returns true when it consumed it; only otherwise does
        // the activity's default back run. The top bar's back button also ends up here.
        if (playerView != null && playerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
