/*
 * Pairs the feedback view's dialog and closing callbacks with the presenter's setup and submit
 * calls; first must come before submit.
 */
package dfcx.elearning.activity.mepage.feedback;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class FeedbackContract {

    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        void finishFeedBack();
    }

    interface Persenter extends BasePresenter<View> {
        void first();

        void submit(String feedback, String type);
    }
}
