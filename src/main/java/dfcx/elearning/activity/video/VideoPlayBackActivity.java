/*
 * Plays back a recorded lesson from the "url" extra in a JzvdStd player, with a username watermark
 * over it. When a courseware URL is present, it offers a link that opens LoadPDFActivity with that
 * URL and the "fileType" extra. Both the back key and the back icon go through an exit
 * confirmation popup whenever one was created.
 */
package dfcx.elearning.activity.video;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import dfcx.elearning.R;
import dfcx.elearning.activity.LoadPDFActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.mvp.MVPBaseActivity;
import dfcx.elearning.new96K.popup.ExitPopupWindow;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.view.WaterMarkBg;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayBackActivity extends MVPBaseActivity<VideoContract.View, VideoPresenter> {
    @BindView(R.id.jz_video)
    JzvdStd jz_video;
    @BindView(R.id.live_course_title)
    TextView live_course_title;
    @BindView(R.id.read_live_course)
    TextView read_live_course;
    @BindView(R.id.tv_water_mark)
    TextView tv_water_mark;
    @BindView(R.id.ll_read_course)
    LinearLayout ll_read_course;

    private String url = "";
    private String coursewareUrl = "";
    private String coursewareName = "";
    private String fileType = "";
    private ExitPopupWindow exitPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play_back;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        coursewareUrl = getIntent().getStringExtra("coursewareUrl");
        coursewareName = getIntent().getStringExtra("coursewareName");
        fileType = getIntent().getStringExtra("fileType");
        // On an empty URL, everything below is skipped: the player is not set up and
        // exitPopupWindow stays null, so back closes the screen at once.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShort("该视频播放失败！");
            return;
        }
        // The courseware row is shown only when a courseware URL was passed, and its title comes
        // from the "coursewareName" extra.
        if (TextUtils.isEmpty(coursewareUrl)) {
            ll_read_course.setVisibility(View.GONE);
        } else {
            ll_read_course.setVisibility(View.VISIBLE);
            live_course_title.setText(coursewareName);
        }

        jz_video.setUp(url, "");
        List<String> waterList = new ArrayList<>();
        waterList.add("用户名：" + SPCacheUtils.getUserName());
        tv_water_mark.setBackgroundDrawable(new WaterMarkBg(this, waterList, -30, 13));

        // With a URL given, leaving playback goes through this confirmation popup.
        exitPopupWindow = new ExitPopupWindow(this, 0, 0, "确定要退出回放界面吗？");
        exitPopupWindow.setConfirmExitRoomListener(new ExitPopupWindow.ConfirmExitRoomListener() {
            @Override
            public void onConfirmExitRoom() {
                // The exit work is posted to the UI thread because it touches the player and
                // finishes the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the player consumes back, for example to leave fullscreen, the popup
                        // stays open and the activity is not finished.
                        if (JzvdStd.backPress()) {
                            return;
                        }
                        exitPopupWindow.dismiss();
                        finish();
                    }
                });

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.read_live_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With no popup, the back icon finishes at once; with one, it opens the popup only
                // if it is not already showing.
                if (exitPopupWindow == null) {
                    finish();
                } else if (!exitPopupWindow.isShowing()) {
                    exitPopupWindow.show(jz_video);
                }
                break;
            case R.id.read_live_course:
                Intent intent = new Intent();
                intent.setClass(VideoPlayBackActivity.this, LoadPDFActivity.class);
                intent.putExtra("PDFURL", coursewareUrl);
                intent.putExtra("type", fileType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the popup was set up, back does not close the screen directly. It only asks for confirmation.
        if (exitPopupWindow == null) {
            super.onBackPressed();
            return;
        }
        exitPopupWindow.show(jz_video);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen leaves the foreground or
        // the PDF screen opens.
        JzvdStd.releaseAllVideos();
    }
}
