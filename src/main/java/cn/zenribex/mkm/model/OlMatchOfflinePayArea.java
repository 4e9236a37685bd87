/*
 * Groups offline payment places by area. Each area has an ID and a display name plus a list of
 * AddressBean entries, and each entry is an ID with a free-text address. No persistence
 * annotations are used, so these beans only hold data in memory, and the address list stays null
 * until it is set.
 */
package cn.zenribex.mkm.model;

import java.util.List;

/**
 * 线下缴费的区域与地点
 */
public class OlMatchOfflinePayArea {
    private String area_id;
    private String area;
    private List<AddressBean> address;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    /**
     * 缴费地点
     */
    public static class AddressBean {
        private String id;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
