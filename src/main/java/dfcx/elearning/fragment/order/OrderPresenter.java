/*
 * Loads the user's order list page by page, cancels an order and fetches repayment details for an
 * order, passing results to OrderContract.View. Frist must run first, because it builds the
 * Retrofit service that every request method calls through orderInterface. Each request puts the
 * cached token, its time and the order or page data into a query map. It wraps the call with
 * observe(), so the work runs on an IO thread and results arrive on the main thread, and keeps the
 * Subscription in its own field. detachView cancels these three subscriptions, since observe()
 * does not register them with the base class.
 */
package dfcx.elearning.fragment.order;

import android.util.Log;

import com.google.gson.Gson;

import dfcx.elearning.entity.AnewPayEntity;
import dfcx.elearning.entity.MyOrderEntity;
import dfcx.elearning.http.RetrofitManager;
import dfcx.elearning.mvp.BasePresenterImpl;
import dfcx.elearning.utils.Constants;
import dfcx.elearning.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class OrderPresenter extends BasePresenterImpl<OrderContract.View> implements OrderContract.Presenter {
    /**
     * Null until Frist runs, and every request method dereferences it.
     */
    OrderInterface orderInterface;
    /**
     * Reassigned on each getNetData call, so detachView cancels only the latest list request.
     */
    private Subscription getNetDataSubscription;
    private Subscription cancelOrderSubscription;
    private Subscription repayOrderSubscription;

    @Override
    public void Frist() {
        orderInterface = RetrofitManager.getInstance().create(OrderInterface.class);
    }

    @Override
    public void getNetData(String state,String currentPage) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", Constants.getToken());
        parms.put("tokenTime", Constants.getTime());
        parms.put("userId", String.valueOf(Constants.ID));
        parms.put("state", state);
        // Page size is fixed at 10 rows. currentPage is passed through as text, so a null page is
        // sent as the string "null".
        parms.put("pageSize", String.valueOf(10));
        parms.put("currentPage", String.valueOf(currentPage));
        getNetDataSubscription = observe(orderInterface.getNetData(parms)).subscribe(new Observer<MyOrderEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view receives the Throwable's toString, which includes the exception class
                // name.
                mView.onError(e.toString());
            }

            @Override
            public void onNext(MyOrderEntity myOrderEntity) {
                mView.onResponse(myOrderEntity);
            }
        });
    }

    @Override
    public void cancelOrder(String orderId, final int position) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("token", Constants.getToken());
        parms.put("tokenTime", Constants.getTime());
        parms.put("orderId", orderId);
        cancelOrderSubscription = observe(orderInterface.cancelOrder(parms)).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network failures and conversion failures both show a toast and report the
                // localized message to the view.
                Utils.setToast("取消订单失败");
                mView.onError(e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object result) {
                // The body is typed as Object, so it is turned back into JSON to read "success"
                // and "message". If either key is missing, the JSONException is logged, shown
                // as a failed cancel and the view is told of the error.
                String json = new Gson().toJson(result);
                try {
                    JSONObject o1=new JSONObject(json);
                    boolean success=o1.getBoolean("success");
                    String message=o1.getString("message");
                    if(success){
                        // position is handed back unchanged, so the view can update the row the
                        // cancel came from.
                        mView.cancelOrderResponse(position);
                    }else {
                        mView.onFalse();
                    }
                    // The server's message is toasted whether or not the cancel succeeded.
                    Utils.setToast(message);
                } catch (JSONException e) {
                    Log.e("TAG", "OrderPresenter:cancelOrder解析数据失败：" + e.getLocalizedMessage());
                    e.printStackTrace();
                    Utils.setToast("取消订单失败");
                    mView.onError(e.getLocalizedMessage());
                }
            }
        });

    }

    /**
     * 订单支付网络请求
     * orderId  订单id
     */
    @Override
    public void repayOrder(String orderId, final int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Constants.getToken());
        params.put("tokenTime", Constants.getTime());
        params.put("orderId", orderId);
        repayOrderSubscription = observe(orderInterface.repayOrder(params)).subscribe(new Observer<AnewPayEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request only shows a toast, and the view gets no callback here.
                Utils.setToast("支付失败");
            }

            @Override
            public void onNext(AnewPayEntity result) {
            // On success the payment entity and the row position go to the view; a server-side
            // failure shows the server's message instead.
            if(result.isSuccess()){
                mView.repayOrderResponse(result, position);
            }else{
                Utils.setToast(result.getMessage());
            }
            }
        });

    }

    @Override
    public void detachView() {
        // The base call clears mView and cancels the base class's list, which holds none of these
        // three subscriptions.
        super.detachView();
        if (getNetDataSubscription != null && !getNetDataSubscription.isUnsubscribed()) {
            getNetDataSubscription.unsubscribe();
        }
        if (cancelOrderSubscription != null && !cancelOrderSubscription.isUnsubscribed()) {
            cancelOrderSubscription.unsubscribe();
        }
        if (repayOrderSubscription != null && !repayOrderSubscription.isUnsubscribed()) {
            repayOrderSubscription.unsubscribe();
        }
    }

    private interface OrderInterface {
        @POST("webapp/myOrderList")
        Observable<MyOrderEntity> getNetData(@QueryMap HashMap<String, String> params);

        /**
         * 订单支付接口
         */
        @POST("webapp/order/repayInfo")
        Observable<AnewPayEntity> repayOrder(@QueryMap HashMap<String, String> params);
        /**
         * 取消订单
         */
        @POST("webapp/cancleoder")
        Observable<Object> cancelOrder(@QueryMap HashMap<String, String> params);
    }
}
