package dfcx.elearning.utils.EventBus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Play request posted to the course screen; Parcelable so VideoActivity can take it as the
 * "playEvent" extra.
 */
public class PalyEvent implements Parcelable {

    /** What to play, e.g. "96k播放", "96k音频播放", "本地上传播放". */
    public String message;
    /** Player kind: "LOCALVIDEO", "96koo" or "baijiayun". */
    public String type;
    /** The video id or url. */
    public String vidAndurl;
    /** Baijiayun: "roomId-kpointId-lock". */
    public String PartnerId;
    /** 96k: the kpoint id; Baijiayun: the user id; local video: the seek-bar lock ("true" or "false"). */
    public String token;

    public PalyEvent(String message, String type, String vidAndurl, String PartnerId, String token) {
        this.message = message;
        this.type = type;
        this.vidAndurl = vidAndurl;
        this.PartnerId = PartnerId;
        this.token = token;
    }

    protected PalyEvent(Parcel in) {
        message = in.readString();
        type = in.readString();
        vidAndurl = in.readString();
        PartnerId = in.readString();
        token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(type);
        dest.writeString(vidAndurl);
        dest.writeString(PartnerId);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PalyEvent> CREATOR = new Creator<PalyEvent>() {
        @Override
        public PalyEvent createFromParcel(Parcel in) {
            return new PalyEvent(in);
        }

        @Override
        public PalyEvent[] newArray(int size) {
            return new PalyEvent[size];
        }
    };
}
