/*
 * Sets up the app process: it stores the application context and main-thread identity, starts the
 * SDK, toast and database helpers, and resumes or purges saved download tasks. It also restores
 * the logged-in user id and records the version and device model. A lifecycle callback tracks live
 * activities so exit() can finish them before killing the process. connectSocket checks the
 * settings and user id, fetches a room key and then a socket address over HTTP when none is
 * cached, and re-enters itself once the address arrives. It then joins the user's room and logs
 * the user out when another device logs in with the same id.
 */
package dfcx.elearning;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baijiahulian.BJVideoPlayerSDK;
import com.bokecc.livemodule.LiveSDKHelper;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.hjq.toast.ToastUtils;
import com.koo96.sdk.DownloadInfo_;
import com.koo96.sdk.DownloadManager_;

import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.api.ConfigurationApi;
import dfcx.elearning.data.greendao.GreenDaoManager;
import dfcx.elearning.data.greendao.OwnDownloadInfoDao;
import dfcx.elearning.data.greendaoentity.OwnDownloadInfo;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.AppInformationUtil;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.StorageUtils;
import dfcx.elearning.utils.TempValue;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上下文
 *
 */
public class MyAppliction extends Application {

    /**
     * Application context set in onCreate; the static helpers below, including the socket
     * callbacks and forced logout, read it, so none of them work before onCreate runs.
     */
    public static Context mContext;
    public static Context mContextVideo;
    /**
     * Captured in onCreate, which runs on the main thread, so these identify that thread to other
     * code; myTid gives the Linux thread id, not the Java thread id.
     */
    public static Thread mainThread;
    public static int mainThreadId;

    /**
     * Holds the activities between onActivityCreated and onActivityDestroyed; exit() finishes
     * whatever is still here, and entries must leave on destroy because the set keeps strong
     * references.
     */
    private static HashSet<Activity> mSet = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mainThread=Thread.currentThread();
        mainThreadId= android.os.Process.myTid();
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // 百家云点播
        BJVideoPlayerSDK.getInstance().init(this);

        //直播SDK初始化
        LiveSDKHelper.initSDK(this);


        // Creates the database singleton up front; the returned instance is not kept here.
        GreenDaoManager.getInstance();
        //Toast工具类初始化
        ToastUtils.init(this);
        //初始化并启动下载任务
        initDownloadManager();

        // 0 is both the stored default and the value forced logout writes, so an id of 0 means no
        // logged-in user, and connectSocket rejects ids of 0 or below.
        int id = SPCacheUtils.getInt(mContext,"user_id",0);
        Log.e("TAG", "onCreate: Constants.ID="+id);
        Constants.ID=id;

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mSet.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mSet.contains(activity)) {
                    mSet.remove(activity);
                }
            }
        });

        String versionName = AppInformationUtil.getVersionName();
        // TextUtils.isEmpty covers null and "", so TempValue always receives a non-empty version
        // name.
        TempValue.setVersionName(TextUtils.isEmpty(versionName) ? "0.0.0" : versionName);
        TempValue.setVersionCode(AppInformationUtil.getVersionCode());
        if (Build.MODEL != null) {
            TempValue.setModel(Build.MODEL);
        }
    }

    /**
     * Finishes every tracked activity, then terminates the VM with status 0; System.exit does not
     * return, so code after a call to exit() never runs.
     */
    public static void exit() {
        for (Activity a : mSet) {
            a.finish();
        }
        System.exit(0);
    }

    public static Context getApplication() {
        return mContext;
    }

    /**
     * Once the downloader has loaded, its task list is checked against the app's own download
     * records by count only, and ids are not compared. Equal sizes restart every task by id.
     * Otherwise all tasks are deleted and the table is wiped. Example: 3 tasks and 2 records
     * delete all 3 tasks and clear the table, while 3 and 3 restart all three.
     */
    private static void initDownloadManager() {
        //初始化
        DownloadManager_.init(StorageUtils.get96kVideoPath(),new DownloadManager_.OnDownloaderInitCompleteListener() {
            @Override
            public void onComplete() {
                //获取数据库中已下载的视频数据
                List<DownloadInfo_> downloadInfos = DownloadManager_.listDownloadInfo();
                OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
                List<OwnDownloadInfo> ownDownloadInfoList = ownDownloadInfoDao.loadAll();
                if (downloadInfos.size() == ownDownloadInfoList.size()) {
                    //开始下载
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        //重新添加至下载管理器
                        DownloadManager_.start(downloadInfos.get(i).getId());
                    }
                } else {
                    //数据不一致时删除下载管理器中的所有任务
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        DownloadManager_.delete(downloadInfos.get(i).getId());
                    }
                    //删除所有数据库数据
                    ownDownloadInfoDao.deleteAll();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so on API levels without native multidex
        // support the classes in secondary dex files are loadable by the time onCreate initialises
        // the SDKs.
        MultiDex.install(this);
    }

    /**
     * The current connection; connectSocket replaces it, and its own room listener disconnects it
     * on forced logout.
     */
    private static Socket socket;

    /**
     * Per-device identifier sent as sid when joining and compared with incoming sids to tell this
     * device's own login from another device's.
     */
    private static String getAndroidId(){
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 失去socket连接
     */
    public static void disconnectSocket(){
        // Null until connectSocket first creates a socket; the reference is kept after
        // disconnecting.
        if (socket!=null) {
            socket.disconnect();
        }
    }

    /**
     * 连接socket
     * @param id
     */
    public static void connectSocket(int id){

        Log.e("TAG", "connectSocket: ========我走了一遍  id="+id+"  Constants.SWITCH="+ SPCacheUtils.getString(mContext,"login_limit"));
        // Login limiting is active only when the stored login_limit value is exactly ON; any other
        // value returns before the existing socket is touched.
        if (!SPCacheUtils.getString(mContext,"login_limit").equals("ON")) {
            return;
        }
        if (id <= 0) {
            return;
        }
        // The old socket is dropped before the stored-user check, so a call with a stale id still
        // closes the previous connection but opens no new one.
        disconnectSocket();
        // Guards the re-entry from getSocketAddress: if the user logged out or changed while the
        // HTTP requests ran, the stored id no longer matches and nothing connects.
        if (id!= SPCacheUtils.getInt(mContext,"user_id",0)) {
            return;
        }
        Log.e("TAG", "connectSocket: Constants.SOCKET="+Constants.SOCKET);
        // With no cached address, getMemfix fetches a room key, then getSocketAddress stores the
        // address in Constants.SOCKET and calls this method again, which then gets past this check
        // and connects.
        if (TextUtils.isEmpty(Constants.SOCKET)) {
            getMemfix(id);
            return;
        }
        try {
            IO.Options opts = new IO.Options();
            // forceNew makes the client build a fresh connection manager instead of reusing a
            // cached one for the same URL.
            opts.forceNew = true;
            socket = IO.socket(Constants.SOCKET, opts);

            // Read once when the socket is set up; the join message sends this stored value as
            // loginDatatime rather than a time taken at connect.
            String time = SPCacheUtils.getString(mContext, "user_last_system_time");

            // Joining happens in the connect listener, so LIMIT-LOGIN is only emitted once the
            // connection is up; its roomKey equals the event name listened to below.
            socket.on("connect", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("TAG", "call: 链接socket成功  发送消息 id="+id);
                    //客户端链接成功之后立即发送一条消息  “加入房间”
                    JSONObject object = new JSONObject();
                    try {
                        object.put("sid", getAndroidId());
                        object.put("clientid", id);
                        object.put("roomKey", "webLimit_data"+id+ Constants.ROOMKEY);
                        object.put("loginDatatime", time);
                        object.put("terminal", "APP");
                        socket.emit("LIMIT-LOGIN",object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // The event name is webLimit_data followed by the user id and the room key; with id 42
            // and room key K it is webLimit_data42K. Its first argument is read as a JSON string
            // describing a login.
            socket.on("webLimit_data"+id+ Constants.ROOMKEY, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Events without arguments are ignored; a missing field makes getString throw
                    // JSONException, which is logged and ends handling of that event.
                    if (args.length > 0) {
                        String data = (String) args[0];
                        Log.e("TAG", "是否有人登录=="+data);
                        try {
                            JSONObject object = new JSONObject(data);
                            String sid = object.getString("sid");//登录设备的唯一标识
                            String clientid = object.getString("clientid");//登录用户id
                            String timeString = object.getString("loginDatatime");//登录时间
                            String loginfrom = object.getString("terminal");//登录终端
                            // Only a login by the same user id from a different device id
                            // counts as a competing login.
                            if (!TextUtils.equals(getAndroidId(),sid)&&TextUtils.equals(String.valueOf(id),clientid)) {

                                Log.e("TAG", "call: 请求强制退出！"+SPCacheUtils.getString(mContext,"login_type"));
                                // oneTerminal logs this device out on a competing login from any
                                // terminal. allTerminal does so only when the other login came
                                // from the APP terminal, so a PC login is tolerated. Any other
                                // login_type does nothing.
                                if(SPCacheUtils.getString(mContext,"login_type").equals("oneTerminal")){
                                    //强制退出
                                    Constants.ID=0;  //重置id
                                    SPCacheUtils.putInt(mContext,"user_id",0);
                                    MyAppliction.disconnectSocket();
                                    Intent intent = new Intent();
                                    // NEW_TASK is needed because mContext is the application
                                    // context, not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setClass(mContext, MainActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isSidBack", true);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }else if(SPCacheUtils.getString(mContext,"login_type").equals("allTerminal")){
                                    if (loginfrom.equals("APP")){
                                        //强制退出
                                        Constants.ID=0;  //重置id
                                        SPCacheUtils.putInt(mContext,"user_id",0);
                                        MyAppliction.disconnectSocket();
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setClass(mContext, MainActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isSidBack", true);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }else if (loginfrom.equals("PC")){
                                        return;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("TAG", "call: ==="+e.getMessage());
                        }

                    }
                }
            });

            socket.connect();
        } catch (URISyntaxException e) {
            Log.e("TAG", "connectSocket:链接失败 ");
            e.printStackTrace();
        }
    }

    /**
     * 获取roomKey
     * @param id
     */
    private static void getMemfix(int id){
        // The request runs on the IO scheduler and its result arrives on the main thread; a
        // failure is only logged, so no socket is opened until connectSocket is called again.
        RetrofitManager.getInstance().create(ConfigurationApi.class)
                .getMemfix()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:getMemfix "+e.toString() );
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("TAG", "onNext:getMemfix " );
                        try {
                            String string= new String(responseBody.bytes());
                            Log.e("TAG", "onNext:getMemfix response="+string );
                            JSONObject jsonObject = new JSONObject(string);
                            // The entity field is cached as Constants.ROOMKEY, which the room
                            // event name in connectSocket reads, and is also passed to the address
                            // request.
                            Constants.ROOMKEY=jsonObject.getString("entity");
                            getSocketAddress(jsonObject.getString("entity"),id);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取socket链接地址
     * @param roomKey
     * @param id
     */
    private static void getSocketAddress(String roomKey,int id){
        // Same scheduling as getMemfix: the network call runs on IO, and the response, including
        // the re-entry into connectSocket, is handled on the main thread.
        RetrofitManager.getInstance().create(ConfigurationApi.class)
                .getSocketAddrs(roomKey)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:getSocketAddress "+e.toString() );
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("TAG", "onNext:getSocketAddress " );
                        try {
                            String string= new String(responseBody.bytes());
                            Log.e("TAG", "onNext:getSocketAddress response="+string );
                            JSONObject jsonObject = new JSONObject(string);
                            // Caching the address before calling connectSocket keeps the re-entry
                            // from fetching again, and later calls skip both requests while it
                            // stays set.
                            Constants.SOCKET=jsonObject.getString("entity");
                            connectSocket(id);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

}
