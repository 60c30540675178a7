/*
 * Holds one page of the user's certificate records with paging info; each record carries only the
 * certificate's image URL.
 */
package dfcx.elearning.clazz.entity;

import java.util.List;

/**
 * The user's certificates, one page: {success, message, entity: {certificateApplyDtos, page}}.
 */
public class MyCredentialEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private PageBean page;
        private List<CertificateApplyDtosBean> certificateApplyDtos;

        public PageBean getPage() {
            return page;
        }

        public List<CertificateApplyDtosBean> getCertificateApplyDtos() {
            return certificateApplyDtos;
        }

        public static class PageBean {
            private int totalPageSize;
            /**
             * Together with totalPageSize, tells a paging screen whether more pages exist; true
             * means none follow.
             */
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class CertificateApplyDtosBean {
            /**
             * The only field of a record; no id or name is parsed.
             */
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
