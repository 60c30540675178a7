package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's offline training applications, one page.
 */
public class OfflineApplyListBean {

    private PageBean page;
    private List<OfflineApplyBean> list;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<OfflineApplyBean> getList() {
        return list;
    }

    public void setList(List<OfflineApplyBean> list) {
        this.list = list;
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

    /**
     * classId goes to OfflineApplyDetailActivity as the int extra "offlineApplyId".
     */
    public static class OfflineApplyBean {

        private int classId;
        private String className;
        private String startTime;
        private String endTime;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
