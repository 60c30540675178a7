/*
 * Adds no behavior beyond BasePresenterImpl, since the answer-sheet fragment makes no presenter
 * calls.
 */
package dfcx.elearning.test.fragment.paper.endpager;

import dfcx.elearning.mvp.BasePresenterImpl;

public class EndPagerPresenter extends BasePresenterImpl<EndPagerContract.View> implements EndPagerContract.Presenter {
}
