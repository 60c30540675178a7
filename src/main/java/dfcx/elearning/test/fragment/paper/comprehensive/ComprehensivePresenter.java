/*
 * Presenter for the comprehensive-question screen; it adds nothing to the behaviour of
 * BasePresenterImpl.
 */
package dfcx.elearning.test.fragment.paper.comprehensive;

import dfcx.elearning.mvp.BasePresenterImpl;

public class ComprehensivePresenter extends BasePresenterImpl<ComprehensiveContract.View> implements ComprehensiveContract.Presenter {

}
