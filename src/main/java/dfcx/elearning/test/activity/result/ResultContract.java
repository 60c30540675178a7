/*
 * Defines the two sides of the exam-report screen: a presenter that fetches a report by ids and a
 * view that shows it and the progress dialog.
 */
package dfcx.elearning.test.activity.result;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.TestResultBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ResultContract {
    interface View extends BaseView {
        void showData(NetBaseBean<TestResultBean> data);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Must be called before getNetData, which uses what it sets up.
         */
        void frist();

        void getNetData(String paperId, String examId, String classId);
    }
}
