/*
 * Declares the e-learning screen's presenter, which fetches a paged course list and a subject
 * list, and its view, which shows and hides a progress dialog and receives successful responses.
 */
package dfcx.elearning.fragment.main.elearn;

import dfcx.elearning.entity.ELearningListBean;
import dfcx.elearning.entity.MajorListBean;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

import java.util.List;

public class ELearningContract {

    interface Presenter extends BasePresenter<View>{
        /**
         * Implementations create their request service here, so this must run before the two
         * request methods.
         */
        void Frist();
        void getCurriculumList(int subjectId, int currentPage, int pageSize, String order, String fileType);
        void getMajorList();
    }

    interface View extends BaseView {
        void onResponse(NetBaseBean<ELearningListBean> bean);
        void  showProgressDialog();
        void exitProgressDialog();
        void onMajorList(NetBaseBean<List<MajorListBean>> bean);
    }

}
