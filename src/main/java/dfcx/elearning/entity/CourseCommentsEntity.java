/*
 * Holds one page of comments inside the success/message/entity envelope: PageBean gives the total
 * page count and a last-page flag, and CommentListBean gives each comment with its id, author id
 * and names, picture, text and time. Unlike CourseCommentsBean, these comments carry no score and
 * no replies, and the time field is spelled addTime.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Comments of a post or a shop item (webapp envelope).
 */
public class CourseCommentsEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private PageBean page;
        private List<CommentListBean> commentList;

        public PageBean getPage() {
            return page;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class PageBean {

            private int totalPageSize;
            /**
             * last and totalPageSize both mark the end of the list; the class keeps them apart and
             * does not check that they agree.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class CommentListBean {

            private int commentId;
            private int userId;
            /**
             * userName and displayName are both kept; which one to show is left to callers.
             */
            private String userName;
            private String displayName;
            private String picImg;
            private String content;
            private String addTime;

            public int getCommentId() {
                return commentId;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getContent() {
                return content;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
