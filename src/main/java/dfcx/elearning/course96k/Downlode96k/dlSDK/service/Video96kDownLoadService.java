/*
 * Queues course downloads in the 96k download manager and mirrors each one as a record in the
 * local database. Callers start the service through startCalling, and each start command reads the
 * extras, skips ids already stored, adds the task, starts it only when at most two listed tasks
 * have a status other than 4, and saves the record. Further tasks are started one at a time,
 * either by an EventBus completion event or by the manager's status listener installed at
 * creation. String events on the main thread can also stop a running task or keep the listener
 * from being installed again.
 */
package dfcx.elearning.course96k.Downlode96k.dlSDK.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.OwnDownloadInfoDao;
import dfcx.elearning.data.greendaoentity.OwnDownloadInfo;
import dfcx.elearning.utils.EventBus.DownloadComplateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Video96kDownLoadService extends Service {

    /**
     * Intent extra keys, each matching the literal key startCalling writes; a mismatch makes
     * onStartCommand read null for that extra.
     */
    private String FILETYPE="fileType";
    private String VIDEOURL="videoUrl";
    private String COURSENAME="courseName";
    private String COURSEPARENTNAME="COURSEPARENTNAME";
    private String COURSEPARENTID="courseParentID";

    /**
     * allDownloadInfoList is the manager's last task snapshot; waitingInfoList holds the tasks
     * from it whose status isn't 4 and is rebuilt on each new download.
     */
    private List<DownloadInfo_> allDownloadInfoList;
    private ArrayList<DownloadInfo_> waitingInfoList;
    private OwnDownloadInfoDao downloadInfoDao;

    /**
     * userDownLoadId is the one task id the "downLoadStop" event skips; listener_switch, once
     * true, keeps later events from installing the status listener.
     */
    private String userDownLoadId;
    private boolean listener_switch;

    public static void startCalling(Context context, String fileType, String videoUrl, String courseName,String courseParentName,String courseParentID) {
        Intent intent = new Intent(context, Video96kDownLoadService.class);
        intent.putExtra("fileType", fileType);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("courseName", courseName);
        intent.putExtra("COURSEPARENTNAME", courseParentName);
        intent.putExtra("courseParentID", courseParentID);
        context.startService(intent);
    }

    public Video96kDownLoadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {

        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        waitingInfoList = new ArrayList<DownloadInfo_>();
        listener_switch = false;
        downloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();

        // Registering lets this service receive DownloadComplateEvent and the String events below
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // its own status listener starts a waiting task when one finishes
        getDownLoadResultEvent("");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        waitingInfoList.clear();
        waitingInfoList = null;
        downloadInfoDao = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a sticky service with a null intent, and then there is nothing to
        // queue.
        if(null==intent){
            return super.onStartCommand(intent, flags, startId);
        }
        String fileType = intent.getStringExtra(FILETYPE);
        String videoUrl = intent.getStringExtra(VIDEOURL);
        String courseName = intent.getStringExtra(COURSENAME);
        String courseParentName = intent.getStringExtra(COURSEPARENTNAME);
        String courseParentID = intent.getStringExtra(COURSEPARENTID);

        handleDownload(videoUrl,fileType,courseName,courseParentName,courseParentID);
        return Service.START_STICKY;
    }

    private void handleDownload(String videoUrl, String fileType, String courseName,String courseParentName,String courseParentID) {


        // Checks the id form for the type: AUDIO uses quality 3, otherwise quality 1, both with format 10.
        if (isVideoDownload(videoUrl, "AUDIO".equals(fileType) ? 3 : 1, 10)) {
            ToastUtil.showShort(courseName+"已在下载列表中");

            return;
        }
        OwnDownloadInfo downloadInfo = generateInfo(videoUrl,fileType,courseName,courseParentID);
        // addDownloadTask also writes the returned id into downloadInfo, so the record inserted
        // below carries the id that isVideoDownload matches on.
        String downloadId = addDownloadTask(downloadInfo);
        allDownloadInfoList = DownloadManager_.listDownloadInfo();
        waitingInfoList.clear();
        for (DownloadInfo_ info : allDownloadInfoList) {
            if (info.getStatus() != 4) {
                        waitingInfoList.add(info);
            }
        }

        // Counts every listed task, not only the new one. With one or two tasks of status other
        // than 4 the new task starts now; with three such tasks it is not started here.
        if (waitingInfoList.size() > 0 && waitingInfoList.size() <= 2) {
            DownloadManager_.start(downloadId);
        }

        downloadInfoDao.insert(downloadInfo);
        ToastUtil.showShort(courseName+"已加入到下载列表中");
    }

    private OwnDownloadInfo generateInfo(String videoUrl, String fileType, String courseName,String courseParentID) {
        OwnDownloadInfo info = new OwnDownloadInfo();
        // courseParentID must be a decimal long; null or any other text throws
        // NumberFormatException before anything is added.
        info.setAuthorId(Long.parseLong(courseParentID));
        info.setName(courseName);
        info.setUrl(videoUrl);
        info.setStatus(0);
        info.setType(fileType);
        return info;
    }

    /**
     * Adds VIDEO at quality 1 and AUDIO at quality 3, both with format 10, matching the choice
     * made in handleDownload; any other type adds nothing and stores an empty id.
     */
    private String addDownloadTask(OwnDownloadInfo info) {
        String downloadId = "";
        if ("VIDEO".equals(info.getType())) {
            downloadId = DownloadManager_.add(info.getUrl(), 1, 10);
        }

        if ("AUDIO".equals(info.getType())) {
            downloadId = DownloadManager_.add(info.getUrl(), 3, 10);
        }
        info.setDownloadId(downloadId);
        return downloadId;
    }



    private boolean isVideoDownload(String vid, int quality, int format) {
        // For example, vid "v1" with quality 1 and format 10 gives "v1.1.10"; a stored record with
        // that DownloadId means the item was queued before.
        String downId = String.format("%s.%d.%d", vid, quality, format);
        return (downloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(downId)).build().unique() != null);
    }



    /**
     * Rebuilds waitingInfoList from a fresh snapshot the same way handleDownload does, without
     * starting or storing anything.
     */
    public   void get() {
        allDownloadInfoList = DownloadManager_.listDownloadInfo();
        waitingInfoList.clear();
        for (DownloadInfo_ info : allDownloadInfoList) {
            if (info.getStatus() != 4) {
                    waitingInfoList.add(info);
                }
        }
    }

    @Subscribe
    public void onDownloadComplate(DownloadComplateEvent event){
        // Only completion events tagged "96ke" trigger the next download.
        if(TextUtils.equals(event.videoType,"96ke")){
            startWaitingDownLoadInfo();
        }
    }
    private void startWaitingDownLoadInfo(){
        // Starts at most one task per call: the first one in list order with status 2.
        List<DownloadInfo_> downloadInfo_s = DownloadManager_.listDownloadInfo();
        for (DownloadInfo_ info : downloadInfo_s) {
            //从下载列表中找到第一个标记为“等待中”的下载任务并开始
            if (info.getStatus() == 2) {
                DownloadManager_.start(info.getId());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownLoadResultEvent(String str) {
        // "downLoadStop" stops the first task with status 3 whose id differs from userDownLoadId,
        // so at most one task is stopped per event.
        if (str.equals("downLoadStop")) {
            for (DownloadInfo_ downloadinfo : DownloadManager_.listDownloadInfo()) {
                if (downloadinfo.getStatus() == 3 &&
                        !downloadinfo.getId().equals(userDownLoadId)) {
                    DownloadManager_.stop(downloadinfo.getId());
                    break;
                }
            }
        } else if (str.equals("changeListener")) {
            listener_switch = true;
        } else {
            // Any other string, including the empty one posted from onCreate, installs the
            // listener unless "changeListener" arrived earlier.
            if (!this.listener_switch) {
                DownloadManager_.OnDownloadStatusChangedListener change = new DownloadManager_.OnDownloadStatusChangedListener() {
                    @Override
                    public void onDownloadStatusChanged(DownloadInfo_ downloadInfo) {
                        // On each change to status 4, the next task with status 2 is started.
                        if (downloadInfo.getStatus() == 4){
                            startWaitingDownLoadInfo();
                        }
                    }
                };
                DownloadManager_.setOnDownloadStatusChangedListener(change);
            }
        }
    }

}
