/*
 * Declares both sides of the practice screen's MVP pair: the view callbacks that PractiseActivity
 * implements for loaded data, dialog control and submit results, and the presenter requests that
 * it makes to load questions, record answers and submit the paper.
 */
package dfcx.elearning.test.activity.practise;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.PractiseEntity;
import dfcx.elearning.test.entity.QuestionInfoEntity;
import dfcx.elearning.test.entity.bean.QuestionBean;

import java.util.List;

public class PractiseContract {
    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();


        void showPractiseData(PractiseEntity entity);

        void submitExamResult(String result);

        void showErrorData(QuestionInfoEntity entity);

    }

    interface Presenter extends BasePresenter<View> {
        void submitExamPaper(List<QuestionBean> questionlist, int replytime, int subjectId,
                             int testTime, int epId, String replyName);

        /**
         * Called by the activity after every single answer, with only the question id and the
         * paper id.
         */
        void submitRecord(int qstId, int epId);

        void afreshPractise(int id, String date, String subType, int questionsNum);
        void frist();

        void getErrorData(String qstId, int testCount);

        void getPractiseData(String epId, int testCount);
    }
}
