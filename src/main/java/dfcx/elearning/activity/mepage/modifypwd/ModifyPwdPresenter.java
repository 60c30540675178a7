/*
 * Sends password-change requests through a Retrofit service and returns the results to the view.
 * Frist must run first, since it creates the service that all three requests use. modifyPwd and
 * changePwd post form fields and hand each NetBaseBean response to modifyOnResponse. emailPwd
 * posts to a third endpoint, reads success and message from the raw response, and calls
 * emailOnResponse. The returned subscriptions are stored so detachView can cancel them.
 */
package dfcx.elearning.activity.mepage.modifypwd;

import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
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

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ModifyPwdPresenter extends BasePresenterImpl<ModifyPwdContract.View>
implements ModifyPwdContract.Presenter {
    /**
     * Null until Frist runs; every request method dereferences it.
     */
    ModifyPwdInterface modifyPwdInterface;
    /**
     * Shared by modifyPwd and changePwd, so it holds only the most recent of their subscriptions.
     */
    private Subscription modifyPwdSubscription;
    private Subscription emailPwdSubscription;

    @Override
    public void Frist() {
        modifyPwdInterface = RetrofitManager.getInstance().create(ModifyPwdInterface.class);
    }

    /**
     * Relative paths resolve against the Retrofit instance's base URL; each method sends its map
     * as form-encoded fields.
     */
    private interface ModifyPwdInterface{
        @FormUrlEncoded
        @POST("student/info/updatePassword")
        Observable<NetBaseBean> modifyPwd(@FieldMap HashMap<String, String> map);
        @FormUrlEncoded
        @POST("webapp/user/changePwd")
        Observable<NetBaseBean> changePwd(@FieldMap HashMap<String, String> map);
        /**
         * Returns an untyped body, which emailPwd turns back into JSON to read its fields.
         */
        @FormUrlEncoded
        @POST("webapp/updatePwd")
        Observable<Object> emailPwd(@FieldMap HashMap<String, String> map);
    }

    @Override
    public void modifyPwd(String oldpwd, String newpwd, String confirmNewpwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("oldpwd",oldpwd);
        map.put("newpwd",newpwd);
        map.put("confirmNewpwd",confirmNewpwd);
        // CommonParams.getParams receives the same map before the request is built, so whatever it
        // adds travels with these three fields.
        CommonParams.getParams(map);
        modifyPwdSubscription = observe(modifyPwdInterface.modifyPwd(map))
                .subscribe(new Observer<NetBaseBean>() {
                                @Override
                                public void onError(Throwable e) {
                                    Log.e("TAG","token 修改密码联网失败="+e);
                                    Utils.setToast("修改密码失败，请检查网络");
                                }

                                @Override
                                public void onNext(NetBaseBean bean) {
                                    // The view decides from the result code whether to close.
                                    mView.modifyOnResponse(bean);
                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
    }


    /**
     * Password recovery: the token of the code check and the new password.
     */
    @Override
    public void changePwd(String token, String password) {
        // Unlike modifyPwd, this map is not passed to CommonParams, so only token and password are
        // sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("password", password);
        modifyPwdSubscription = observe(modifyPwdInterface.changePwd(map))
                .subscribe(new Observer<NetBaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG","找回密码修改密码联网失败="+e);
                        Utils.setToast("修改密码失败，请检查网络");
                    }

                    @Override
                    public void onNext(NetBaseBean bean) {
                        mView.modifyOnResponse(bean);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void emailPwd(ModifyPwdActivity activity, String oldPwd,
                         String onePwd, String twoPwd) {
        HashMap<String, String> map = new HashMap<>();
        // Identity comes from Constants rather than from the caller; userId is the numeric ID
        // written as a decimal string.
        map.put("token",Constants.getToken());
        map.put("tokenTime",Constants.getTime());
        map.put("userId",String.valueOf(Constants.ID));
        map.put("nowPassword",oldPwd);
        map.put("newPassword",onePwd);
        map.put("confirmPwd",twoPwd);
        emailPwdSubscription = observe(modifyPwdInterface.emailPwd(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG","修改密码联网错误=="+e);
                        // Unlike the other two requests, a failure here reaches the view, which
                        // shows it in the warning row.
                        mView.emailOnResponse(false, "修改密码失败，请检查网络");
                    }

                    @Override
                    public void onNext(Object data) {
                        // Re-serializing with Gson gives a string that org.json can parse;
                        // getBoolean and getString throw if success or message is missing or can't
                        // be converted.
                        String jsonString = new Gson().toJson(data);
                        try {
                            JSONObject jsonObject=new JSONObject(jsonString);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");

                            mView.emailOnResponse(success,message);
                        } catch (JSONException e) {
                            // On a parse failure the error is only logged, and the view gets no
                            // callback.
                            Log.e("TAG","ModifyPwdPresenter解析数据失败emailPwd："+e.getLocalizedMessage());
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void detachView() {
        // The base class detaches first; then each stored subscription that is still active is
        // cancelled, so no further results reach a detached view.
        super.detachView();
        if (modifyPwdSubscription != null && !modifyPwdSubscription.isUnsubscribed()){
            modifyPwdSubscription.unsubscribe();
        }
        if (emailPwdSubscription != null && !emailPwdSubscription.isUnsubscribed()){
            emailPwdSubscription.unsubscribe();
        }
    }

}
