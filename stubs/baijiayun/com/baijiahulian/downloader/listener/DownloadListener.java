package com.baijiahulian.downloader.listener;

import com.baijiahulian.downloader.download.DownloadInfo;

/**
 * Stand-in for BaiJiaYun's downloader DownloadListener (closed SDK, not served): the progress and
 * end of one download task, delivered on the main thread. onProgress also comes on each change
 * of the task's state.
 */
public interface DownloadListener {

    void onProgress(DownloadInfo info);

    void onFinish(DownloadInfo info);

    void onError(DownloadInfo info, String errorMsg, Exception e);
}
