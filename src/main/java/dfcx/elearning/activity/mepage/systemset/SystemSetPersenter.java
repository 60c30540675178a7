/*
 * Presenter for the settings screen. First builds a Retrofit interface through RetrofitManager.
 * checkVersion and loginOut subscribe to its requests through the base class's observe and pass
 * the results to mView. Both store their subscription in one field, so detachView unsubscribes
 * only the most recent one.
 */
package dfcx.elearning.activity.mepage.systemset;

import android.app.Activity;

import com.google.gson.Gson;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SystemSetPersenter extends BasePresenterImpl<SystemSetContract.View> implements SystemSetContract.Persenter {
    private Subscription checkVersionSubscription;
    private SystemSetInterface systemSetInterface;
    @Override
    public void First() {
        systemSetInterface = RetrofitManager.getInstance().create(SystemSetInterface.class);
    }

    @Override
    public void checkVersion(final Activity activity, String appName) {
        // onError is empty, so a failed request leaves the screen unchanged and gives no callback.
        checkVersionSubscription = observe(systemSetInterface.checkVersion(appName)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(Object o) {
              // The response arrives as an untyped Object. It is turned back into JSON with Gson
              // and read with JSONObject to get entity.android_version and entity.android_downUrl.
              // A missing key throws JSONException, which is printed, and the view is not called.
              String t=new Gson().toJson(o);
                try {
                    JSONObject jsonObject=new JSONObject(t);

                    JSONObject entity=jsonObject.getJSONObject("entity");
                    String version=entity.getString("android_version");
                    String android_downUrl=entity.getString("android_downUrl");
                  // The installed version name is compared with the server's, and the result goes
                  // to the view unchanged as the code.
                  int compareVersion=  Utils.compareVersion( Utils.getVersionName(activity),version);
                    mView.updataVersion(compareVersion,android_downUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }
    @Override
    public void loginOut(String id) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The token is sent as the "tk" query parameter.
        stringStringHashMap.put("tk",id);
        checkVersionSubscription = observe(systemSetInterface.SSOLoginOut(stringStringHashMap)).subscribe(new Observer<NetBaseBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NetBaseBean data) {
                mView.SSOLoginOut(data);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a presenter detached before any request started.
        if (checkVersionSubscription != null && !checkVersionSubscription.isUnsubscribed()) {
            checkVersionSubscription.unsubscribe();
        }

    }

    private interface SystemSetInterface {
        /**
         * This path has no leading slash and resolves relative to the base URL; the logout path
         * starts with "/" and so resolves from the host root.
         */
        @POST("webapp/websiteProfile/info")
        Observable<Object> checkVersion(@Query("type") String appAboutUs);
        @POST("/dfedu/student/login/logout")
        Observable<NetBaseBean> SSOLoginOut(@QueryMap HashMap<String, String> stringStringHashMap);
    }
}
