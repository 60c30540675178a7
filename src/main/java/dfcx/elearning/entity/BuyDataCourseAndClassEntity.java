/*
 * Carries one purchase from a details screen to the buy screen: a type string and a FirstBuyBean
 * with the item's id, name, logo, price, bargain values, payment type and teacher. Unlike the
 * answer beans it has setters, so the sender builds it field by field before putting it into the
 * Bundle. Both classes implement Serializable, which lets the Bundle carry the nested FirstBuyBean
 * along with the outer object.
 */
package dfcx.elearning.entity;

import java.io.Serializable;

/**
 * What a details screen hands to CourseBuyActivity (Bundle key "BuyBean").
 */
public class BuyDataCourseAndClassEntity implements Serializable {

    private String type;
    private FirstBuyBean firstBuyBean;

    public void setType(String type) {
        this.type = type;
    }

    public FirstBuyBean getFirstBuyBean() {
        return firstBuyBean;
    }

    public void setFirstBuyBean(FirstBuyBean firstBuyBean) {
        this.firstBuyBean = firstBuyBean;
    }

    /**
     * Fields the sender does not set keep Java defaults: 0 for the id and bargain, 0.0 for the
     * prices, and null for the strings.
     */
    public static class FirstBuyBean implements Serializable {

        private int courseId;
        private String courseName;
        private String logo;
        private double currentPrice;
        /**
         * bargain and bargainSumMoney are stored independently; setting one leaves the other
         * unchanged, and the class keeps no link between them.
         */
        private int bargain;
        private double bargainSumMoney;
        private String typePay;
        private String teacherName;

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

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getBargain() {
            return bargain;
        }

        public void setBargain(int bargain) {
            this.bargain = bargain;
        }

        public double getBargainSumMoney() {
            return bargainSumMoney;
        }

        public void setBargainSumMoney(double bargainSumMoney) {
            this.bargainSumMoney = bargainSumMoney;
        }

        public String getTypePay() {
            return typePay;
        }

        public void setTypePay(String typePay) {
            this.typePay = typePay;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
