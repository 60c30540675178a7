/*
 * Declares the questionnaire result screen's view callbacks and presenter operations. frist sets
 * up the service and must run before getNetData, which requests the result for one paper, exam and
 * class.
 */
package dfcx.elearning.test.activity.result;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionnaireResultBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class QuestionnaireResultContract {
    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        void showData(NetBaseBean<QuestionnaireResultBean> netBaseBean);
    }

    interface Presenter extends BasePresenter<View> {


        void frist();

        void getNetData(String paperId,String examId,String classId);
    }
}
