/*
 * Envelope for one page of community questions: resultCode and resultMsg give the outcome, and
 * content holds the paging info and the question list. Each QuestionItem carries the same fields
 * as the question of the detail response but no answers. None of the classes has setters.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Community questions, one page. Flags are 1 when set.
 */
public class QuestionListBean {

    private int resultCode;
    private String resultMsg;
    /**
     * content stays null when the source leaves it out, so check resultCode before reading it.
     */
    private QuestionListEntity content;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public QuestionListEntity getContent() {
        return content;
    }

    public static class QuestionListEntity {

        private PageBean page;
        private List<QuestionItem> questionList;

        public PageBean getPage() {
            return page;
        }

        public List<QuestionItem> getQuestionList() {
            return questionList;
        }

        /**
         * This PageBean has no totalResultSize, unlike the one in the detail response; only the
         * page count and the last flag are available.
         */
        public static class PageBean {

            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class QuestionItem {

            /**
             * questionId is a String, so compare ids with equals.
             */
            private String questionId;
            private String questionTitle;
            private String questionContent;
            private String uttererName;
            private String lastModifyDateTime;
            /**
             * The counts are plain ints stored next to the flags; none of them is derived from a
             * flag.
             */
            private int acceptFlag;
            private int likeFlag;
            private int likeCount;
            private int answerCount;
            private int browsedCount;
            /**
             * imgPathList reads null rather than empty when the source leaves it out.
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
    }
}
