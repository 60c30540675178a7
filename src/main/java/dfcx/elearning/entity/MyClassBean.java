package dfcx.elearning.entity;

/**
 * A class the user joined; certId is set once a certificate was issued.
 */
public class MyClassBean {

    private int id;
    private String className;
    private String logo;
    private String signUpStartTime;
    private String signUpEndTime;
    private String certId;

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public String getLogo() {
        return logo;
    }

    public String getSignUpStartTime() {
        return signUpStartTime;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public String getCertId() {
        return certId;
    }
}
