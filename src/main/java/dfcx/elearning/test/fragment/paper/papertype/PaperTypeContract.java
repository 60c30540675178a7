/*
 * Declares the paper-type screen's view and presenter roles, which add no methods to their bases.
 */
package dfcx.elearning.test.fragment.paper.papertype;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class PaperTypeContract {
    interface View extends BaseView {
        
    }
    
    interface Presenter extends BasePresenter<View> {
        
    }
}
