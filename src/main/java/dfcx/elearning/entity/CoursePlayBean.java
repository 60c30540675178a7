package dfcx.elearning.entity;

import java.io.Serializable;

/**
 * Course (or courseware) detail; the field isFavorites has the getter isIsFavorites().
 */
public class CoursePlayBean implements Serializable {

    private int courseId;
    private String courseName;
    private String logo;
    private String context;
    private String fileType;
    private int studyNum;
    private boolean isFavorites;
    private double currentPrice;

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

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public boolean isIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(boolean isFavorites) {
        this.isFavorites = isFavorites;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }
}
