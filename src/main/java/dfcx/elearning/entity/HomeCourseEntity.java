/*
 * Holds a home page course section in which entity is a list directly, not a wrapper object as in
 * the other envelopes. Each item carries the same course fields as the find tab's entries,
 * including the bargain count.
 */
package dfcx.elearning.entity;

import java.util.List;

/**
 * Home course grid (free, well rated or hot courses).
 */
public class HomeCourseEntity {

    private boolean success;
    private String message;
    /**
     * Stays null if never assigned, so check it before iterating; getEntity returns this list
     * itself.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int courseId;
        private String courseName;
        private String logo;
        private String sellType;
        private int pageBuycount;
        /**
         * A double; format it before display.
         */
        private double currentPrice;
        /**
         * An int count that reads 0 when unset.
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
