/*
 * Serializable user profile with name, login name, photo url, dealer and shop names, email, phone,
 * post and a float point total. Only name, photoUrl, email and iphone have setters;
 * UserAcountEntity.UserBean calls three of them to mirror its own fields into the profile.
 */
package dfcx.elearning.entity;

import java.io.Serializable;

/**
 * The user's profile; passed to HideImageActivity ("hideImage").
 */
public class UserInfoBean implements Serializable {

    private String name;
    private String loginName;
    private String photoUrl;
    private String dealerName;
    private String email;
    /**
     * iphone holds the phone number; UserAcountEntity.UserBean.setMobile writes it.
     */
    private String iphone;
    private String shopName;
    private String post;
    /**
     * integral is a float and has no setter.
     */
    private float integral;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIphone() {
        return iphone;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPost() {
        return post;
    }

    public float getIntegral() {
        return integral;
    }
}
