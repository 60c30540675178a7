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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private QueryPaperBean queryPaper;
        private PageBean page;
        private List<PaperListBean> paperList;
        private List<SonSubjectListBean> sonSubjectList;
        private List<List<String>> sellTypeList;
        private List<PaperTypeListBean> paperTypeList;
        private List<MemberTypeListBean> memberTypeList;

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public void setQueryPaper(QueryPaperBean queryPaper) {
            this.queryPaper = queryPaper;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public void setPaperList(List<PaperListBean> paperList) {
            this.paperList = paperList;
        }

        public List<SonSubjectListBean> getSonSubjectList() {
            return sonSubjectList;
        }

        public void setSonSubjectList(List<SonSubjectListBean> sonSubjectList) {
            this.sonSubjectList = sonSubjectList;
        }

        public List<List<String>> getSellTypeList() {
            return sellTypeList;
        }

        public void setSellTypeList(List<List<String>> sellTypeList) {
            this.sellTypeList = sellTypeList;
        }

        public List<PaperTypeListBean> getPaperTypeList() {
            return paperTypeList;
        }

        public void setPaperTypeList(List<PaperTypeListBean> paperTypeList) {
            this.paperTypeList = paperTypeList;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public void setMemberTypeList(List<MemberTypeListBean> memberTypeList) {
            this.memberTypeList = memberTypeList;
        }

        public static class QueryPaperBean {
            private int bargainCount;

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }
        }

        public static class PageBean {
            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }

        public static class PaperListBean {
            private int id;
            private String name;
            private String sellType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }
        }

        public static class SonSubjectListBean {
            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }

        public static class PaperTypeListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class MemberTypeListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
