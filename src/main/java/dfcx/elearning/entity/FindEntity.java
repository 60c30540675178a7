/*
 * Holds the find tab response: two course lists, one recommended for the user and one of hot
 * courses. ForyouRecommendBean and HotRecommendBean declare the same seven fields and getters but
 * are unrelated types. Code that handles both needs separate branches or has to copy between them,
 * and a field added to one list's type has to be added to the other by hand.
 */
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

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Courses recommended for the user, returned by reference.
         */
        private List<ForyouRecommendBean> foryouRecommend;
        /**
         * Hot courses, also returned by reference.
         */
        private List<HotRecommendBean> hotRecommend;

        public List<ForyouRecommendBean> getForyouRecommend() {
            return foryouRecommend;
        }

        public List<HotRecommendBean> getHotRecommend() {
            return hotRecommend;
        }

        public static class ForyouRecommendBean {

            private int courseId;
            private String courseName;
            private String logo;
            /**
             * sellType is a raw string; compare it with equals.
             */
            private String sellType;
            /**
             * pageBuycount is an int purchase count shown with the course.
             */
            private int pageBuycount;
            /**
             * A double; format it with fixed decimals, e.g. "%.2f" turns 9.9 into "9.90".
             */
            private double currentPrice;
            /**
             * bargainCount is an int and reads 0 if never assigned.
             */
            private int bargainCount;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getSellType() {
                return sellType;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public int getBargainCount() {
                return bargainCount;
            }
        }

        public static class HotRecommendBean {

            private int courseId;
            private String courseName;
            private String logo;
            /**
             * Same fields as ForyouRecommendBean; sellType is compared with equals there too.
             */
            private String sellType;
            private int pageBuycount;
            private double currentPrice;
            /**
             * Also reads 0 when never assigned.
             */
            private int bargainCount;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getSellType() {
                return sellType;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public int getBargainCount() {
                return bargainCount;
            }
        }
    }
}
