/*
 * Declares the ranking screen's view callbacks for progress and loaded question data. Its
 * presenter operations are frist, which prepares the service, and getNetData, which loads data;
 * frist must come first.
 */
package dfcx.elearning.test.activity.ranking;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.QuestionInfoEntity;

public class RankingContract {
    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        void showData(QuestionInfoEntity cHAllenge);
    }

    interface Presenter extends BasePresenter<View> {


        void frist();

        void getNetData(String id);
    }
}
