/*
 * Defines the two sides of the question details screen: the view methods the presenter calls back,
 * and the presenter methods the activity calls.
 */
package dfcx.elearning.test.activity.questioninfo;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.QuestionInfoEntity;

public class QuestionInfoContract {
    interface View extends BaseView {
        void showData(QuestionInfoEntity selectionEntity);

        void showCollection(boolean isCollected);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Must be called before the three request methods, which use the service it sets up.
         */
        void frist();

        void getNetData(String qstId);

        void addCollection(String qstId);

        void cancelCollection(String qstId);
    }
}
