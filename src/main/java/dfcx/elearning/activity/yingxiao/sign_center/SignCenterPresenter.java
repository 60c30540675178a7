/*
 * Runs the sign-in center's network requests and forwards their results to the attached view. Each
 * request method builds a query map from the token, token time and user id in Constants, calls
 * SignCenterApi through RetrofitManager, and keeps the resulting Subscription in a field.
 * detachView cancels whichever of those are still live. The view must be attached before any
 * request method runs, because each one reads mView.
 */
package dfcx.elearning.activity.yingxiao.sign_center;

import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.activity.yingxiao.sign_center.entity.SignCenterListEntity;
import dfcx.elearning.clazz.entity.ClassMySignlIstEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignCenterPresenter extends BasePresenterImpl<SignCenterContract.View>
        implements SignCenterContract.Presenter {

    /**
     * Like the other two Subscription fields, this holds only the latest request of its kind;
     * calling the method again replaces it, so detachView can cancel only the most recent one.
     */
    private Subscription mSignSubscription;

    @Override
    public void getSignCenterData(String data) {
        // Paired with dismissDialog in both onError and onNext; onCompleted does nothing, so the
        // dialog is closed only through those two paths.
        mView.showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("classId", "");
        map.put("type", "FORUM");
        // The caller's date string is sent unchanged; its format is whatever the caller supplies.
        map.put("queryTime", data);
        mSignCenterDataSubscription = observe(RetrofitManager.getInstance().
                create(SignCenterApi.class).getSignCenterData(map))
                .subscribe(new Subscriber<ClassMySignlIstEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                    }

                    @Override
                    public void onNext(ClassMySignlIstEntity data) {
                        mView.dismissDialog();
                        // On a failure response the view is not updated and only the server
                        // message is shown as a toast.
                        if (data.isSuccess()) {
                            mView.getSignData(data.getEntity());
                        } else {
                            ToastUtil.showShort(data.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getBtn_sign() {
        mView.showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("type", "FORUM");
        // Unlike the other requests, this one sets its threads directly: the network call runs on
        // the IO scheduler and callbacks run on the main thread, so the view and toast calls
        // happen on the UI thread.
        mSignSubscription = RetrofitManager.getInstance().
                create(SignCenterApi.class).buttonSign(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissDialog();
                    }

                    @Override
                    public void onNext(Object data) {
                        mView.dismissDialog();
                        // The untyped body is turned back into JSON text so JSONObject can read
                        // fields by name. If "success" or "message" is missing, JSONException is
                        // thrown and only logged. By then the dialog is already dismissed, but the
                        // view gets no mySignResponse call.
                        String result = new Gson().toJson(data);
                        try {
                            JSONObject object = new JSONObject(result);
                            boolean success = object.getBoolean("success");
                            String message = object.getString("message");
                            // The flag is passed on even when it is false, and the server message
                            // is toasted in both cases.
                            mView.mySignResponse(success);
                            ToastUtil.showShort(message);
                        } catch (JSONException e) {
                            Log.e("TAG", "ClassSignPresenter解析数据失败：" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    private Subscription mSignCenterDataSubscription;
    private Subscription mSignCenterListSubscription;


    @Override
    public void getSignCenterListData() {
        // This request shows no progress dialog and sends no classId, type or queryTime, only the
        // user's credentials.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        mSignCenterListSubscription = observe(RetrofitManager.getInstance().
                create(SignCenterApi.class).getSignCenterListData(map)).
                subscribe(new Subscriber<SignCenterListEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SignCenterListEntity mySignData) {
                        // A successful response hands the entity to the view; otherwise only the
                        // server message is toasted.
                        if (mySignData.isSuccess()) {
                            mView.signCeneterListData(mySignData.getEntity());
                        } else {
                            ToastUtil.showShort(mySignData.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getSignScoreData() {

    }


    @Override
    public void detachView() {
        super.detachView();
        // A null check is needed because a request that was never started leaves its field null.
        // Unsubscribing stops callbacks from reaching mView after the view is gone.
        if (null != mSignCenterDataSubscription && !mSignCenterDataSubscription.isUnsubscribed()) {
            mSignCenterDataSubscription.unsubscribe();
        }
        if (null != mSignSubscription && !mSignSubscription.isUnsubscribed()) {
            mSignSubscription.unsubscribe();
        }
        if (null != mSignCenterListSubscription && !mSignCenterListSubscription.isUnsubscribed()) {
            mSignCenterListSubscription.unsubscribe();
        }


    }


}
