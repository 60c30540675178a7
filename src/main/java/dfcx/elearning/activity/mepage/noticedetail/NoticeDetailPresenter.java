/*
 * Fetches one notice through a Retrofit POST and hands the result to the view. First creates the
 * service from RetrofitManager. getDetailData builds the query map, adds the common parameters and
 * subscribes through observe. detachView cancels a pending request. getDetailData reads the
 * service field, so First must run before it.
 */
package dfcx.elearning.activity.mepage.noticedetail;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.entity.MessageDetailEntity;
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

/**
 * Loads one home notice by id, next to the notice list request (student/index/notice/list).
 */
public class NoticeDetailPresenter extends BasePresenterImpl<NoticeDetailContract.View> implements NoticeDetailContract.Presenter {

    private NoticeDetailInterface noticeDetailInterface;
    /**
     * Kept so that detachView can cancel a request that is still in flight after the screen goes
     * away.
     */
    private Subscription getDetailDataSubscription;

    @Override
    public void First() {
        noticeDetailInterface = RetrofitManager.getInstance().create(NoticeDetailInterface.class);
    }

    @Override
    public void getDetailData(String noticeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("noticeId", noticeId);
        map.put("userId", String.valueOf(Constants.ID));
        // The map is handed to CommonParams.getParams and its return value is ignored, so only
        // changes it makes to this same map reach the request.
        CommonParams.getParams(map);
        getDetailDataSubscription = observe(noticeDetailInterface.getDetailData(map))
                .subscribe(new Observer<MessageDetailEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures reach the view as requestError with the
                        // throwable's message, which may be null.
                        mView.requestError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MessageDetailEntity entity) {
                        // resultCode 0 is success; otherwise only the server message is shown.
                        if (entity.getResultCode() == 0 && entity.getContent() != null) {
                            mView.parseData(entity);
                        } else {
                            ToastUtils.show(entity.getResultMsg());
                            // A failed result also goes through requestError, so the view's
                            // progress dialog is closed in this case too.
                            mView.requestError(entity.getResultMsg());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (getDetailDataSubscription != null && !getDetailDataSubscription.isUnsubscribed()) {
            getDetailDataSubscription.unsubscribe();
        }
    }

    private interface NoticeDetailInterface {
        @POST("student/index/notice/info")
        Observable<MessageDetailEntity> getDetailData(@QueryMap HashMap<String, String> map);
    }
}
