/*
 * Pairs the screen's callbacks with the presenter's calls. The view receives either a response
 * entity or an error message per request, and Frist must come before getNetData.
 */
package dfcx.elearning.activity.mepage.mecourse;

import dfcx.elearning.entity.MeCourseEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class MeCourseContract {

     interface View extends BaseView {
        void onResponse(MeCourseEntity meCourseEntity);
        void onError(String errorMsg);
    }

     interface Presenter extends BasePresenter<View> {
        void Frist();
        void getNetData(MeCourseActivity meCourseActivity, String currentPage, String sellType);
    }

}
