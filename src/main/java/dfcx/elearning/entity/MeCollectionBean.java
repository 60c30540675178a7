/*
 * Holds the fields every favourite row shares. It is abstract and implements the adapter library's
 * MultiItemEntity, but it does not define getItemType, so each concrete subclass must return the
 * row type that picks the layout. Every field has a setter as well as a getter, so rows can be
 * built or edited in code and not only parsed.
 */
package dfcx.elearning.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One favourite. The list call parses into a subclass (CollectionClassBean or
 * CollectionCoursewareBean), which gives the row type.
 */
public abstract class MeCollectionBean implements MultiItemEntity {

    /**
     * The only primitive field, so a missing id reads as 0, while the String fields stay null.
     */
    private int courseId;
    private String name;
    private String logo;
    private String collectTime;
    private String startJoinTime;
    private String endJoinTime;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getStartJoinTime() {
        return startJoinTime;
    }

    public void setStartJoinTime(String startJoinTime) {
        this.startJoinTime = startJoinTime;
    }

    public String getEndJoinTime() {
        return endJoinTime;
    }

    public void setEndJoinTime(String endJoinTime) {
        this.endJoinTime = endJoinTime;
    }
}
