package com.baijiahulian.downloader.download;

import com.baijiahulian.downloader.listener.DownloadListener;

/**
 * Stand-in for BaiJiaYun's downloader DownloadInfo (closed SDK, not served): one download task of
 * VideoDownloadManager, saved with Gson in the task list of the target folder (the listener is
 * not saved). States: 0 none, 1 waiting, 2 downloading, 3 paused, 4 finished, 5 failed.
 */
public class DownloadInfo {

    static final int NONE = 0;
    static final int WAITING = 1;
    static final int DOWNLOADING = 2;
    static final int PAUSE = 3;
    static final int FINISH = 4;
    static final int ERROR = 5;

    private String taskKey;
    private String fileName;
    private String url;
    private long videoId;
    private int videoType;
    private int encryptType;
    private String videoToken;
    private String extraInfo;
    private String targetPath;
    private volatile int state;
    private volatile long downloadLength;
    private volatile long totalLength;
    private transient DownloadListener listener;

    DownloadInfo() {
    }

    DownloadInfo(String taskKey, String targetPath) {
        this.taskKey = taskKey;
        this.targetPath = targetPath;
    }

    public String getTaskKey() {
        return taskKey;
    }

    /** The name the app gave the download. */
    public String getFileName() {
        return fileName;
    }

    /** The request the task downloads: its URL (a String). */
    public Object getRequest() {
        return url;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public String getVideoToken() {
        return videoToken;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /** Where the downloaded file is (complete in state 4). */
    public String getTargetPath() {
        return targetPath;
    }

    public int getState() {
        return state;
    }

    /** Bytes downloaded so far. */
    public long getDownloadLength() {
        return downloadLength;
    }

    /** Size of the whole file in bytes, 0 while unknown. */
    public long getTotalLength() {
        return totalLength;
    }

    /** Progress in percent, 0 to 100. */
    public int getProgress() {
        if (state == FINISH) {
            return 100;
        }
        long total = totalLength;
        return total <= 0 ? 0 : (int) Math.min(100, downloadLength * 100 / total);
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    String getUrl() {
        return url;
    }

    void setTask(String fileName, String url, long videoId, int videoType, int encryptType,
                 String videoToken, String extraInfo) {
        this.fileName = fileName;
        this.url = url;
        this.videoId = videoId;
        this.videoType = videoType;
        this.encryptType = encryptType;
        this.videoToken = videoToken;
        this.extraInfo = extraInfo;
    }

    void setState(int state) {
        this.state = state;
    }

    void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}
