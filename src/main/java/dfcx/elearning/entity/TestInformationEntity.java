/*
 * Response envelope for exam-area news: success and message report the outcome, and entity bundles
 * the paging info, one page of articles and the sub-subject list. Each article has an id, title,
 * image url, creation time and click count; each sub-subject has an id and a name. Every class is
 * read-only.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * News of the exam area, one page, with the sub-subjects of the current subject.
 */
public class TestInformationEntity {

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
        private List<ArticleListBean> articleList;
        /**
         * sonSubjectList sits beside page and articleList, and the paging fields describe the
         * article list, not the subjects.
         */
        private List<SonSubjectListBean> sonSubjectList;

        public PageBean getPage() {
            return page;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<SonSubjectListBean> getSonSubjectList() {
            return sonSubjectList;
        }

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

        /**
         * This nested article type carries createTime, while the top-level bean.ArticleListBean
         * carries publishTime; the two types are not interchangeable.
         */
        public static class ArticleListBean {

            private int articleId;
            private String title;
            private String imageUrl;
            private String createTime;
            private int clickNum;

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getClickNum() {
                return clickNum;
            }
        }

        public static class SonSubjectListBean {

            /**
             * subjectId is an int id, with subjectName as its label.
             */
            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
