/*
 * Fetches a practice paper's answer card from the orderProblem endpoint and passes the parsed
 * entity to the view. frist must run before orderProblem because it creates the Retrofit service.
 * The subscription is kept so detachView can cancel a request that is still running.
 */
package dfcx.elearning.test.fragment.practiseansewercard;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.PractiseAnsewerCardEntity;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class PractiseAnsewerCardPresenter extends BasePresenterImpl<PractiseAnsewerCardContract.View> implements PractiseAnsewerCardContract.Presenter {

    /**
     * Stays null until frist runs.
     */
    PractiseAnsewerCardInterface practiseAnsewerCardInterface;

    @Override
    public void frist() {
        practiseAnsewerCardInterface = RetrofitManager.getInstance().create(PractiseAnsewerCardInterface.class);

    }

    private Subscription orderProblemSubscription;

    @Override
    public void orderProblem(String paperId) {
        HashMap<String, String> map = new HashMap<>();
        // Auth and user fields are sent as query parameters together with paperId.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("paperId", paperId);
        map.put("userId", String.valueOf(Constants.ID));
        orderProblemSubscription = observe(practiseAnsewerCardInterface.orderProblem(map)).subscribe(new Observer<PractiseAnsewerCardEntity>() {

            @Override
            public void onCompleted() {

            }

            // A failed request produces no callback, so the answer card stays empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PractiseAnsewerCardEntity practiseListEntity) {
                // The entity is passed on without checks, and the fragment decides on success from
                // its isSuccess flag.
                mView.orderProblemData(practiseListEntity);
            }
        });


    }

    @Override
    public void detachView() {
        super.detachView();
        if (orderProblemSubscription != null && !(orderProblemSubscription.isUnsubscribed())) {
            orderProblemSubscription.unsubscribe();
        }

    }

    /**
     * The endpoint path is relative to the base URL of the Retrofit instance from RetrofitManager.
     */
    private interface PractiseAnsewerCardInterface {
        @POST("webapp/practiceQuestion/orderProblem")
        Observable<PractiseAnsewerCardEntity> orderProblem(@QueryMap HashMap<String, String> map);
    }
}
