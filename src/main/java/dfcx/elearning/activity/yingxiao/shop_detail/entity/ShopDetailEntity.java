/*
 * Holds a goods-detail reply as read-only beans: the outer success, message and entity wrapper,
 * the commodity, and its list of models with their stock counts. There are no setters or
 * constructors, so the values come only from whatever reads the JSON into the fields. Each getter
 * returns its field as is, so a missing key gives null, or false for success. Prices and counts
 * are strings, so callers must parse them before doing any arithmetic.
 */
package dfcx.elearning.activity.yingxiao.shop_detail.entity;

import java.util.List;

/**
 * Detail of an integral-mall good: {success, message, entity: {commodity}}.
 */
public class ShopDetailEntity {
    /**
     * A missing key reads as false, so check this before trusting entity.
     */
    private boolean success;
    private String message;
    /**
     * Can be null when success is false or the key is missing.
     */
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
        private CommodityBean commodity;

        public CommodityBean getCommodity() {
            return commodity;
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
            /**
             * integralPrice and currentPrice are kept as text. Parse them before comparing or
             * adding.
             */
            private String integralPrice;
            private String currentPrice;
            private String pageBuycount;
            private String commodityClass;
            private String commodityType;
            private String subjectName;
            /**
             * Null when the reply omits the key, so guard before iterating.
             */
            private List<CommodityModelNumbersBean> commodityModelNumbers;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getContent() {
                return content;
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

            public String getCommodityClass() {
                return commodityClass;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public List<CommodityModelNumbersBean> getCommodityModelNumbers() {
                return commodityModelNumbers;
            }

            /**
             * One model of a physical good, with its own id and stock figures.
             */
            public static class CommodityModelNumbersBean {
                private String id;
                private String commodityId;
                private String modelName;
                private String status;
                /**
                 * amount and sellAmount are both text. Anything derived from them, such as
                 * remaining stock, is left to the caller after parsing.
                 */
                private String amount;
                private String sellAmount;

                public String getId() {
                    return id;
                }

                public String getCommodityId() {
                    return commodityId;
                }

                public String getModelName() {
                    return modelName;
                }

                public String getStatus() {
                    return status;
                }

                public String getAmount() {
                    return amount;
                }

                public String getSellAmount() {
                    return sellAmount;
                }
            }
        }
    }
}
