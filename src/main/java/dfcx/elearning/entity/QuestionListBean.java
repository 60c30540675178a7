package dfcx.elearning.entity;

import java.util.List;

/**
 * Community questions, one page. Flags are 1 when set.
 */
public class QuestionListBean {

    private int resultCode;
    private String resultMsg;
    private QuestionListEntity content;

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

    public QuestionListEntity getContent() {
        return content;
    }

    public void setContent(QuestionListEntity content) {
        this.content = content;
    }

    public static class QuestionListEntity {

        private PageBean page;
        private List<QuestionItem> questionList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<QuestionItem> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionItem> questionList) {
            this.questionList = questionList;
        }

        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }

        public static class QuestionItem {

            private String questionId;
            private String questionTitle;
            private String questionContent;
            private String uttererName;
            private String lastModifyDateTime;
            private int acceptFlag;
            private int likeFlag;
            private int likeCount;
            private int answerCount;
            private int browsedCount;
            private List<String> imgPathList;

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public void setQuestionTitle(String questionTitle) {
                this.questionTitle = questionTitle;
            }

            public String getQuestionContent() {
                return questionContent;
            }

            public void setQuestionContent(String questionContent) {
                this.questionContent = questionContent;
            }

            public String getUttererName() {
                return uttererName;
            }

            public void setUttererName(String uttererName) {
                this.uttererName = uttererName;
            }

            public String getLastModifyDateTime() {
                return lastModifyDateTime;
            }

            public void setLastModifyDateTime(String lastModifyDateTime) {
                this.lastModifyDateTime = lastModifyDateTime;
            }

            public int getAcceptFlag() {
                return acceptFlag;
            }

            public void setAcceptFlag(int acceptFlag) {
                this.acceptFlag = acceptFlag;
            }

            public int getLikeFlag() {
                return likeFlag;
            }

            public void setLikeFlag(int likeFlag) {
                this.likeFlag = likeFlag;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public int getBrowsedCount() {
                return browsedCount;
            }

            public void setBrowsedCount(int browsedCount) {
                this.browsedCount = browsedCount;
            }

            public List<String> getImgPathList() {
                return imgPathList;
            }

            public void setImgPathList(List<String> imgPathList) {
                this.imgPathList = imgPathList;
            }
        }
    }
}
