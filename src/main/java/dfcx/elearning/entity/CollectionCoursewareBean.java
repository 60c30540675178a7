package dfcx.elearning.entity;

/**
 * A favourite courseware (favourites list type "2"), shown as row type 2.
 */
public class CollectionCoursewareBean extends MeCollectionBean {

    @Override
    public int getItemType() {
        return 2;
    }
}
