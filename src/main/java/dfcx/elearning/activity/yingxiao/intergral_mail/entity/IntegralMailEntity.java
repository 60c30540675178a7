/*
 * Data model of the integral mall's home page: banner images, two goods lists and the category
 * list, exposed through getters. The two goods beans carry the same six fields. The category bean
 * implements MultiItemEntity so that a multi-item adapter from the same library can choose its
 * layout from getItemType. It also implements Serializable so that it can be placed in an Intent.
 */
package dfcx.elearning.activity.yingxiao.intergral_mail.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page of the integral mall, read from the "entity" object of the response.
 */
public class IntegralMailEntity {
    private List<WebsiteImageListBean> websiteImageList;
    private List<CommodityDtoListOneBean> commodityDtoListOne;
    private List<CommodityDtoListTwoBean> commodityDtoListTwo;
    /**
     * Declared as ArrayList rather than List; ArrayList is itself Serializable, so with
     * Serializable elements the list can be put into an Intent as it is.
     */
    private ArrayList<WebsiteCommodityListBean> websiteCommodityList;

    public List<WebsiteImageListBean> getWebsiteImageList() {
        return websiteImageList;
    }

    public List<CommodityDtoListOneBean> getCommodityDtoListOne() {
        return commodityDtoListOne;
    }

    public List<CommodityDtoListTwoBean> getCommodityDtoListTwo() {
        return commodityDtoListTwo;
    }

    public ArrayList<WebsiteCommodityListBean> getWebsiteCommodityList() {
        return websiteCommodityList;
    }

    /**
     * One banner; imagesUrl is its only field.
     */
    public static class WebsiteImageListBean {
        private String imagesUrl;

        public String getImagesUrl() {
            return imagesUrl;
        }
    }

    /**
     * Goods of the first category (also the rows of the category list screen).
     */
    public static class CommodityDtoListOneBean {
        /**
         * courseId is an int, while the two prices and pageBuycount stay as the text received;
         * callers must parse them when they need numbers.
         */
        private int courseId;
        private String courseName;
        private String logo;
        private String integralPrice;
        private String currentPrice;
        private String pageBuycount;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public String getIntegralPrice() {
            return integralPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getPageBuycount() {
            return pageBuycount;
        }
    }

    /**
     * Goods of the second category.
     */
    public static class CommodityDtoListTwoBean {
        /**
         * Has the same fields as CommodityDtoListOneBean but is a separate type, so a list of one
         * cannot be assigned to a list of the other without conversion.
         */
        private int courseId;
        private String courseName;
        private String logo;
        private String integralPrice;
        private String currentPrice;
        private String pageBuycount;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLogo() {
            return logo;
        }

        public String getIntegralPrice() {
            return integralPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getPageBuycount() {
            return pageBuycount;
        }
    }

    /**
     * A goods category; passed on in an Intent. showType "1" marks the selected tab (item type 1).
     */
    public static class WebsiteCommodityListBean implements Serializable, MultiItemEntity {
        /**
         * id is kept as a String, unlike the int courseId of the goods beans.
         */
        private String id;
        private String name;
        private String showType;

        public String getId() {
            return id;
        }

        /**
         * This is the only bean in this class with setters, so a category's fields, including its
         * selection through showType, can be rewritten after parsing.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        @Override
        public int getItemType() {
            // Any value other than "1", including null, maps to type 0, and calling equals on the
            // literal avoids a null dereference. Example: showType "1" gives 1; "0" or null gives
            // 0.
            return "1".equals(showType) ? 1 : 0;
        }
    }
}
