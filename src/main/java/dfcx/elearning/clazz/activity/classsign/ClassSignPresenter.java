/*
 * Sends three class sign-in requests and hands the results to the ClassSignContract view: a
 * sign-in, the class sign-in ranking and the user's own sign-ins. fist() builds the SignInterface
 * proxy that every request method uses, so it has to run before any of them. Each request sends
 * token, tokenTime and userId from Constants plus the classId, and the two list queries also send
 * queryTime. Errors on the two list queries are only logged, and the view hears nothing.
 */
package dfcx.elearning.clazz.activity.classsign;

import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.clazz.entity.ClassMySignlIstEntity;
import dfcx.elearning.clazz.entity.ClassSignListEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class ClassSignPresenter extends BasePresenterImpl<ClassSignContract.View> implements ClassSignContract.Presenter {
    /**
     * Retrofit proxy created in fist(). It stays null until then, so calling a request method
     * first throws NullPointerException.
     */
    private SignInterface sign_Interface;

    @Override
    public void fist() {
        sign_Interface = RetrofitManager.getInstance().create(SignInterface.class);
    }

    @Override
    public void buttonSign(String classId) {
        Log.i("TAG","点击签到的："+classId);
        // Through @QueryMap each entry becomes a URL query parameter of the POST, not a form body
        // field.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("classId", classId);

        // The response is typed Object, so onNext re-serialises it with Gson and reads the
        // "success" and "message" fields. If "success" is missing, a JSONException is logged and
        // the view is not called.
        observe(sign_Interface.buttonSign(map)).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // A network failure is logged and reported to the view as an unsuccessful sign-in.
                Log.e("TAG","点击签到联网失败："+e.getLocalizedMessage());
                // The view gets the text "false", the same string form that onNext builds from the
                // parsed boolean, so the view can handle both paths alike.
                mView.tost(String.valueOf(false), "签到失败");
            }
            @Override
            public void onNext(Object object) {
                // Turning the untyped body back into JSON text lets org.json read its fields by
                // name.
                String s = new Gson().toJson(object);
                Log.e("TAG", "s;" + s);
                try {
                    JSONObject o = new JSONObject(s);
                    boolean success = o.getBoolean("success");
                    // optString returns "" when "message" is absent, so only a missing "success"
                    // reaches the catch block.
                    String message = o.optString("message", "");
                    mView.tost(String.valueOf(success),message);
                } catch (JSONException e) {
                    Log.e("TAG", "ClassSignPresenter解析数据失败：" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void classClockRank(String classId, String queryTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("classId", classId);
        map.put("queryTime", queryTime);

        observe(sign_Interface.classClockRank(map)).subscribe(new Observer<ClassSignListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The ranking view is not notified on failure, so whatever it already shows stays
                // as it is.
                Log.e("TAG", "签到排名错误：" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ClassSignListEntity classSignListEntity) {
                // The entity is passed on without checking its success flag, unlike myClassClock
                // below.
                mView.signResponse(classSignListEntity);
            }
        });


    }

    @Override
    public void myClassClock(String classId, String queryTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        map.put("classId", classId);
        map.put("queryTime", queryTime);

        observe(sign_Interface.myClassClock(map)).subscribe(new Observer<ClassMySignlIstEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "我的签到：" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(ClassMySignlIstEntity classMySignlIstEntity) {
                // The list reaches the view only on success, but the server message is toasted in
                // both cases.
                if (classMySignlIstEntity.isSuccess()){
                    mView.mySignResponse(classMySignlIstEntity);
                }
                ToastUtil.showShort(classMySignlIstEntity.getMessage());

            }
        });


    }


    /**
     * All three endpoints are POSTs whose parameters travel in the query string. The paths have no
     * leading slash, so they resolve relative to the base URL set in RetrofitManager.
     */
    public interface SignInterface {
        //  "/webapp/addClassClock";签到是做个提交动作
        @POST("webapp/addClassClock")
        Observable<Object> buttonSign(@QueryMap HashMap<String, String> clockType);


        @POST("webapp/classClockRank")
        Observable<ClassSignListEntity> classClockRank(@QueryMap HashMap<String, String> classId);

        //我的签到
        @POST("webapp/myClassClock")
        Observable<ClassMySignlIstEntity> myClassClock(@QueryMap HashMap<String, String> classId);

    }


}
