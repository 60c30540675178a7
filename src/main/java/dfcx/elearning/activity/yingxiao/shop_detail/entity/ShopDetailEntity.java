package dfcx.elearning.activity.yingxiao.shop_detail.entity;

import java.util.List;

/**
 * Detail of an integral-mall good: {success, message, entity: {commodity}}.
 */
public class ShopDetailEntity {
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
        private CommodityBean commodity;

        public CommodityBean getCommodity() {
            return commodity;
        }

        public void setCommodity(CommodityBean commodity) {
            this.commodity = commodity;
        }

        /**
         * commodityClass "1" is a virtual good (course, package, live by commodityType "1".."3"),
         * other values a physical one with models.
         */
        public static class CommodityBean {
            private String courseId;
            private String courseName;
            private String logo;
            private String content;
            private String integralPrice;
            private String currentPrice;
            private String pageBuycount;
            private String commodityClass;
            private String commodityType;
            private String subjectName;
            private List<CommodityModelNumbersBean> commodityModelNumbers;

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public String getCommodityClass() {
                return commodityClass;
            }

            public void setCommodityClass(String commodityClass) {
                this.commodityClass = commodityClass;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public List<CommodityModelNumbersBean> getCommodityModelNumbers() {
                return commodityModelNumbers;
            }

            public void setCommodityModelNumbers(List<CommodityModelNumbersBean> commodityModelNumbers) {
                this.commodityModelNumbers = commodityModelNumbers;
            }

            public static class CommodityModelNumbersBean {
                private String id;
                private String commodityId;
                private String modelName;
                private String status;
                private String amount;
                private String sellAmount;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCommodityId() {
                    return commodityId;
                }

                public void setCommodityId(String commodityId) {
                    this.commodityId = commodityId;
                }

                public String getModelName() {
                    return modelName;
                }

                public void setModelName(String modelName) {
                    this.modelName = modelName;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getSellAmount() {
                    return sellAmount;
                }

                public void setSellAmount(String sellAmount) {
                    this.sellAmount = sellAmount;
                }
            }
        }
    }
}
