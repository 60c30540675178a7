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

    public String getClassName() {
        return className;
    }

    public String getLogo() {
        return logo;
    }
}
