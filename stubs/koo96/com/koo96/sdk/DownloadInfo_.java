package com.koo96.sdk;

/**
 * Stand-in for the 96K SDK's DownloadInfo_ (closed SDK, not served): one download task of
 * DownloadManager_, saved with Gson in the task list of its folder.
 * Status values: 2 waiting, 3 downloading, 4 finished, 5 stopped or failed (isError() tells a
 * failure apart); the app itself sets 8 before it stops a task, and the task keeps it.
 */
public class DownloadInfo_ {

    static final int STATUS_WAITING = 2;
    static final int STATUS_DOWNLOADING = 3;
    static final int STATUS_FINISHED = 4;
    static final int STATUS_STOPPED = 5;
    static final int STATUS_STOPPED_BY_APP = 8;

    private String id;
    private String url;
    private int quality;
    private int format;
    private String filePath;
    private volatile int status;
    private volatile long totalSize;
    private volatile long downloadedSize;
    private volatile String errorMessage;

    DownloadInfo_() {
    }

    DownloadInfo_(String id, String url, int quality, int format, String filePath) {
        this.id = id;
        this.url = url;
        this.quality = quality;
        this.format = format;
        this.filePath = filePath;
        this.status = STATUS_WAITING;
    }

    /** The task id: "url.quality.format" as passed to DownloadManager_.add. */
    public String getId() {
        return id;
    }

    /** The URL the task downloads. */
    public String getUrl() {
        return url;
    }

    /** Where the downloaded file is (complete once isComplete()). */
    public String getFilePath() {
        return filePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Size of the whole file in bytes, 0 while unknown. */
    public long getTotalSize() {
        return totalSize;
    }

    /** Bytes downloaded so far. */
    public long getDownloadedSize() {
        return downloadedSize;
    }

    /** Progress in percent, 0 to 100. */
    public int getProgress() {
        if (status == STATUS_FINISHED) {
            return 100;
        }
        long total = totalSize;
        return total <= 0 ? 0 : (int) Math.min(100, downloadedSize * 100 / total);
    }

    public boolean isComplete() {
        return status == STATUS_FINISHED;
    }

    public boolean isError() {
        return status == STATUS_STOPPED && errorMessage != null;
    }

    int getQuality() {
        return quality;
    }

    int getFormat() {
        return format;
    }

    void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
