/*
 * Fetches ranking pages through Retrofit and RxJava and feeds them to the view. first creates the
 * service interface, and getRanking turns the request values into string query parameters and
 * subscribes. Each outcome first stops the view's indicator, then passes either the content or
 * null to setRanking. detachView cancels the pending subscription.
 */
package dfcx.elearning.test.fragment.rank;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.http.CommonParams;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.test.entity.bean.RankingBean;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class RankPresenter extends BasePresenterImpl<RankContract.View> implements RankContract.Presenter {
    /**
     * Null until first runs, and getRanking depends on it.
     */
    RankPresenterInterface practiseAnsewerCardInterface;
    /**
     * Holds only the latest request, so detachView cancels that one alone.
     */
    private Subscription orderProblemSubscription;

    @Override
    public void first() {
        practiseAnsewerCardInterface = RetrofitManager.getInstance().create(RankPresenterInterface.class);
    }

    @Override
    public void getRanking(int type, String paperId, String classId, String examId, int pageNum, int currentPage) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // String.valueOf on a null String gives the text "null".
        params.put("paperId", String.valueOf(paperId));
        params.put("classId", String.valueOf(classId));
        params.put("examId", String.valueOf(examId));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("currentPage", String.valueOf(currentPage));
        // The map goes to CommonParams before the request is made; any return value is discarded.
        CommonParams.getParams(params);


        orderProblemSubscription = observe(practiseAnsewerCardInterface.getRanking(params))
                .subscribe(new Observer<NetBaseBean<RankingBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the indicator stops, and the list is left as it was.
                        mView.stopRefresh();
                        mView.setRanking(null);
                    }

                    @Override
                    public void onNext(NetBaseBean<RankingBean> rankingBeanNetBaseBean) {
                        mView.stopRefresh();
                        // A result code of 0 means success; any other code sends null, as an error
                        // does, and shows the server's message.
                        if (rankingBeanNetBaseBean.getResultCode() == 0) {
                            mView.setRanking(rankingBeanNetBaseBean.getContent());
                        } else {
                            mView.setRanking(null);
                            ToastUtils.show(rankingBeanNetBaseBean.getResultMsg());
                        }
                    }
                });
    }


    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops replies from calling the view after detach.
        if (orderProblemSubscription != null && !orderProblemSubscription.isUnsubscribed()) {
            orderProblemSubscription.unsubscribe();
        }
    }

    /**
     * The parameters go into the URL query of a POST to a path relative to the Retrofit base URL.
     */
    private interface RankPresenterInterface {
        @POST("student/exam/uc/ranking")
        Observable<NetBaseBean<RankingBean>> getRanking(@QueryMap HashMap<String, String> map);
    }
}
