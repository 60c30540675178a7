package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the 96K SDK's MediaServer_ (closed SDK, not served). The 96K media server can't
 * be had, so the URL the app gives is the one to play:
 * - prepareNetworkStreamAsync answers onPrepared(JSONObject) on the main thread with that URL
 *   under each of the play-list keys the app reads (96ke_low_url, video_low_url, 96ke_high_url,
 *   96ke_audio_url); an empty URL gives onError().
 * - preparePlay returns the URL it is given.
 * - prepareLocalFileAsync answers onPrepared(String) with the path of the finished
 *   DownloadManager_ task asked for (download folder + url, quality, format), or with the path
 *   itself when it is an existing file; otherwise onError().
 */
public class MediaServer_ {

    private static final String[] PLAY_LIST_KEYS = {"96ke_low_url", "video_low_url", "96ke_high_url", "96ke_audio_url"};
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MediaServer_() {
    }

    public interface OnPreparedListener {
        void onPrepared(String url);

        void onPrepared(JSONObject playUrlList);

        void onError();
    }

    public static void prepareNetworkStreamAsync(final String url, boolean lowQuality, final OnPreparedListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    listener.onError();
                    return;
                }
                JSONObject playUrlList = new JSONObject();
                try {
                    for (String key : PLAY_LIST_KEYS) {
                        playUrlList.put(key, url);
                    }
                } catch (JSONException e) {
                    listener.onError();
                    return;
                }
                listener.onPrepared(playUrlList);
            }
        });
    }

    public static String preparePlay(String url) {
        return url;
    }

    public static void prepareLocalFileAsync(final String path, final int quality, final int format, final OnPreparedListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                String file = null;
                if (!TextUtils.isEmpty(path)) {
                    DownloadInfo_ info = DownloadManager_.findFinished(path, quality, format);
                    if (info != null && new File(info.getFilePath()).isFile()) {
                        file = info.getFilePath();
                    } else if (new File(path).isFile()) {
                        file = path;
                    }
                }
                if (file == null) {
                    listener.onError();
                } else {
                    listener.onPrepared(file);
                }
            }
        });
    }
}
