/*
 * Loads one page of offline registrations from student/offline/history and hands the result to the
 * view. Frist creates the Retrofit service that getTestData uses, so Frist must be called first.
 * Each request sends userId, pageSize and currentPage after the map passes through
 * CommonParams.getParams, and detachView cancels the latest request if it is still running.
 */
package dfcx.elearning.activity.mepage.offlineapply;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.OfflineApplyListBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MyOfflineApplyListPresenter extends BasePresenterImpl<MyOfflineApplyListContract.View> implements MyOfflineApplyListContract.Presenter {
    /**
     * Holds only the most recent request, so detachView can cancel just that one.
     */
    private Subscription getTestDataSubscription;
    MeOfflineApplyInterface  meOfflineApplyInterface;
    @Override
    public void Frist( ) {
        // Until this runs, meOfflineApplyInterface is null and getTestData would throw a
        // NullPointerException; the activity's initData calls this before its first load.
        meOfflineApplyInterface = RetrofitManager.getInstance().create( MeOfflineApplyInterface.class);
    }

    @Override
    public void getTestData(MyOfflineApplyListActivity context, String pageSize, String currentPage) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId",String.valueOf(Constants.ID));
        map.put("pageSize", pageSize);
        map.put("currentPage",currentPage);
        CommonParams.getParams(map);
        getTestDataSubscription = observe(meOfflineApplyInterface.getOfflineApplyListData(map))
                .subscribe(new Observer<NetBaseBean<OfflineApplyListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request ends here and is forwarded to View.onError.
                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(NetBaseBean<OfflineApplyListBean> ooBean) {
                         // Each emitted response reaches the view as it is, non-zero result codes
                         // included; the view checks the code.
                         mView.onResponse(ooBean);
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

    private interface MeOfflineApplyInterface {
        @POST("student/offline/history")
        Observable<NetBaseBean<OfflineApplyListBean>> getOfflineApplyListData(@QueryMap HashMap<String, String> map);

    }
}
