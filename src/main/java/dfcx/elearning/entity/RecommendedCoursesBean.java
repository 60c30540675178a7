/*
 * Holds a course's int id, name and logo string as read-only fields; the class has no setters.
 */
package dfcx.elearning.entity;

/**
 * A recommended course of the home page.
 */
public class RecommendedCoursesBean {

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
