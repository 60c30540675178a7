/*
 * Splash screen that first makes sure both storage permissions are held and finishes if they are
 * refused. Once they are held, havePermissions starts three independent requests: one caches
 * onlineUrl, one loads service switches into Constants and preferences (and may chain the
 * login-type request and socket connection), and one loads the welcome image. It also arms a 3000
 * ms timer. Either the timer or a tap on the image calls startMainActivity, and the shared
 * mainStarted flag lets only the first of them through. startMainActivity picks login or the main
 * screen from the cached user id.
 */
package dfcx.elearning.activity.loginadvertising;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.R;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.activity.mepage.loginpage.SSOLoginPageActivity;
import dfcx.elearning.entity.ComprehensiveEntity;
import dfcx.elearning.entity.ExtraInfoEntity;
import dfcx.elearning.entity.SwitchEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.StatusBarUtils;
import dfcx.elearning.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends Activity {
    private ImageView iv_welcome;
    private TextView btJump;
    /**
     * Created on the main thread, so it runs the timer on the main looper; onDestroy clears it.
     */
    private Handler handler = new Handler();
    /**
     * Keeps a tap from starting the next screen after the tap or the timer has already done so.
     */
    private boolean mainStarted = false;
    SplashInterface splashInterface;
    private static final int REQUEST_SHOWREADANDWRITEPERMISSION = 0;

    /**
     * Only the two storage permissions, a smaller set than GuideActivityPermissionsDispatcher
     * requests.
     */
    private static final String[] PERMISSION_SHOWREADANDWRITEPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Static, holding the last bitmap decoded by getBitmapForImgResourse beyond the activity's
     * life.
     */
    public static Bitmap btp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        iv_welcome = (ImageView) findViewById(R.id.iv_welcome);
        btJump = (TextView) findViewById(R.id.bt_jump);
        splashInterface = RetrofitManager.getInstance().create(SplashInterface.class);

        // Only logged; navigation here does not depend on this flag.
        Log.e("TAG", "isStartMain==" + SPCacheUtils.getBoolean(this, GuideActivity.START_MAIN));

        // When both permissions are already held, work starts at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (PermissionUtils.hasSelfPermissions(this, PERMISSION_SHOWREADANDWRITEPERMISSION)) {
            //直接执行相应操作
            havePermissions();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_SHOWREADANDWRITEPERMISSION, REQUEST_SHOWREADANDWRITEPERMISSION);
        }
        StatusBarUtils.setTranslucent(this);

    }
    /**
     * Entered once per creation, from onCreate or from the permission callback, and never before
     * the permissions are held.
     */
    private void havePermissions() {
        NetOkhttp();
        iv_welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap and the timer share mainStarted, so whichever comes first navigates and
                // the other does nothing.
                if (!mainStarted) {
                    mainStarted = true;
                    startMainActivity();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_SHOWREADANDWRITEPERMISSION:
                // Both storage results must be granted; a refusal closes the splash without
                // starting any request or screen.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    havePermissions();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取并缓存onlineUrl
     */
    private void requestExtraInfo() {
        splashInterface.extraInfo(Constants.getToken(), Constants.getTime(), "web")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExtraInfoEntity>() {
                    @Override
                    public void call(ExtraInfoEntity extraInfoEntity) {
                        if (extraInfoEntity.success && extraInfoEntity != null) {
                            // TextUtils.isEmpty also covers null, so a missing or empty onlineUrl
                            // leaves any earlier cached value in place.
                            if (extraInfoEntity.entity != null && extraInfoEntity.entity.onlineUrl != null && !TextUtils.isEmpty(extraInfoEntity.entity.onlineUrl)) {
                                String onlineUrl = extraInfoEntity.entity.onlineUrl;
                                SPCacheUtils.putString(SplashActivity.this, "onlineUrl",onlineUrl);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures are only logged, and the cached onlineUrl stays as it was.
                        Log.e("TAG", "onError: ========" + e.getMessage());
                    }
                });
    }

    /**
     * 请求服务开关配置
     */
    private void netSocketOFF() {
        // The raw body is read here and mapped with Gson by hand rather than by a converter.
        splashInterface.serviceSwitch(Constants.getToken(), Constants.getTime(), "serviceSwitch")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ========" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            byte[] bytes = responseBody.bytes();
                            // Uses the platform default charset, which is UTF-8 on Android.
                            String  res = new String(bytes);
                            Log.e("TAG", "onResponse: =========唯一登陆开关的配置"+res );
                            Gson gson = new Gson();
                            SwitchEntity switchEntity = gson.fromJson(res, SwitchEntity.class);
                            if (switchEntity.isSuccess()) {
                                SwitchEntity.EntityBean entity = switchEntity.getEntity();
                                String limitLogin = entity.getLimitLogin();
                                String cardServer = entity.getCardServer();
                                String invite = entity.getInvite();
                                String coupon = entity.getCoupon();
                                //判断唯一登陆
                                SPCacheUtils.putString(SplashActivity.this, "login_limit", limitLogin);
                                // The whole switch entity is stored as JSON so later reads can
                                // rebuild it; the Constants fields last only for the current
                                // process.
                                SPCacheUtils.putString(SplashActivity.this, "swich_bean", gson.toJson(entity));
                                Constants.CARDSERVER = cardServer;
                                Constants.INVITE = invite;
                                Constants.COUPONOK = coupon;
                                Constants.MEMBERS = entity.getMember();
                                Constants.ACCOUNT = entity.getAccount();
                                Constants.LIVES = entity.getLive();
                                Constants.EXAM = entity.getExam();
                                // Only an exact "ON" starts the login-type request; "OFF" or null
                                // stops here, since TextUtils.equals is null-safe.
                                if (TextUtils.equals(limitLogin, "ON")) {
                                    getSwitchType();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Reads entity.limitLoginType with org.json. A missing key throws JSONException, which is
     * printed, and in that case the type is not stored and the socket does not connect.
     */
    private void getSwitchType() {
        splashInterface.limitLogin(Constants.getToken(), Constants.getTime(), "limitLogin")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: ========" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            byte[] bytes = responseBody.bytes();
                            String res = new String(bytes);
                            JSONObject jsonObject = new JSONObject(res);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                String limitLoginType = entity.getString("limitLoginType");
                                Log.e("TAG", "onResponse: ======limitLoginType" + limitLoginType);
                                SPCacheUtils.putString(SplashActivity.this,"login_type", limitLoginType);
                                // Without a cached user_id the default 0 is passed.
                                MyAppliction.connectSocket(SPCacheUtils.getInt(SplashActivity.this,"user_id",0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Asks for the welcome image list and loads the first entry's image into the splash view.
     */
    private void imgOkhttp(ImageView iv_welcome) {
        Log.i("TAG", "SplashActivity=获取图片=imgOkhttp: https://elearning.example/edu//webapp/websiteImages?typeId=30");
        splashInterface.imgOkhttp(Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ComprehensiveEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "欢迎页=获取图片联网失败=" + e);
                    }

                    @Override
                    public void onNext(ComprehensiveEntity reslut) {
                        if (reslut.isSuccess()) {
                            List<ComprehensiveEntity.EntityBean> entity = reslut.getEntity();
                            String s = entity.get(0).getImagesUrl();
                            // Glide must be called on the main thread; observeOn already delivers
                            // here on that thread.
                            if (Util.isOnMainThread()) {
                                Log.i("TAG", "加载首页图片。。。。。。。。。。。。。。。。。");
                                // The application context ties the load to the application's
                                // lifecycle, so leaving the splash does not cancel it.
                                Glide.with(MyAppliction.getApplication()).load("https://elearning.example/edu/"+s).into(iv_welcome);
                            }
                        } else {
                            // On a false success the server's message is shown as a toast.
                            Utils.setToast(reslut.getMessage());
                        }

                    }
                });
    }

    /**
     * 3秒后自动进入下一页
     */

    private void NetOkhttp() {
        // Loads the site settings and the welcome image, then schedules the 3000 ms fallback to
        // the next screen.
        Log.i("TAG", "SplashActivity=获取图片=NetOkhttp: https://elearning.example/edu//webapp/websiteProfile/info?type=appConfig");
        // None of these requests is awaited, so navigation after 3 s happens whether or not they
        // have answered.
        requestExtraInfo();
        netSocketOFF();
        imgOkhttp(iv_welcome);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mainStarted) {
                    mainStarted = true;
                    startMainActivity();
                }
            }
        }, 3000);
    }

    /**
     * A cached user id of 0 means nobody is logged in and leads to the SSO login page. Any other
     * id, for example 57, is copied into Constants.ID and opens MainActivity.
     */
    private void startMainActivity() {
        Intent intent;
        if (SPCacheUtils.getUserId() == 0) {
            //未登录
            intent = new Intent(this, SSOLoginPageActivity.class);
        } else {
            //已登录
            Constants.ID=SPCacheUtils.getUserId();
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing takes the splash out of the back stack, so back from the next screen does not
        // return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable and message, so the timer cannot start a
        // screen after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Same decoding as GuideActivity's version, but it writes this class's btp.
     */
    public static void getBitmapForImgResourse(Context mContext, int resId, ImageView imgView) throws IOException {

        InputStream iStream = mContext.getResources().openRawResource(resId);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        btp = BitmapFactory.decodeStream(iStream, null, opt);
        imgView.setAdjustViewBounds(true);
        imgView.setImageBitmap(btp);
        iStream.close();

    }

    /**
     * The paths start with a slash, so Retrofit resolves them from the host root and ignores any
     * path in the base URL.
     */
    public interface SplashInterface {


        @GET("/webapp/websiteImages?typeId=30")
        Observable<ComprehensiveEntity> imgOkhttp(@Query("token") String token, @Query("tokenTime") String tokenTime);

        @GET("/webapp/websiteProfile/info?type=appConfig")
        Observable<ResponseBody> NetOkhttp(@Query("token") String token, @Query("tokenTime") String tokenTime);

        /**
         * One profile endpoint serves several settings; extraInfo, serviceSwitch and limitLogin
         * differ only in the type value they pass.
         */
        @GET("/webapp/websiteProfile/info")
        Observable<ExtraInfoEntity> extraInfo(@Query("token") String token, @Query("tokenTime") String tokenTime,@Query("type") String onlie);

        //唯一登陆开关的配置
        @GET("/webapp/websiteProfile/info")
        Observable<ResponseBody> serviceSwitch(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("type") String serviceSwitch);
        //唯一登录配置接口
        @GET("/webapp/websiteProfile/info")
        Observable<ResponseBody> limitLogin(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("type") String limitLogin);
    }
}
