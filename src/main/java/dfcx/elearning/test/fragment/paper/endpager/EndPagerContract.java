/*
 * Empty view and presenter contracts for the answer-sheet page; they add nothing to the base MVP
 * types.
 */
package dfcx.elearning.test.fragment.paper.endpager;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class EndPagerContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<EndPagerContract.View> {
    }
}
