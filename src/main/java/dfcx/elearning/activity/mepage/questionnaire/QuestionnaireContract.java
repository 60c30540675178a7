/*
 * Declares the questionnaire screen's MVP pair: the presenter loads a page by state, size and
 * number, and the view receives the list or an error.
 */
package dfcx.elearning.activity.mepage.questionnaire;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionnaireListBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class QuestionnaireContract {
    interface Presenter extends BasePresenter<QuestionnaireContract.View> {
        void getTestData(QuestionnaireActivity activity, int state, String pageSize, String currentPage);

        /**
         * Creates the presenter's network service, so it must run before getTestData.
         */
        void Frist();
    }

    interface View extends BaseView {
        void onResponse(NetBaseBean<QuestionnaireListBean> entity);

        void onError(String error);
    }
}
