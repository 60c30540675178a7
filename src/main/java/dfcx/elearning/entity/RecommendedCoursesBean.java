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
