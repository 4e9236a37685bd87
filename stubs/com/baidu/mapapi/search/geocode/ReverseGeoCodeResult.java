// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry); there is no map service here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/** What is at a point: its address parts and the places around it. */
public class ReverseGeoCodeResult {
    /**
     * Nothing here sets these fields, so both getters always return null.
     */
    private AddressComponent addressDetail;
    private List<PoiInfo> poiList;

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }
}
