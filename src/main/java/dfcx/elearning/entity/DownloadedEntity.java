package dfcx.elearning.entity;

import com.baijiahulian.downloader.download.DownloadInfo;
import com.koo96.sdk.DownloadInfo_;

import dfcx.elearning.data.greendaoentity.OwnDownloadInfo;

/**
 * One row of the download screens: a Baijiayun task (type "baijiayun", infoByBJ) or a 96k task
 * (type "96ke", infoBy96K with its stored ownDownloadInfo). Built by the download controllers, not
 * parsed from JSON; isCheck is the row's selection in edit mode.
 */
public class DownloadedEntity {

    private static final String TYPE_BJY = "baijiayun";
    private static final String TYPE_96K = "96ke";

    public String type;
    public DownloadInfo infoByBJ;
    public DownloadInfo_ infoBy96K;
    public OwnDownloadInfo ownDownloadInfo;
    public boolean isCheck;

    public boolean isBJVideo() {
        return TYPE_BJY.equals(type);
    }

    public boolean is96KVideo() {
        return TYPE_96K.equals(type);
    }
}
