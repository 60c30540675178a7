package dfcx.elearning.entity;

/**
 * Home banner item; linkType 1 opens a course, 2 a class.
 */
public class BannerBean {

    private int courseId;
    private String imagesUrl;
    private int linkType;

    public int getCourseId() {
        return courseId;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public int getLinkType() {
        return linkType;
    }
}
