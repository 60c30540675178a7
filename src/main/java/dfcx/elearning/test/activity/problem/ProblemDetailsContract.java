/*
 * Pairs the presenter and view interfaces for the exam or questionnaire detail screen. The
 * presenter fetches details and checks whether answering can go ahead, and the view receives the
 * data and the navigation callbacks that follow.
 */
package dfcx.elearning.test.activity.problem;

import dfcx.elearning.entity.BaoMingEntity;
import dfcx.elearning.entity.ExamInfoBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ProblemDetailsContract {
    interface Presenter extends BasePresenter<View> {

        void frist();

        void baoming(int bankId);

        void getNetData(int paperId, String classId, String examId, String typePath);

        /**
         * The first argument is the request path; the activity passes memberPaperId, examId and
         * classId as the next three, in that order.
         */
        void isCanContinue(String type, String examPaperId, String paperId, String classId);
    }


    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        void showData(NetBaseBean<ExamInfoBean> data);

        void startNext();

        void startResult();

        void startCancelResult();

        void showBaoMingMessage(BaoMingEntity data);
    }
}
