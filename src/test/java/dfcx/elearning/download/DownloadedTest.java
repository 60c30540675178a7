/*
 * Checks the list of finished downloads from end to end. It signs in, selects every lesson of
 * course 4 for download, hands the queued service starts to the download service and waits until
 * both downloaders are done. It then opens my downloads, reads the finished rows and taps them to
 * open the offline players. It removes one file to get the missing-file toast, then uses edit mode
 * to delete one row and afterwards the rest. The DownloadScreens helpers empty the downloaders and
 * the download table before and after each test, so the lists hold only what this test queued.
 */
package dfcx.elearning.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedownload.CourseDownloadActivity;
import dfcx.elearning.activity.mepage.DownloadActivity;
import dfcx.elearning.baijiayun.BaiJiaYunLocalPlayActivity;
import dfcx.elearning.course96k.Play96k.LocalPlayVideo96keActivity;
import dfcx.elearning.fragment.download.DownloadedFragment;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class DownloadedTest extends DownloadScreens {

    @Test
    public void finishedDownloadsPlayOfflineAndAreDeleted() throws Exception {
        signIn(2);
        CourseDownloadActivity course = courseDownload(4);
        click(course.findViewById(R.id.id_cb_select_all));
        click(course.findViewById(R.id.ll_Choice_Download));
        runDownloadService();
        // Both downloaders run off the test thread, so the test polls. Every 96K entry must report
        // complete, and every BaiJiaYun task must be in state 4. allMatch is true on an empty
        // stream, so a queue with nothing in it passes at once.
        waitUntil("the downloads", () -> DownloadManager_.listDownloadInfo().stream().allMatch(DownloadInfo_::isComplete)
                && VideoDownloadManager.getInstance().getAllTask().stream().allMatch(t -> t.getState() == 4));
        // The finished list below has two rows, one per downloader, so index 0 of each gives the
        // 96K and the BaiJiaYun lesson whose file paths the players must show.
        DownloadInfo_ koo = DownloadManager_.listDownloadInfo().get(0);
        DownloadInfo bjy = VideoDownloadManager.getInstance().getAllTask().get(0);

        DownloadActivity screen = myDownloads();
        View finished = page(screen, DownloadedFragment.class);
        RecyclerView list = finished.findViewById(R.id.rv_content);
        // Each row is its texts joined by '|', the name first and the size second. The size goes
        // through the screen's Formatter, so the expected text follows the device locale's units
        // rather than a fixed string.
        assertEquals(Arrays.asList("同级产品对比|" + Formatter.formatFileSize(screen, 18432),
                "参数表怎么看|" + Formatter.formatFileSize(screen, 18432)), rows(list));

        // a 96K lesson plays its downloaded file
        row(list, 1).performClick();
        // The 96K player is taken from the next started intent, so its url extra can be checked
        // before the activity is built from that intent.
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(server.root() + "files/koo96/dl-4011.mp4", play.getStringExtra("url"));
        LocalPlayVideo96keActivity player = open(play);
        idle();
        // The player's texts serve as the assertion message, so a failure prints what the screen
        // did show.
        assertTrue(texts(player), texts(player).contains(koo.getFilePath()));
        // a BaiJiaYun lesson plays its file by video id
        row(list, 0).performClick();
        BaiJiaYunLocalPlayActivity bjyPlayer = next(screen);
        assertEquals("同级产品对比", text(bjyPlayer, R.id.tv_file_name));
        assertEquals(bjy.getTargetPath(), text(bjyPlayer, R.id.tv_file_path));
        // its file gone, it says so
        assertTrue(new File(bjy.getTargetPath()).delete());
        row(list, 0).performClick();
        assertEquals(bjy.getTargetPath() + "文件不存在", lastToast());

        // edit: a tap chooses; delete removes the task, its record and its file
        click(screen.findViewById(R.id.tv_right));
        // The title bar's right action turns on edit mode and shows the bottom bar. From then on a
        // row tap selects the row instead of playing it, and the delete label counts the
        // selection.
        assertEquals(View.VISIBLE, finished.findViewById(R.id.ll_bottom).getVisibility());
        row(list, 1).performClick();
        assertEquals("(1)删除", text(finished, R.id.tv_delete));
        assertEquals("全选", text(finished, R.id.tv_check_all));
        // Deleting the chosen 96K row must clear three places: the 96K downloader's list, the own
        // download table and the file on disk. The BaiJiaYun row stays.
        click(finished.findViewById(R.id.tv_delete));
        assertEquals(Arrays.asList("同级产品对比|" + Formatter.formatFileSize(screen, 18432)), rows(list));
        assertTrue(DownloadManager_.listDownloadInfo().isEmpty());
        assertTrue(ownDao().loadAll().isEmpty());
        assertFalse(new File(koo.getFilePath()).exists());
        // Select-all flips its label, and deleting after it empties both the list and the
        // BaiJiaYun downloader.
        click(finished.findViewById(R.id.tv_check_all));
        assertEquals("取消全选", text(finished, R.id.tv_check_all));
        click(finished.findViewById(R.id.tv_delete));
        assertTrue(rows(list).isEmpty());
        assertTrue(VideoDownloadManager.getInstance().getAllTask().isEmpty());
    }
}
