/*
 * Declares how the class-list screen and its presenter talk to each other. The presenter requests
 * class pages and subject lists, and reports back through the view's progress-dialog callbacks,
 * onResponse and onMajorList.
 */
package dfcx.elearning.fragment.main.classlist;

import dfcx.elearning.entity.ClassListBean;
import dfcx.elearning.entity.MajorListBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

public class ClassListContract {
    /*
    * 导播
    * presenter向View层传
    * */
    interface View extends BaseView{
        void showProgressDialog();
        void exitProgressDialog();
        void onResponse(NetBaseBean<ClassListBean> bean);
        void onMajorList(NetBaseBean<List<MajorListBean>> list);
    }
    /*
    * 导演
    * 就是发起请求与View回调的处理者
    * */
    interface Presenter extends BasePresenter<View> {
        /*
         * 网络请求
         * */
        void getNetClassList(int subjectId, int currentPage, int pageNum, int classType, String orderType, String isPositive);
        void getMajorList();
        /**
         * In ClassListPersenter, Frist creates the service both request methods use, so it must be
         * called before either of them.
         */
        void Frist();
    }
}
