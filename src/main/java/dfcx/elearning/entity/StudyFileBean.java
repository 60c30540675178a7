package dfcx.elearning.entity;

/**
 * Courseware file: fileType video, data or h5, with its url.
 */
public class StudyFileBean {

    private String fileType;
    private String fileUrl;

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
