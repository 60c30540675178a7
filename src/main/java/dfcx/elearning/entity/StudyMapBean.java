package dfcx.elearning.entity;

/**
 * A class of the study map; courseId is the class id.
 */
public class StudyMapBean {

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
