/*
 * Locally cached weather, kept as three strings: temperature, weather description and weather_pic.
 * All three have getters and setters. The three-argument constructor fills all of them at once,
 * while the empty one leaves every field null until it is set.
 */
package cn.zenribex.clzg.model;

/**
 * 天气（本地缓存）
 */
public class WeatherModels {
    private String temperature;
    private String weather;
    private String weather_pic;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeather_pic() {
        return weather_pic;
    }

    public void setWeather_pic(String weather_pic) {
        this.weather_pic = weather_pic;
    }

    public WeatherModels() {
    }

    /**
     * Takes the values in the order temperature, weather, weather_pic, and all three are strings,
     * so swapped arguments would still compile.
     */
    public WeatherModels(String temperature, String weather, String weather_pic) {
        this.temperature = temperature;
        this.weather = weather;
        this.weather_pic = weather_pic;
    }
}
