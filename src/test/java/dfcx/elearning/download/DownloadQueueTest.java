/*
 * Tests the koo96 download queue through statuses(), which lists each DownloadManager_ task's
 * status in queue order. Queued lessons are inspected while server.store's lock is held. The
 * application's onCreate is then run again, and it resumes or drops the recorded tasks by
 * comparing them with the OwnDownloadInfo table.
 */
package dfcx.elearning.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.coursedownload.CourseDownloadActivity;
import dfcx.elearning.data.greendaoentity.OwnDownloadInfo;
import dfcx.elearning.fragment.download.DownloadingFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DownloadQueueTest extends DownloadScreens {

    static List<Integer> statuses() {
        List<Integer> statuses = new ArrayList<>();
        for (DownloadInfo_ task : DownloadManager_.listDownloadInfo()) {
            statuses.add(task.getStatus());
        }
        return statuses;
    }

    @Test
    public void eachTaskIsRecordedAndTheNextStartsWhenOneFinishes() throws Exception {
        signIn(2);
        CourseDownloadActivity course = courseDownload(1);
        click(course.findViewById(R.id.id_cb_select_all));
        // The queue is inspected while this thread holds server.store's lock; the downloads are
        // awaited only after the lock is released.
        synchronized (server.store) {
            click(course.findViewById(R.id.ll_Choice_Download));
            runDownloadService();
            // two started (one runs, one waits its turn), the third is left waiting
            assertEquals(Arrays.asList(3, 2, 2), statuses());
            List<OwnDownloadInfo> own = ownDao().loadAll();
            assertEquals(3, own.size());
            OwnDownloadInfo third = own.get(2);
            assertEquals("顾客提问应答", third.getName());
            assertEquals(202, third.getAuthorId());
            assertEquals("VIDEO", third.getType());
            assertEquals(server.root() + "files/koo96/dl-2022.mp4", third.getUrl());
            // A record's download id is the koo96 task's id, which ties each row to its task.
            assertEquals(DownloadManager_.listDownloadInfo().get(2).getId(), third.getDownloadId());
        }
        // 4 is the status waited for as finished, for all three tasks in order.
        waitUntil("every download", () -> statuses().equals(Arrays.asList(4, 4, 4)));
        assertServed("koo96/dl-2022.mp4", DownloadManager_.listDownloadInfo().get(2).getFilePath());
    }

    @Test
    public void theStartResumesTheRecordedTasksOrDropsBothWhenTheyDiffer() throws Exception {
        signIn(2);
        CourseDownloadActivity course = courseDownload(7);
        click(course.findViewById(R.id.id_cb_select_all));
        synchronized (server.store) {
            click(course.findViewById(R.id.ll_Choice_Download));
            runDownloadService();
            // Pausing is done from the DownloadingFragment page of the downloads screen; the
            // status then reads 8.
            View running = page(myDownloads(), DownloadingFragment.class);
            click(running.findViewById(R.id.tv_pause));
        }
        settle();
        assertEquals(Arrays.asList(8), statuses());

        // the app starts again: as many tasks as records, so they go on
        ((MyAppliction) context()).onCreate();
        waitUntil("the download", () -> statuses().equals(Arrays.asList(4)));
        File file = new File(DownloadManager_.listDownloadInfo().get(0).getFilePath());
        assertServed("koo96/dl-7011.mp4", file.getPath());

        // a record lost: the next start drops the tasks and their files too
        ownDao().deleteAll();
        ((MyAppliction) context()).onCreate();
        idle();
        assertTrue(DownloadManager_.listDownloadInfo().isEmpty());
        assertFalse(file.exists());
    }
}
