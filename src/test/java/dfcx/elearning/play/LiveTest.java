/*
 * Covers live classes, their replays and the full-screen video player. Lessons are clicked by
 * view, and the screens they open are read from the application's queue of started activities. A
 * live that has begun opens DWLivePlayActivity, records study and opens its text courseware under
 * the watermark, while one that has not begun opens nothing. A replay plays under the watermark,
 * opens its PDF courseware and confirms before leaving through a pop-up, a web replay loads its
 * page, and VideoActivity plays full screen, closing only on the second back press.
 */
package dfcx.elearning.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import dfcx.elearning.R;
import dfcx.elearning.activity.LoadPDFActivity;
import dfcx.elearning.activity.video.VideoActivity;
import dfcx.elearning.activity.video.VideoPlayBackActivity;
import dfcx.elearning.course96k.Live96k.LiveOther96kActivity;
import dfcx.elearning.new96K.activity.DWLivePlayActivity;
import dfcx.elearning.utils.EventBus.PalyEvent;
import dfcx.elearning.view.WaterMarkBg;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LiveTest extends PlayScreens {

    /**
     * Reads the application-wide queue, so it sees screens started from any activity or view.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aLiveClassThatBeganOpensItsRoomWithItsCourseware() throws Exception {
        signIn(1);
        View enter = lesson(3, 0, 1);
        assertEquals("进入直播", ((TextView) enter).getText().toString());
        click(enter);
        DWLivePlayActivity room = open(started());
        String shown = texts(room);
        assertTrue(shown, shown.contains("直播间：4D92B7E06A1C35\n观看者：张三\n接待流程要点\n查看课件\n"));
        // Entering the room records study for class 3, lesson 8.
        assertEquals(1, rows("studyRecords", x -> Store.i(x, "classId") == 3 && Store.i(x, "kpointId") == 8).size());
        // its courseware is a text, shown in the WebView under the watermark
        click(room.findViewById(R.id.read_live_course));
        LoadPDFActivity text = next(room);
        // A text courseware is loaded as data into the WebView rather than by URL.
        assertTrue(shadowOf((WebView) text.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("门店接待流程"));
        assertTrue(text.findViewById(R.id.textview).getBackground() instanceof WaterMarkBg);

        // a live that has not begun opens nothing
        View notYet = lesson(1, 1, 1);
        assertEquals("未开始", ((TextView) notYet).getText().toString());
        click(notYet);
        // Null only if every earlier start was already taken from the queue, so it shows the tap
        // started nothing.
        assertNull(started());
    }

    @Test
    public void aReplayPlaysUnderTheWatermarkWithItsCoursewareAndAsksBeforeLeaving() throws Exception {
        signIn(1);
        click(lesson(1, 1, 0));
        VideoPlayBackActivity replay = open(started());
        JzvdStd video = replay.findViewById(R.id.jz_video);
        assertEquals("https://learning.example/edu/upload/live/record-4.mp4", video.jzDataSource.getCurrentUrl().toString());
        assertTrue(replay.findViewById(R.id.tv_water_mark).getBackground() instanceof WaterMarkBg);
        click(replay.findViewById(R.id.read_live_course));
        Intent courseware = started();
        assertEquals("upload/doc/live-4.pdf", courseware.getStringExtra("PDFURL"));
        assertEquals("PDF", courseware.getStringExtra("type"));

        // Back does not close the replay; it shows the exit pop-up.
        replay.onBackPressed();
        PopupWindow exit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定要退出回放界面吗？\n取消\n确定\n", texts(exit.getContentView()));
        click(exit.getContentView().findViewById(R.id.tv_exit_cancel));
        assertFalse(exit.isShowing());
        assertFalse(replay.isFinishing());
        // The back icon brings up the same pop-up, and its confirm button is what finishes the
        // screen.
        click(replay.findViewById(R.id.iv_back));
        click(exit.getContentView().findViewById(R.id.tv_exit_confirm));
        assertTrue(replay.isFinishing());

        // a web replay shows its page
        Intent web = new Intent(context(), LiveOther96kActivity.class).putExtra("otherUrl96k", "https://learning.example/edu/upload/live/replay-4.html");
        // LiveOther96kActivity is built directly with its otherUrl96k extra, which its WebView
        // loads.
        LiveOther96kActivity page = Robolectric.buildActivity(LiveOther96kActivity.class, web).setup().get();
        assertEquals("直播回放", text(page.getWindow().getDecorView(), R.id.tv_center));
        assertEquals("https://learning.example/edu/upload/live/replay-4.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aVideoPlaysFullScreenUntilBack() {
        String url = "https://learning.example/edu/upload/video/courseware-1.mp4";
        Intent intent = new Intent(context(), VideoActivity.class)
                .putExtra("playEvent", new PalyEvent("本地上传播放", "LOCALVIDEO", url, "", "false"));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Jzvd.CURRENT_JZVD is the player now active, set as the activity plays the event's URL.
        assertEquals(url, Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString());
        assertEquals(Jzvd.SCREEN_FULLSCREEN, Jzvd.CURRENT_JZVD.screen);
        // The first back press does not close the activity; only the second does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
