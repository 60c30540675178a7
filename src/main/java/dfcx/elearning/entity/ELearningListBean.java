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

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<CoursewareListBean> getCoursewareList() {
        return coursewareList;
    }

    public void setCoursewareList(List<CoursewareListBean> coursewareList) {
        this.coursewareList = coursewareList;
    }

    public static class PageBean {

        private int totalPageSize;
        private int totalResultSize;
        private boolean last;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        public int getTotalResultSize() {
            return totalResultSize;
        }

        public void setTotalResultSize(int totalResultSize) {
            this.totalResultSize = totalResultSize;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }

    public static class CoursewareListBean {

        private int courseId;
        private String courseName;
        private String logo;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
