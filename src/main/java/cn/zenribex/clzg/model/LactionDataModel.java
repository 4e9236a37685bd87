/*
 * Records a chosen region: its name, a numeric id and coordinates kept as strings. Only address
 * can be read back; addressId, latitude and longitude have setters but no getters, so they leave
 * the object only through serialization, where addressId uses the key address_id.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 选中的资讯地区（保存在偏好设置里）
 */
public class LactionDataModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String address;
    @SerializedName("address_id")
    private int addressId;
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
