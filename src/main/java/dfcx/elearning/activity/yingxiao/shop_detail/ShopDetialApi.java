package dfcx.elearning.activity.yingxiao.shop_detail;

import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopDetailEntity;
import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopVerifyEntity;
import dfcx.elearning.entity.CourseCommentsEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Integral-mall goods detail. The map entries go into the query string even though the requests
 * are POSTs.
 */
public interface ShopDetialApi {

    /**
     * 商品详情：id
     */
    @POST("webapp/front/commodity/info")
    Observable<ShopDetailEntity> getShopDetailData(@QueryMap HashMap<String, String> map);

    /**
     * 商品评价（type 14），与评价列表页同一接口
     */
    @POST("webapp/queryComment")
    Observable<CourseCommentsEntity> getShopCommentList(@QueryMap HashMap<String, String> map);

    /**
     * 下单前验证商品：goodsid, count, number
     */
    @POST("webapp/commdity/order/verify")
    Observable<ShopVerifyEntity> getShopVerify(@QueryMap Map<String, String> map);
}
