package dfcx.elearning.entity;

/**
 * A class waiting for the user (to-do list); id is the class id.
 */
public class NeedDealtBean {

    private int id;
    private String className;
    private String logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
