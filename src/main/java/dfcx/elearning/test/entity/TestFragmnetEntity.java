/*
 * Carries the exam home page as four independent lists: subjects, hot papers, new papers and news
 * articles. Hot and new paper beans have the same fields but are separate types, so a list of one
 * cannot be passed where the other is expected. Each getter hands back the stored list, which is
 * null when absent.
 */
package dfcx.elearning.test.entity;

import java.util.List;

/**
 * Exam home page: subjects, hot and new papers, and exam news.
 */
public class TestFragmnetEntity {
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
        private List<ExamSubjectListBean> examSubjectList;
        private List<HotPaperListBean> hotPaperList;
        private List<NewPaperListBean> newPaperList;
        private List<ArticleListBean> articleList;

        public List<ExamSubjectListBean> getExamSubjectList() {
            return examSubjectList;
        }

        public List<HotPaperListBean> getHotPaperList() {
            return hotPaperList;
        }

        public List<NewPaperListBean> getNewPaperList() {
            return newPaperList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class ExamSubjectListBean {
            /**
             * subjectId is an int, so an absent value reads as 0, not null.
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

        /**
         * Its fields match NewPaperListBean one for one, but a change to either type is not
         * carried over to the other.
         */
        public static class HotPaperListBean {
            private int id;
            private String name;
            private String sellType;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }
        }

        public static class NewPaperListBean {
            private int id;
            private String name;
            private String sellType;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }
        }

        /**
         * Carries only the id and image. Title and summary appear in
         * InfomationDetailEntity.ArticleBean, whose articleId is also an int.
         */
        public static class ArticleListBean {
            private int articleId;
            private String imageUrl;

            public int getArticleId() {
                return articleId;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
