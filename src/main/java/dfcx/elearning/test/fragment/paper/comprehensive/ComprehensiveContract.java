/*
 * Declares the view and presenter contracts for the comprehensive-question screen; neither adds
 * anything to the base MVP interfaces.
 */
package dfcx.elearning.test.fragment.paper.comprehensive;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

/**
 * 综合题
 */
public class ComprehensiveContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }

}
