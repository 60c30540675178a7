/*
 * Pairs the mall screen with its presenter. The presenter loads the home data or one page of a
 * type, and the view receives the raw entity JSON plus loading callbacks.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class IntegralMailContract {
    interface Presenter extends BasePresenter<View> {
        void getIntegralMailData();
        void getMoreListData(String type,int  page);
    }

    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        void setLoadDate(String json);
        void loadMoreData(String data);
    }
}
