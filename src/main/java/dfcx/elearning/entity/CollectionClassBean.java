package dfcx.elearning.entity;

/**
 * A favourite class (favourites list type "1"), shown as row type 1.
 */
public class CollectionClassBean extends MeCollectionBean {

    @Override
    public int getItemType() {
        return 1;
    }
}
