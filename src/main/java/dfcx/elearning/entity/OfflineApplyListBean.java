/*
 * Wraps one page of offline training applications: page carries the paging state, and list carries
 * the items of that page, each with an id, a name and a time range. Every field is read-only, with
 * no setters.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * The user's offline training applications, one page.
 */
public class OfflineApplyListBean {

    private PageBean page;
    /**
     * list has no initializer, so getList returns null, not an empty list, when the source leaves
     * it out.
     */
    private List<OfflineApplyBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<OfflineApplyBean> getList() {
        return list;
    }

    public static class PageBean {

        private int totalPageSize;
        /**
         * last tells whether this is the final page; totalPageSize gives the page count beside it.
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

        public String getClassName() {
            return className;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
