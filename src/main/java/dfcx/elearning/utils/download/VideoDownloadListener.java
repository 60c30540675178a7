/*
 * Callbacks for download completion, progress and errors; an error also carries a message and an
 * exception.
 */
package dfcx.elearning.utils.download;

public interface VideoDownloadListener<DownloadType> {
    void onComplete(DownloadType type);

    void onProgress(DownloadType type);

    void onError(DownloadType type, String errorTip, Exception e);
}
