/*
 * Runs the forgot-password requests. Frist creates the request interface that both other methods
 * use. forgetValidation checks the account text, first against the phone pattern and then against
 * the e-mail one, and asks the server to send a code by text or by mail; on success it starts a
 * countdown on the button. forgetRegistered sends the account and the code, and on success opens
 * ModifyPwdActivity with the returned token and finishes the current screen. Each reply comes back
 * as a plain object and is turned back into JSON to read message, success and entity.
 */
package dfcx.elearning.activity.mepage.forgetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.google.gson.Gson;

import dfcx.elearning.activity.mepage.modifypwd.ModifyPwdActivity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.TimeCountUtil;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observer;
import rx.Subscription;

public class ForgetPwdPresenter extends BasePresenterImpl<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    /**
     * Tag for the request traces; the failure logs use the separate literal "TAG".
     */
    private final String TAG = "URL";
    /**
     * Set by Frist; both request methods call through it, so Frist must run first.
     */
    ForgetPwdInterface forgetPwdInterface;
    /**
     * Each subscription holds the latest request of its kind so that detachView can cancel it.
     */
    private Subscription forgetRegisteredSubscription;
    private Subscription forgetValidationEmailSubscription;
    private Subscription forgetValidationSubscription;

    @Override
    public void Frist() {
        forgetPwdInterface = RetrofitManager.getInstance().create(ForgetPwdInterface.class);
    }

    /**
     * 确认提交按钮
     */
    @Override
    public void forgetRegistered(Activity activity, String etForgetText, String etForgetValidationText) {
        Log.i(TAG, "ForgetPwdActivity=确定提交按钮=forgetRegistered: https://service.example/dfedu//webapp/user/findPassCheck?emailOrMobile=" + etForgetText + "&randomCode=***");
        HashMap<String, String> parmaMap = new HashMap<>();
        // Every request in this class carries token and tokenTime taken from Constants.
        parmaMap.put("token", Constants.getToken());
        parmaMap.put("tokenTime", Constants.getTime());
        // Sent as emailOrMobile whatever its format; this step does not check the format and
        // leaves that to the server.
        parmaMap.put("emailOrMobile", String.valueOf(etForgetText));
        parmaMap.put("randomCode", etForgetValidationText);
        forgetRegisteredSubscription = observe(forgetPwdInterface.forgetRegistered(parmaMap))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged; the user sees no toast.
                        Log.e("TAG", "获取修改密码token联网失败=" + e);

                    }

                    @Override
                    public void onNext(Object response) {
                        // The untyped reply is turned back into JSON text so its fields can be
                        // read by name; a missing message or success key throws JSONException,
                        // which is caught below.
                        String s = new Gson().toJson(response);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Utils.setToast(message);
                                //获取获取到传过去的token
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                String token = entity.getString("token");
                                Intent intent = new Intent(activity, ModifyPwdActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("Forgetpwd", 1);
                                bundle.putString("Forget", token);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                                // Finishing this screen means pressing back in ModifyPwdActivity
                                // does not return here.
                                activity.finish();
                            } else {
                                Utils.setToast(message);
                            }
                        } catch (JSONException e) {
                            Log.e("TAG", "onResponse: " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 接口中获取验证码方法
     */
    @Override
    public void forgetValidation(Activity activity, String mobile, Button button) {
        Log.i(TAG, "ForgetPwdActivity=获取验证码=forgetValidation: https://service.example/dfedu//webapp/sendPhoneRegister?mobile=" + mobile + "&sendType=findpass");

        // The phone check wins: the e-mail branch is tried only when the phone pattern fails.
        boolean isMobileRight = isMobileNO(mobile);
        // 判断是否是邮箱格式
        boolean email = isEmail(mobile);
        // For example, 13812345678 matches the phone pattern (13, then any digit, then eight more
        // digits) and takes this branch.
        if (isMobileRight) {
            HashMap<String, String> parmaMap = new HashMap<>();
            parmaMap.put("token", Constants.getToken());
            parmaMap.put("tokenTime", Constants.getTime());
            parmaMap.put("mobile", mobile);
            parmaMap.put("sendType", "findpass");
            forgetValidationSubscription = observe(forgetPwdInterface.forgetValidation(parmaMap))
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG", "忘记密码发送验证码联网失败==" + e);
                        }

                        @Override
                        public void onNext(Object response) {
                            String s = new Gson().toJson(response);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if (success) {
                                    // The countdown on the button starts only after the server
                                    // reports success.
                                    TimeCountUtil timeCountUtil = TimeCountUtil.getTimeCountUtil();
                                    timeCountUtil.observerTime(activity, button);
                                    Utils.setToast(message);
                                } else {
                                    Utils.setToast(message);
                                }

                            } catch (JSONException e) {
                                Log.e(TAG, "获取验证码解析失败onResponse: " + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
        } else if (email) {
            Log.i(TAG, "ForgetPwdActivity=获取邮箱验证码=forgetValidation: https://service.example/dfedu//webapp/sendPhoneRegister?mobile=" + mobile + "&sendType=findpass");
            HashMap<String, String> parmaMap = new HashMap<>();
            parmaMap.put("token", Constants.getToken());
            parmaMap.put("tokenTime", Constants.getTime());
            parmaMap.put("email", mobile);
            forgetValidationEmailSubscription = observe(forgetPwdInterface.forgetValidationEmail(parmaMap))
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG", "找回密码邮箱验证码联网失败=" + e);
                        }

                        @Override
                        public void onNext(Object response) {
                            String s = new Gson().toJson(response);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if (success) {
                                    Utils.setToast(message);
                                    TimeCountUtil timeCountUtil = TimeCountUtil.getTimeCountUtil();
                                    timeCountUtil.observerTime(activity, button);
                                } else {
                                    Utils.setToast(message);
                                }

                            } catch (JSONException e) {
                                Log.e(TAG, "获取邮箱验证码失败onResponse: " + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Text that matches neither pattern, including empty text, ends here with a toast and
            // no request.
            Utils.setToast("您输入的格式不正确");
        }
    }

    /*判断手机号是否合格*/
    public static boolean isMobileNO(String mobiles) throws PatternSyntaxException {
        // Each allowed prefix is three characters and is followed by exactly eight digits, so a
        // match is 11 characters long. For example, 18912345678 passes through 18[0-9], while
        // 19712345678 fails because after 19 only 8 or 9 is allowed. A null argument throws from
        // matcher.
        String telRegex = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";

        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    //判断是否是邮箱格式
    public  boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    private interface ForgetPwdInterface {


        //验证码接口
        @POST("webapp/sendPhoneRegister")
        rx.Observable<Object> forgetValidation(@QueryMap HashMap<String,String> parmaMap);


        //确认提交按钮
        @POST("webapp/user/findPassCheck")
        rx.Observable<Object> forgetRegistered(@QueryMap HashMap<String,String> parmaMap);

        //获取邮箱验证
        @POST("webapp/user/sendEmailCode")
        rx.Observable<Object> forgetValidationEmail(@QueryMap HashMap<String,String> parmaMap);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each of the three requests is cancelled on its own if it is still running when the view
        // detaches.
        if (forgetRegisteredSubscription !=null&&! forgetRegisteredSubscription.isUnsubscribed()){
            forgetRegisteredSubscription.unsubscribe();
        }
        if (forgetValidationSubscription !=null&&! forgetValidationSubscription.isUnsubscribed()){
            forgetValidationSubscription.unsubscribe();
        }
        if (forgetValidationEmailSubscription !=null&&! forgetValidationEmailSubscription.isUnsubscribed()){
            forgetValidationEmailSubscription.unsubscribe();
        }
    }

}
