/*
 * Loads ranking data over Retrofit and RxJava and passes it to the view. frist creates the service
 * proxy. getNetData shows progress, subscribes to the request, and hides progress on completion or
 * error. detachView cancels a subscription that is still running. getNetData uses the proxy that
 * frist stores, so frist has to run before it.
 */
package dfcx.elearning.test.activity.ranking;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.QuestionInfoEntity;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class RankingPresenter extends BasePresenterImpl<RankingContract.View> implements RankingContract.Presenter {
    private Subscription getNetDataSubscription;
    private QuestionInfoInterface questionInfoInterface;


    @Override
    public void frist() {
        questionInfoInterface = RetrofitManager.getInstance().create(QuestionInfoInterface.class);
    }

    @Override
    public void getNetData(String id) {
        mView.showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        // The Subscription is stored so detachView can cancel a request that has not finished.
        getNetDataSubscription = observe(questionInfoInterface.getNetData(map))
                .subscribe(new Observer<QuestionInfoEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After hiding progress the error is dropped, and the view receives no
                        // showData call.
                        mView.exitProgressDialog();

                    }

                    @Override
                    public void onNext(QuestionInfoEntity cHAllenge) {
                        mView.showData(cHAllenge);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops callbacks into mView once the view has been detached.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface QuestionInfoInterface {
        /**
         * Because of the leading slash, Retrofit resolves this path from the host root instead of
         * appending it to the base URL's path.
         */
        @GET("/student/exam/uc/ranking")
        Observable<QuestionInfoEntity> getNetData(@QueryMap HashMap<String, String> map);


    }
}
