/*
 * Holds a result code and a message, plus a content object that pairs a page object with a list of
 * comment records, both typed by classes nested in QuestionDetailEntity. Nothing is computed, and
 * the getters return the stored references, including the list itself.
 */
package dfcx.elearning.entity;

import java.util.List;

public class QuestionCommentDetailEntity {

    /**
     * Defaults to 0 when unset. The class attaches no meaning to any code value.
     */
    private int resultCode;
    private String resultMsg;
    private QuestionCommentDetailBean content;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public QuestionCommentDetailBean getContent() {
        return content;
    }

    public void setContent(QuestionCommentDetailBean content) {
        this.content = content;
    }

    /**
     * A non-static inner class, so a QuestionCommentDetailBean can only be created through an
     * enclosing QuestionCommentDetailEntity instance, written as outer.new
     * QuestionCommentDetailBean(). Each instance keeps a reference to that outer object.
     */
    public class QuestionCommentDetailBean {

        private QuestionDetailEntity.QuestionDetailBean.PageBean page;
        private List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> commentList;

        public QuestionDetailEntity.QuestionDetailBean.PageBean getPage() {
            return page;
        }

        public void setPage(QuestionDetailEntity.QuestionDetailBean.PageBean page) {
            this.page = page;
        }

        /**
         * Returns the stored list, not a copy, and null until setCommentList is called.
         */
        public List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<QuestionDetailEntity.QuestionDetailBean.AnswerDetail.CommentBean> commentList) {
            this.commentList = commentList;
        }
    }
}
