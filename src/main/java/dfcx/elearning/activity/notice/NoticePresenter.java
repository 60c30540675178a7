/*
 * Requests a page of notices over Retrofit and forwards the reply or the error text to the
 * attached view. Frist must run before getNoticeList, because it is the only place noticeInterface
 * is created. detachView cancels the latest request so that no callback reaches a detached view.
 */
package dfcx.elearning.activity.notice;

import android.util.Log;

import dfcx.elearning.entity.NoticeListBean;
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

public class NoticePresenter extends BasePresenterImpl<NoticeContract.View> implements NoticeContract.Presenter {
    /**
     * Holds only the most recent request; each getNoticeList call replaces it.
     */
    private Subscription noticeSubscription;
    NoticeInterface noticeInterface;

    @Override
    public void Frist() {
        noticeInterface = RetrofitManager.getInstance().create(NoticeInterface.class);
    }


    @Override
    public void detachView() {
        super.detachView();
        if (noticeSubscription != null && !noticeSubscription.isUnsubscribed()) {
            noticeSubscription.unsubscribe();
        }

    }

    @Override
    public void getNoticeList(String pageSize, String currentPage) {
        // Sends userId from Constants.ID with the page size and number as query parameters,
        // passing the map through CommonParams.getParams before the request is built.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(Constants.ID));
        map.put("pageSize", pageSize);
        map.put("currentPage", currentPage);
        CommonParams.getParams(map);
        noticeSubscription = observe(noticeInterface.getNoticeList(map))
                .subscribe(new Observer<NoticeListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged, and their message is handed to the view, which ends
                        // any pending refresh or load-more.
                        Log.e("TAG", "公告："+e.getMessage());
                        mView.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(NoticeListBean notiecBean) {
                        mView.onResponse(notiecBean);
                    }
                });


    }

    private interface NoticeInterface {

        @POST("student/index/notice/list")
        Observable<NoticeListBean> getNoticeList(@QueryMap HashMap<String, String> map);
    }
}
