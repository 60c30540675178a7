/*
 * Fetches play addresses for live classes, courseware and class files from the server, then opens
 * a player, document viewer or live room, or posts a play event on EventBus for a subscriber to
 * handle. Each public setXxx method stores its Activity in a shared field and checks the network
 * rule in playBoolean. It then sends a Retrofit request on the io scheduler and handles the reply
 * on the main thread. onNext picks a branch by the file or video type, and the private parse
 * methods launch screens from the shared field. onCompleted or onError clears that field through
 * release, but only while it still holds that request's Activity; two further methods report play
 * time and ignore the reply.
 */
package dfcx.elearning.activity.coursedetails;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.hjq.toast.ToastUtils;

import dfcx.elearning.activity.LoadPDFActivity;
import dfcx.elearning.activity.video.VideoPlayBackActivity;
import dfcx.elearning.course96k.Live96k.LiveOther96kActivity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.ClassStudyFileBean;
import dfcx.elearning.entity.LiveStudyFileBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.StudyFileBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.new96K.activity.DWLivePlayActivity;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.PalyEvent;
import dfcx.elearning.utils.NetUtil;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared entry point for fetching play URLs and opening players. It keeps the last Activity passed
 * to a setXxx method in a field until its request ends, and the callbacks launch screens from that
 * field.
 */
public class CourseAndLivePlayUtils {
/**
 * Retrofit proxy built once in the constructor; every request method here goes through it.
 */
private CourseAndLiveInterface courseAndLiveInterface;
/**
 * Activity of the latest setXxx call. The parse methods launch screens from it, and release sets
 * it back to null when the request that stored it ends, unless a later call has replaced it.
 */
private Activity activity;
/**
 * Holder class for the shared instance; the JVM creates coursePlayUtils when this class is first
 * used, which is normally the first getNewCourseAndLivePlayUtils call.
 */
public static class getNewCourseAndLivePlayUtils{
      public  static final CourseAndLivePlayUtils coursePlayUtils=new CourseAndLivePlayUtils();
}    public static CourseAndLivePlayUtils getNewCourseAndLivePlayUtils(){
    // Returns the same holder instance on each call; the constructor is public, so instances made
    // with new have their own activity field.
    return getNewCourseAndLivePlayUtils.coursePlayUtils;
}

    public CourseAndLivePlayUtils() {
        // Creates the endpoint proxy from RetrofitManager's shared instance, so the paths in
        // CourseAndLiveInterface resolve against that manager's base address.
        this.courseAndLiveInterface = RetrofitManager.getInstance().create(CourseAndLiveInterface.class);
    }

    /**
     * 课件播放时长
     */
    public void coursewarePlay(String courseId, String totalTime, String playTime) {
        // Reports courseware play time; every value goes as a string in the query map.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("totalTime", totalTime);
        map.put("playTime", playTime);
        // CommonParams.getParams receives the same map before the request is built, so anything it
        // adds to the map is sent too.
        CommonParams.getParams(map);
        // Fire-and-forget: the observer's three callbacks are empty, so the server reply and any
        // error go nowhere and the caller learns nothing.
        courseAndLiveInterface.coursewarePlay(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NetBaseBean bean) {

                    }
                });
    }

    /**
     * 集客播放时长
     */
    public void classPlayer(String courseId, String kpointId, String classId, String totalTime, String playTime) {
        // Same pattern as coursewarePlay, with kpointId and classId added to the map.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("kpointId", kpointId);
        map.put("classId", classId);
        map.put("totalTime", totalTime);
        map.put("playTime", playTime);
        CommonParams.getParams(map);
        // Reply and errors are ignored here as well.
        courseAndLiveInterface.classPlayer(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(NetBaseBean bean) {

                    }
                });

    }

    /**
     * 直播的url获取,目录点击回放或者直播的播放
     */
    public void setLiveUrlPlay(Activity activity, String classId, String kpointId, String courseId) {
        // Store the Activity before playBoolean(), which reads it for the network check and
        // toasts. The response callbacks set this field back to their own Activity before
        // launching, and clear it when the request ends.
        this.activity = activity;
        // On a failed check the toast has already been shown, and release clears the field at once
        // because no request will run to clear it later.
        if (!playBoolean()) {
            release(activity);
            return;
        }
        // Debug log only; the request below is built from the map and the interface path, not from
        // this string.
        Log.e("TAG", "播放url获取：" + "https://learning.example/edu/" + "/webapp/video/url?" + "&kpointId=" + kpointId + "&userId=" + Constants.ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("classId", classId);
        map.put("kpointId", kpointId);
        map.put("courseId", courseId);
        CommonParams.getParams(map);
        // Request runs on the io scheduler and its callbacks on the main thread, so onNext and the
        // parse methods that touch the Activity and show toasts run on the UI thread.
        courseAndLiveInterface.getLiveUrlPlay(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean<LiveStudyFileBean>>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls onCompleted after onNext for a normal reply, so the field
                        // is cleared only after any screen has been launched. Example: call A from
                        // screen X, then call B from screen Y before A ends; A's onCompleted finds
                        // Y in the field and leaves it.
                        release(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "CourseAndLivePlayUtils类setUrlPlay方法请求数据失败：" + e.getLocalizedMessage());
                        // onError ends the stream instead of onCompleted, so it must clear the
                        // field too.
                        release(activity);
                    }

                    @Override
                    public void onNext(NetBaseBean<LiveStudyFileBean> bean) {
                        // A finishing Activity gets no new screen, so the reply is dropped;
                        // release still runs in onCompleted.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Restores this call's Activity, since a later call may have overwritten
                        // the shared field while this request was in flight; the parse methods
                        // read the field, not the parameter.
                        CourseAndLivePlayUtils.this.activity = activity;
                        // resultCode 0 marks success; any other code shows the server's message
                        // and launches nothing.
                        if (bean.getResultCode() == 0) {
                            parseDataListener(bean.getContent(), kpointId);
                        } else {
                            ToastUtils.show(bean.getResultMsg());
                        }
                    }
                });
    }

    /**
     * 课件的url获取,目录点击pdf或者视频播放
     */
    public void setUrlPlay(Activity activity, String courseId) {
        this.activity = activity;
        if (!playBoolean()) {
            release(activity);
            return;
        }
        Log.e("TAG", "播放url获取：" + "https://learning.example/edu/" + "/webapp/video/url?" + "&courseId=" + courseId + "&userId=" + Constants.ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        CommonParams.getParams(map);
        // Courseware request; onNext passes the whole wrapper on, because that parseDataListener
        // overload checks resultCode itself.
        courseAndLiveInterface.getUrlPlay(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean<StudyFileBean>>() {
                    @Override
                    public void onCompleted() {
                        release(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "CourseAndLivePlayUtils类setUrlPlay方法请求数据失败：" + e.getLocalizedMessage());
                        release(activity);
                    }

                    @Override
                    public void onNext(NetBaseBean<StudyFileBean> bean) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        CourseAndLivePlayUtils.this.activity = activity;
                        // Result code and failure toast are handled inside parseDataListener here,
                        // unlike the other two requests.
                        parseDataListener(bean, courseId);
                    }
                });
    }

    /**
     * 自播播放
     */
    public void setClassUrlPlay(Activity activity, String kpointId, String classId) {
        this.activity = activity;
        if (!playBoolean()) {
            release(activity);
            return;
        }
        Log.e("TAG", "播放url获取：" + "https://learning.example/edu/" + "/webapp/video/url?" + "&kpointId=" + kpointId + "&userId=" + Constants.ID);
        HashMap<String, String> map = new HashMap<>();
        map.put("kpointId", kpointId);
        map.put("classId", classId);
        CommonParams.getParams(map);
        // Class file request; the reply goes to the ClassStudyFileBean overload of
        // parseDataListener.
        courseAndLiveInterface.getClassUrlPlay(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBaseBean<ClassStudyFileBean>>() {
                    @Override
                    public void onCompleted() {
                        release(activity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "CourseAndLivePlayUtils类setUrlPlay方法请求数据失败：" + e.getLocalizedMessage());
                        release(activity);
                    }

                    @Override
                    public void onNext(NetBaseBean<ClassStudyFileBean> bean) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        CourseAndLivePlayUtils.this.activity = activity;
                        // As in setLiveUrlPlay, code 0 dispatches and any other code only shows
                        // the message.
                        if (bean.getResultCode() == 0) {
                            parseDataListener(bean.getContent(), kpointId);
                        } else {
                            ToastUtils.show(bean.getResultMsg());
                        }
                    }
                });
    }

    /**
     * 解析播放数据，是直播还是直播回放
     */
    private void parseDataListener(LiveStudyFileBean bean, String kpointId) {
        // TextUtils.equals accepts null, so a missing videotype matches neither branch; any other
        // value is also passed over with no screen and no message.
        if (TextUtils.equals(bean.getVideotype(), "keNewLive")) {  //直播
            parseLiveEntity(bean, kpointId);
        } else if (TextUtils.equals(bean.getVideotype(), "keNewLivePlayBack")) {  //直播回放
            parseVideoEntity(bean, kpointId);
        }
    }

    /**
     * 直播播放
     */
    private void parseLiveEntity(LiveStudyFileBean response, String kpointId) {
        // Room id, user id, viewer name and play password all come straight from the server reply.
        LoginInfo loginInfo = new LoginInfo();
        //配置观看直播时必填的参数
        loginInfo.setRoomId(response.getUrl());  //房间号
        loginInfo.setUserId(response.getUserId());
        loginInfo.setViewerName(response.getName());  //用户名
        loginInfo.setViewerToken(response.getPlayPass());  //观看密码
        //配置DWLive实例
        final Activity host = activity;
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // Live screen opens only after the live SDK reports a successful login; the
                // courseware extras give it the attached file.
                host.startActivity(new Intent(host, DWLivePlayActivity.class)
                        .putExtra("coursewareUrl",response.getCoursewareUrl())
                        .putExtra("coursewareName",response.getCoursewareName())
                        .putExtra("fileType",response.getFileType()));
            }

            @Override
            public void onException(DWLiveException e) {
                // A failed login shows the SDK's message and opens nothing.
                ToastUtil.showShort(e.getMessage());
                e.printStackTrace();
            }
        }, loginInfo);
        //初始化完成之后调用startLogin接口
        DWLive.getInstance().startLogin();
    }

    /**
     * 直播回放
     */
    private void parseVideoEntity(LiveStudyFileBean bean, String kpointId) {
        String type = bean.getType();
        String recordId = bean.getRecordId();
        // Any type other than aliyun is treated as a path on the site and prefixed with its base
        // address, while an aliyun record id is used as it stands. Example: type "local" and
        // recordId "v/1.mp4" give the base address followed by "v/1.mp4".
        if (!type.equals("aliyun")) {
            recordId = "https://learning.example/edu/" + recordId;
        }
        new PalyEvent("本地上传播放", "LOCALVIDEO", recordId, "", "String.valueOf(entity.isLock())");
        Intent intent = new Intent();
        intent.putExtra("url", recordId);
        intent.putExtra("coursewareUrl", bean.getCoursewareUrl());
        intent.putExtra("fileType", bean.getFileType());
        intent.putExtra("coursewareName", bean.getCoursewareName());
        // Launches from the shared field, which onNext set to this request's Activity just before
        // dispatch.
        intent.setClass(activity, VideoPlayBackActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 解析自播播放数据，是视频还是文档还是H5
     */
    private void parseDataListener(ClassStudyFileBean bean, String kpointId) {
        // Class files are split by type; values other than VIDEO, PDF and H5 fall through with no
        // screen and no message.
        if (TextUtils.equals(bean.getType(), "VIDEO")) {  //视频
            parseVideoEntity(bean, kpointId);
        } else if (TextUtils.equals(bean.getType(), "PDF")) {  //文档
            parsePdfEntity(bean.getUrl());
        } else if (TextUtils.equals(bean.getType(), "H5")) {  //H5
            parseH5Entity(bean.getUrl());
        }
    }

    /**
     * 视频
     */
    private void parseVideoEntity(ClassStudyFileBean bean, String kpointId) {
        // Dispatcher sends only type VIDEO here, so on that path the aliyun test does not match
        // and the URL gets the prefix.
        String type = bean.getType();
        String url = bean.getUrl();
        if (!type.equals("aliyun")) {
            url = "https://learning.example/edu/" + url;
        }
        // Playback is handed to whatever EventBus subscriber handles PalyEvent instead of opening
        // a screen; the lock flag travels in its string form, "true" or "false".
        EventBus.getDefault().post(new PalyEvent("本地上传播放", "LOCALVIDEO", url, "", String.valueOf(bean.isLock())));
    }


    /**
     * 课件播放
     * 视频、文档、H5
     */
    private void parseDataListener(NetBaseBean<StudyFileBean> bean, String courseId) {
        final Intent intent = new Intent();
        if (bean.getResultCode() == 0) {
            StudyFileBean content = bean.getContent();
            Log.e("TAG", content.getFileType());
            // fileType selects the viewer: video goes to EventBus, data and h5 both open
            // LoadPDFActivity with different type extras, and any other value shows a toast
            // instead.
            if (TextUtils.equals(content.getFileType(), "video")) {  //视频
                parseVideoEntity(content, courseId);
            } else if (TextUtils.equals(content.getFileType(), "data")) {  //文档
                parsePdfEntity(content.getFileUrl());
            } else if (TextUtils.equals(content.getFileType(), "h5")) {  //H5
                parseH5Entity(content.getFileUrl());
            } else {
                Utils.setToast(activity, "请前往pc端使用");
            }
        } else {
            // Failure codes from the courseware request end here with the server's message.
            ToastUtil.showShort(bean.getResultMsg());
        }
    }





    /**
     * 音频
     * 96k.音频
     */
    private void parseAudioentity(JSONObject obj) throws JSONException {
        // getString throws JSONException when the url key is missing, and the exception passes to
        // the caller.
        String url = obj.getString("url");
        // URL is prefixed with the site base address with no aliyun test.
        EventBus.getDefault().post(new PalyEvent("96k音频播放", "96koo", "https://learning.example/edu/" + url, "", ""));
    }

    /**
     * 文档
     */
    private void parseTextEntity(Intent intent, StudyFileBean fileB, String courseId, String type) {
        // Fills the intent passed in rather than a new one, so extras the caller already put on it
        // go along to LoadPDFActivity.
        intent.setClass(activity, LoadPDFActivity.class);
        intent.putExtra("PDFURL", fileB.getFileUrl());
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 文档
     */
    private void parsePdfEntity(String fileType) {
        // LoadPDFActivity receives the argument as its PDFURL extra with type PDF; parseH5Entity
        // builds the same intent and differs only in that type value.
        Intent intent = new Intent(activity, LoadPDFActivity.class);
        intent.putExtra("PDFURL", fileType);
        intent.putExtra("type", "PDF");
        activity.startActivity(intent);
    }

    /**
     * H5
     */
    private void parseH5Entity(String fileType) {
        Intent intent = new Intent(activity, LoadPDFActivity.class);
        intent.putExtra("PDFURL", fileType);
        intent.putExtra("type", "H5");
        activity.startActivity(intent);
    }

    /**
     * 96k回放
     */
    private void parseLiveEntity(StudyFileBean fileB) {
        String type = fileB.getFileType();
        String otherUrl = fileB.getFileUrl();
        Log.i("TAG", "我是回放记录。。。。。=");
        String fileUrl = fileB.getFileUrl();
        // Opens LiveOther96kActivity with the file URL under the otherUrl96k key.
        Intent intent = new Intent(activity, LiveOther96kActivity.class);
        intent.putExtra("otherUrl96k", fileUrl);
        activity.startActivity(intent);
    }

    /**
     * 视频
     */
    private void parseVideoEntity(StudyFileBean fileB, String courseId) {
        String type = fileB.getFileType();
        String url = fileB.getFileUrl();
        // Courseware dispatcher sends only fileType video here, so on that path the URL gets the
        // prefix.
        if (!type.equals("aliyun")) {
            url = "https://learning.example/edu/" + url;
        }
        // Posted to EventBus like the class video branch, so a subscriber, not this class, starts
        // playback.
        EventBus.getDefault().post(new PalyEvent("本地上传播放", "LOCALVIDEO", url, "", " String.valueOf( lock)"));

    }

    private void release(Activity host) {
        // Identity check: only the request that stored this exact Activity may clear it.
        if (activity == host) {
            activity = null;
        }
    }

    /**
     * 判断是否播放
     */
    private boolean playBoolean() {
        // Reads the network state from NetUtil and the wifi-only flag from SPCacheUtils under the
        // key "wifi", both through the shared field set just before this call.
        int netWorkState = NetUtil.getNetWorkState(activity);
        boolean aBoolean = SPCacheUtils.getBoolean(activity, "wifi");
        // With the wifi flag on, states -1 and 0 both block playback; with it off, only -1 does.
        // Example: flag on and state 0 gives a toast and false, while flag off and state 0 returns
        // true.
        if (aBoolean) {
            if (netWorkState == -1 || netWorkState == 0) {
                Utils.setToast(activity, "请在wifi下观看");
                return false;
            } else {
                return true;
            }
        } else {
            if (netWorkState == -1) {
                Utils.setToast(activity, "请您连接网络");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Retrofit endpoint declarations; each call is a POST with its map sent as query parameters,
     * and each path is relative to the RetrofitManager base address.
     */
    public interface CourseAndLiveInterface {
        /**
         * 课程直播播放url地址
         */
        @POST("student/live/url")
        Observable<NetBaseBean<LiveStudyFileBean>> getLiveUrlPlay(@QueryMap HashMap<String, String> map);

        /**
         * 课程播放url地址
         */
        @POST("student/courseware/file")
        Observable<NetBaseBean<StudyFileBean>> getUrlPlay(@QueryMap HashMap<String, String> map);

        /**
         * 自播播放
         */
        @POST("student/class/file/url")
        Observable<NetBaseBean<ClassStudyFileBean>> getClassUrlPlay(@QueryMap HashMap<String, String> map);

        /**
         * 集客播放时长
         */
        @POST("student/class/playertimes")
        Observable<NetBaseBean> classPlayer(@QueryMap HashMap<String, String> map);

        /**
         * 学习文件播放时长
         */
        @POST("student/courseware/playertimes")
        Observable<NetBaseBean> coursewarePlay(@QueryMap HashMap<String,String> map);



        /**
         * pdf播放作业 获取转换后图片地址
         */
        @POST("student/h5/courseurl")
        Observable<NetBaseBean> getH5CoursewareUrl(@QueryMap HashMap<String, String> map);


    }
}
