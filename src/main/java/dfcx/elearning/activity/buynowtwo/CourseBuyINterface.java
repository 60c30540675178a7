package dfcx.elearning.activity.buynowtwo;

import dfcx.elearning.entity.CoumEntity;
import dfcx.elearning.entity.CouponsBuyEntity;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Coupons at checkout, shared by the course and exam buy screens. Every parameter travels in the
 * query string of the POST.
 */
public interface CourseBuyINterface {

    /**
     * 可用优惠券：userId, courseId, type (course | exam)
     */
    @POST("webapp/coupon/canUse")
    Observable<CouponsBuyEntity> getNetCoupom(@QueryMap HashMap<String, String> map);

    /**
     * 使用优惠券：couponCode, requestId (订单号，重新支付时), courseIds (新订单时)
     */
    @POST("webapp/coupon/use")
    Observable<CoumEntity> getNetUsecoupon(@QueryMap HashMap<String, String> map);
}
