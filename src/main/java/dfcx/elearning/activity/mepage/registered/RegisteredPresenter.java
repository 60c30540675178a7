/*
 * Sends the registration screen's three network requests through a Retrofit interface that Frist
 * creates, so Frist must be called first. Each request carries token and tokenTime from Constants.
 * Each turns the untyped response back into JSON with Gson, reads "success" and passes the result
 * to the view. The latest subscription for each request is kept so detachView can cancel calls
 * still in flight.
 */
package dfcx.elearning.activity.mepage.registered;

import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.entity.LoginEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class RegisteredPresenter extends BasePresenterImpl<RegisteredContract.View>
        implements RegisteredContract.Presenter{

    /**
     * Each field holds only the newest subscription of its kind, since a repeat call overwrites
     * it, so detachView cancels only the newest.
     */
    private Subscription getPermissionSubscription;
    private Subscription sendValidationSubscription;
    private Subscription registeredSubscription;

    /**
     * Null until Frist runs.
     */
    RegisteredInterface registeredInterface;

    @Override
    public void Frist() {
        registeredInterface = RetrofitManager.getInstance().create(RegisteredInterface.class);
    }

    @Override
    public void getPermission() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("type", "registerController");
        // Unlike the other two requests, the response is passed to the view unparsed. An error is
        // only logged, so the view's switches stay null.
        getPermissionSubscription = observe(registeredInterface.getPermission(params))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError:联网获取注册开关联网失败=" + e.toString());
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        // Gson re-serializes the untyped response so that the view can parse it
                        // with JSONObject.
                        String array = new Gson().toJson(responseBody);
                        mView.returnPermisson(array);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void sendValidation(String tel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("mobile", tel);

        // "success" decides the outcome: true starts the countdown through the view, and false
        // toasts the server message. A malformed body is printed and dropped, with nothing shown
        // to the user.
        sendValidationSubscription = observe(registeredInterface.sendValidation(params))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "发送验证码失败==" + e);
                        Utils.setToast("发送验证码失败");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        String array = new Gson().toJson(responseBody);
                        Log.e("TAG", "onResponse: " + array);
                        try {
                            JSONObject object = new JSONObject(array);
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");

                            if (success) {
                                mView.countDown(message);
                            } else {
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void Registered(String name, String tel, String email, String pwd, String pwd2, String code) {
        // Values from hidden fields arrive as empty strings and are sent as they are.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("userName", name);
        params.put("email", email);
        params.put("password", pwd);
        params.put("mobile", tel);
        params.put("mobileCode", code);

        registeredSubscription = observe(registeredInterface.Registered(params))
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "发送注册失败==" + e);
                        Utils.setToast("注册失败");
                    }

                    @Override
                    public void onNext(Object responseBody) {
                        String array = new Gson().toJson(responseBody);
                        try {
                            JSONObject object = new JSONObject(array);
                            if (object.getBoolean("success")) {
                                // The entity is turned back into a string so that Gson can map it
                                // onto LoginEntity.
                                mView.registeredOnNext(new Gson().fromJson(object.getJSONObject("entity").toString(), LoginEntity.class));
                            } else {
                                Utils.setToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // Cancelling here stops callbacks from reaching a view that is no longer attached.
        super.detachView();
        //取消网络请求的订阅
        if (getPermissionSubscription != null && !getPermissionSubscription.isUnsubscribed()) {
            getPermissionSubscription.unsubscribe();
        }

        if (sendValidationSubscription != null && !sendValidationSubscription.isUnsubscribed()) {
            sendValidationSubscription.unsubscribe();
        }

        if (registeredSubscription != null && !registeredSubscription.isUnsubscribed()) {
            registeredSubscription.unsubscribe();
        }
    }

    /**
     * The first two calls send their parameters in the query string, while Registered sends them
     * as a form-encoded body. The paths are relative to RetrofitManager's base URL.
     */
    private interface RegisteredInterface {
        @POST("webapp/websiteProfile/info")
        Observable<Object> getPermission(@QueryMap HashMap<String, String> params);

        //发送验证码
        @POST("webapp/sendPhoneRegister")
        Observable<Object> sendValidation(@QueryMap HashMap<String, String> params);

        //注册
        @FormUrlEncoded
        @POST("webapp/createuser")
        Observable<Object> Registered(@FieldMap HashMap<String, String> params);
    }
}
