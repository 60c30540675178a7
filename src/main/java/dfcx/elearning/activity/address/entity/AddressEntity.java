package dfcx.elearning.activity.address.entity;

import java.util.List;

/**
 * Answer of the address calls (list, add, edit, delete, set default): {success, message, entity:
 * {addressList}}.
 */
public class AddressEntity {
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
        private List<ReceiveAddreEntity> addressList;

        public List<ReceiveAddreEntity> getAddressList() {
            return addressList;
        }
    }
}
