/*
 * Envelope for a community question detail response: resultCode and resultMsg report the outcome,
 * and content carries the question, one page of its answers and the paging info for that page.
 * Each answer nests its own comment page and comment list and reuses the same PageBean type, so
 * question, answers and comments form a three-level tree. None of the classes has setters.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * A community question with one page of its answers (each with its first comments). Flags are 1
 * when set.
 */
public class QuestionDetailEntity {

    /**
     * resultCode and resultMsg sit beside content rather than inside it, so a caller can check the
     * outcome before touching content, which stays null if it was never filled.
     */
    private int resultCode;
    private String resultMsg;
    private QuestionDetailBean content;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public QuestionDetailBean getContent() {
        return content;
    }

    public static class QuestionDetailBean {

        /**
         * page belongs to answerList only; each answer carries a separate commentPage for its
         * comments.
         */
        private PageBean page;
        private QuestionDetail question;
        private List<AnswerDetail> answerList;

        public PageBean getPage() {
            return page;
        }

        public QuestionDetail getQuestion() {
            return question;
        }

        public List<AnswerDetail> getAnswerList() {
            return answerList;
        }

        /**
         * One PageBean type serves both the answer page and every answer's commentPage, so a
         * change to it affects both levels. It alone of the page types here has totalResultSize.
         */
        public static class PageBean {

            private int totalPageSize;
            private int totalResultSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public int getTotalResultSize() {
                return totalResultSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * Times are "yyyy-MM-dd HH:mm:ss".
         */
        public static class QuestionDetail {

            /**
             * Ids in this tree are Strings, and AnswerDetail and CommentBean repeat questionId as
             * a String, so ids must be compared with equals, not ==.
             */
            private String questionId;
            private String questionTitle;
            private String questionContent;
            private String uttererName;
            private String lastModifyDateTime;
            /**
             * The flags are ints, not booleans. likeFlag and likeCount are separate fields, and
             * nothing here keeps them in step.
             */
            private int acceptFlag;
            private int likeFlag;
            private int likeCount;
            private int answerCount;
            private int browsedCount;
            /**
             * imgPathList has no initializer, so it is null, not empty, when the source leaves it
             * out; check for null before iterating.
             */
            private List<String> imgPathList;

            public String getQuestionId() {
                return questionId;
            }

            public String getQuestionTitle() {
                return questionTitle;
            }

            public String getQuestionContent() {
                return questionContent;
            }

            public String getUttererName() {
                return uttererName;
            }

            public String getLastModifyDateTime() {
                return lastModifyDateTime;
            }

            public int getAcceptFlag() {
                return acceptFlag;
            }

            public int getLikeFlag() {
                return likeFlag;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public int getBrowsedCount() {
                return browsedCount;
            }

            public List<String> getImgPathList() {
                return imgPathList;
            }
        }

        /**
         * Each answer repeats questionId, so an answer can be handled without its QuestionDetail.
         */
        public static class AnswerDetail {

            private String answerId;
            private String questionId;
            private String uttererName;
            private String answerContent;
            private String lastModifyDateTime;
            private int acceptFlag;
            private int likeFlag;
            private int likeCount;
            /**
             * commentPage holds paging info for commentList alone and is independent of the
             * answer-level page.
             */
            private PageBean commentPage;
            private List<CommentBean> commentList;

            public String getAnswerId() {
                return answerId;
            }

            public String getQuestionId() {
                return questionId;
            }

            public String getUttererName() {
                return uttererName;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public String getLastModifyDateTime() {
                return lastModifyDateTime;
            }

            public int getAcceptFlag() {
                return acceptFlag;
            }

            public int getLikeFlag() {
                return likeFlag;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public PageBean getCommentPage() {
                return commentPage;
            }

            public List<CommentBean> getCommentList() {
                return commentList;
            }

            /**
             * replyCommentId and replyUttererName are set when the comment replies to another
             * comment.
             */
            public static class CommentBean {

                /**
                 * commentId, answerId and questionId tie each comment to its answer and question
                 * by String id.
                 */
                private String commentId;
                private String answerId;
                private String questionId;
                private String replyCommentId;
                private String replyUttererName;
                private String uttererName;
                private String commentContent;
                private String lastModifyDateTime;
                /**
                 * As on answers and questions, likeFlag and likeCount are stored apart; a local
                 * like change has to update both.
                 */
                private int likeFlag;
                private int likeCount;

                public String getCommentId() {
                    return commentId;
                }

                public String getAnswerId() {
                    return answerId;
                }

                public String getQuestionId() {
                    return questionId;
                }

                public String getReplyCommentId() {
                    return replyCommentId;
                }

                public String getReplyUttererName() {
                    return replyUttererName;
                }

                public String getUttererName() {
                    return uttererName;
                }

                public String getCommentContent() {
                    return commentContent;
                }

                public String getLastModifyDateTime() {
                    return lastModifyDateTime;
                }

                public int getLikeFlag() {
                    return likeFlag;
                }

                public int getLikeCount() {
                    return likeCount;
                }
            }
        }
    }
}
