/*
 * Loads sequential-practice questions page by page, resets a question bank and records an answered
 * question over HTTP, then hands the raw JSON text to the view. frist() builds the Retrofit
 * client, so it must run before any request method, which would otherwise dereference a null
 * interface. Each request wraps its Observable with the base class's observe() before subscribing,
 * and keeps the Subscription in a field so detachView can cancel it. The isFromCard flag is set by
 * the view and cleared only when a page load fails.
 */
package dfcx.elearning.test.activity.practise_order;

import android.util.Log;

import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class PractiseOrderPresenter extends BasePresenterImpl<PractiseOrderContract.View> implements PractiseOrderContract.Presenter {
    /**
     * Null until frist() runs; getPractiseData, refreshPractise and submitRecord all call through
     * it.
     */
    private PractiseOrderInterface practiseOrderInterface;
    /**
     * Held for the view between calls; the only place the presenter itself changes it is the
     * getPractiseData error path, which resets it to false.
     */
    private boolean isFromCard;
    /**
     * Each field keeps the latest subscription of its request so detachView can cancel it; a
     * second call replaces the reference, so detachView only reaches the most recent one.
     */
    private Subscription getPractiseDataSubscription;
    private Subscription refreshPractiseSubscription;
    private Subscription submitRecordSubscription;


    @Override
    public void setFromCard(boolean fromCard) {
        isFromCard = fromCard;
    }

    @Override
    public boolean isFromCard() {
        return isFromCard;
    }

    @Override
    public void frist() {
        practiseOrderInterface = RetrofitManager.getInstance().create(PractiseOrderInterface.class);
    }

    @Override
    public void getPractiseData(String bagId, int currentPage) {
        mView.showProgressDialog();
        // Page size is fixed at 10; user id, token and token time are read from Constants at the
        // moment of the call.
        getPractiseDataSubscription = observe(practiseOrderInterface.getPractiseData(bagId, Constants.ID, 10, currentPage, Constants.getToken(), Constants.getTime()))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                        isFromCard = false;
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is decoded with the platform default charset, and bytes()
                            // consumes it, so it is read exactly once here.
                            String json = new String(responseBody.bytes());
                            JSONObject jsonObject = new JSONObject(json);
                            // Only a body whose "success" is true reaches the view. A false flag,
                            // a missing key or unparsable JSON ends here by closing the progress
                            // dialog, and parse errors are printed.
                            if (jsonObject.getBoolean("success")) {
                                // A page number above 1 goes to addQuestionBean; page 1, or 0 or a
                                // negative value, is treated as the first page and goes to
                                // parsePractiseData.
                                if (currentPage > 1) {
                                    mView.addQuestionBean(json);
                                } else {
                                    mView.parsePractiseData(json);
                                }
                            } else {
                                mView.exitProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.exitProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void refreshPractise(int bankId) {
        mView.showProgressDialog();
        // Unlike the page load, the reply is passed to the view without checking its success flag,
        // so closing the dialog after a successful call is left to the view.
        refreshPractiseSubscription = observe(practiseOrderInterface.refreshPractise(bankId, Constants.ID, Constants.getToken(), Constants.getTime()))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.exitProgressDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            mView.refreshPractise(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.exitProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void submitRecord(int bankId, int topicId) {
        // Sends no token and shows no dialog; success and failure are only logged, and the view is
        // never told.
        submitRecordSubscription = observe(practiseOrderInterface.submitRecord(bankId, topicId, Constants.ID))
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "PractiseActivity顺序做题提交答题记录联网失败：" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("TAG", "onResponse: ");
                    }
                });
    }

    @Override
    public void detachView() {
        // Base detach runs first; the null checks cover requests that were never started, and
        // isUnsubscribed skips ones that already finished.
        super.detachView();
        if (getPractiseDataSubscription != null && !getPractiseDataSubscription.isUnsubscribed()) {
            getPractiseDataSubscription.unsubscribe();
        }
        if (refreshPractiseSubscription != null && !refreshPractiseSubscription.isUnsubscribed()) {
            refreshPractiseSubscription.unsubscribe();
        }
        if (submitRecordSubscription != null && !submitRecordSubscription.isUnsubscribed()) {
            submitRecordSubscription.unsubscribe();
        }
    }

    /**
     * Each leading slash makes the path resolve from the host root of the base URL set up in
     * RetrofitManager, not from any path the base URL carries.
     */
    private interface PractiseOrderInterface {
        @GET("/webapp/orderProblom/submitRecord")
        Observable<ResponseBody> submitRecord(@Query("paperId") int bankId, @Query("questionId") int topicId, @Query("userId") int id);

        @GET("/webapp/resetQuestion")
        Observable<ResponseBody> refreshPractise(@Query("paperId") int bankId, @Query("userId") int id, @Query("token") String token, @Query("tokenTime") String token1);

        @GET("/webapp/app/getOrderQuestion")
        Observable<ResponseBody> getPractiseData(@Query("paperId") String bagId, @Query("userId") int id, @Query("pageSize") int pageSize, @Query("currentPage") int currentPage, @Query("token") String token, @Query("tokenTime") String token1);
    }
}
