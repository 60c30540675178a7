/*
 * Declares the two sides of the question detail screen: Presenter methods start requests and View
 * methods receive the results. Each Presenter method except Frist pairs with one View response
 * method. The position, resetPosition, adapter and TextView arguments appear on both sides, so a
 * response can update the row or comment list that asked.
 */
package dfcx.elearning.fragment.main.questiondetail;

import android.widget.TextView;

import dfcx.elearning.adapter.QuestionCommentListAdapter;
import dfcx.elearning.entity.NetBaseBean;
import dfcx.elearning.entity.QuestionCommentDetailEntity;
import dfcx.elearning.entity.QuestionDetailEntity;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;

public class QuestionDetailContract {
    interface Presenter extends BasePresenter<QuestionDetailContract.View> {
        /**
         * The activity calls this in initData before it makes any request.
         */
        void Frist();

        void checkQuestion(String questionId);

        void addAnswer(String answerContent, String questionId);

        void getAnswerList(int currentPage, String questionId);

        void checkAnswer(String answerId);

        void checkComment(String commentId);

        void addComment(String commentContent, String answerId, String questionId, String commentId);

        /**
         * The caller computes currentPage from how many comments the adapter already holds.
         */
        void getCommentList(String answerId, int currentPage, QuestionCommentListAdapter questionCommentsAdapter, TextView tv_switch_answer);

        void addLikeAnswer(String answerId, int position);

        void cancelLikeAnswer(String answerId, int position);

        void addLikeComment(String commentId, int position, int resetPosition);

        void cancelLikeComment(String commentId, int position, int resetPosition);
    }

    interface View extends BaseView {
        void checkQuestionResponse(NetBaseBean bean);

        void addAnswerResponse(NetBaseBean bean);

        void getAnswerListResponse(QuestionDetailEntity entity);

        void checkAnswerResponse(NetBaseBean bean);

        void checkCommentResponse(NetBaseBean bean);

        void addCommentResponse(NetBaseBean bean);

        void getCommentListResponse(QuestionCommentDetailEntity entity, QuestionCommentListAdapter questionCommentsAdapter, TextView tv_switch_answer);

        void addLikeAnswerResponse(NetBaseBean bean, int position);

        void cancelLikeAnswerResponse(NetBaseBean bean, int position);

        void addLikeCommentResponse(NetBaseBean bean, int position, int resetPosition);

        void cancelLikeCommentResponse(NetBaseBean bean, int position, int resetPosition);
    }
}
