package dfcx.elearning.entity;

import java.util.List;

/**
 * "Find" tab: recommended and hot courses.
 */
public class FindEntity {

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

        private List<ForyouRecommendBean> foryouRecommend;
        private List<HotRecommendBean> hotRecommend;

        public List<ForyouRecommendBean> getForyouRecommend() {
            return foryouRecommend;
        }

        public void setForyouRecommend(List<ForyouRecommendBean> foryouRecommend) {
            this.foryouRecommend = foryouRecommend;
        }

        public List<HotRecommendBean> getHotRecommend() {
            return hotRecommend;
        }

        public void setHotRecommend(List<HotRecommendBean> hotRecommend) {
            this.hotRecommend = hotRecommend;
        }

        public static class ForyouRecommendBean {

            private int courseId;
            private String courseName;
            private String logo;
            private String sellType;
            private int pageBuycount;
            private double currentPrice;
            private int bargainCount;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public void setPageBuycount(int pageBuycount) {
                this.pageBuycount = pageBuycount;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }
        }

        public static class HotRecommendBean {

            private int courseId;
            private String courseName;
            private String logo;
            private String sellType;
            private int pageBuycount;
            private double currentPrice;
            private int bargainCount;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getSellType() {
                return sellType;
            }

            public void setSellType(String sellType) {
                this.sellType = sellType;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public void setPageBuycount(int pageBuycount) {
                this.pageBuycount = pageBuycount;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(double currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getBargainCount() {
                return bargainCount;
            }

            public void setBargainCount(int bargainCount) {
                this.bargainCount = bargainCount;
            }
        }
    }
}
