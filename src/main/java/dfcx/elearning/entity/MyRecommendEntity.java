/*
 * Maps the home recommend response into one field per section. The lists are independent, and any
 * section the response omits stays null. Recommended courses and lives share the CourseBean type,
 * so both lists can feed the same row code. All classes have getters only, so the data is
 * read-only after parsing.
 */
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

    public List<WebsiteImagesListBean> getWebsiteImagesList() {
        return websiteImagesList;
    }

    public List<CourseBean> getRecommendCourse() {
        return recommendCourse;
    }

    public List<RecommendClassBean> getRecommendClass() {
        return recommendClass;
    }

    public List<CourseBean> getRecommendLive() {
        return recommendLive;
    }

    public List<RecommendExamBean> getRecommendExam() {
        return recommendExam;
    }

    public List<RecomendLogoEntity> getLogos() {
        return logos;
    }

    public HomeCounpontEntity getFooterCouponActivity() {
        return footerCouponActivity;
    }

    /**
     * Section titles, keyed by their site-setting ids.
     */
    public static class WebsiteNameBean {

        /**
         * Each title has its own field named after its setting id, so another id needs another
         * field; a title missing from the response is null.
         */
        private String website_57;
        private String website_58;

        public String getWebsite_57() {
            return website_57;
        }

        public String getWebsite_58() {
            return website_58;
        }
    }

    /**
     * courseType is COURSE, LIVE, PACKAGE or CLASS; linkAddress holds the target id.
     */
    public static class WebsiteImagesListBean {

        private String imagesUrl;
        /**
         * A String even though it holds an id. Opening a target whose id is an int needs
         * Integer.parseInt, which turns "12" into 12 but throws NumberFormatException on empty or
         * non-numeric text.
         */
        private String linkAddress;
        /**
         * Matched as text against the four named kinds; any other value, or null, fits none of
         * them.
         */
        private String courseType;

        public String getImagesUrl() {
            return imagesUrl;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public String getCourseType() {
            return courseType;
        }
    }

    public static class RecommendClassBean {

        private int courseId;
        private String courseName;
        private String logo;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class RecommendExamBean {

        /**
         * Holds only the exam's name; no id or times are mapped.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
