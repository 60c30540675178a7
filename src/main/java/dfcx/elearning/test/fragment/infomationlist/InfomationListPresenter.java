/*
 * Fetches one page of a test-information list and hands the parsed result to the view. frist must
 * run before getNetData, because it builds the Retrofit client that getNetData calls. getNetData
 * shows a progress dialog, subscribes through the base class's observe wrapper, passes each result
 * to showData, and closes the dialog on completion or on error. The latest subscription is kept in
 * a field so that detachView can cancel a request still in flight.
 */
package dfcx.elearning.test.fragment.infomationlist;

import dfcx.elearning.entity.TestInformationEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class InfomationListPresenter extends BasePresenterImpl<InfomationListContract.View> implements InfomationListContract.Presenter{

    private InfomationListInterface infomationListInterface;
    private Subscription getNetDataSubscription;


    @Override
    public void frist() {
        infomationListInterface = RetrofitManager.getInstance().create(InfomationListInterface.class);
    }

    @Override
    public void getNetData(String subjectId, int currentPage, String orderby) {
        mView.showProgressDialog();
        // Page size is fixed at 10 per request, so currentPage counts pages of 10; the token and
        // its time are read from Constants again on every call.
        getNetDataSubscription =observe(infomationListInterface.getNetData(subjectId,currentPage,10,orderby,Constants.getToken(),Constants.getTime()))
                .subscribe(new Observer<TestInformationEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(TestInformationEntity testInformationEntity) {
                        mView.showData(testInformationEntity);
                    }
                });
    }

    private interface InfomationListInterface{
        @GET("/webapp/exam/informationList")
        Observable<TestInformationEntity> getNetData(@Query("subjectId") String subjectId,
                                                     @Query("currentPage") int currentPage,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("orderby") String orderby,
                                                     @Query("token") String token,
                                                     @Query("tokenTime") String timeSsmp);
    }


    @Override
    public void detachView() {
        super.detachView();
        // Only the most recent subscription is held, so a request replaced by a later getNetData
        // call is not cancelled here.
        if(getNetDataSubscription!=null&& !getNetDataSubscription.isUnsubscribed()){
            getNetDataSubscription.unsubscribe();
        }
    }
}
