/*
 * Holds a nested result for a single article. The top level has status, message, last_time and an
 * untyped post_arr, and DataBean adds code, message, xdata and xtimestamp. Its data_arr is one
 * DataArrBean with the article's ids, text fields, counts and flags. Callers walk
 * getData().getData_arr(), and a null is possible at each step because no accessor fills in
 * defaults. Every accessor reads or writes one field directly, so counts and flags read 0 when
 * never set.
 */
package cn.zenribex.mkm.model;

import java.io.Serializable;
import java.util.List;

/**
 * Article detail envelope. It is Serializable, and so are DataBean and DataArrBean.
 */
public class InfoDetailModel implements Serializable {
    private String api_msg;
    private int api_status;
    private DataBean data;
    private int last_time;
    /**
     * Declared List<?>, so when the object is serialized, each element must itself be Serializable
     * or writing throws NotSerializableException.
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

    /**
     * None of the three levels declares a serialVersionUID, so the JVM computes one from each
     * class's shape. Changing any level's fields makes previously serialized copies fail to load.
     */
    public static class DataBean implements Serializable {
        private int data_code;
        private String data_code_msg;
        /**
         * A single article object rather than a list. A null here is written as null during
         * serialization without error.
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

        /**
         * As a static class, it can be created and deserialized without an enclosing DataBean
         * instance.
         */
        public static class DataArrBean implements Serializable {
            private int article_id;
            private int column_id;
            private String column_name;
            private String article_title;
            private String article_abstract;
            private String article_source;
            private String article_source_url;
            private String article_author;
            /**
             * article_add_time is an int and article_add_date is a String, and neither is derived
             * from the other. Setting one leaves the other unchanged.
             */
            private int article_add_time;
            private String article_add_date;
            /**
             * Stored as an int, so it can hold at most 2147483647.
             */
            private int article_update_time;
            /**
             * An int rather than a boolean, so it can carry any whole number. Nothing here limits
             * it to 0 or 1, and an unset value reads 0.
             */
            private int article_comment_allow;
            /**
             * These counts keep whatever value was last set. Nothing here changes them afterwards
             * or keeps them non-negative.
             */
            private int article_comment_num;
            private int article_share_num;
            private int article_visit_num;
            private int article_favor_num;
            /**
             * May be null. It holds the full text as one String, which Java serialization writes
             * out whole with the rest of the object.
             */
            private String article_content;
            private String article_thumb;
            /**
             * is_favor and is_collect are separate ints, each with its own setter, so changing one
             * never touches the other.
             */
            private int is_favor;
            private int is_collect;

            /**
             * The article_thumb accessors come before the others, out of field order. The order of
             * methods has no effect on behaviour.
             */
            public void setArticle_thumb(String article_thumb) {
                this.article_thumb = article_thumb;
            }

            public String getArticle_thumb() {
                return article_thumb;
            }

            public int getArticle_id() {
                return article_id;
            }

            public void setArticle_id(int article_id) {
                this.article_id = article_id;
            }

            public int getColumn_id() {
                return column_id;
            }

            public void setColumn_id(int column_id) {
                this.column_id = column_id;
            }

            public String getColumn_name() {
                return column_name;
            }

            public void setColumn_name(String column_name) {
                this.column_name = column_name;
            }

            public String getArticle_title() {
                return article_title;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }

            public String getArticle_abstract() {
                return article_abstract;
            }

            public void setArticle_abstract(String article_abstract) {
                this.article_abstract = article_abstract;
            }

            public String getArticle_source() {
                return article_source;
            }

            public void setArticle_source(String article_source) {
                this.article_source = article_source;
            }

            public String getArticle_source_url() {
                return article_source_url;
            }

            public void setArticle_source_url(String article_source_url) {
                this.article_source_url = article_source_url;
            }

            public String getArticle_author() {
                return article_author;
            }

            public void setArticle_author(String article_author) {
                this.article_author = article_author;
            }

            public int getArticle_add_time() {
                return article_add_time;
            }

            public void setArticle_add_time(int article_add_time) {
                this.article_add_time = article_add_time;
            }

            public String getArticle_add_date() {
                return article_add_date;
            }

            public void setArticle_add_date(String article_add_date) {
                this.article_add_date = article_add_date;
            }

            public int getArticle_update_time() {
                return article_update_time;
            }

            public void setArticle_update_time(int article_update_time) {
                this.article_update_time = article_update_time;
            }

            public int getArticle_comment_allow() {
                return article_comment_allow;
            }

            public void setArticle_comment_allow(int article_comment_allow) {
                this.article_comment_allow = article_comment_allow;
            }

            public int getArticle_comment_num() {
                return article_comment_num;
            }

            public void setArticle_comment_num(int article_comment_num) {
                this.article_comment_num = article_comment_num;
            }

            public int getArticle_share_num() {
                return article_share_num;
            }

            public void setArticle_share_num(int article_share_num) {
                this.article_share_num = article_share_num;
            }

            public int getArticle_visit_num() {
                return article_visit_num;
            }

            public void setArticle_visit_num(int article_visit_num) {
                this.article_visit_num = article_visit_num;
            }

            public int getArticle_favor_num() {
                return article_favor_num;
            }

            public void setArticle_favor_num(int article_favor_num) {
                this.article_favor_num = article_favor_num;
            }

            public String getArticle_content() {
                return article_content;
            }

            public void setArticle_content(String article_content) {
                this.article_content = article_content;
            }

            public int getIs_favor() {
                return is_favor;
            }

            public void setIs_favor(int is_favor) {
                this.is_favor = is_favor;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(int is_collect) {
                this.is_collect = is_collect;
            }
        }
    }
}
