/*
 * Holds course or class comments: an average score and a list of CommentListBean, each with an
 * author name, picture, text, time, its own score and a list of ChildListBean replies. Replies
 * have no score field, so only top-level comments carry one.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Comments of a course or class, with the average score (out of 10).
 */
public class CourseCommentsBean {

    /**
     * commonScore is a float, so an average such as 8.5 keeps its fraction; an unset value reads
     * as 0.0.
     */
    private float commonScore;
    private List<CommentListBean> commentList;

    public float getCommonScore() {
        return commonScore;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public static class CommentListBean {

        private String userName;
        private String userPicImg;
        private String content;
        /**
         * addtime is plain text; no ordering of comments is done here.
         */
        private String addtime;
        private float commentScore;
        /**
         * Replies repeat the author, picture, content and time fields in a separate class, so a
         * change to one shape does not reach the other.
         */
        private List<ChildListBean> childList;

        public String getUserName() {
            return userName;
        }

        public String getUserPicImg() {
            return userPicImg;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public float getCommentScore() {
            return commentScore;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public static class ChildListBean {

            private String userName;
            private String userPicImg;
            private String content;
            private String addtime;

            public String getUserName() {
                return userName;
            }

            public String getUserPicImg() {
                return userPicImg;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
