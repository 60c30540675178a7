/*
 * Presenter for the answer card; it adds nothing to BasePresenterImpl.
 */
package dfcx.elearning.test.fragment.answercard;

import dfcx.elearning.mvp.BasePresenterImpl;

public class AnswerCardPresenter extends BasePresenterImpl<AnswerCardContract.View> implements AnswerCardContract.Presenter{

}
