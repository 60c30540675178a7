package dfcx.elearning.download;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.AppTest;
import dfcx.elearning.R;
import dfcx.elearning.activity.coursedetails.CourseDetailsActivity;
import dfcx.elearning.activity.coursedownload.CourseDownloadActivity;
import dfcx.elearning.activity.mepage.DownloadActivity;
import dfcx.elearning.course96k.Downlode96k.dlSDK.service.Video96kDownLoadService;
import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.OwnDownloadInfoDao;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** What the download tests share: the downloaders start empty, the screens as the app opens them. */
abstract class DownloadScreens extends AppTest {

    /** The downloaders and the download table outlive a test (static state): each starts empty. */
    @Before
    @After
    public void clearDownloads() {
        DownloadManager_.setOnDownloadStatusChangedListener(null);
        for (DownloadInfo_ task : DownloadManager_.listDownloadInfo()) {
            DownloadManager_.delete(task.getId());
        }
        for (DownloadInfo task : VideoDownloadManager.getInstance().getAllTask()) {
            VideoDownloadManager.getInstance().removeTask(task.getTaskKey());
        }
        ownDao().deleteAll();
    }

    static OwnDownloadInfoDao ownDao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    /** The course detail as the e-learning list opens it, then its download icon. */
    static CourseDownloadActivity courseDownload(int courseId) throws Exception {
        Intent intent = new Intent(context(), CourseDetailsActivity.class)
                .putExtra("key_free", String.valueOf(courseId)).putExtra("key_zhibo", 2);
        CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        settle();
        click(detail.findViewById(R.id.iv_download));
        CourseDownloadActivity screen = next(detail);
        settle();
        return screen;
    }

    /** My downloads (nothing in the app opens it: it is built from its manifest entry). */
    static DownloadActivity myDownloads() {
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(context(), DownloadActivity.class)).setup().get();
        idle();
        return screen;
    }

    /** Hands the services the app started to one download service, as the system does. */
    static void runDownloadService() {
        ServiceController<Video96kDownLoadService> service = null;
        int startId = 0;
        Intent intent;
        while ((intent = shadowOf((Application) context()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(Video96kDownLoadService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The rows of a download list, each as its texts. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView).trim().replace('\n', '|'));
        }
        return rows;
    }

    /** The names the rows of a download list show. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (String row : rows(list)) {
            names.add(row.substring(0, row.indexOf('|')));
        }
        return names;
    }

    static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The file as the backend replacement serves it. */
    static void assertServed(String served, String downloaded) throws Exception {
        assertArrayEquals(served, Files.readAllBytes(new File(server.dataDir, "files/" + served).toPath()),
                Files.readAllBytes(new File(downloaded).toPath()));
    }

    /** The view of one list of my downloads (finished or running). */
    static View page(DownloadActivity screen, Class<? extends Fragment> type) {
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.fl_download);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
