/*
 * Fetches one system message over Retrofit and hands it to the view. First creates the service
 * from the shared RetrofitManager. getDetailData then sends the message id and current user id as
 * query parameters and keeps the subscription. A zero result code goes to parseData, a non-zero
 * one to a toast, and a failure to requestError. detachView cancels a pending request.
 */
package dfcx.elearning.activity.mepage.message_detail;

import com.hjq.toast.ToastUtils;

import dfcx.elearning.entity.MessageDetailEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class MessageDetailPresenter extends BasePresenterImpl<MessageDetailContract.View> implements MessageDetailContract.Presenter {

    @Override
    public void First() {
        messageDetailInterface = RetrofitManager.getInstance().create(MessageDetailInterface.class);
    }

    private Subscription getDetailDataSubscription;
    MessageDetailInterface messageDetailInterface;

    public interface MessageDetailInterface {
        @POST("/dfedu/student/message/system/info")
        Observable<MessageDetailEntity> getDetailData(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void getDetailData(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("msgId", id);
        map.put("userId", String.valueOf(Constants.ID));
        // Kept in a field so that detachView can cancel the request.
        getDetailDataSubscription = observe(messageDetailInterface.getDetailData(
                map))
                .subscribe(new Observer<MessageDetailEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.requestError(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(MessageDetailEntity entity) {
                        if (entity.getResultCode() == 0) {
                            mView.parseData(entity);
                        } else {
                            ToastUtils.show(entity.getResultMsg());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops any later onNext or onError call from reaching a view that has been
        // detached.
        if (getDetailDataSubscription != null && !getDetailDataSubscription.isUnsubscribed()) {
            getDetailDataSubscription.unsubscribe();
        }
    }
}
