package dfcx.elearning.course96k.entity;

/**
 * One course entry of the player's course list (speed switching).
 */
public class CourseListData {
    public String courseUrl;
    public String courseName;
}
