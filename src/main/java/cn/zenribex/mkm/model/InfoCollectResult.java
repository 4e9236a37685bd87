/*
 * Holds a nested result whose payload is a single int flag. The top level has status, message,
 * last_time and an untyped post_arr, and its DataBean adds a code, message, xdata and xtimestamp.
 * DataBean's data_arr is one DataArrBean carrying is_collect. Accessors only read and write
 * fields, so each level can be null when unset and the flag reads 0.
 */
package cn.zenribex.mkm.model;

import java.util.List;

public class InfoCollectResult {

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
         * A single object rather than a list, unlike the data_arr in InfoCatModel. Code shared
         * between these result classes cannot assume one shape for data_arr.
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
             * A plain int with no range check: any value the setter receives is kept as it is, and
             * it reads 0 when never set.
             */
            private int is_collect;

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }
        }
    }
}
