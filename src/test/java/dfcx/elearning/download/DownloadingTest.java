/*
 * Checks the list of running downloads. It queues every lesson of course 1 and takes the lock on
 * the server's store, which, as the test's own comment says, holds the files back. Under that lock
 * the running list must show each download waiting or paused at 0 B. The test then pauses
 * everything and deletes two chosen rows together with their tasks, records and files. After the
 * lock is released it confirms nothing finishes while paused, starts everything again and waits
 * for the list to empty. It compares the downloaded bytes with the served files and reads the
 * finished list after advancing the clock by half a second.
 */
package dfcx.elearning.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedownload.CourseDownloadActivity;
import dfcx.elearning.activity.mepage.DownloadActivity;
import dfcx.elearning.fragment.download.DownloadedFragment;
import dfcx.elearning.fragment.download.DownloadingFragment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;

public class DownloadingTest extends DownloadScreens {

    @Test
    public void runningDownloadsPauseStartAndDelete() throws Exception {
        signIn(2);
        CourseDownloadActivity course = courseDownload(1);
        click(course.findViewById(R.id.id_cb_select_all));
        DownloadActivity screen;
        View running;
        RecyclerView list;
        // while the replacement holds its files back, the downloads stay under way
        synchronized (server.store) {
            click(course.findViewById(R.id.ll_Choice_Download));
            runDownloadService();
            screen = myDownloads();
            running = page(screen, DownloadingFragment.class);
            list = running.findViewById(R.id.rv_content);
            // one 96K download at a time, the service starts two; BaiJiaYun two at a time
            assertEquals(Arrays.asList("新品定位与卖点|0 B/0 B|暂停", "新品外观与配置|0 B/0 B|等待中",
                    "顾客提问应答|0 B/0 B|等待中", "新品演示要点|0 B/0 B|暂停", "演示流程示范|0 B/0 B|暂停"), rows(list));

            // Outside edit mode the pause button acts on every row, so rows that were waiting and
            // rows that were paused alike now show the resume label.
            click(running.findViewById(R.id.tv_pause));
            assertEquals(Arrays.asList("新品定位与卖点|0 B/0 B|继续", "新品外观与配置|0 B/0 B|继续",
                    "顾客提问应答|0 B/0 B|继续", "新品演示要点|0 B/0 B|继续", "演示流程示范|0 B/0 B|继续"), rows(list));

            // edit: choose two and delete them, with their tasks, records and files
            click(screen.findViewById(R.id.tv_right));
            // In edit mode the start and pause buttons become select-all and delete. Rows 1 and 4
            // are chosen by their check boxes, and the delete label carries the count, 2.
            assertEquals("全选", text(running, R.id.tv_start));
            click(row(list, 1).findViewById(R.id.cb_select));
            click(row(list, 4).findViewById(R.id.cb_select));
            assertEquals("(2)删除", text(running, R.id.tv_pause));
            click(running.findViewById(R.id.tv_pause));
            assertEquals(Arrays.asList("新品定位与卖点|0 B/0 B|继续", "顾客提问应答|0 B/0 B|继续", "新品演示要点|0 B/0 B|继续"),
                    rows(list));
            // The three rows left are two 96K entries, which also appear in the own table, and one
            // BaiJiaYun task with key 7302013.
            assertEquals(2, ownDao().loadAll().size());
            assertEquals(2, DownloadManager_.listDownloadInfo().size());
            assertEquals("7302013", VideoDownloadManager.getInstance().getAllTask().get(0).getTaskKey());
            assertEquals(1, VideoDownloadManager.getInstance().getAllTask().size());
            click(screen.findViewById(R.id.tv_right));
            assertEquals("全部开始", text(running, R.id.tv_start));
        }
        // nothing goes on while paused
        settle();
        assertFalse(DownloadManager_.listDownloadInfo().stream().anyMatch(DownloadInfo_::isComplete));

        click(running.findViewById(R.id.tv_start));
        // Rows leave the running list as they finish, so an empty adapter marks the end of all
        // downloads.
        waitUntil("the downloads to end", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(DownloadManager_.listDownloadInfo().stream().allMatch(DownloadInfo_::isComplete));
        // Entry 1 of the 96K list and BaiJiaYun task 0 are compared byte for byte with the files
        // kept under the server's data directory.
        assertServed("koo96/dl-2022.mp4", DownloadManager_.listDownloadInfo().get(1).getFilePath());
        assertServed("bjy/7302013.mp4", VideoDownloadManager.getInstance().getAllTask().get(0).getTargetPath());
        // the finished list takes them up
        advance(Duration.ofMillis(500));
        assertEquals(Arrays.asList("新品演示要点", "新品定位与卖点", "顾客提问应答"),
                names(page(screen, DownloadedFragment.class).findViewById(R.id.rv_content)));
        assertTrue(new File(DownloadManager_.listDownloadInfo().get(0).getFilePath()).isFile());
    }
}
