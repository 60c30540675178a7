/*
 * Presenter for the paper-type screen, adding nothing beyond its base class.
 */
package dfcx.elearning.test.fragment.paper.papertype;

import dfcx.elearning.mvp.BasePresenterImpl;

public class PaperTypePresenter extends BasePresenterImpl<PaperTypeContract.View> implements PaperTypeContract.Presenter {

}
