package dfcx.elearning.entity;

import dfcx.elearning.entity.bean.CourseBean;

import java.util.List;

/**
 * Home recommend page: banners, section titles, recommended courses, classes, lives and exams.
 */
public class MyRecommendEntity {

    private WebsiteNameBean websiteName;
    private List<WebsiteImagesListBean> websiteImagesList;
    private List<CourseBean> recommendCourse;
    private List<RecommendClassBean> recommendClass;
    private List<CourseBean> recommendLive;
    private List<RecommendExamBean> recommendExam;
    private List<RecomendLogoEntity> logos;
    private HomeCounpontEntity footerCouponActivity;

    public WebsiteNameBean getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(WebsiteNameBean websiteName) {
        this.websiteName = websiteName;
    }

    public List<WebsiteImagesListBean> getWebsiteImagesList() {
        return websiteImagesList;
    }

    public void setWebsiteImagesList(List<WebsiteImagesListBean> websiteImagesList) {
        this.websiteImagesList = websiteImagesList;
    }

    public List<CourseBean> getRecommendCourse() {
        return recommendCourse;
    }

    public void setRecommendCourse(List<CourseBean> recommendCourse) {
        this.recommendCourse = recommendCourse;
    }

    public List<RecommendClassBean> getRecommendClass() {
        return recommendClass;
    }

    public void setRecommendClass(List<RecommendClassBean> recommendClass) {
        this.recommendClass = recommendClass;
    }

    public List<CourseBean> getRecommendLive() {
        return recommendLive;
    }

    public void setRecommendLive(List<CourseBean> recommendLive) {
        this.recommendLive = recommendLive;
    }

    public List<RecommendExamBean> getRecommendExam() {
        return recommendExam;
    }

    public void setRecommendExam(List<RecommendExamBean> recommendExam) {
        this.recommendExam = recommendExam;
    }

    public List<RecomendLogoEntity> getLogos() {
        return logos;
    }

    public void setLogos(List<RecomendLogoEntity> logos) {
        this.logos = logos;
    }

    public HomeCounpontEntity getFooterCouponActivity() {
        return footerCouponActivity;
    }

    public void setFooterCouponActivity(HomeCounpontEntity footerCouponActivity) {
        this.footerCouponActivity = footerCouponActivity;
    }

    /**
     * Section titles, keyed by their site-setting ids.
     */
    public static class WebsiteNameBean {

        private String website_57;
        private String website_58;

        public String getWebsite_57() {
            return website_57;
        }

        public void setWebsite_57(String website_57) {
            this.website_57 = website_57;
        }

        public String getWebsite_58() {
            return website_58;
        }

        public void setWebsite_58(String website_58) {
            this.website_58 = website_58;
        }
    }

    /**
     * courseType is COURSE, LIVE, PACKAGE or CLASS; linkAddress holds the target id.
     */
    public static class WebsiteImagesListBean {

        private String imagesUrl;
        private String linkAddress;
        private String courseType;

        public String getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(String imagesUrl) {
            this.imagesUrl = imagesUrl;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }
    }

    public static class RecommendClassBean {

        private int courseId;
        private String courseName;
        private String logo;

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
    }

    public static class RecommendExamBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
