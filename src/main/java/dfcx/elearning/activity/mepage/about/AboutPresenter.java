/*
 * Loads the about-us profile. Frist builds a Retrofit proxy for one POST endpoint, and getNetData
 * calls it with the stored token, token time and type "appAboutUs". The untyped response is turned
 * back into JSON with Gson so that its success and message fields can be read. On success the
 * whole string goes to the view; otherwise the message is shown as a toast. detachView cancels a
 * request that is still running.
 */
package dfcx.elearning.activity.mepage.about;

import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class AboutPresenter extends BasePresenterImpl<AboutContract.View> implements AboutContract.Presenter {


    private final String TAG = "URL";

    private interface AboutInterface {

        /**
         * All three values are sent as URL query parameters, not as a request body.
         */
        @POST("webapp/websiteProfile/info")
        Observable<Object> getNetData(@Query("token") String token,
                                      @Query("tokenTime") String tokenTime,
                                      @Query("type") String type);

    }

    private Subscription getNetDataSubscription;

    /**
     * This stays null until Frist runs; getNetData called before that throws.
     */
    AboutInterface aboutInterface;

    @Override
    public void Frist() {
        aboutInterface = RetrofitManager.getInstance().create(AboutInterface.class);
    }

    @Override
    public void getNetData() {
        Log.i(TAG, "AboutActivity=关于我们=getAddressListData: https://app.example/edu//webapp/websiteProfile/info?type=appAboutUs");

        // The subscription is kept so that detachView can cancel it.
        getNetDataSubscription = observe(aboutInterface.getNetData(Constants.getToken(), Constants.getTime(), "appAboutUs")).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

                Log.i("TAG", "AboutPresenter==onCompleted");
            }

            @Override
            public void onError(Throwable throwable) {

                Log.e("TAG", "关于我们联网失败==" + throwable);

            }

            @Override
            public void onNext(Object o) {
                // The response was parsed into a generic object, so it is serialised back to a
                // string for org.json to read.
                String gsonObject = new Gson().toJson(o);
                try {
                    JSONObject jsonObject = new JSONObject(gsonObject);
                    boolean success = jsonObject.getBoolean("success");
                    // message is read before success is checked. A successful response without
                    // "message" therefore throws here, is only logged, and never reaches the view.
                    String message = jsonObject.getString("message");
                    if (success) {
                        mView.responseData(gsonObject);
                    } else {
                        Utils.setToast(message);
                    }
                } catch (JSONException e) {
                    Log.e("TAG", "关于我们解析数据失败AboutPresenter类：" + e.getLocalizedMessage());
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The guard skips cancelling when no request was made or the request has already ended.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
}
