/*
 * Holds the order-confirmation reply: the item count, the integral and money cost, the good, the
 * chosen model, the user's integral balance and the user's addresses. The wrapper has the same
 * shape as ShopDetailEntity, and entity can be null when success is false or the key is missing.
 * Most beans are read-only. CommodityDtoBean.setAmount and the address setters let a screen change
 * the loaded data in place.
 */
package dfcx.elearning.activity.yingxiao.shop_detail.entity;

import java.util.List;

/**
 * Order confirmation data of a good: {success, message, entity}.
 */
public class ShopOrderInfoEntity {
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
         * count and money are text while integral is an int, so a missing integral reads as 0
         * rather than null.
         */
        private String count;
        private int integral;
        private String money;
        /**
         * Each nested bean is null when its key is missing from the reply.
         */
        private CommodityDtoBean commodityDto;
        private ModelNumberBean modelNumber;
        private UserAccountBean userAccount;
        /**
         * Null when the key is missing. The entries keep the order the server sent them in.
         */
        private List<UserAddressListBean> userAddressList;

        public String getCount() {
            return count;
        }

        public int getIntegral() {
            return integral;
        }

        public String getMoney() {
            return money;
        }

        public CommodityDtoBean getCommodityDto() {
            return commodityDto;
        }

        public ModelNumberBean getModelNumber() {
            return modelNumber;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public List<UserAddressListBean> getUserAddressList() {
            return userAddressList;
        }

        public static class CommodityDtoBean {
            private String courseId;
            private String courseName;
            private String logo;
            private String integralPrice;
            /**
             * amount is the only field in this bean with a setter, so it can be changed after
             * loading.
             */
            private String amount;
            private String commodityClass;

            public String getCourseId() {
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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCommodityClass() {
                return commodityClass;
            }
        }

        /**
         * The reply's modelName is stored, but only id can be read back.
         */
        public static class ModelNumberBean {
            private String id;
            private String modelName;

            public String getId() {
                return id;
            }
        }

        public static class UserAccountBean {
            /**
             * An int, so a missing key reads as 0 integral rather than null.
             */
            private int integralAmount;

            public int getIntegralAmount() {
                return integralAmount;
            }
        }

        /**
         * status "default" marks the default address.
         */
        public static class UserAddressListBean {
            private String id;
            private String name;
            private String phone;
            /**
             * province, city and area have setters but no getters, so they can be written but not
             * read back through this class.
             */
            private String province;
            private String city;
            private String area;
            private String address;
            private String status;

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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
