// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry); there is no map service here.
package com.baidu.mapapi.search.poi;

/** A keyword search in a city, one page at a time. */
public class PoiCitySearchOption {
    /**
     * PoiSearch here never reads these fields, so every search gives the same empty answer
     * whatever they hold.
     */
    String city;
    boolean cityLimit = true;
    String keyword;
    int pageCapacity = 10;
    int pageNum;
    int scope = 1;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }
}
