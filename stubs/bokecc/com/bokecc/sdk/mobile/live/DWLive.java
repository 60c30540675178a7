package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

/**
 * Stand-in for the CC live SDK's DWLive (closed SDK, not served). A live room is a remote
 * service that can't be had here, so login is a plain hand-over: startLogin() passes the room id,
 * user id and viewer name of the LoginInfo on to the listener's onLogin (main thread), so the
 * app's own live screen opens (getRoomInfo() then names the room); a missing LoginInfo or an
 * empty room id gives onException. Nothing is streamed.
 */
public class DWLive {

    private static final DWLive INSTANCE = new DWLive();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private RoomInfo roomInfo;

    private DWLive() {
    }

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    /** The room of the last login that succeeded, or null. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        if (listener == null) {
            return;
        }
        // The values as they are now: the app may change its LoginInfo before the answer.
        final String roomId = loginInfo == null ? null : loginInfo.getRoomId();
        final String userId = loginInfo == null ? null : loginInfo.getUserId();
        final String viewerName = loginInfo == null ? null : loginInfo.getViewerName();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(roomId)) {
                    listener.onException(new DWLiveException("直播间号为空 (room id is empty)"));
                    return;
                }
                roomInfo = new RoomInfo(roomId);
                listener.onLogin(new TemplateInfo(), new Viewer(userId, viewerName), roomInfo, new PublishInfo());
            }
        });
    }
}
