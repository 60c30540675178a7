/*
 * Presenter for the exam details screen. frist builds a Retrofit client from the shared
 * RetrofitManager, and getNetData and baoming each send one request through that client, so frist
 * must run before either of them. Each request shows the view's progress dialog, passes the
 * response to the view, and closes the dialog on completion or on error. Both subscriptions are
 * kept in fields so that detachView can cancel requests that are still running.
 */
package dfcx.elearning.test.activity.testdetails;

import dfcx.elearning.entity.BaoMingEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.TestDetailsEntity;
import dfcx.elearning.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class TestDetailsPresenter extends BasePresenterImpl<TestDetailsContract.View> implements TestDetailsContract.Presenter {

    private Subscription getNetDataSubscription;
    private Subscription baoMingSubscription;
    private TestDetailsInterface testDetailsInterface;

    @Override
    public void frist() {
        testDetailsInterface = RetrofitManager.getInstance().create(TestDetailsInterface.class);
    }

    @Override
    public void getNetData(int paperId) {
        mView.showProgressDialog();
        // observe comes from the base presenter. On error the dialog closes and nothing else
        // reaches the view.
        getNetDataSubscription = observe(testDetailsInterface.getNetData(String.valueOf(paperId), Constants.ID, Constants.getToken(), Constants.getTime())).subscribe(new Observer<TestDetailsEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(TestDetailsEntity testDetailsEntity) {
                mView.showData(testDetailsEntity);
            }
        });
    }

    @Override
    public void baoming(int paperId) {
        mView.showProgressDialog();
        // Follows the same flow as getNetData but hands the response to showBaoMingMessage.
        baoMingSubscription = observe(testDetailsInterface.baoming(String.valueOf(paperId), Constants.ID, Constants.getToken(), Constants.getTime())).subscribe(new Observer<BaoMingEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(BaoMingEntity baoMingEntity) {
                mView.showBaoMingMessage(baoMingEntity);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // The field is null when the matching request was never made. The isUnsubscribed check
        // skips subscriptions that have already ended.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (baoMingSubscription!=null && !baoMingSubscription.isUnsubscribed()){
            baoMingSubscription.unsubscribe();
        }
    }





    // Retrofit endpoints for the exam details and the enrollment request
    private interface TestDetailsInterface {

        /**
         * paperId is sent as the decimal string of the int, so 42 becomes "42". In both calls,
         * userId, token and tokenTime come from Constants.
         */
        @GET("/webapp/exam/info")
        Observable<TestDetailsEntity> getNetData(@Query("paperId") String paperId, @Query("userId") int id, @Query("token") String token, @Query("tokenTime") String tokenTime);

        /**
         * Takes the same four query parameters as the details request.
         */
        @GET("/webapp/enrollTimed")
        Observable<BaoMingEntity> baoming(@Query("paperId") String paperId, @Query("userId") int id, @Query("token") String token, @Query("tokenTime") String tokenTime);


    }
}
