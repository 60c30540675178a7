package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's questionnaires, one page; flag 1 done, 2 open; publishStatus 0 cancelled.
 */
public class QuestionnaireListBean {

    private PageBean page;
    private List<PaperListBean> paperList;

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

        private int paperId;
        private int examId;
        private String name;
        private String startExamTime;
        private String endExamTime;
        private int flag;
        private int publishStatus;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getExamId() {
            return examId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartExamTime() {
            return startExamTime;
        }

        public void setStartExamTime(String startExamTime) {
            this.startExamTime = startExamTime;
        }

        public String getEndExamTime() {
            return endExamTime;
        }

        public void setEndExamTime(String endExamTime) {
            this.endExamTime = endExamTime;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }
    }
}
