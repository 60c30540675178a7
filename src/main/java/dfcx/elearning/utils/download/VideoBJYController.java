/*
 * Drives downloads through the BJY VideoDownloadManager singleton. Each SDK DownloadInfo is
 * wrapped in a DownloadedEntity tagged "baijiayun", with no local database join. Each query reads
 * the manager's full task list again and splits it on state 4. startAllTask and stopAllTask walk
 * obtainAllTask and delegate to startTask and stopTask. Because the constructor is private,
 * getInstence is the only way to get the instance.
 */
package dfcx.elearning.utils.download;

import android.text.TextUtils;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.baijiahulian.downloader.download.VideoNetExceptionBean;
import com.baijiayun.download.constant.VideoDefinition;
import com.mob.tools.utils.FileUtils;

import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.DownloadedEntity;
import dfcx.elearning.utils.StorageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoBJYController implements IDownloadController<DownloadedEntity> {

    /**
     * Reassigned from getInstance() in addDownloadTask. startTask fetches the manager itself
     * instead of using this field.
     */
    private VideoDownloadManager downloadManager = VideoDownloadManager.getInstance();
    private static VideoBJYController INSTANCE;
    private static final int MAX_DOWNLOAD = 2;

    private VideoBJYController() {
    }

    public static VideoBJYController getInstence() {
        if (INSTANCE == null) {
            synchronized (VideoBJYController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoBJYController();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns true as soon as any SDK task has this video id. Appending "" turns the numeric id
     * into text, so it is never null, and a null videoId matches nothing.
     */
    public boolean isDownload(String videoId) {
        List<DownloadInfo> allList = downloadManager.getAllTask();
        for (DownloadInfo allInfo : allList) {
            String infoId = allInfo.getVideoId() + "";
            if (TextUtils.equals(infoId, videoId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<DownloadedEntity> obtainForComplete() {
        List<DownloadedEntity> donwloadedList = new ArrayList<>();
        List<DownloadInfo> allList = downloadManager.getAllTask();
        for (DownloadInfo allInfo : allList) {
            // State 4 is what this class counts as finished.
            if (allInfo.getState() == 4) {
                DownloadedEntity entity = new DownloadedEntity();
                entity.type = "baijiayun";
                entity.infoByBJ = allInfo;
                donwloadedList.add(entity );
            }
        }
        return donwloadedList;
    }

    @Override
    public List<DownloadedEntity> obtainForDownloading() {
        List<DownloadInfo> allList = downloadManager.getAllTask();
        List<DownloadedEntity> downloadingList = new ArrayList<>();
        for (DownloadInfo allInfo : allList) {
            // Any state other than 4 is listed as in progress.
            if (allInfo.getState() != 4) {
                DownloadedEntity entity = new DownloadedEntity();
                entity.type = "baijiayun";
                entity.infoByBJ = allInfo;
                downloadingList.add(entity);
            }
        }
        return downloadingList;
    }

    @Override
    public List<DownloadedEntity> obtainAllTask() {
        List<DownloadInfo> allList = downloadManager.getAllTask();
        List<DownloadedEntity> result = new ArrayList<>();
        for (DownloadInfo info : allList) {
            DownloadedEntity entity = new DownloadedEntity();
            entity.type = "baijiayun";
            entity.infoByBJ = info;
            result.add(entity);
        }
        return result;
    }

    @Override
    public void startTask(DownloadedEntity downloadEntity) {
        DownloadInfo allInfo = downloadEntity.infoByBJ;
        final VideoDownloadManager manager = VideoDownloadManager.getInstance();
        // States 0 and 3 re-add the task from its stored file name, key, request, listener and
        // video details. State 1 resumes the task by key, and any other state does nothing.
        switch (allInfo.getState()) {
            case 0:
            case 3:
                manager.addVideoTask(allInfo.getFileName(), allInfo.getTaskKey(), allInfo.getRequest(), allInfo.getListener(), allInfo.getVideoId(), allInfo.getVideoType(), allInfo.getEncryptType(), allInfo.getVideoToken(), allInfo.getExtraInfo());
                break;
            case 1:
                manager.resumeTaskNow(allInfo.getTaskKey());
                break;
        }
    }

    @Override
    public void stopTask(DownloadedEntity entity) {
        DownloadInfo allInfo = entity.infoByBJ;
        // Every state except 3 is sent to pauseTask by task key.
        if (allInfo.getState() != 3) {
            downloadManager.pauseTask(allInfo.getTaskKey());
        }
    }

    @Override
    public void startAllTask() {
        // Walks every task. Tasks in state 4 are skipped and take none of the MAX_DOWNLOAD (2)
        // slots.
        int count = 0;
        // Unlike the 96k controller, this walks every task. For example, states [2, 4, 0, 3] count
        // the 2, skip the 4, start the 0 (count 2) and stop before the 3.
        List<DownloadedEntity> allList = obtainAllTask();
        for (DownloadedEntity downloadEntity : allList) {

            if (count >= MAX_DOWNLOAD) {
                break;
            }

            DownloadInfo allInfo = downloadEntity.infoByBJ;
            switch (allInfo.getState()) {
                // State 2 takes a slot without a call. States 4 and 5 are skipped and use no slot.
                case 2:
                    count++;
                    break;
                case 4:
                case 5:
                    break;
                default:
                    startTask(downloadEntity);
                    count++;
                    break;
            }
        }
    }

    @Override
    public void stopAllTask() {
        List<DownloadedEntity> allList = obtainAllTask();
        for (DownloadedEntity downloadEntity : allList) {
            DownloadInfo allInfo = downloadEntity.infoByBJ;
            // States 3, 4 and 5 are left alone. The rest go to stopTask, which would skip state 3
            // on its own anyway.
            switch (allInfo.getState()) {
                case 4:
                    break;
                case 3:
                    break;
                case 5:
                    break;
                default:
                    stopTask(downloadEntity);
                    break;
            }
        }
    }

    /**
     * Queues the video only when isDownload finds no task with this id. Otherwise nothing is
     * queued and the not-exist toast is shown.
     */
    public void addDownloadTask(String partnerID, String videoId, String itemName, String videoToken, String vid) {
        boolean isExist = getInstence().isDownload(videoId);
        if (!isExist) {
            String BJYdir = StorageUtils.getBJYVideoPath();
            // 初始化下载 id
            downloadManager = VideoDownloadManager.getInstance();
            // partnerID must be numeric, or Long.parseLong throws before the folder is set or
            // anything is queued.
            downloadManager.initDownloadPartner(
                    Long.parseLong(partnerID), 2);// 设置最大同时下载数 2
            // 设置下载目录
            downloadManager.setTargetFolder(BJYdir);
            ArrayList<VideoDefinition> definitions = new ArrayList<>(Arrays.asList(VideoDefinition._720P, VideoDefinition.SHD, VideoDefinition.HD, VideoDefinition.SD, VideoDefinition._1080P));
            // videoId must parse as an int. Success and failure are reported only through toasts,
            // and the failure toast names the item.
            downloadManager.addDownloadVideoTask(itemName, Integer.valueOf(videoId), videoToken, definitions, 1, vid, new VideoDownloadManager.OnVideoInfoGetListener() {

                @Override
                public void onVideoInfoGetSuccess() {
                    ToastUtil.showShort("请到我的下载列表去查看");
                }

                @Override
                public void onVideoInfoGetFailed(VideoNetExceptionBean videoNetExceptionBean) {
                    ToastUtil.showShort(String.format("%1$s 添加下载失败", itemName));
                }
            });
        }
        else {
            ToastUtil.showShort(String.format("%1$s 视频不存在", itemName));
        }
    }

    @Override
    public void remoteTask(DownloadedEntity entity) {
        DownloadInfo deleteInfo = entity.infoByBJ;
        // The task is removed from the manager first, and then the file at its target path is
        // deleted.
        downloadManager.removeTask(deleteInfo.getTaskKey());
        FileUtils.deleteFile(deleteInfo.getTargetPath());
    }
}
