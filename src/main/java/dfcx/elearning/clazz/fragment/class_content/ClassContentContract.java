/*
 * Pairs the class-content view with its presenter. The presenter fetches content by course id and
 * answers through the view's refresh, content and progress-dialog callbacks.
 */
package dfcx.elearning.clazz.fragment.class_content;

import dfcx.elearning.entity.ClassAllContentBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ClassContentContract {
    interface View extends BaseView {
        void refreshComplete();

        void showClassContent(NetBaseBean<ClassAllContentBean> classEvaluateBeanNetBaseBean);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Persenter extends BasePresenter<View> {
        void getClassContent(String courseId);
        /**
         * Has to run before getClassContent, which uses the service interface this creates.
         */
        void first();
    }
}
