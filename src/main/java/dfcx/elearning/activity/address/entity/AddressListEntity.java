/*
 * Holds the region-list answer: a success flag, a message and a flat list of regions, each with an
 * id, a name and a level. AddressPresenter passes the list on only when success is true and
 * neither the entity nor the list is null.
 */
package dfcx.elearning.activity.address.entity;

import java.util.List;

/**
 * Flat region list: level 1 provinces, each followed by its level 2 cities and their level 3
 * counties.
 */
public class AddressListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * May be null in an answer; the presenter checks for this before handing the list on.
         */
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public static class AddressListBean {
            private int id;
            private String name;
            private int arealevel;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getArealevel() {
                return arealevel;
            }
        }
    }
}
