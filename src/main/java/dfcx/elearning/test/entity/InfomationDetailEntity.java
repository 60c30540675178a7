/*
 * Holds the detail of one exam news article as nested beans that expose only getters. It carries
 * the article's fields, the subject it belongs to, and the body text. No code in the class assigns
 * a field, so each keeps its Java default (false, 0 or null) until it is filled from outside.
 */
package dfcx.elearning.test.entity;

/**
 * Detail of an exam news article: {success, message, entity: {article, subjectName, content}}.
 */
public class InfomationDetailEntity {
    /**
     * success and message have no getters here, so only entity can be read from the outside.
     */
    private boolean success;
    private String message;
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private ArticleBean article;
        private SubjectNameBean subjectName;
        /**
         * The body text sits beside article rather than inside ArticleBean, so callers read it
         * from EntityBean and not from the article.
         */
        private String content;

        public ArticleBean getArticle() {
            return article;
        }

        public SubjectNameBean getSubjectName() {
            return subjectName;
        }

        public String getContent() {
            return content;
        }

        public static class ArticleBean {
            private int articleId;
            private String title;
            private String summary;
            private String imageUrl;
            private String publishTime;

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
        }

        /**
         * Wraps a single string, so reading the name takes getSubjectName().getSubjectName(), and
         * the wrapper has to be checked for null first.
         */
        public static class SubjectNameBean {
            private String subjectName;

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
