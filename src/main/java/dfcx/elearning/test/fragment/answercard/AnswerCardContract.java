/*
 * Declares the empty view and presenter contracts that connect the answer-card fragment to its
 * presenter.
 */
package dfcx.elearning.test.fragment.answercard;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class AnswerCardContract {
    interface View extends BaseView {

    }
    interface Presenter extends BasePresenter<View>{

    }
}
