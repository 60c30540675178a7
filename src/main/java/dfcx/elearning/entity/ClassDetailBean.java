/*
 * Describes one class for its detail screen: CourseBean holds the course id, name, description
 * text, join window and counts, and TeacherListBean lists the teachers. Both nested classes
 * implement Serializable, because the whole object is put into arguments, and Java serialization
 * fails on any field type that is not serializable.
 */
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

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public static class CourseBean implements Serializable {

        private int courseId;
        private String courseName;
        /**
         * isClass is an int, not a boolean; this class gives no meaning to its values.
         */
        private int isClass;
        private String context;
        /**
         * The join window is two strings; nothing here parses or orders them, so the pair is kept
         * exactly as given.
         */
        private String startJoinTime;
        private String endJoinTime;
        /**
         * pageViewcount, commentNum and joinNum are ints and read as 0 when never set.
         */
        private int pageViewcount;
        private int commentNum;
        private int joinNum;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getIsClass() {
            return isClass;
        }

        public String getContext() {
            return context;
        }

        public String getStartJoinTime() {
            return startJoinTime;
        }

        public String getEndJoinTime() {
            return endJoinTime;
        }

        public int getPageViewcount() {
            return pageViewcount;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getJoinNum() {
            return joinNum;
        }
    }

    public static class TeacherListBean implements Serializable {

        private String name;
        private String career;
        private String picPath;

        public String getName() {
            return name;
        }

        public String getCareer() {
            return career;
        }

        public String getPicPath() {
            return picPath;
        }
    }
}
