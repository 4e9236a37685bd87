/*
 * Mirrors a nested weather payload, data then data_arr, whose innermost bean is also the xUtils
 * entity for the info_weather table. Only DataArrBean has table and column annotations, so the
 * stored fields are city name, temperature, detail text and an integer id. The two outer classes
 * only reproduce the nesting.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 当前城市天气
 */
public class InfoWeatherModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 天气数据
     */
    public static class DataBean {
        /**
         * The wrapper has no table annotation, and only this field's bean maps to a table.
         */
        private DataArrBean data_arr;

        public DataArrBean getData_arr() {
            return data_arr;
        }

        public void setData_arr(DataArrBean data_arr) {
            this.data_arr = data_arr;
        }

        /**
         * 当前城市的天气(本地只存一条)
         */
        @Table(name = "info_weather")
        public static class DataArrBean {
            /**
             * Integer key whose autoGen is left at its default, unlike the string keys of the
             * other entities here that set autoGen to false.
             */
            @Column(name = "id", isId = true)
            private int id;
            @Column(name = "city_name")
            private String city_name;
            /**
             * Temperature is kept as text exactly as set, not as a number.
             */
            @Column(name = "temperature")
            private String temperature;
            @Column(name = "detail")
            private String detail;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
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
        }
    }
}
