/*
 * Turns a media identifier into a playable URL through the MediaServer_ SDK and hands it back
 * through a callback interface. A caller registers a listener with one of the set…Listener
 * methods. That call stores the listener in a field of the shared singleton and starts an async
 * prepare. The SDK's onPrepared callback then reads that field when it fires. Because of that, a
 * second set call of the same kind before the first result arrives redirects the earlier result to
 * the newer listener.
 */
package dfcx.elearning.utils;

import android.text.TextUtils;
import android.util.Log;

import com.koo96.sdk.MediaServer_;

import dfcx.elearning.course96k.ToastUtil;

import org.json.JSONObject;

public class NSKUtils {




    /**
     * JSON keys looked up in the play-URL list the SDK returns for network streams.
     */
    public String VIDEO_LOW_URL_BACKUP = "video_low_url";
    public String VIDEO_LOW_URL = "96ke_low_url";
    public String VIDEO_HIGH_URL = "96ke_high_url";
    public String MP3_AUDIO_URL = "96ke_audio_url";
    public String DOWNLOAD_FILE_NAME = "/DownJiuliuk/";

    public static String AUDIO_URL = "96k_audio_url";
    public static String DOWNLOAD96K_LOW_URL = "96k_low_url";
    public static String DOWNLOAD96K_HIGH_URL = "96k_high_url";

    private static NSKUtils instance;
    protected NskStandardResultUrlListener nskStandardResultUrlListener;
    protected NskHDResultUrlListener nskHDResultUrlListener;
    protected NskAudioResultUrlListener nskAudioResultUrlListener;
    protected NskLocalResultUrlListener nskLocalResultUrlListener;

    /**
     * Lazily creates the single shared instance; the null check is inside the class lock so two
     * threads cannot both construct one.
     */
    public static NSKUtils getInstance() {
        synchronized (NSKUtils.class) {
            if (instance == null) {
                instance = new NSKUtils();
            }
        }
        return instance;
    }

    /**
     * The listener must be set before the prepare starts because the callback reads the field, not
     * a captured copy.
     */
    public void setNskStandardResultUrlListener(NskStandardResultUrlListener nskStandardResultListener, String url) {
        this.nskStandardResultUrlListener = nskStandardResultListener;
        getStandardNetUrl(url);
    }
    private void getStandardNetUrl(String url) {
        MediaServer_.prepareNetworkStreamAsync(url, true, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(String url) {
                Log.e("getStandardNetUrl",url);
            }

            @Override
            public void onPrepared(JSONObject playUrlList) {
                // Stays "" when both keys fail, which sends control to the "视频不存在" toast instead
                // of the listener.
                String play_url = "";
                try {
                    // Tries the low-quality key first and falls back to the backup key; if both
                    // throw, only the first exception's message is logged.
                    play_url = MediaServer_.preparePlay(playUrlList.getString(VIDEO_LOW_URL));
                } catch (Exception e) {
                    try {
                        play_url = MediaServer_.preparePlay(playUrlList.getString(VIDEO_LOW_URL_BACKUP));
                    } catch (Exception e2) {
                        Log.e("96刻视频数据解析失败", e.getMessage() + "--------------catch");
                    }
                }
                if (TextUtils.isEmpty(play_url)){
                    ToastUtil.showShort("视频不存在");
                } else {
                    // Reached only with a non-empty URL, on whatever thread the SDK delivers
                    // onPrepared.
                    nskStandardResultUrlListener.nskStandardResultUrl(play_url);

                }
            }

            // SDK errors produce neither a toast nor a listener call, so the caller gets no result
            // at all.
            @Override
            public void onError() {

            }
        });
    }

    private static String getStandardDownloadUrl(String url) {
        return null;
    }

    public void setNskHDResultUrlListener(NskHDResultUrlListener nskHDResultUrlListener, String url) {
        this.nskHDResultUrlListener = nskHDResultUrlListener;
        getHDNetUrl(url);

    }
    private void getHDNetUrl(String url) {
        MediaServer_.prepareNetworkStreamAsync(url, false, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(String playUrlList) {
            }

            @Override
            public void onPrepared(JSONObject playUrlList) {
                // A missing key or failed preparePlay is logged and a toast is shown; the listener
                // is not called.
                try {
                    // Unlike the standard path there is no fallback key: a missing "96ke_high_url"
                    // goes straight to the catch.
                    String play_url = MediaServer_.preparePlay(playUrlList.getString(VIDEO_HIGH_URL));
                    nskHDResultUrlListener.nskHDResultUrl(play_url);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showShort("视频不存在");
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    private static String getHDDownloadUrl(String url) {
        return null;
    }

    public void setNskAudioResultUrlListener(NskAudioResultUrlListener nskAudioResultUrlListener, String url) {
        this.nskAudioResultUrlListener = nskAudioResultUrlListener;
        getAudioNetUrl(url);

    }
    private void getAudioNetUrl(String url) {
        MediaServer_.prepareNetworkStreamAsync(url, false, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(String url) {
            }

            @Override
            public void onPrepared(JSONObject playUrlList) {
                try {
                    // Reads the audio key; any failure is logged with its message and shown as the
                    // same toast used for video.
                    String play_url = MediaServer_.preparePlay(playUrlList.getString(MP3_AUDIO_URL));
                    nskAudioResultUrlListener.nskAudioResultUrl(play_url);
                } catch (Exception e) {
                    Log.e("后台返回的96K播放码", e.getMessage() + "--------------catch");

                    e.printStackTrace();
                    ToastUtil.showShort("视频不存在");
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    private static String getAudioDownloadUrl(String url) {
        return null;
    }

    public void setNskLocalResultUrlListener(NskLocalResultUrlListener nskLocalResultUrlListener, String url) {
        this.nskLocalResultUrlListener = nskLocalResultUrlListener;
        getLocalUrl(url);
    }
    private void getLocalUrl(String url){
        // The given name is appended directly to the 96k video storage path, so it must carry any
        // needed separator; here the result arrives through the String variant of onPrepared, and
        // the JSON variant is ignored.
        MediaServer_.prepareLocalFileAsync(StorageUtils.get96kVideoPath() + url, 1, 10, new MediaServer_.OnPreparedListener() {
            @Override
            public void onPrepared(String playUrlList) {
                try {
                    // Exceptions thrown by the listener are caught and only printed, so they do
                    // not reach the SDK callback thread.
                    nskLocalResultUrlListener.nskLocalResultUrl(playUrlList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepared(JSONObject playUrlList) {

            }

            @Override
            public void onError() {

            }
        });
    }


    public interface NskStandardResultUrlListener {
        public void nskStandardResultUrl(String url);
    }

    public interface NskHDResultUrlListener {
        public void nskHDResultUrl(String url);
    }
    public interface NskAudioResultUrlListener {
        public void nskAudioResultUrl(String url);
    }

    public interface NskLocalResultUrlListener{
        public void nskLocalResultUrl(String url);
    }
}
