/*
 * Fetches order-confirmation data for a course and hands it to the attached view. getConfirmData
 * shows a loading dialog, builds the request from its arguments plus the stored user id and token
 * values, and subscribes to the API call. Both the success and the error path dismiss the dialog.
 * detachView unsubscribes the stored subscription if it is still active.
 */
package dfcx.elearning.activity.yingxiao.confirm_order;

import android.util.Log;

import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;
import dfcx.elearning.course96k.ToastUtil;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;

import java.util.HashMap;

import rx.Subscriber;
import rx.Subscription;

public class ConfirmOrderPresenter extends BasePresenterImpl<ConfirmOrderContract.View> implements ConfirmOrderContract.Presenter {


    private Subscription mconfirmsubscription;


    @Override
    public void getConfirmData(String courseId,String num ,String count) {

        mView.showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(Constants.ID));
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("courseId", courseId);
        // The second argument is sent as "count" and the third as "number", which follows the
        // contract's parameter order rather than the local names here.
        params.put("count", num);
        params.put("number", count);

        // Only the latest subscription is kept, so a second call before the first finishes
        // overwrites the reference and detachView cancels only the newest one.
        mconfirmsubscription = observe(RetrofitManager.getInstance().create(ConfirmOrderApi.class)
                .getOrderNetData(params))
                .subscribe(new Subscriber<ShopOrderInfoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: "+e );
                        mView.dismissDialog();
                        ToastUtil.showShort("网络开小差了，请重试一下！");
                    }

                    @Override
                    public void onNext(ShopOrderInfoEntity shopOrderResponse) {
                        mView.dismissDialog();
                        // A response that arrives but reports failure shows the server's message
                        // as a toast instead of updating the view.
                        if (shopOrderResponse.isSuccess()){
                            mView.getShopInfo(shopOrderResponse);

                        }else {
                            ToastUtil.showShort(shopOrderResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mconfirmsubscription != null && !mconfirmsubscription.isUnsubscribed()) {
            mconfirmsubscription.unsubscribe();
        }
    }
}
