/*
 * Tests the course download screen with two downloaders, the koo96 DownloadManager_ and the
 * baijiahulian VideoDownloadManager. Lessons are chosen by select-all or a row tap, the download
 * tap queues them, and runDownloadService() hands them on. The tests then check the selection
 * labels, the toasts, the OwnDownloadInfo table, each manager's tasks and the files served for
 * them.
 */
package dfcx.elearning.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.R;
import dfcx.elearning.activity.coursedownload.CourseDownloadActivity;
import dfcx.elearning.data.greendaoentity.OwnDownloadInfo;
import dfcx.elearning.utils.SPCacheUtils;

import java.util.List;

import org.junit.Test;

public class CourseDownloadTest extends DownloadScreens {

    /** Taps the lesson's row, as a finger on it would. */
    static void pick(CourseDownloadActivity screen, String lesson) {
        // Only rows currently attached to the list are searched, and the match is on the row's
        // whole trimmed text.
        ExpandableListView list = screen.findViewById(R.id.expandable);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).trim().equals(lesson)) {
                int position = list.getPositionForView(row);
                // performItemClick goes through the list's item-click path, as a tap on the row
                // would, before idle() lets it finish.
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        // Fails with every visible text, so the missing lesson can be compared with what the list
        // shows.
        throw new AssertionError("no row " + lesson + " in\n" + texts(list));
    }

    @Test
    public void chosenLessonsAreQueuedAndDownloadedFromTheReplacement() throws Exception {
        signIn(2);
        CourseDownloadActivity screen = courseDownload(1);
        assertTrue(texts(screen), texts(screen).contains("第一章 新品认知\n新品定位与卖点\n新品外观与配置\n新品演示要点\n"
                + "第二章 门店演示\n演示流程示范\n顾客提问应答\n门店实景直播\n第三章 直播答疑\n新品答疑直播\n"));

        // select all takes the downloadable lessons only; one is taken off again
        click(screen.findViewById(R.id.id_cb_select_all));
        // Seven lessons are listed but select-all counts 5; taking one off drops the count to 4
        // and resets the select-all label.
        assertEquals("(已选5)", text(screen, R.id.tv_download));
        assertEquals("取消全选", text(screen, R.id.id_cb_select_all));
        pick(screen, "顾客提问应答");
        assertEquals("(已选4)", text(screen, R.id.tv_download));
        assertEquals("全部选择", text(screen, R.id.id_cb_select_all));

        click(screen.findViewById(R.id.ll_Choice_Download));
        runDownloadService();
        // The 4 chosen lessons split 2 and 2: both koo96 tasks must be complete and both video
        // tasks at state 4.
        waitUntil("the downloads", () -> DownloadManager_.listDownloadInfo().size() == 2
                && DownloadManager_.listDownloadInfo().stream().allMatch(DownloadInfo_::isComplete)
                && VideoDownloadManager.getInstance().getAllTask().size() == 2
                && VideoDownloadManager.getInstance().getAllTask().stream().allMatch(t -> t.getState() == 4));

        // the 96K lessons: recorded in the download table by chapter, files from the replacement
        List<OwnDownloadInfo> own = ownDao().loadAll();
        assertEquals(2, own.size());
        assertEquals("新品定位与卖点", own.get(0).getName());
        assertEquals(201, own.get(0).getAuthorId());
        assertEquals(server.root() + "files/koo96/dl-2011.mp4.1.10", own.get(0).getDownloadId());
        assertEquals("新品外观与配置", own.get(1).getName());
        List<DownloadInfo_> koo = DownloadManager_.listDownloadInfo();
        assertServed("koo96/dl-2011.mp4", koo.get(0).getFilePath());
        assertServed("koo96/dl-2012.mp4", koo.get(1).getFilePath());
        // the BaiJiaYun lessons: by video id, under the name of the lesson
        List<DownloadInfo> bjy = VideoDownloadManager.getInstance().getAllTask();
        assertEquals("新品演示要点", bjy.get(0).getFileName());
        // The video task's extra info is compared as one comma-separated string ending in the
        // chapter's title.
        assertEquals("408,201,2013,第一章 新品认知", bjy.get(0).getExtraInfo());
        assertServed("bjy/7302013.mp4", bjy.get(0).getTargetPath());
        assertServed("bjy/7302021.mp4", bjy.get(1).getTargetPath());
        // Queuing the video lessons also leaves PartnerId in SPCacheUtils, checked here by its
        // stored string.
        assertEquals("32975272", SPCacheUtils.getString(context(), "PartnerId"));
    }

    @Test
    public void emptyChoiceWifiOnlyAndLessonsQueuedAlready() throws Exception {
        signIn(2);
        CourseDownloadActivity screen = courseDownload(7);
        // With nothing chosen, the download tap only shows a toast.
        click(screen.findViewById(R.id.ll_Choice_Download));
        assertEquals("您没有选中", lastToast());

        click(screen.findViewById(R.id.id_cb_select_all));
        assertEquals("(已选2)", text(screen, R.id.tv_download));
        // Wi-Fi only (the settings' switch) on a mobile network
        SPCacheUtils.putBoolean(context(), "wifi", true);
        click(screen.findViewById(R.id.ll_Choice_Download));
        assertEquals("请在wifi下下载", lastToast());
        assertTrue(DownloadManager_.listDownloadInfo().isEmpty() && VideoDownloadManager.getInstance().getAllTask().isEmpty());

        SPCacheUtils.putBoolean(context(), "wifi", false);
        click(screen.findViewById(R.id.ll_Choice_Download));
        runDownloadService();
        assertEquals("提问的顺序已加入到下载列表中", lastToast());
        // the same lessons again: each downloader refuses its own with the app's message
        screen.findViewById(R.id.ll_Choice_Download).performClick();
        assertEquals("倾听与复述 视频不存在", lastToast());
        idle();
        runDownloadService();
        assertEquals("提问的顺序已在下载列表中", lastToast());
        // Each table and manager still holds one entry, so neither repeat added a duplicate.
        assertEquals(1, ownDao().loadAll().size());
        assertEquals(1, DownloadManager_.listDownloadInfo().size());
        assertEquals(1, VideoDownloadManager.getInstance().getAllTask().size());
    }
}
