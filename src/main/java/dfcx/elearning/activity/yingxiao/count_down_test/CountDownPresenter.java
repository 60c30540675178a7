/*
 * Presenter that adds nothing to BasePresenterImpl.
 */
package dfcx.elearning.activity.yingxiao.count_down_test;

import dfcx.elearning.mvp.BasePresenterImpl;

public class CountDownPresenter extends BasePresenterImpl<CountDownContract.View> implements CountDownContract.Presenter {
}
