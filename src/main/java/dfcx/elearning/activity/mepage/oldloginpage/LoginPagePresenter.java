/*
 * Handles password login and third-party login for the login screen. login posts the account and
 * password and, on a zero result code, saves the session in SharedPreferences-backed cache, opens
 * the socket, posts a sticky login event and moves to MainActivity. onCompleteUnionid asks a
 * remote endpoint for a union id using the third-party access token, then always calls
 * getNetSubmit: with the returned union id if one is parsed, otherwise with the original user id.
 * getNetSubmit reports through the view's onSuccess or errorMessage. Frist must run before either
 * login path, and detachView cancels the two Rx subscriptions.
 */
package dfcx.elearning.activity.mepage.oldloginpage;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.MyAppliction;
import dfcx.elearning.activity.MainActivity;
import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.EventBus.MessageEvent;
import dfcx.elearning.utils.SPCacheUtils;
import dfcx.elearning.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class LoginPagePresenter extends BasePresenterImpl<LoginPageContract.View> implements LoginPageContract.Presenter {
    private final String TAG = "URL";
    LoginPageInterface loginPageInterface;
    /**
     * Each field keeps only the latest subscription, so detachView can cancel the most recent
     * login and third-party submission.
     */
    private Subscription loginSubscription, getNetSubmitSubscription;

    @Override
    public void Frist() {
        // Until this runs, loginPageInterface is null, and login or getNetSubmit would throw
        // NullPointerException.
        loginPageInterface = RetrofitManager.getInstance().create(LoginPageInterface.class);
    }

    @Override
    public void onCompleteUnionid(LoginPageActivity mContext, final String access_token, final String name, final String userId, final String icon_url, final String platformType) {
        Log.e("TAG", "onCompleteUnionid: =======我现在在这里！！");

        OkHttpClient client = new OkHttpClient();

        String url = "https://graph.qq.com/oauth2.0/me";

        RequestBody formBody = new FormBody.Builder()
                .add("access_token", access_token)
                .add("unionid", String.valueOf(userId))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        // The callback runs on OkHttp's background thread, so getNetSubmit is started from that
        // thread in every branch.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TAG", "联合登录数据解析失败：" + e.getLocalizedMessage());
                // A network failure still falls back to submitting with the original user id
                // rather than stopping the login.
                getNetSubmit(mContext, name, userId, icon_url, platformType);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e("TAG", "onResponse: " + result);
                // Only the first '{' to the first '}' is parsed, so a body wrapped in other text
                // still yields its JSON object; for example, "cb( {"unionid":"u1"} );" gives
                // {"unionid":"u1"}, but any nested object would be cut off at its first closing
                // brace.
                int start = result.indexOf("{");
                int end = result.indexOf("}");
                // With no opening brace, or a closing brace before it, there is nothing to parse,
                // so the code falls back to the user id.
                if (start < 0 || end < start) {
                    Log.e("TAG", "联合登录数据解析失败：" + result);
                    getNetSubmit(mContext, name, userId, icon_url, platformType);
                    return;
                }
                String substring = result.substring(start, end + 1);
                Log.i("TAG", "onResponse: substring===" + substring);
                try {
                    // getString throws JSONException when the key is absent, which leads to the
                    // same user-id fallback in the catch block.
                    String unionid = new JSONObject(substring).getString("unionid");
                    Log.i("TAG", "onResponse: unionid==" + unionid);
                    // An empty union id is treated like a missing one, and the original userId is
                    // sent instead.
                    if (!TextUtils.isEmpty(unionid)) {
                        Log.e("TAG", "onResponse: =======unionid不是空的" + unionid);
                        getNetSubmit(mContext, name, unionid, icon_url, platformType);
                    } else {
                        Log.e("TAG", "onResponse: =======unionid是空的");
                        getNetSubmit(mContext, name, userId, icon_url, platformType);
                    }
                } catch (JSONException e) {
                    getNetSubmit(mContext, name, userId, icon_url, platformType);
                    Log.e("TAG", "联合登录数据解析失败：" + e.getLocalizedMessage());
                    e.printStackTrace();
                }

            }
        });

    }

    private interface LoginPageInterface {
        @FormUrlEncoded
        @POST("student/login/studentLogin")
        Observable<NetBaseBean<LoginEntity>> login(@FieldMap HashMap<String, String> params);

        @POST("webapp/thirdLogin/return")
        Observable<NetBaseBean<LoginEntity>> getNetSubmit(@QueryMap HashMap<String, String> params);


        /**
         * Nothing in this presenter calls this method; onCompleteUnionid uses OkHttp directly.
         */
        @FormUrlEncoded
        @POST("")
        retrofit2.Call<String> onCompleteUnionid(@Field("access_token") String access_token, @Field("unionid") String unionid);
    }

    @Override
    public void login(final LoginPageActivity mContext, final String account, String password) {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("randomCode", "");
        // The map is passed to CommonParams.getParams before sending, so any shared parameters
        // that method adds go into the same form body.
        CommonParams.getParams(map);
        loginSubscription = observe(loginPageInterface.login(map))
                .subscribe(new Observer<NetBaseBean<LoginEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("登录失败");
                        Log.e("TAG", "登录页面有错误==" + e);
                    }

                    @Override
                    public void onNext(NetBaseBean<LoginEntity> result) {
                        // The account is passed along so parseData can store it after a successful
                        // login.
                        parseData(mContext, result, account);
                    }
                });


    }

    private void parseData(LoginPageActivity mContext, NetBaseBean<LoginEntity> result, String account) {
        // Result code 0 means success; any other code only shows the server's message, and nothing
        // is stored.
        if (result.getResultCode() == 0) {
            LoginEntity entity = result.getContent();
            Constants.ID = entity.getUserId();
            SPCacheUtils.putInt(mContext, "user_id", entity.getUserId());
            SPCacheUtils.putString(mContext, "UserSkey", entity.getSkey());
            SPCacheUtils.putString(mContext, "user_Name", String.valueOf(entity.getName()));
            SPCacheUtils.putString(mContext, "user_icon", String.valueOf(entity.getPicImg()));
            SPCacheUtils.putString(mContext, "user_last_system_time", entity.getLastSystemTime());
            // The account typed by the user is stored under the "user_last_time" key.
            SPCacheUtils.putString(mContext, "user_last_time", account);
            MyAppliction.connectSocket(entity.getUserId());
            // Sticky posting lets subscribers registered after this point still receive the login
            // event.
            EventBus.getDefault().postSticky(new MessageEvent("https://portal.example/edu//webapp/login?", "Login"));
            Utils.hideSoftInput(mContext);
            mContext.startActivity(new Intent(mContext, MainActivity.class));
            // The login screen is finished after MainActivity starts, so back does not return to
            // it.
            mContext.finish();
        } else {
            mView.errorMessage(result.getResultMsg());
        }
    }

    public void getNetSubmit(final LoginPageActivity mContext, final String name, String last_time, String icon_url, final String platformType) {
        // A null platformType throws NullPointerException at the switch. Any name other than "QQ"
        // or "SinaWeibo" maps to "WEIXIN"; for example, "Wechat" becomes "WEIXIN".
        String ss = platformType;
        // Map the share platform name to the server's profile type
        switch (ss) {
            case "QQ":
                ss = "QQ";
                break;
            case "SinaWeibo":
                ss = "SINA";
                break;
            default:
                ss = "WEIXIN";
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        // Despite the parameter's name, last_time carries the user id or union id chosen in
        // onCompleteUnionid.
        map.put("loginValue", last_time);
        map.put("profileType", ss);
        map.put("avator", icon_url);
        map.put("name", name);
        getNetSubmitSubscription = observe(loginPageInterface.getNetSubmit(map))
                .subscribe(new Observer<NetBaseBean<LoginEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "提交第三方登录信息联网错误=" + e);
                        mView.errorMessage(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(NetBaseBean<LoginEntity> result) {
                        Log.e("TAG", "===" + result);
                        if (result.getResultCode() == 0) {
                            // The view receives the unmapped platformType, such as "SinaWeibo"
                            // rather than "SINA".
                            mView.onSuccess(result, platformType);
                        } else {
                            mView.errorMessage(result.getResultMsg());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each subscription is checked for null because login or getNetSubmit may never have run.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed())
            loginSubscription.unsubscribe();
        if (getNetSubmitSubscription != null && !getNetSubmitSubscription.isUnsubscribed())
            getNetSubmitSubscription.unsubscribe();
    }


}
