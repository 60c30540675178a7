/*
 * Declares the view and presenter contract for order confirmation: the presenter fetches order
 * data for a course, and the view shows or dismisses a loading dialog and receives the result.
 */
package dfcx.elearning.activity.yingxiao.confirm_order;

import dfcx.elearning.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ConfirmOrderContract {
    interface View extends BaseView {
        void showDialog();

        void getShopInfo(ShopOrderInfoEntity shopData);

        void dismissDialog();
    }
    interface Presenter extends BasePresenter<View> {
        void getConfirmData(String courseId, String count, String number);

    }
}
