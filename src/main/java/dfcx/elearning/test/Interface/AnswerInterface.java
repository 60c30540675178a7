package dfcx.elearning.test.Interface;

import dfcx.elearning.entity.QstMiddleListBean;

/**
 * Implemented by the answering screens (AnswerActivity, PassThroughActivity, PractiseActivity,
 * PractiseOrderActivity); the question pages and adapters cast their context to it to store the
 * user's answers. questionsort indexes the question list, position the question (or, for
 * comprehensive questions, the sub-question) within it.
 */
public interface AnswerInterface {

    void setUserAnswer(int questionsort, int position, String answer);

    /** Answer of one sub-question (or option slot) of a comprehensive question. */
    void setUserAnswer(int questionsort, int position, int ansPosition, String answer);

    /** Text of one blank of a fill-in question. */
    void setUserFillList(int questionsort, int position, int ansPosition, String answer);

    /** Text of one blank of a fill-in sub-question of a comprehensive question. */
    void setUserFillList(int questionsort, int position, int childPosition, int ansPosition, String answer);

    QstMiddleListBean getQuestionBean(int questionsort, int position);

    void setQuestionBean(int questionsort, int position, QstMiddleListBean qstMiddleListBean);
}
