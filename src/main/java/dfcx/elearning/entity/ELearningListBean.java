/*
 * Holds one page of courseware results with no success/message envelope, only paging data plus the
 * courseware entries. The page bean carries both a page count and a result count, so a caller can
 * show a grand total without counting rows. Every member is a getter, and the list getter returns
 * the stored list itself.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * One page of coursewares (e-learning list).
 */
public class ELearningListBean {

    private PageBean page;
    private List<CoursewareListBean> coursewareList;

    public PageBean getPage() {
        return page;
    }

    public List<CoursewareListBean> getCoursewareList() {
        return coursewareList;
    }

    public static class PageBean {

        private int totalPageSize;
        /**
         * Number of matching items across all pages, as opposed to totalPageSize, which counts
         * pages.
         */
        private int totalResultSize;
        private boolean last;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public int getTotalResultSize() {
            return totalResultSize;
        }

        /**
         * True on the final page; check it before requesting more.
         */
        public boolean isLast() {
            return last;
        }
    }

    /**
     * A courseware entry: only its id, name and logo address.
     */
    public static class CoursewareListBean {

        private int courseId;
        private String courseName;
        private String logo;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
