/*
 * Fetches discover-page recommendations with a single POST and forwards the parsed entity or the
 * error message to the view. Frist must build the service before getNetData runs, and detachView
 * cancels a pending request.
 */
package dfcx.elearning.fragment.main.find;

import android.util.Log;

import dfcx.elearning.entity.FindEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class FindPresenter extends BasePresenterImpl<FindContract.View> implements FindContract.Presenter {


    private Subscription getNetDataSubscription;


    @Override
    public void Frist() {
        findInterface = RetrofitManager.getInstance().create(FindInterface.class);
    }

    FindInterface findInterface;

    @Override
    public void getNetData() {
        // Sends the stored token and its time, a fixed count of 4, and the user id, which is "0"
        // when Constants.ID is 0.
        HashMap<String, String> pa1ams = new HashMap<>();

        pa1ams.put("token", Constants.getToken());
        pa1ams.put("tokenTime", Constants.getTime());
        pa1ams.put("count","4");
        pa1ams.put("userId", String.valueOf(Constants.ID));

        getNetDataSubscription = observe(findInterface.getNetData(pa1ams)).subscribe(new Observer<FindEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", "onError: ");
                // Errors pass only the localized message; success checking is left to the view's
                // onResponse.
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(FindEntity response) {

                mView.onResponse(response);

            }
        });
    }

    private interface FindInterface {

        @POST("webapp/front/discoverRecommend")
        Observable<FindEntity> getNetData(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void detachView() {
        super.detachView();

        // The null check covers a detach that happens before any request was made.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed())
            getNetDataSubscription.unsubscribe();

    }
}
