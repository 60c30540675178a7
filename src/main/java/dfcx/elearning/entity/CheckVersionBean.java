/*
 * Holds a version check: the latest version text, its download url and an update flag kept as a
 * plain int.
 */
package dfcx.elearning.entity;

public class CheckVersionBean {

    private String version;
    private String url;
    private int updateFlag;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }
}
