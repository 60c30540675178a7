/*
 * Pairs the callbacks the class-detail screen implements with the presenter requests that drive
 * it. The presenter answers each request by calling showData, signUp or cancelSign with the
 * matching server reply, and first() must run before any request.
 */
package dfcx.elearning.clazz.activity.classdetails;

import dfcx.elearning.entity.ClassDetailBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class ClassDetailContract {
    interface View extends BaseView {
        void showData(NetBaseBean<ClassDetailBean> netBaseBean);

        void signUp(NetBaseBean netBaseBean);

        void cancelSign(NetBaseBean netBaseBean);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Persenter extends BasePresenter<View> {
        void first();

        void getNetData(int classId);

        void signUp(int classId);

        void cancelSign(int classId);
    }
}
