/*
 * Retrofit endpoint that POSTs the map's entries as query parameters and returns an RxJava
 * Observable of the parsed order info.
 */
package dfcx.elearning.activity.yingxiao.confirm_order;

import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ConfirmOrderApi {
    @POST("webapp/commdity/order/info")
    Observable<ShopOrderInfoEntity> getOrderNetData(@QueryMap HashMap<String, String> body);
}
