/*
 * Holds a certificate answer in the resultCode/resultMsg/content envelope; only content, with its
 * image path, is exposed.
 */
package dfcx.elearning.entity;

public class CertificateDetailEntity {

    private int resultCode;
    private String resultMsg;
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }
    }
}
