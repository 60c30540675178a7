/*
 * Declares the course-card screen's view and presenter roles: the presenter sends the activation
 * request, and the view is told only when it succeeds.
 */
package dfcx.elearning.activity.mepage.mycoursecard;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MyCourseCardContract {
    interface View extends BaseView {
       /**
        * There is no failure callback; failures reach the user only as toasts.
        */
       void courseCardSuccessfull();
    }

    interface Presenter extends BasePresenter<MyCourseCardContract.View> {
        /*
            我的 课程卡激活
         */
        void Frist();
        void courseCard(MyCourseCardActivity activity, String cardCode,String cardCodePassword);
    }
}
