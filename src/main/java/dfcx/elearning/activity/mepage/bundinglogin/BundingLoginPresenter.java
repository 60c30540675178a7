/*
 * Runs the network side of binding a third-party login to a site account. First() builds a
 * Retrofit client from the private BundingInterface, and each request method then subscribes to
 * one endpoint and reports back through mView. The requests for the registration switch, an SMS
 * code, binding an existing account and creating a new one each keep their Subscription in a
 * field, and detachView() cancels those. On result code 0, both binding calls store the user id in
 * Constants.ID and shared preferences, connect the socket, post a Login event and finish the
 * activity.
 */
package dfcx.elearning.activity.mepage.bundinglogin;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.google.gson.Gson;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.SPCacheUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class BundingLoginPresenter extends BasePresenterImpl<BundingLoginContract.View> implements BundingLoginContract.Presenter {
    private Subscription getNetInformationSubscription;
    private Subscription sendValidationSubscription;
    private Subscription sendOldAccountSubscription;
    private Subscription senNewAccountSubscription;
    /**
     * Null until First() runs; every request method dereferences it, so First() must be called
     * before any of them.
     */
    BundingInterface bundingInterface;
    private final String TAG="URL";

    /**
     * The first two endpoints pass their values as URL query parameters even though they are POST,
     * while the two binding calls send a form-encoded body built from a map.
     */
    private interface BundingInterface {
        /**
         * 获取注册开关
         */
        @POST("webapp/websiteProfile/info")
        Observable<Object> getNetInformation(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("type") String type);

        /**
         * 获取验证码
         */
        @POST("webapp/sendPhoneRegister")
        Observable<Object> sendValidation(@Query("token") String token, @Query("tokenTime") String tokenTime, @Query("mobile") String mobile);

        /**
         * 表示绑定已有用户
         */
        @FormUrlEncoded
        @POST("webapp/user/bundingOld")
        Observable<NetBaseBean<LoginEntity>> sendOldAccount(@FieldMap HashMap<String, String> map);
        /**
         * 表示绑定新用户（相当于注册）
         */
        @FormUrlEncoded
        @POST("webapp/user/bundingNew")
        Observable<NetBaseBean<LoginEntity>> senNewAccount(@FieldMap HashMap<String, String> map);
    }

    @Override
    public void First() {
        bundingInterface = RetrofitManager.getInstance().create(BundingInterface.class);
    }

    @Override
    public void getNetInformation(String registerController) {
        Log.i(TAG, "BundingLoginActivity=获取工作开关=getNetInformation: https://elearning.example/edu//webapp/websiteProfile/info?type=registerController");
        // The response is read as an untyped Object and re-serialized with Gson, so the view
        // receives JSON text and does its own parsing; this request shows no dialog, and errors
        // are only logged.
        getNetInformationSubscription = observe(bundingInterface.getNetInformation(Constants.getToken(), Constants.getTime(), registerController)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "联网获取注册开关联网失败==" + e);
            }

            @Override
            public void onNext(Object object) {
                String json = new Gson().toJson(object);
                mView.parseData(json);

            }
        });
    }

    @Override
    public void sendValidation(Activity content, String phone, Button mButton) {
        // The dialog is dismissed in onError and onNext but not in onCompleted, so each outcome
        // path clears it by itself.
        mView.showDialog();//显示进度条
        sendValidationSubscription = observe(bundingInterface.sendValidation(Constants.getToken(), Constants.getTime(), phone)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissDialog();
                Log.e("TAG", "发送验证码失败==" + e);
            }

            @Override
            public void onNext(Object object) {
                mView.dismissDialog();
                String json = new Gson().toJson(object);
                try {
                    // Expects a boolean success key and a string message key: true starts the
                    // view's countdown with the message, false only toasts it; a missing key
                    // throws JSONException, which is printed, and the user sees nothing.
                    JSONObject jsonObject = new JSONObject(json);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        mView.countDown(message);
                    } else {
                        ToastUtil.showShort( message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    @Override
    public void sendOldAccount(Activity content, String account, String password, String mobilecode, String userProfileId, String userName, String picimg) {
        Log.i(TAG, "BundingLoginActivity=绑定已有账户=sendOldAccount: https://elearning.example/edu//webapp/user/bundingOld?account=" + account + "&password=***" + "&userProfileId=" + userProfileId);
        mView.showDialog();//显示进度条
        // Form fields are token and tokenTime from Constants, account and password always, and
        // mobileCode only when it is non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("account", account);
        map.put("password", password);
        if (!TextUtils.isEmpty(mobilecode)) {
            map.put("mobileCode", mobilecode);
        }
        // Unlike mobileCode, this is put unconditionally, so a null userProfileId reaches the
        // FieldMap as a null value.
        map.put("userProfileId", userProfileId);
        sendOldAccountSubscription = observe(bundingInterface.sendOldAccount(map)).subscribe(new Subscriber<NetBaseBean<LoginEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissDialog();
                Log.e("TAG", "第三方登录绑定已有账户联网失败==" + e);
            }

            @Override
            public void onNext(NetBaseBean<LoginEntity> netBaseBean) {
                mView.dismissDialog();
                // Result code 0 means the account was bound; any other code leaves the screen
                // open, and in both cases the server's resultMsg is toasted afterwards.
                if (netBaseBean.getResultCode() == 0) {
                    LoginEntity loginEntity = netBaseBean.getContent();
                    Constants.ID = loginEntity.getUserId();
                    // Name and avatar come from this method's arguments, not from the response,
                    // unlike senNewAccount, which reads them from the returned LoginEntity.
                    SPCacheUtils.putInt(content, "user_id", loginEntity.getUserId());
                    SPCacheUtils.putString(content, "user_Name", userName);
                    SPCacheUtils.putString(content, "user_icon",picimg);
                    MyAppliction.connectSocket(loginEntity.getUserId());
                    // Screens listening on the default EventBus receive this Login event;
                    // content.finish() then closes the bind screen.
                    EventBus.getDefault().post(new MessageEvent("https://elearning.example/edu//webapp/login?", "Login"));
                    content.finish();
                }
                ToastUtil.showShort( netBaseBean.getResultMsg());
            }
        });
    }

    @Override
    public void senNewAccount(Activity content,String userName, String email,  String mobile, String password, String mobileCode, String userProfileId) {
        //绑定新账户（相当于注册）
        mView.showDialog();//显示进度条;
        Log.i(TAG, "BundingLoginActivity=表示绑定新用户（相当于注册）=sendOldAccount: https://elearning.example/edu//webapp/user/bundingNew?userName="+userName+"&email="+email+"&mobile="+mobile+"&mobileCode="+mobileCode+"&password=***"+"&userProfileId="+userProfileId);
        // userName and email are sent only when non-empty, while mobile, password, mobileCode and
        // userProfileId are always put, even when null or empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        if (!TextUtils.isEmpty(userName)){
            map.put("userName", userName);
        }
        if (!TextUtils.isEmpty(email)){
            map.put("email", email);
        }
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("mobileCode", mobileCode);
        map.put("userProfileId", userProfileId);//第三方登录传id
        senNewAccountSubscription = observe(bundingInterface.senNewAccount(map)).subscribe(new Subscriber<NetBaseBean<LoginEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissDialog();
                Log.e("TAG", "第三方登录绑定新账户联网失败==" + e);
            }

            @Override
            public void onNext(NetBaseBean<LoginEntity> netBaseBean) {
                mView.dismissDialog();
                if (netBaseBean.getResultCode() == 0) {
                    LoginEntity loginEntity = netBaseBean.getContent();
                    Constants.ID = loginEntity.getUserId();
                    SPCacheUtils.putInt(content, "user_id", loginEntity.getUserId());
                    // Here the name and icon are taken from the response, so what gets cached is
                    // whatever the server stored for the new user.
                    SPCacheUtils.putString(content, "user_Name", loginEntity.getUserName());
                    SPCacheUtils.putString(content, "user_icon", loginEntity.getPicImg());
                    MyAppliction.connectSocket(loginEntity.getUserId());
                    EventBus.getDefault().post(new MessageEvent("https://elearning.example/edu//webapp/login?", "Login"));
                    content.finish();
                }
                ToastUtil.showShort( netBaseBean.getResultMsg());
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each subscription is cancelled only if it was created and is still active, so detaching
        // before a request ran, or after it finished, skips it without error.
        if (getNetInformationSubscription != null && !getNetInformationSubscription.isUnsubscribed()) {
            getNetInformationSubscription.unsubscribe();
        }
        if (sendValidationSubscription != null && !sendValidationSubscription.isUnsubscribed()) {
            sendValidationSubscription.unsubscribe();
        }
        if (sendOldAccountSubscription != null && !sendOldAccountSubscription.isUnsubscribed()) {
            sendOldAccountSubscription.unsubscribe();
        }
        if (senNewAccountSubscription != null && !senNewAccountSubscription.isUnsubscribed()) {
            senNewAccountSubscription.unsubscribe();
        }
    }




}
