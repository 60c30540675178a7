/*
 * Loads the details of one exam paper, enrolls the user in it, and checks whether the user can go
 * on, reporting each result to the attached view. frist() must run first, because it builds the
 * Retrofit service that every request method uses. Each request shows the progress dialog and
 * keeps its Subscription. The dialog is closed on completion or error, and detachView cancels any
 * request still pending. The continue check maps the server's result code to one of three view
 * actions, or to a toast.
 */
package dfcx.elearning.test.activity.problem;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.entity.BaoMingEntity;
import dfcx.elearning.entity.ExamInfoBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ProblemDetailsPresenter extends BasePresenterImpl<ProblemDetailsContract.View> implements ProblemDetailsContract.Presenter {

    /**
     * Each field holds only the latest subscription of its kind, so calling the same request twice
     * overwrites it and detachView can cancel only the newer one.
     */
    private Subscription getNetDataSubscription, baoMingSubscription, isCanContinueSubscription;
    /**
     * Null until frist() runs, and every request method dereferences it, so calling one earlier
     * throws a NullPointerException.
     */
    private TestDetailsInterface testDetailsInterface;

    @Override
    public void frist() {
        // Retrofit builds the proxy for the private interface below on the shared client from
        // RetrofitManager.
        this.testDetailsInterface = RetrofitManager.getInstance().create(ProblemDetailsPresenter.TestDetailsInterface.class);
    }

    @Override
    public void getNetData(int paperId, String classId, String examId, String url) {
        // An Rx observable ends with exactly one of onCompleted or onError, so one of the two
        // callbacks below always closes this dialog.
        mView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("paperId", String.valueOf(paperId));
        // String.valueOf on a String returns it unchanged, but a null classId becomes the
        // four-character text "null" in the query.
        params.put("classId", String.valueOf(classId));
        params.put("examId", String.valueOf(examId));
        // Runs on the map before it is sent; its return value is not kept, so only changes it
        // makes to this same map reach the request.
        CommonParams.getParams(params);
        // The caller supplies the full endpoint through @Url, and the map is sent as query
        // parameters on a POST.
        getNetDataSubscription = observe(testDetailsInterface.getNetData(url, params)).subscribe(new Observer<NetBaseBean<ExamInfoBean>>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request closes the dialog and shows a network error toast.
                mView.exitProgressDialog();
                ToastUtils.show("网络开小差了，请重试一下！");
            }

            @Override
            public void onNext(NetBaseBean<ExamInfoBean> bean) {
                // The whole wrapper goes to the view, so checking the result code or success flag
                // is left to showData.
                mView.showData(bean);
            }
        });
    }

    @Override
    public void baoming(int paperId) {
        mView.showProgressDialog();
        // The paper id is sent as text, together with the user id, token and token time from
        // Constants.
        baoMingSubscription = observe(testDetailsInterface.baoming(String.valueOf(paperId), Constants.ID, Constants.getToken(), Constants.getTime())).subscribe(new Observer<BaoMingEntity>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike getNetData, a failed enrollment only closes the dialog, with no toast.
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(BaoMingEntity entity) {
                mView.showBaoMingMessage(entity);
            }
        });
    }

    @Override
    public void isCanContinue(String url, String paperId, String examId, String classId) {
        mView.showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("paperId", paperId);
        params.put("examId", examId);
        params.put("classId", classId);
        CommonParams.getParams(params);
        // Kept apart from baoMingSubscription, so detachView cancels both requests.
        isCanContinueSubscription = observe(testDetailsInterface.isCanContinue(url, params)).subscribe(new Observer<NetBaseBean>() {
            @Override
            public void onCompleted() {
                mView.exitProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(NetBaseBean entity) {
                // Result code 0 lets the user go on. For example, a code of 3043 calls startResult
                // and 3044 calls startCancelResult. Any other code shows the server's message as a
                // toast.
                if (entity.getResultCode() == 0) {
                    mView.startNext();
                } else if (entity.getResultCode() == 3043) {
                    mView.startResult();
                } else if (entity.getResultCode() == 3044) {
                    mView.startCancelResult();
                } else {
                    ToastUtils.show(entity.getResultMsg());
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Unsubscribing stops the pending callbacks from reaching mView after the screen is gone;
        // each check skips a null field or one already finished.
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (baoMingSubscription != null && !baoMingSubscription.isUnsubscribed()) {
            baoMingSubscription.unsubscribe();
        }
        if (isCanContinueSubscription != null && !isCanContinueSubscription.isUnsubscribed()) {
            isCanContinueSubscription.unsubscribe();
        }
    }


    /**
     * Enrollment uses a fixed GET path, while the other two calls POST to whatever URL the caller
     * passes.
     */
    private interface TestDetailsInterface {

        @GET("/webapp/enrollTimed")
        Observable<BaoMingEntity> baoming(@Query("paperId") String paperId, @Query("userId") int userId, @Query("token") String token, @Query("tokenTime") String timeStamp);

        @POST
        Observable<NetBaseBean<ExamInfoBean>> getNetData(@Url String url, @QueryMap HashMap<String, String> params);

        @POST
        Observable<NetBaseBean> isCanContinue(@Url String url, @QueryMap HashMap<String, String> params);
    }
}
