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
    private ArrayList<WebsiteCommodityListBean> websiteCommodityList;

    public List<WebsiteImageListBean> getWebsiteImageList() {
        return websiteImageList;
    }

    public void setWebsiteImageList(List<WebsiteImageListBean> websiteImageList) {
        this.websiteImageList = websiteImageList;
    }

    public List<CommodityDtoListOneBean> getCommodityDtoListOne() {
        return commodityDtoListOne;
    }

    public void setCommodityDtoListOne(List<CommodityDtoListOneBean> commodityDtoListOne) {
        this.commodityDtoListOne = commodityDtoListOne;
    }

    public List<CommodityDtoListTwoBean> getCommodityDtoListTwo() {
        return commodityDtoListTwo;
    }

    public void setCommodityDtoListTwo(List<CommodityDtoListTwoBean> commodityDtoListTwo) {
        this.commodityDtoListTwo = commodityDtoListTwo;
    }

    public ArrayList<WebsiteCommodityListBean> getWebsiteCommodityList() {
        return websiteCommodityList;
    }

    public void setWebsiteCommodityList(ArrayList<WebsiteCommodityListBean> websiteCommodityList) {
        this.websiteCommodityList = websiteCommodityList;
    }

    public static class WebsiteImageListBean {
        private String imagesUrl;

        public String getImagesUrl() {
            return imagesUrl;
        }

        public void setImagesUrl(String imagesUrl) {
            this.imagesUrl = imagesUrl;
        }
    }

    /**
     * Goods of the first category (also the rows of the category list screen).
     */
    public static class CommodityDtoListOneBean {
        private int courseId;
        private String courseName;
        private String logo;
        private String integralPrice;
        private String currentPrice;
        private String pageBuycount;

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

        public String getIntegralPrice() {
            return integralPrice;
        }

        public void setIntegralPrice(String integralPrice) {
            this.integralPrice = integralPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getPageBuycount() {
            return pageBuycount;
        }

        public void setPageBuycount(String pageBuycount) {
            this.pageBuycount = pageBuycount;
        }
    }

    /**
     * Goods of the second category.
     */
    public static class CommodityDtoListTwoBean {
        private int courseId;
        private String courseName;
        private String logo;
        private String integralPrice;
        private String currentPrice;
        private String pageBuycount;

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

        public String getIntegralPrice() {
            return integralPrice;
        }

        public void setIntegralPrice(String integralPrice) {
            this.integralPrice = integralPrice;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getPageBuycount() {
            return pageBuycount;
        }

        public void setPageBuycount(String pageBuycount) {
            this.pageBuycount = pageBuycount;
        }
    }

    /**
     * A goods category; passed on in an Intent. showType "1" marks the selected tab (item type 1).
     */
    public static class WebsiteCommodityListBean implements Serializable, MultiItemEntity {
        private String id;
        private String name;
        private String showType;

        public String getId() {
            return id;
        }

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
            return "1".equals(showType) ? 1 : 0;
        }
    }
}
