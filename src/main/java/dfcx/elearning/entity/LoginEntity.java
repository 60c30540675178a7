/*
 * Holds the signed-in user's profile as read-only data. Every field has a getter, and there is no
 * setter or constructor, so values can only arrive through code that writes the private fields
 * directly, such as a field-based JSON parser. userId is a primitive int, so a response without it
 * reads as 0, while every String field stays null when absent.
 */
package dfcx.elearning.entity;

/**
 * The signed-in user as the login calls return it.
 */
public class LoginEntity {

    private int userId;
    private String userName;
    private String name;
    private String picImg;
    private String skey;
    private String lastSystemTime;
    private String email;
    private String mobile;
    private String iphone;
    private String shopName;
    private String post;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getPicImg() {
        return picImg;
    }

    public String getSkey() {
        return skey;
    }

    public String getLastSystemTime() {
        return lastSystemTime;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIphone() {
        return iphone;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPost() {
        return post;
    }
}
