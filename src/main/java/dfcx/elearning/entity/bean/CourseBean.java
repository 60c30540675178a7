package dfcx.elearning.entity.bean;

/**
 * A recommended course (or live) of the home page.
 */
public class CourseBean {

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
