/*
 * Declares both sides of the coupons screen: the view receives the coupon summary, and the
 * presenter creates its service and fetches the summary.
 */
package dfcx.elearning.activity.mepage.mecoupons;

import dfcx.elearning.entity.MeCouPonsEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MeCouponsContract {

    interface View extends BaseView{
        void onResponse(MeCouPonsEntity bean);
    }

    interface Presenter extends BasePresenter<MeCouponsContract.View>{
        void Frist();
        void netData();
    }
}
