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

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }
}
