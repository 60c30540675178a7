/*
 * Fetches the exam report for ResultActivity. frist builds the request interface through
 * RetrofitManager. getNetData sends the ids as query parameters and hands a successful result to
 * the view. detachView cancels a request still in flight.
 */
package dfcx.elearning.test.activity.result;

import android.text.TextUtils;

import com.baijiayun.plugins.database.utils.LogUtils;
import com.hjq.toast.ToastUtils;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.TestResultBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ResultPresenter extends BasePresenterImpl<ResultContract.View> implements ResultContract.Presenter {
    private ResultInterface resultInterface;
    private Subscription getNetDataSubscription;

    @Override
    public void frist() {
        resultInterface = RetrofitManager.getInstance().create(ResultInterface.class);
    }

    @Override
    public void getNetData(String paperId, String examId, String classId) {
        // paperId is always put, even when empty or null. examId and classId are added only when
        // non-empty, so an empty string is treated like a missing id.
        HashMap<String,String> map=new HashMap<>();
        map.put("paperId",paperId);
        if (!TextUtils.isEmpty(examId)) {
            map.put("examId",examId);
        }
        if (!TextUtils.isEmpty(classId)) {
            map.put("classId",classId);
        }
        // Called on the map just before it is sent; its return value is not kept.
        CommonParams.getParams(map);
        // Only the latest subscription is held, so a second call replaces the reference that
        // detachView cancels.
        getNetDataSubscription = observe(resultInterface.getNetData(map)).subscribe(new Observer<NetBaseBean<TestResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request only logs the error and closes the dialog; the view gets no
                // data and no message.
                LogUtils.e(throwable.getLocalizedMessage());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(NetBaseBean<TestResultBean> data) {
                // A resultCode of 0 means success and goes to showData; any other code only shows
                // resultMsg as a toast.
                if (data.getResultCode() == 0) {
                    mView.showData(data);
                } else {
                    ToastUtils.show(data.getResultMsg());
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops a late response from reaching a view that has been detached.
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface ResultInterface {
        /**
         * The map goes out as URL query parameters on a POST, not in the body.
         */
        @POST("student/exam/paper/report")
        Observable<NetBaseBean<TestResultBean>> getNetData(@QueryMap HashMap<String,String> map);
    }

}
