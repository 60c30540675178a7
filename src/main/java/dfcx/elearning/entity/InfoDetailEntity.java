/*
 * Holds one article response: metadata in ArticleBean, the body in content and the user's like
 * flag. The body sits beside the article rather than inside it, so metadata and body are read from
 * two different objects.
 */
package dfcx.elearning.entity;

/**
 * One article with its HTML body; userPraise tells whether the user liked it.
 */
public class InfoDetailEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private ArticleBean article;
        /**
         * The HTML body, returned unchanged; nothing here escapes or cleans it.
         */
        private String content;
        /**
         * Its getter is getUserPraise, not isUserPraise, and it reads false when unset.
         */
        private boolean userPraise;

        public ArticleBean getArticle() {
            return article;
        }

        public String getContent() {
            return content;
        }

        public boolean getUserPraise() {
            return userPraise;
        }

        public static class ArticleBean {

            private int articleId;
            private String title;
            private String summary;
            private String imageUrl;
            /**
             * Publish time as unformatted text.
             */
            private String publishTime;
            /**
             * Click count as an int.
             */
            private int clickNum;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getSummary() {
                return summary;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public int getClickNum() {
                return clickNum;
            }
        }
    }
}
