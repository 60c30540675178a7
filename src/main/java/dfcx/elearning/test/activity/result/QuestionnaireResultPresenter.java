/*
 * Fetches a questionnaire result with a POST request and passes successful responses to the view.
 * frist creates the Retrofit service. getNetData puts the three IDs in a query map, passes that
 * map to CommonParams.getParams, and subscribes. detachView cancels the request if it is still
 * active.
 */
package dfcx.elearning.test.activity.result;

import com.baijiayun.plugins.database.utils.LogUtils;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionnaireResultBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class QuestionnaireResultPresenter extends BasePresenterImpl<QuestionnaireResultContract.View> implements QuestionnaireResultContract.Presenter {
    private Subscription getNetDataSubscription;
    private ResultInterface resultInterface;


    @Override
    public void frist() {
        resultInterface = RetrofitManager.getInstance().create(ResultInterface.class);
    }

    @Override
    public void getNetData(String paperId,String examId ,String classId) {

        HashMap<String, String> map = new HashMap<>();
        // Retrofit rejects null values in a QueryMap, so each ID needs to be non-null when this
        // map is sent.
        map.put("paperId", paperId);
        map.put("examId", examId);
        map.put("classId", classId);
        // Runs after the three IDs are added, and receives the same map object that is then sent
        // as the query.
        CommonParams.getParams(map);
        getNetDataSubscription = observe(resultInterface.getNetData(map)).subscribe(new Observer<NetBaseBean<QuestionnaireResultBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error is logged and progress is hidden; the view receives no result.
                LogUtils.e(e.getLocalizedMessage());
                mView.exitProgressDialog();
            }

            @Override
            public void onNext(NetBaseBean<QuestionnaireResultBean> netBaseBean) {
                // Only result code 0 reaches showData; responses with any other code are dropped
                // here.
                if(netBaseBean.getResultCode()==0){
                    mView.showData(netBaseBean);
                }
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            // Cancelling keeps a late response from calling into a view that has already been
            // detached.
            getNetDataSubscription.unsubscribe();
        }
    }

    private interface ResultInterface {
        /**
         * With no leading slash, this path is resolved against the path of the base URL configured
         * in RetrofitManager.
         */
        @POST("student/paperAsk/report")
        Observable<NetBaseBean<QuestionnaireResultBean>> getNetData(@QueryMap HashMap<String, String> map);
    }
}
