/*
 * Carries one page of the exam list plus the filter options that go with it: sub-subjects, sell
 * types, paper types and member types. The page bean says whether more pages follow, and
 * queryPaper carries only a bargain count. The filter lists are separate from paperList, and each
 * page's object holds its own copy of them.
 */
package dfcx.elearning.test.entity;

import java.util.List;

/**
 * One page of the exam list with its filters; each sellTypeList entry is [code, label].
 */
public class TestListEntity {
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
        private QueryPaperBean queryPaper;
        private PageBean page;
        private List<PaperListBean> paperList;
        private List<SonSubjectListBean> sonSubjectList;
        /**
         * In each inner list, get(0) is the code and get(1) the label. An inner list with fewer
         * than two entries throws IndexOutOfBoundsException on get(1).
         */
        private List<List<String>> sellTypeList;
        private List<PaperTypeListBean> paperTypeList;
        private List<MemberTypeListBean> memberTypeList;

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public PageBean getPage() {
            return page;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public List<SonSubjectListBean> getSonSubjectList() {
            return sonSubjectList;
        }

        public List<List<String>> getSellTypeList() {
            return sellTypeList;
        }

        public List<PaperTypeListBean> getPaperTypeList() {
            return paperTypeList;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public static class QueryPaperBean {
            /**
             * Of the query paper, only this int is kept; when absent it reads as 0.
             */
            private int bargainCount;

            public int getBargainCount() {
                return bargainCount;
            }
        }

        public static class PageBean {
            private int totalPageSize;
            /**
             * With totalPageSize 3, pages 1 and 2 would carry last false and page 3 last true, but
             * only if the two fields agree. They are sent separately, and nothing here reconciles
             * them.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class PaperListBean {
            private int id;
            private String name;
            /**
             * sellType is a free string, the same as on the home-page and detail paper beans, so
             * it must be matched by exact spelling.
             */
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
         * Same subjectId and subjectName shape as TestFragmnetEntity's ExamSubjectListBean, but a
         * different type, so the two do not convert into each other.
         */
        public static class SonSubjectListBean {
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
         * PaperTypeListBean and MemberTypeListBean have the same id and title shape but are
         * distinct types, so each filter list keeps its own element type.
         */
        public static class PaperTypeListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class MemberTypeListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
