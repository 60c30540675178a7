/*
 * Declares the view and presenter interfaces that pair the class evaluation screen with its data
 * source. The presenter fetches comments and checks whether commenting is allowed. It reports
 * results back through the view's callbacks and its progress-dialog hooks.
 */
package dfcx.elearning.clazz.fragment.class_evaluate;

import dfcx.elearning.entity.CourseCommentsBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ClassEvaluateContract {

    interface View extends BaseView {
        void showComment(NetBaseBean<CourseCommentsBean> netBaseBean);

        void refreshComplete();

        void isOkComment(NetBaseBean bean);

        void showProgressDialog();

        void exitProgressDialog();

        ClassEvaluateFragment myView();
    }

    interface Persenter extends BasePresenter<View> {
        void first();

        void getComment(int courseId, int currentPage, int pageSize);

        void isOkComment(int courseId, int type, int isAndType);
    }
}
