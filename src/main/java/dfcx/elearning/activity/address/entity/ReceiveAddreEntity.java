package dfcx.elearning.activity.address.entity;

import java.io.Serializable;

/**
 * A receiving address. status is "default", "normal" or "del"; name, phone and status are also read
 * as fields.
 */
public class ReceiveAddreEntity implements Serializable {
    private int id;
    public String name;
    public String phone;
    private String province;
    private String city;
    private String county;
    private String address;
    public String status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getAddress() {
        return address;
    }
}
