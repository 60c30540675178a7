/*
 * Presenter for question info that adds nothing to the base presenter implementation.
 */
package dfcx.elearning.test.fragment.questioninfo;

import dfcx.elearning.mvp.BasePresenterImpl;

public class QuestionInfoPresenter extends BasePresenterImpl<QuestionInfoContract.View> implements QuestionInfoContract.Presenter {

}
