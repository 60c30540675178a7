/*
 * Pairs the coupon screen's view callbacks with the presenter's two requests: one loads the coupon
 * lists and one claims coupons by an id string, with results returned through onCouponContract and
 * onCouponContractGet.
 */
package dfcx.elearning.activity.coupon;

import dfcx.elearning.entity.CouponEntity;
import dfcx.elearning.entity.CouponHomeEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

public class CouponContract {
    public interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onCouponContract(CouponHomeEntity couponEntity);

        void onCouponContractGet(List<CouponEntity> receivedCoupon);
    }

    public interface Presenter extends BasePresenter<View> {
        void getCouponDateList();

        void getCouponReceive(String entity);
    }
}
