/*
 * Pairs the course list view with its presenter: first() must come before getNetData(), and
 * replies come back as raw JSON text in the view's getNetData(String).
 */
package dfcx.elearning.fragment.main.home.free;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class FreeContract {

    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        void getNetData(String content);
    }

    interface Presenter extends BasePresenter<View> {
        void first();

        void getNetData(int currentPage, String subjectId);
    }
}
