package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * The user's certificates, one page: {success, message, entity: {certificateApplyDtos, page}}.
 */
public class MyCredentialEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private PageBean page;
        private List<CertificateApplyDtosBean> certificateApplyDtos;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public List<CertificateApplyDtosBean> getCertificateApplyDtos() {
            return certificateApplyDtos;
        }

        public void setCertificateApplyDtos(List<CertificateApplyDtosBean> certificateApplyDtos) {
            this.certificateApplyDtos = certificateApplyDtos;
        }

        public static class PageBean {
            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public void setTotalPageSize(int totalPageSize) {
                this.totalPageSize = totalPageSize;
            }

            public boolean isLast() {
                return last;
            }

            public void setLast(boolean last) {
                this.last = last;
            }
        }

        public static class CertificateApplyDtosBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
