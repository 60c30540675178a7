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
        private String count;
        private int integral;
        private String money;
        private CommodityDtoBean commodityDto;
        private ModelNumberBean modelNumber;
        private UserAccountBean userAccount;
        private List<UserAddressListBean> userAddressList;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public CommodityDtoBean getCommodityDto() {
            return commodityDto;
        }

        public void setCommodityDto(CommodityDtoBean commodityDto) {
            this.commodityDto = commodityDto;
        }

        public ModelNumberBean getModelNumber() {
            return modelNumber;
        }

        public void setModelNumber(ModelNumberBean modelNumber) {
            this.modelNumber = modelNumber;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(UserAccountBean userAccount) {
            this.userAccount = userAccount;
        }

        public List<UserAddressListBean> getUserAddressList() {
            return userAddressList;
        }

        public void setUserAddressList(List<UserAddressListBean> userAddressList) {
            this.userAddressList = userAddressList;
        }

        public static class CommodityDtoBean {
            private String courseId;
            private String courseName;
            private String logo;
            private String integralPrice;
            private String amount;
            private String commodityClass;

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

            public String getIntegralPrice() {
                return integralPrice;
            }

            public void setIntegralPrice(String integralPrice) {
                this.integralPrice = integralPrice;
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

            public void setCommodityClass(String commodityClass) {
                this.commodityClass = commodityClass;
            }
        }

        public static class ModelNumberBean {
            private String id;
            private String modelName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }
        }

        public static class UserAccountBean {
            private int integralAmount;

            public int getIntegralAmount() {
                return integralAmount;
            }

            public void setIntegralAmount(int integralAmount) {
                this.integralAmount = integralAmount;
            }
        }

        /**
         * status "default" marks the default address.
         */
        public static class UserAddressListBean {
            private String id;
            private String name;
            private String phone;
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

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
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

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
