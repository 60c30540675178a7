/*
 * Declares the requests and callbacks of the community question screen. The presenter loads paged
 * question lists and question types, adds or removes likes and checks a question. The view gets
 * each result back; like results carry the list position and the check result carries the question
 * id, so the view can update or open the right item.
 */
package dfcx.elearning.fragment.main.community;

import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionListBean;
import dfcx.elearning.entity.QuestionTypeEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class CommunityContract {
    interface View extends BaseView {
        void questionResponse(QuestionListBean bean);

        void questionError();

        void questionTypeResponse(QuestionTypeEntity entity);

        /**
         * The position passed to addLike comes back here unchanged, so the view knows which row to
         * update.
         */
        void addLikeResponse(NetBaseBean bean, int position);

        void cancelLikeResponse(NetBaseBean bean, int position);

        /**
         * The id passed to checkQuestion is echoed back, so the view can open that question
         * without keeping any state of its own.
         */
        void checkQuestionResponse(NetBaseBean bean, String id);
    }

    interface Presenter extends BasePresenter<View> {
        void getQuestionList(int currentPage, int questionType);

        void getQuestionTypeList();

        void addLike(String questionId, int position);

        void cancelLike(String questionId, int position);

        void checkQuestion(String questionId);

        void Frist();
    }
}
