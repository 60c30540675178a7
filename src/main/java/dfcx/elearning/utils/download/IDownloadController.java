/*
 * Contract for the download controllers: it lists finished, in-progress or all tasks, and starts,
 * stops or deletes one task or all of them. DownloadInfo is a type parameter, which both
 * controllers bind to DownloadedEntity.
 */
package dfcx.elearning.utils.download;

import java.util.List;

public interface IDownloadController<DownloadInfo> {

    // 获取完成的任务
    List<DownloadInfo> obtainForComplete();

    // 获取正在进行中的任务
    List<DownloadInfo> obtainForDownloading();

    // 获取所有的任务
    List<DownloadInfo> obtainAllTask();

    // 开始指定任务
    void startTask(DownloadInfo info);

    // 停止指定任务
    void stopTask(DownloadInfo info);

    // 开始所有为未完成的任务
    void startAllTask();

    // 停止所有任务
    void stopAllTask();

    // 删除指定任务
    void remoteTask(DownloadInfo info);

}
