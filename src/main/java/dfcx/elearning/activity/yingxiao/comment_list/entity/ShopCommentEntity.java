/*
 * Read-only data holder for the reply to the goods comment request: the private fields carry the
 * reply's field names and only getters are exposed.
 */
package dfcx.elearning.activity.yingxiao.comment_list.entity;

import java.util.List;

/**
 * Comments on an integral-mall good: {success, message, entity: {commentList}}.
 */
public class ShopCommentEntity {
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

    /**
     * Wraps commentList, which stays null when nothing has set it.
     */
    public static class EntityBean {
        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * One review as sent by the server: author name and picture, the text, and addTime kept as
         * the server's text rather than a parsed date; imageList holds one string per attached
         * image.
         */
        public static class CommentListBean {
            private String userName;
            private String picImg;
            private String content;
            private String addTime;
            private List<String> imageList;

            public String getUserName() {
                return userName;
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

            public List<String> getImageList() {
                return imageList;
            }
        }
    }
}
