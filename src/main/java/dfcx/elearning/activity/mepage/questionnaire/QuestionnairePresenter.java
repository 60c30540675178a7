/*
 * Loads one page of questionnaire list data over Retrofit and hands the result to the attached
 * view. Frist() builds the service proxy, and getTestData then builds a query map and lets
 * CommonParams add to it. It subscribes through the base class's observe(), forwarding a success
 * to onResponse and a failure to onError. Frist must run before getTestData, or the proxy field is
 * null when the request is made. detachView cancels a request that has not finished.
 */
package dfcx.elearning.activity.mepage.questionnaire;

import android.util.Log;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionnaireListBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class QuestionnairePresenter extends BasePresenterImpl<QuestionnaireContract.View> implements QuestionnaireContract.Presenter {
    /**
     * Stays null until Frist() runs.
     */
    MeTestInterface meTestInterface;
    private Subscription getTestDataSubscription;

    @Override
    public void Frist() {
        meTestInterface = RetrofitManager.getInstance().create(MeTestInterface.class);
    }

    @Override
    public void getTestData(QuestionnaireActivity activity, final int state, String pageSize, String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        // The int state goes out as its decimal text; for example, 2 becomes "2".
        map.put("state", String.valueOf(state));
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        // The return value is ignored, so anything CommonParams contributes has to be written into
        // this same map.
        CommonParams.getParams(map);
        // Only the most recent request is stored, so detachView can cancel only that one.
        getTestDataSubscription = observe(meTestInterface.getTestData(map))
                .subscribe(new Observer<NetBaseBean<QuestionnaireListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((QuestionnaireContract.View) mView).onError(e.getLocalizedMessage());
                        Log.e("TAG", "我的考试列表联网错误=" + e.getMessage());
                    }

                    @Override
                    public void onNext(NetBaseBean<QuestionnaireListBean> entity) {
                        ((QuestionnaireContract.View) mView).onResponse(entity);
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (getTestDataSubscription != null && !getTestDataSubscription.isUnsubscribed()) {
            getTestDataSubscription.unsubscribe();
        }
    }

    private interface MeTestInterface {
        @POST("student/paperAsk/list")
        Observable<NetBaseBean<QuestionnaireListBean>> getTestData(@QueryMap HashMap<String, String> map);
    }
}
