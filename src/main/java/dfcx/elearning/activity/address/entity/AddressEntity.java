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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private List<ReceiveAddreEntity> addressList;

        public List<ReceiveAddreEntity> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<ReceiveAddreEntity> addressList) {
            this.addressList = addressList;
        }
    }
}
