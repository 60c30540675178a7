/*
 * Declares empty view and presenter roles that pair the question info fragment with its presenter.
 */
package dfcx.elearning.test.fragment.questioninfo;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class QuestionInfoContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<QuestionInfoContract.View> {

    }
}
