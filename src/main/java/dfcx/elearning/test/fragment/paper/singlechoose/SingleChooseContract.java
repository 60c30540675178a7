/*
 * Declares the contract for the single-choice question screen. Presenter methods take ids and
 * request question, note and analysis data, and the view methods of the same names receive the
 * results.
 */
package dfcx.elearning.test.fragment.paper.singlechoose;

import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class SingleChooseContract {
    interface View extends BaseView {
        void getQuestion(QstMiddleListBean qst);

        void addNote(String collectId, String qstId);

        void getAnalysisData(String analysis);
    }
    
    interface Presenter extends BasePresenter<View> {
        void getQuestion(String qstId, String index, String total, String type, int pos);

        void frist();

        void addNote(String collectId, String qstId);

        void getAnalysis(String userId, String qstId);
    }
}
