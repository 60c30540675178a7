package dfcx.elearning.entity;

import java.util.List;

/**
 * Comments of a course or class, with the average score (out of 10).
 */
public class CourseCommentsBean {

    private float commonScore;
    private List<CommentListBean> commentList;

    public float getCommonScore() {
        return commonScore;
    }

    public void setCommonScore(float commonScore) {
        this.commonScore = commonScore;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public static class CommentListBean {

        private String userName;
        private String userPicImg;
        private String content;
        private String addtime;
        private float commentScore;
        private List<ChildListBean> childList;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPicImg() {
            return userPicImg;
        }

        public void setUserPicImg(String userPicImg) {
            this.userPicImg = userPicImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public float getCommentScore() {
            return commentScore;
        }

        public void setCommentScore(float commentScore) {
            this.commentScore = commentScore;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        public static class ChildListBean {

            private String userName;
            private String userPicImg;
            private String content;
            private String addtime;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPicImg() {
                return userPicImg;
            }

            public void setUserPicImg(String userPicImg) {
                this.userPicImg = userPicImg;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
