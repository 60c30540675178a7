/*
 * Pairs the exchange record screen with its presenter. The presenter fetches a page by number and
 * answers through the view's progress and data callbacks.
 */
package dfcx.elearning.activity.yingxiao.exchange_record;

import dfcx.elearning.entity.ExChangeRecordEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ExchangeRecordContract {
    interface Presenter extends BasePresenter<View> {
      void  exchangeRecordPresenter(int currentPage);
    }
    interface View extends BaseView {
        void showProgress();
        void hindProgress();
      void  exchangeRecordData(ExChangeRecordEntity.EntityBean entityBean);
    }
}
