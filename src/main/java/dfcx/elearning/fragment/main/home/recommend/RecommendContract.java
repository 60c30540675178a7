/*
 * Declares the presenter and view pair for this screen. The presenter has one load method per
 * section plus first() and getNetData(). The view gets each raw response string through a matching
 * callback, and it also shows and dismisses a progress dialog.
 */
package dfcx.elearning.fragment.main.home.recommend;

import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class RecommendContract {

    interface Presenter extends BasePresenter<View> {

        void first();

        void getBanner();

        void getClassMap();

        void getCurriculum();

        void getExam();

        void getProblem();

        void getNotice();

        void getNetData();
    }

    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();

        void onResponse(String response);

        void getBannerSuccess(String s);

        void getClassMaSuccess(String s);

        void getCurriculumSuccess(String s);

        void getExamSuccess(String s);

        void getProblemSuccess(String s);

        void getNoticeSuccess(String s);

    }
}
