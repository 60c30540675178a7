/*
 * Fetches one page of exchange records for the signed-in user and reports back to the view. Each
 * call shows progress, then sends a request built from the stored token, time and user id. On a
 * response it either hands the entity to the view or toasts the server message. detachView cancels
 * the request still held.
 */
package dfcx.elearning.activity.yingxiao.exchange_record;

import android.util.Log;

import dfcx.elearning.entity.ExChangeRecordEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import rx.Observer;
import rx.Subscription;

public class ExchangeRecordPresenter extends BasePresenterImpl<ExchangeRecordContract.View> implements ExchangeRecordContract.Presenter {
    /**
     * Holds only the latest request. A new call replaces it, so detachView can cancel only that
     * one.
     */
    private Subscription netExchangeRecordSubscription;

    @Override
    public void exchangeRecordPresenter(int currentPage) {
        mView.showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());
        map.put("userId", String.valueOf(Constants.ID));
        // Asks for 10 records per page. The server's total page count depends on this value.
        map.put("pageSize", String.valueOf(10));
        map.put("currentPage", String.valueOf(currentPage));
        netExchangeRecordSubscription = observe(RetrofitManager.getInstance().create(ExchangeRecordApi.class)
                .getExchangeRecordData(map))
                .subscribe(new Observer<ExChangeRecordEntity>() {
                    @Override
                    public void onCompleted() {
                        mView.hindProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hindProgress();
                        // Errors are only logged. The view gets no data callback, so the list
                        // keeps its current rows.
                        Log.e("TAG", "获取我的头像信息失败==" + e);
                    }

                    @Override
                    public void onNext(ExChangeRecordEntity exChangeRecordEntity) {
                        mView.hindProgress();
                        // When success is false the view is left unchanged and the server's
                        // message is shown as a toast.
                        if (exChangeRecordEntity.isSuccess()) {
                            mView.exchangeRecordData(exChangeRecordEntity.getEntity());
                        } else {
                            Utils.setToast(exChangeRecordEntity.getMessage());
                        }

                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (netExchangeRecordSubscription != null && !netExchangeRecordSubscription.isUnsubscribed()) {
            netExchangeRecordSubscription.unsubscribe();
        }
    }
}
