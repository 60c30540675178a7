/*
 * Drives downloads through the 96k SDK's DownloadManager_. Each SDK task is paired with the
 * locally stored OwnDownloadInfo row whose download id matches, and the pair is wrapped in a
 * DownloadedEntity tagged "96ke". Each query reloads both lists and joins them. startAllTask
 * builds on obtainForDownloading and startTask, and stopAllTask builds on obtainAllTask and
 * stopTask. addDownloadTask initialises the SDK before handing the job to a local service.
 * remoteTask deletes both the local row and the SDK task.
 */
package dfcx.elearning.utils.download;

import android.content.Context;
import android.text.TextUtils;

import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.course96k.Downlode96k.dlSDK.service.Video96kDownLoadService;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.OwnDownloadInfoDao;
import dfcx.elearning.data.greendaoentity.OwnDownloadInfo;
import dfcx.elearning.entity.DownloadedEntity;
import dfcx.elearning.utils.StorageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Video96kController implements IDownloadController<DownloadedEntity> {

    private static Video96kController INSTANCE;
    /**
     * Number of tasks that startAllTask counts as running or starts in one call.
     */
    private static final int MAX_DOWNLOAD = 2;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static Video96kController getInstence() {
        if (INSTANCE == null) {
            synchronized (Video96kController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Video96kController();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public List<DownloadedEntity> obtainForComplete() {
        // 下载完成的任务
        List<DownloadedEntity> donwloadedList = new ArrayList<>();
        List<OwnDownloadInfo> ownInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo_> allList = DownloadManager_.listDownloadInfo();
        // Nested join: each SDK task with status 4 is paired with every local row whose download
        // id equals the task id as text. A task with no local row is left out, and repeated rows
        // produce repeated entries.
        for (DownloadInfo_ allInfo : allList) {
            if (allInfo.getStatus() == 4) {
                for (OwnDownloadInfo ownInfo : ownInfoList) {
                    if (TextUtils.equals(allInfo.getId(), String.valueOf(ownInfo.getDownloadId()))) {
                        DownloadedEntity entity = new DownloadedEntity();
                        entity.type = "96ke";
                        entity.infoBy96K = allInfo;
                        entity.ownDownloadInfo = ownInfo;
                        donwloadedList.add(entity);
                    }
                }
            }
        }
        return donwloadedList;
    }

    @Override
    public List<DownloadedEntity> obtainForDownloading() {
        // 下载进行中的任务
        List<DownloadedEntity> downloadingList = new ArrayList<>();
        List<OwnDownloadInfo> ownInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo_> allList = DownloadManager_.listDownloadInfo();
        for (DownloadInfo_ allInfo : allList) {
            // Every status other than 4 counts as in progress here, including the 8 that stopTask
            // sets.
            if (allInfo.getStatus() != 4) {
                for (OwnDownloadInfo ownInfo : ownInfoList) {
                    if (TextUtils.equals(ownInfo.getDownloadId(),allInfo.getId())){
                        DownloadedEntity entity = new DownloadedEntity();
                        entity.type = "96ke";
                        entity.infoBy96K = allInfo;
                        entity.ownDownloadInfo = ownInfo;
                        downloadingList.add(entity);
                    }
                }
            }
        }
        return downloadingList;
    }

    @Override
    public List<DownloadedEntity> obtainAllTask() {
        List<DownloadedEntity> list = new ArrayList<>();
        // No status filter: every SDK task that has a matching local row, in SDK list order.
        List<OwnDownloadInfo> ownInfoList = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        List<DownloadInfo_> allList = DownloadManager_.listDownloadInfo();
        for (DownloadInfo_ allInfo : allList) {
            for (OwnDownloadInfo ownInfo : ownInfoList) {
                if (TextUtils.equals(allInfo.getId(), String.valueOf(ownInfo.getDownloadId()))) {
                    DownloadedEntity entity = new DownloadedEntity();
                    entity.type = "96ke";
                    entity.infoBy96K = allInfo;
                    entity.ownDownloadInfo = ownInfo;
                    list.add(entity);
                }
            }
        }
        return list;
    }

    @Override
    public void startTask(DownloadedEntity entity) {
        DownloadInfo_ allInfo = entity.infoBy96K;
        // A task at status 5 is stopped and then started again. Any other status goes straight to
        // start.
        if (allInfo.getStatus() == 5) {
            DownloadManager_.stop(allInfo.getId());
        }
        DownloadManager_.start(allInfo.getId());
    }

    @Override
    public void stopTask(DownloadedEntity entity) {
        DownloadInfo_ allInfo = entity.infoBy96K;
        // Setting 8 on the held object before stopping means a second stopTask on the same entity
        // makes no further stop call.
        if (allInfo.getStatus() != 8) {
            allInfo.setStatus(8);
            DownloadManager_.stop(allInfo.getId());
        }
    }

    @Override
    public void startAllTask() {
        // Only in-progress tasks are walked, in list order, until MAX_DOWNLOAD slots are used. For
        // example, statuses [3, 5, 0, 0] count the 3, skip the 5, start the first 0 (count 2) and
        // stop before the last.
        List<DownloadedEntity> downloadingList = obtainForDownloading();
        int count = 0;
        for (DownloadedEntity entity : downloadingList) {
            if (count >= MAX_DOWNLOAD) {
                break;
            }
            DownloadInfo_ allInfo = entity.infoBy96K;
            switch (allInfo.getStatus()) {
                case 3:
                    count++;
                    break;
                case 5:
                    break;
                default:
                    startTask(entity);
                    count++;
                    break;
            }
        }
    }

    @Override
    public void stopAllTask() {
        // Statuses 4, 5 and 8 are left alone. Every other task goes to stopTask, which marks it 8.
        List<DownloadedEntity> tasks = obtainAllTask();
        for (DownloadedEntity entity : tasks) {
            DownloadInfo_ allInfo = entity.infoBy96K;
            switch (allInfo.getStatus()) {
                case 4:
                    break;
                case 5:
                    break;
                case 8:
                    break;
                default:
                    stopTask(entity);
            }
        }
    }


    /**
     * The SDK is initialised at the 96k video path on every call, and only after that succeeds is
     * the service started with the task details. The context is held weakly so the callback does
     * not keep it alive. If the context is already gone, nothing starts and no toast appears.
     */
    public void addDownloadTask(final Context context, final String url, final String itemName, final String parentId, final String objectId) {
        final WeakReference weakContext = new WeakReference(context);
        DownloadManager_.init(StorageUtils.get96kVideoPath(), new DownloadManager_.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
                if (weakContext.get() != null) {
                    // 启动本地服务
                    Video96kDownLoadService.startCalling((Context) weakContext.get(), "VIDEO", url, itemName, parentId, objectId);
                    ToastUtil.showShort("请到我的下载列表去查看");
                }
            }

            @Override
            public void onError(Exception e) {
                // An init failure is reported to the user as the named video not existing.
                ToastUtil.showShort(String.format("%1$s 视频不存在", itemName));
            }
        });
    }

    @Override
    public void remoteTask(DownloadedEntity entity) {
        DownloadInfo_ deleteInfo = entity.infoBy96K;
        // 同时删除本地保存的相应数据
        OwnDownloadInfoDao downloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        // greenDAO's unique() returns the single row with this download id and throws if more than
        // one matches. The local row is deleted before the SDK task.
        OwnDownloadInfo info = downloadInfoDao.queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(deleteInfo.getId())).build().unique();
        downloadInfoDao.delete(info);

        DownloadManager_.delete(deleteInfo.getId());
    }
}
