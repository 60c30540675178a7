/*
 * Declares the view and presenter interfaces for the article detail screen: the presenter fetches
 * by article id and hands the entity back through parseData.
 */
package dfcx.elearning.test.infomationdetail;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.InfomationDetailEntity;

public class InfomationDetailContract {
    interface View extends BaseView {
        void parseData(InfomationDetailEntity detailEntity);
    }

    interface Presenter extends BasePresenter<View> {
        void frist();
        void getDataNet(String articleId);
    }
}
