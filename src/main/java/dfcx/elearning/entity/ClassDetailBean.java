package dfcx.elearning.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Class detail; passed to the class tabs in their arguments ("classDetailEntity").
 */
public class ClassDetailBean implements Serializable {

    private CourseBean course;
    private List<TeacherListBean> teacherList;

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    public static class CourseBean implements Serializable {

        private int courseId;
        private String courseName;
        private int isClass;
        private String context;
        private String startJoinTime;
        private String endJoinTime;
        private int pageViewcount;
        private int commentNum;
        private int joinNum;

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

        public int getIsClass() {
            return isClass;
        }

        public void setIsClass(int isClass) {
            this.isClass = isClass;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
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

        public int getPageViewcount() {
            return pageViewcount;
        }

        public void setPageViewcount(int pageViewcount) {
            this.pageViewcount = pageViewcount;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }
    }

    public static class TeacherListBean implements Serializable {

        private String name;
        private String career;
        private String picPath;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCareer() {
            return career;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }
}
