package cn.zenribex.mkm.model;

import java.util.List;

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
        private List<DataArrBean> data_arr;

        public List<DataArrBean> getData_arr() {
            return data_arr;
        }

        public void setData_arr(List<DataArrBean> data_arr) {
            this.data_arr = data_arr;
        }

        /**
         * 一天的天气
         */
        public static class DataArrBean {
            private String city_name;
            private String temperature;
            private String detail;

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
