package dfcx.elearning.entity;

import java.util.List;

/**
 * A community question with one page of its answers (each with its first comments). Flags are 1
 * when set.
 */
public class QuestionDetailEntity {

    private int resultCode;
    private String resultMsg;
    private QuestionDetailBean content;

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

    public QuestionDetailBean getContent() {
        return content;
    }

    public void setContent(QuestionDetailBean content) {
        this.content = content;
    }

    public static class QuestionDetailBean {

        private PageBean page;
        private QuestionDetail question;
        private List<AnswerDetail> answerList;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public QuestionDetail getQuestion() {
            return question;
        }

        public void setQuestion(QuestionDetail question) {
            this.question = question;
        }

        public List<AnswerDetail> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(List<AnswerDetail> answerList) {
            this.answerList = answerList;
        }

        public static class PageBean {

            private int totalPageSize;
            private int totalResultSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public void setTotalResultSize(int totalResultSize) {
                this.totalResultSize = totalResultSize;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }

        /**
         * Times are "yyyy-MM-dd HH:mm:ss".
         */
        public static class QuestionDetail {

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

        public static class AnswerDetail {

            private String answerId;
            private String questionId;
            private String uttererName;
            private String answerContent;
            private String lastModifyDateTime;
            private int acceptFlag;
            private int likeFlag;
            private int likeCount;
            private PageBean commentPage;
            private List<CommentBean> commentList;

            public String getAnswerId() {
                return answerId;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getUttererName() {
                return uttererName;
            }

            public void setUttererName(String uttererName) {
                this.uttererName = uttererName;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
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

            public PageBean getCommentPage() {
                return commentPage;
            }

            public void setCommentPage(PageBean commentPage) {
                this.commentPage = commentPage;
            }

            public List<CommentBean> getCommentList() {
                return commentList;
            }

            public void setCommentList(List<CommentBean> commentList) {
                this.commentList = commentList;
            }

            /**
             * replyCommentId and replyUttererName are set when the comment replies to another
             * comment.
             */
            public static class CommentBean {

                private String commentId;
                private String answerId;
                private String questionId;
                private String replyCommentId;
                private String replyUttererName;
                private String uttererName;
                private String commentContent;
                private String lastModifyDateTime;
                private int likeFlag;
                private int likeCount;

                public String getCommentId() {
                    return commentId;
                }

                public void setCommentId(String commentId) {
                    this.commentId = commentId;
                }

                public String getAnswerId() {
                    return answerId;
                }

                public void setAnswerId(String answerId) {
                    this.answerId = answerId;
                }

                public String getQuestionId() {
                    return questionId;
                }

                public void setQuestionId(String questionId) {
                    this.questionId = questionId;
                }

                public String getReplyCommentId() {
                    return replyCommentId;
                }

                public void setReplyCommentId(String replyCommentId) {
                    this.replyCommentId = replyCommentId;
                }

                public String getReplyUttererName() {
                    return replyUttererName;
                }

                public void setReplyUttererName(String replyUttererName) {
                    this.replyUttererName = replyUttererName;
                }

                public String getUttererName() {
                    return uttererName;
                }

                public void setUttererName(String uttererName) {
                    this.uttererName = uttererName;
                }

                public String getCommentContent() {
                    return commentContent;
                }

                public void setCommentContent(String commentContent) {
                    this.commentContent = commentContent;
                }

                public String getLastModifyDateTime() {
                    return lastModifyDateTime;
                }

                public void setLastModifyDateTime(String lastModifyDateTime) {
                    this.lastModifyDateTime = lastModifyDateTime;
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
            }
        }
    }
}
