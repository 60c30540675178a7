/*
 * Sends the course-card activation request and reports its result. Frist builds the Retrofit
 * interface, and courseCard then posts the card code, the password, the session token fields and
 * the user id. The server's message is always shown as a toast, and the view's
 * courseCardSuccessfull runs only when the response's success flag is true. detachView
 * unsubscribes the latest request if it is still running.
 */
package dfcx.elearning.activity.mepage.mycoursecard;

import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 课程卡激活
 */
public class MyCourseCardPresenter extends BasePresenterImpl<MyCourseCardContract.View> implements MyCourseCardContract.Presenter {
    /**
     * Null until Frist runs; courseCard depends on it being set.
     */
    MyCourseCardInterface myCourseCardInterface;

    private interface MyCourseCardInterface {
        @POST("webapp/course/activationcard")
        Observable<Object> courseCard(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void Frist() {
        myCourseCardInterface = RetrofitManager.getInstance().create(MyCourseCardInterface.class);
    }

    /**
     * 课程卡激活
     *
     * @param activity
     * @param cardCode
     * @param cardCodePassword
     */
    private Subscription courseCardSubscription;

    /**
     * The activity argument is not used here; results go to mView.
     */
    @Override
    public void courseCard(final MyCourseCardActivity activity, final String cardCode, String cardCodePassword) {

        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("cardCode", cardCode);
        map.put("userId", String.valueOf(Constants.ID));
        map.put("cardCodePassword", cardCodePassword);
        // The type parameter is always sent as "1".
        map.put("type", String.valueOf(1));

        // The field keeps only the latest subscription, the one detachView cancels.
        courseCardSubscription = observe(myCourseCardInterface.courseCard(map))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is logged and a toast is shown. The view gets no
                        // callback.
                        Log.e("TAG", "我的课程卡联网失败=" + e);
                        Utils.setToast("课程卡激活失败，请检查网络");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Because the response is an untyped Object, it is serialized back to JSON
                        // so that message and success can be read by name.
                        String s = new Gson().toJson(o);
                        try {
                            JSONObject object = new JSONObject(s);

                            // The message is read before success, so if either key is missing the
                            // JSONException path is taken and the user sees no toast.
                            String msg = object.getString("message");
                            boolean success = object.getBoolean("success");

                            // Both outcomes show the server's message; only success also notifies
                            // the view, which then opens the confirmation dialog.
                            if (success) {
                                Utils.setToast(msg);
                                mView.courseCardSuccessfull();
                            } else
                                Utils.setToast(msg);
                        } catch (JSONException e) {

                            // A malformed response is logged and the view gets no callback.
                            Log.e("TAG", "课程卡激活失败onResponse: " + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers detaching before any activation was attempted.
        if (courseCardSubscription != null && !courseCardSubscription.isUnsubscribed())
            courseCardSubscription.unsubscribe();
    }
}
