/*
 * Holds a nested result with a single int payload. The top level has status, message, last_time
 * and an untyped post_arr, and DataBean adds code, message, xdata and xtimestamp. Its data_arr is
 * one DataArrBean holding is_favor. The shape matches InfoCollectResult field for field except for
 * the payload's name, so code moving between the two must change which getter it calls.
 */
package cn.zenribex.mkm.model;

import java.util.List;

public class InfoFavorResult {

    private String api_msg;
    private int api_status;
    private DataBean data;
    private int last_time;
    private List<?> post_arr;

    public String getApi_msg() {
        return api_msg;
    }

    public void setApi_msg(String api_msg) {
        this.api_msg = api_msg;
    }

    public int getApi_status() {
        return api_status;
    }

    public void setApi_status(int api_status) {
        this.api_status = api_status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public List<?> getPost_arr() {
        return post_arr;
    }

    public void setPost_arr(List<?> post_arr) {
        this.post_arr = post_arr;
    }

    public static class DataBean {
        private int data_code;
        private String data_code_msg;
        /**
         * One object rather than a list, and null unless set, so
         * getData().getData_arr().getIs_favor() needs a null check after each of the first two
         * calls.
         */
        private DataArrBean data_arr;
        private String xdata;
        private int xtimestamp;

        public DataArrBean getData_arr() {
            return data_arr;
        }

        public void setData_arr(DataArrBean data_arr) {
            this.data_arr = data_arr;
        }

        public int getData_code() {
            return data_code;
        }

        public void setData_code(int data_code) {
            this.data_code = data_code;
        }

        public String getData_code_msg() {
            return data_code_msg;
        }

        public void setData_code_msg(String data_code_msg) {
            this.data_code_msg = data_code_msg;
        }

        public String getXdata() {
            return xdata;
        }

        public void setXdata(String xdata) {
            this.xdata = xdata;
        }

        public int getXtimestamp() {
            return xtimestamp;
        }

        public void setXtimestamp(int xtimestamp) {
            this.xtimestamp = xtimestamp;
        }

        public static class DataArrBean {
            /**
             * Stored as given, with no range check, and reads 0 if never set.
             */
            private int is_favor;

            public int getIs_favor() {
                return is_favor;
            }

            public void setIs_favor(int is_favor) {
                this.is_favor = is_favor;
            }
        }
    }
}
