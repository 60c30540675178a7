/*
 * Wraps the home-page image data: an EntityBean holding banner images, recommended subjects and an
 * unread count. Only getEntity is exposed on the outer class, so callers reach the lists through
 * it.
 */
package dfcx.elearning.entity;

import java.util.List;

public class BannerEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<WebsiteImagesListBean> websiteImagesList;
        private List<SubjectRecommendListBean> subjectRecommendList;
        /**
         * unReadNum is a plain int, so an instance whose field was never set reads as 0 rather
         * than as missing.
         */
        private int unReadNum;

        public List<WebsiteImagesListBean> getWebsiteImagesList() {
            return websiteImagesList;
        }

        public List<SubjectRecommendListBean> getSubjectRecommendList() {
            return subjectRecommendList;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        /**
         * Both image beans keep the link as a raw string (linkAddress); nothing here checks or
         * parses it.
         */
        public static class WebsiteImagesListBean {

            private String imagesUrl;
            private String linkAddress;

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getLinkAddress() {
                return linkAddress;
            }
        }

        public static class SubjectRecommendListBean {

            private String title;
            private String imagesUrl;
            private String linkAddress;

            public String getTitle() {
                return title;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getLinkAddress() {
                return linkAddress;
            }
        }
    }
}
