package dfcx.elearning.entity;

import java.util.List;

/**
 * One page of classes.
 */
public class ClassListBean {

    private PageBean page;
    private List<CourseListBean> courseList;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseListBean> courseList) {
        this.courseList = courseList;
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

    public static class CourseListBean {

        private int courseId;
        private String courseName;
        private String logo;
        private String startJoinTime;
        private String endJoinTime;
        private int joinNum;
        private String learningContent;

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

        public String getStartJoinTime() {
            return startJoinTime;
        }

        public void setStartJoinTime(String startJoinTime) {
            this.startJoinTime = startJoinTime;
        }

        public String getEndJoinTime() {
            return endJoinTime;
        }

        public void setEndJoinTime(String endJoinTime) {
            this.endJoinTime = endJoinTime;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public String getLearningContent() {
            return learningContent;
        }

        public void setLearningContent(String learningContent) {
            this.learningContent = learningContent;
        }
    }
}
