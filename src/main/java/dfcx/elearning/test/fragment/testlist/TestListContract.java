/*
 * Declares the view and presenter pair for a paged exam-paper list: the presenter fetches one page
 * for a set of filter values, and the view shows it and closes its refresh and progress
 * indicators.
 */
package dfcx.elearning.test.fragment.testlist;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.TestListEntity;

public interface TestListContract {
    interface View extends BaseView {
        void showData(TestListEntity testListEntity);

        void refreshComplete();

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Every filter field is passed on every call, so each request carries the whole current
         * filter state.
         */
        void getNetData(int subjectId, int currentPage, String isFree, String order,  boolean isBargain, String sellType, int type, int memberTypeId);
        void frist();
    }
}
