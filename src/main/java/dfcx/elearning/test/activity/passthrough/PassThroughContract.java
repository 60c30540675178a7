package dfcx.elearning.test.activity.passthrough;

import dfcx.elearning.entity.QstMiddleListBean;
import dfcx.elearning.mvp.BasePresenter;
import dfcx.elearning.mvp.BaseView;
import dfcx.elearning.test.entity.PassThroughEntity;

import java.util.Map;

/**
 * Contract of the pass-through (levels) exam: load the paper, submit the answers after each level,
 * and favourite a question.
 */
public interface PassThroughContract {

    interface View extends BaseView {
        /**
         * Called only for a successful reply.
         */
        void parseData(PassThroughEntity entity);

        /**
         * The raw reply of a submission, and the submit type the presenter was given back.
         */
        void submitExitPager(String result, String type);

        void showProgressDialog();

        void exitProgressDialog();

        void showCollectionText(boolean isCollection);

        /**
         * Fills the submission map from the answers held by the view.
         */
        void mapSub(int type);

        void setUserAnswer(int questionsSort, int position, String userAnswer);

        void setUserAnswer(int questionsSort, int position, int optType, String userAnswer);

        void setUserFillList(int questionsSort, int position, int num, String answer);

        void setUserFillList(int questionsSort, int position, int num, int numNum, String answer);

        QstMiddleListBean getQuestionBean(int questionSort, int position);

        void setQuestionBean(int questionSort, int position, QstMiddleListBean qstMiddleListBean);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Creates the request service; must run before any request.
         */
        void first();

        /**
         * @param id the pass-through paper id
         */
        void getNetData(int id);

        /**
         * @param map    the answer record built by the view's mapSub
         * @param optype operation type sent as "optype"
         * @param type   what the view does with the reply: nextGuan, chongLai, fangQi, finish,
         *               shiBai or tongGuan
         */
        void submitExam(Map<String, String> map, int optype, String type);

        void sendCollention(int qstId);

        void sendNoCollection(int qstId);
    }
}
