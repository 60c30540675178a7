/*
 * Pairs the view and presenter interfaces for the exam details screen. The presenter's frist must
 * run before getNetData or baoming, and the view shows and hides a progress dialog around each
 * request.
 */
package dfcx.elearning.test.activity.testdetails;

import dfcx.elearning.entity.BaoMingEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.TestDetailsEntity;

public class TestDetailsContract {

    interface View extends BaseView {
        void showData(TestDetailsEntity entity);

        void showProgressDialog();

        void exitProgressDialog();

        void showBaoMingMessage(BaoMingEntity entity);

    }

    interface Presenter extends BasePresenter<TestDetailsContract.View> {
        void frist();

        void getNetData(int paperId);

        void baoming(int paperId);


    }
}
