/*
 * Holds one page of classes: PageBean gives the total page and result counts and whether this is
 * the last page, and each CourseListBean describes one class.
 */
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

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public static class PageBean {

        private int totalPageSize;
        private int totalResultSize;
        /**
         * last and totalPageSize both tell where the list ends; the class keeps them apart and
         * does not check that they agree.
         */
        private boolean last;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public int getTotalResultSize() {
            return totalResultSize;
        }

        public boolean isLast() {
            return last;
        }
    }

    public static class CourseListBean {

        private int courseId;
        private String courseName;
        private String logo;
        /**
         * Join start and end times are plain strings, kept as the data gives them.
         */
        private String startJoinTime;
        private String endJoinTime;
        private int joinNum;
        private String learningContent;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public String getStartJoinTime() {
            return startJoinTime;
        }

        public String getEndJoinTime() {
            return endJoinTime;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public String getLearningContent() {
            return learningContent;
        }
    }
}
