/*
 * Holds one page of class circle posts and its paging info. ClassGroupFragment reads the success
 * flag and message to decide whether to show the page, and uses totalPageSize and last to drive
 * load-more. After a like it changes isAddLike and likeNum on the bean in place, then redraws the
 * row.
 */
package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * Posts of a class circle: {success, message, entity: {circleList, page}}.
 */
public class ClassGroupEntity {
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
        /**
         * May be null; the fragment passes it to setNewData on the first page but appends nothing
         * on later pages.
         */
        private List<CircleListBean> circleList;

        public PageBean getPage() {
            return page;
        }

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        public static class PageBean {
            private int totalPageSize;
            /**
             * True on the final page; the fragment turns load-more off when it is set.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * isAddLike above 0 means the signed-in user liked the post.
         */
        public static class CircleListBean {
            private int id;
            private int userId;
            private String displayName;
            private String picImg;
            private String words;
            private String addTime;
            /**
             * Has a setter so a like can be applied locally without fetching the page again.
             */
            private int likeNum;
            private int commentNum;
            /**
             * Flipped locally between 0 and 1 after a like request succeeds.
             */
            private int isAddLike;
            private List<String> imageList;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getWords() {
                return words;
            }

            public String getAddTime() {
                return addTime;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public int getIsAddLike() {
                return isAddLike;
            }

            public void setIsAddLike(int isAddLike) {
                this.isAddLike = isAddLike;
            }

            public List<String> getImageList() {
                return imageList;
            }
        }
    }
}
