package dfcx.elearning.entity;

/**
 * Study file of a class lesson: type VIDEO, PDF or H5 (or aliyun), with its url.
 */
public class ClassStudyFileBean {

    private String type;
    private String url;
    private boolean lock;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLock() {
        return lock;
    }
}
