/*
 * Declares the calls between the information-list fragment and its presenter: the presenter
 * fetches a page of articles for a subject and sort order, and the view shows the result and
 * toggles a progress dialog.
 */
package dfcx.elearning.test.fragment.infomationlist;

import dfcx.elearning.entity.TestInformationEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class InfomationListContract {
    interface View extends BaseView {
        void showData(TestInformationEntity bean);

        void showProgressDialog();

        void exitProgressDialog();
    }
    interface Presenter extends BasePresenter<View>{
        void getNetData(String subjectid, int pageIndex, String order);

        void frist();
    }
}
