/*
 * Holds the weather shown with the article list. Gson fills it from JSON, and DaoSession registers
 * this class with WeatherModelDao so it can be stored in the article database.
 */
package cn.zenribex.mkm.article.model;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯页的天气（本地缓存）：城市、温度、天气描述
 */
public class WeatherModel {
    @SerializedName("city_id")
    private long cityId;
    @SerializedName("city_name")
    private String cityName;
    /**
     * temperature and detail are kept as text exactly as received; nothing here parses them.
     */
    private String temperature;
    private String detail;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public WeatherModel() {
    }

    /**
     * Builds a full entry from stored or fetched values, with parameters in the same order as the
     * fields.
     */
    public WeatherModel(long cityId, String cityName, String temperature, String detail) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.temperature = temperature;
        this.detail = detail;
    }
}
