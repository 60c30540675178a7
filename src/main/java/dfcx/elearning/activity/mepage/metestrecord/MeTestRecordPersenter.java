/*
 * Requests one page of the user's practice history and delivers it to the view as a JSON string.
 * First() must create the Retrofit proxy before getNetData can use it. Each request shows the
 * progress dialog, and both completion and error close it. detachView cancels the latest request
 * so a late reply does not reach a detached screen.
 */
package dfcx.elearning.activity.mepage.metestrecord;

import com.google.gson.Gson;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeTestRecordPersenter extends BasePresenterImpl<MeTestRecordContract.View>implements MeTestRecordContract.Persenter {
    private MeTestRecordInterface meTestRecordInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void First() {
        meTestRecordInterface = RetrofitManager.getInstance().create(MeTestRecordInterface.class);

    }

    @Override
    public void getNetData(int pageSize, int currentPage) {
        // Shown before the request is built; onCompleted and onError below are the two paths that
        // close it.
        mView.showProgressDialog();

        HashMap<String, String> map = new HashMap<>();
        // The user id and session token come from shared Constants rather than from the caller, so
        // they must be set before this runs.
        map.put("userId", String.valueOf(Constants.ID));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("currentPage", String.valueOf(currentPage));
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());

        getNetDataSubscription = observe(meTestRecordInterface.getNet(map)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {

                mView.exitProgressDialog();
                mView.onError(e.getLocalizedMessage());

            }

            @Override
            public void onNext(Object object) {

                // The untyped reply is serialized back to JSON so the view can read the success
                // flag and message itself before doing its own typed parse.
                String s = new Gson().toJson(object);
                mView.getNetData(s);

            }
        });

    }

    private interface MeTestRecordInterface {
        /**
         * Declared as Observable<Object>, so Gson yields a generic map structure that the view
         * converts again.
         */
        @POST("webapp/exam/ucExamHistory")
        Observable<Object> getNet(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Null until the first request, hence the check.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }
}
