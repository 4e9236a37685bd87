/*
 * Holds a nested category result. The top level carries an int status, a message, an int last_time
 * and an untyped post_arr list, and wraps a DataBean. DataBean has its own code, message, xdata
 * and xtimestamp, plus a list of DataArrBean entries. Only DataArrBean carries xUtils database
 * annotations, so it is the one level that can be stored as rows of the info_cat_model_new table;
 * the outer wrappers have no table mapping. Every accessor just reads or writes its field with no
 * checks, so unset ints read as 0 and unset objects as null.
 */
package cn.zenribex.mkm.model;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class InfoCatModel {
    private String api_msg;
    private int api_status;
    private DataBean data;
    private int last_time;
    /**
     * Typed as List<?>, so readers get Object elements and must cast. The setter keeps the
     * caller's list reference, not a copy, so later changes to that list show through here.
     */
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
        private String xdata;
        private int xtimestamp;
        /**
         * Null until set, so code walking getData().getData_arr() needs a null check at both
         * steps.
         */
        private List<DataArrBean> data_arr;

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

        public List<DataArrBean> getData_arr() {
            return data_arr;
        }

        public void setData_arr(List<DataArrBean> data_arr) {
            this.data_arr = data_arr;
        }

        /**
         * Each entry maps to one row of info_cat_model_new. Because the class is static, xUtils
         * can create entries without an enclosing DataBean instance.
         */
        @Table(name = "info_cat_model_new")
        public static class DataArrBean {
            /**
             * cat_id is the primary key, and autoGen = false means the database does not assign
             * it. It must be set before saving, and two entries with the same cat_id map to the
             * same row.
             */
            @Column(name = "cat_id", isId = true, autoGen = false)
            private int cat_id;
            @Column(name = "cat_name")
            private String cat_name;
            @Column(name = "open_type")
            private int open_type;
            @Column(name = "open_type_var")
            private String open_type_var;
            @Column(name = "sort")
            private int sort;
            @Column(name = "show_type")
            private int show_type;
            public int getCat_id() {
                return cat_id;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getOpen_type() {
                return open_type;
            }

            public void setOpen_type(int open_type) {
                this.open_type = open_type;
            }

            public String getOpen_type_var() {
                return open_type_var;
            }

            public void setOpen_type_var(String open_type_var) {
                this.open_type_var = open_type_var;
            }

            public int getShow_type() {
                return show_type;
            }

            public void setShow_type(int show_type) {
                this.show_type = show_type;
            }
        }
    }
}
