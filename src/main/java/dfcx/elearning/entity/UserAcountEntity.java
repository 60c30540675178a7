/*
 * Envelope for the user's account data: success flags the outcome, and entity holds the balance
 * record and the user record. The user record extends UserInfoBean, and its setters for name,
 * picture and mobile also write the matching profile fields, so one object serves as both types.
 * Every class is Serializable, so the whole tree can be passed on.
 */
package dfcx.elearning.entity;

import java.io.Serializable;

/**
 * The user's account (balance) and user record (webapp envelope).
 */
public class UserAcountEntity implements Serializable {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {

        private UserAccountBean userAccount;
        private UserBean user;

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public static class UserAccountBean implements Serializable {

            /**
             * balance is a String, so it must be parsed before any arithmetic.
             */
            private String balance;

            public String getBalance() {
                return balance;
            }
        }

        /**
         * The user record; also the profile that HideImageActivity reads ("hideImage"): its name,
         * picture and mobile fill the profile's name, photoUrl and iphone.
         */
        public static class UserBean extends UserInfoBean {

            private int userId;
            private String userName;
            private String picImg;
            private String mobile;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
                // Copies the name into the inherited profile name. A value set without this
                // setter, for example written straight into the field, skips the copy and leaves
                // getName null.
                setName(userName);
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
                // Mirrors picImg into the inherited photoUrl in the same way.
                setPhotoUrl(picImg);
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
                // Mirrors mobile into the inherited iphone in the same way.
                setIphone(mobile);
            }
        }
    }
}
