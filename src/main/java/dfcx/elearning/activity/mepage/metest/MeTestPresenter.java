/*
 * Fetches one page of the user's exam list through Retrofit and RxJava and hands the typed
 * NetBaseBean<TestListBean> to the attached view. Frist() must run before getTestData, because
 * getTestData calls the service proxy that Frist creates. Each request overwrites the stored
 * subscription, so detachView cancels only the most recent one.
 */
package dfcx.elearning.activity.mepage.metest;

import android.util.Log;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.TestListBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MeTestPresenter extends BasePresenterImpl<MeTestContract.View> implements MeTestContract.Presenter{
    MeTestInterface meTestInterface;
    private Subscription getTestDataSubscription;
    @Override
    public void Frist() {
        meTestInterface = RetrofitManager.getInstance().create(MeTestInterface.class);

    }

    @Override
    public void getTestData(MeTestActivity mContext,int state, String pageSize, String currentPage) {
        HashMap<String, String> map = new HashMap<>();
        // state is an int but is sent as a string, next to the paging values the caller already
        // passes as strings.
        map.put("state", String.valueOf(state));
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);

        CommonParams.getParams(map);

        getTestDataSubscription = observe(meTestInterface.getTestData(map)).subscribe(new Observer<NetBaseBean<TestListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view receives only the localized message, which can be null for exceptions
                // that carry none.
                mView.onError(e.getLocalizedMessage());
                Log.e("TAG","我的考试列表联网错误="+e.getMessage());
            }

            @Override
            public void onNext(NetBaseBean<TestListBean> baseBean) {

                // The whole envelope is passed on; checking its success flag is left to the view.
                mView.onResponse(baseBean);

            }
        });
    }


    private interface MeTestInterface{
        /**
         * The parameters travel in the query string of a POST, not in a request body.
         */
        @POST("student/exam/user/myExam")
        Observable<NetBaseBean<TestListBean>> getTestData(@QueryMap HashMap<String, String> map);
    }

@Override
public void detachView() {
        super.detachView();
        // The subscription is null if no request was made, hence the check before unsubscribing.
        if (getTestDataSubscription != null && !getTestDataSubscription.isUnsubscribed()) {
        getTestDataSubscription.unsubscribe();
        }
 }
}
