/*
 * Pairs the coupon-list view callbacks with the presenter calls, where Frist must set up the
 * service before getNetData fetches a page for a given page number and status.
 */
package dfcx.elearning.fragment.coupons;

import android.content.Context;

import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class CouponsContract {
    interface View extends BaseView {
        void onError(String msg);

        void onResponse(MeCouPonsEntity entity);
    }
    interface Presenter extends BasePresenter<View> {
        void getNetData(Context context,String currentPage,String status);

        void Frist();
    }
}
