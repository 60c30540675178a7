/*
 * Holds a single course or courseware detail as one Serializable object, so it can travel through
 * Java serialization, for instance as an Intent extra. All fields are read-only through getters.
 */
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
    /**
     * Callers depend on the doubled accessor name, so renaming this field also renames the getter
     * they call.
     */
    private boolean isFavorites;
    /**
     * A double, so format it with fixed decimals before showing it.
     */
    private double currentPrice;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLogo() {
        return logo;
    }

    public String getContext() {
        return context;
    }

    public String getFileType() {
        return fileType;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public boolean isIsFavorites() {
        return isFavorites;
    }

    public double getCurrentPrice() {
        return currentPrice;
    }
}
