/*
 * Empty view and presenter contracts that pair CountdownActivity with CountDownPresenter under the
 * base MVP types.
 */
package dfcx.elearning.activity.yingxiao.count_down_test;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class CountDownContract {
    interface View extends BaseView {
    }
    interface Presenter extends BasePresenter<View> {
    }
}
