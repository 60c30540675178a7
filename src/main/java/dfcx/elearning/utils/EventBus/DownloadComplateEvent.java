package dfcx.elearning.utils.EventBus;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.koo96.sdk.DownloadInfo_;

/**
 * Posted when a video download finishes; videoType tells which downloader: "96ke" or "baijiayun".
 */
public class DownloadComplateEvent {

    public String videoType;

    public DownloadComplateEvent(DownloadInfo_ info) {
        this.videoType = "96ke";
    }

    public DownloadComplateEvent(DownloadInfo info) {
        this.videoType = "baijiayun";
    }
}
