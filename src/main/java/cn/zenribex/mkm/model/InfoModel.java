/*
 * Models a nested response: the outer object carries a message string, a status int, a last_time
 * int and an untyped post_arr list around one DataBean, and the DataBean adds its own code,
 * message, xdata and xtimestamp plus a list of DataArrBean records. Each DataArrBean is also an
 * xUtils table entity bound to info_model, so records taken from the tree can be saved to and
 * loaded from the local database without conversion. No class here validates or computes anything:
 * unset ints read as 0 and unset references as null.
 */
package cn.zenribex.mkm.model;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Serializable, so an instance can be passed whole between components; nested DataBean and
 * DataArrBean implement Serializable as well.
 */
public class InfoModel implements Serializable {


    /**
     * All five fields belong to the serialized form; since no serialVersionUID is declared, the
     * runtime derives one from the class structure, so adding, removing or retyping a field here
     * or in the nested classes makes previously serialized instances fail to read back.
     */
    private String api_msg;
    private int api_status;
    /**
     * Stays null until setData is called, so a caller walking to getData().getData_arr() has to
     * check both the DataBean and its list.
     */
    private DataBean data;
    /**
     * Held as a 32-bit int, as are xtimestamp and the article time fields below, so nothing above
     * 2147483647 fits.
     */
    private int last_time;
    /**
     * The wildcard element type means only null can be added through this reference and every
     * element read back is typed as Object, leaving casts to the caller.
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

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this object.
     */
    public List<?> getPost_arr() {
        return post_arr;
    }

    public void setPost_arr(List<?> post_arr) {
        this.post_arr = post_arr;
    }

    /**
     * Must stay Serializable: serializing an InfoModel whose data field is set walks into this
     * object, and a non-serializable value there would make the whole write fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int data_code;
        private String data_code_msg;
        private String xdata;
        private int xtimestamp;
        /**
         * For the enclosing InfoModel to serialize, the List object handed to setData_arr must
         * itself be serializable, such as an ArrayList, and so must each element.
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

        /**
         * Hands out the live list, so adding or removing records through the result changes this
         * DataBean.
         */
        public List<DataArrBean> getData_arr() {
            return data_arr;
        }

        public void setData_arr(List<DataArrBean> data_arr) {
            this.data_arr = data_arr;
        }

        @Table(name = "info_model")
        public static class DataArrBean implements Serializable {
            /**
             * The primary key is whatever setArticle_id supplied, not a database-generated value;
             * a record never given an id keeps 0, so all such records share key 0 and address the
             * same row.
             */
            @Column(name = "article_id",autoGen = false, isId = true)
            private int article_id;
            /**
             * Each column name is written out in its annotation, so a Java field can be renamed
             * without touching the table, while editing a name string changes which column the
             * field is read from and written to.
             */
            @Column(name = "column_id")
            private int column_id;
            @Column(name = "column_name")
            private String column_name;
            @Column(name = "article_title")
            private String article_title;
            @Column(name = "article_abstract")
            private String article_abstract;
            @Column(name = "article_source")
            private String article_source;
            @Column(name = "article_source_url")
            private String article_source_url;
            @Column(name = "article_author")
            private String article_author;
            /**
             * article_add_time and article_add_date are stored as separate columns and nothing in
             * this class derives one from the other, so they can disagree.
             */
            @Column(name = "article_add_time")
            private int article_add_time;
            @Column(name = "article_add_date")
            private String article_add_date;
            @Column(name = "article_update_time")
            private int article_update_time;
            @Column(name = "article_thumb1")
            private String article_thumb1;
            @Column(name = "article_thumb2")
            private String article_thumb2;
            @Column(name = "article_thumb3")
            private String article_thumb3;
            @Column(name = "article_comment_allow")
            private int article_comment_allow;
            /**
             * The four count fields are plain ints with setters only; nothing here increments them
             * or keeps them non-negative.
             */
            @Column(name = "article_comment_num")
            private int article_comment_num;
            @Column(name = "article_share_num")
            private int article_share_num;
            @Column(name = "article_visit_num")
            private int article_visit_num;
            @Column(name = "article_favor_num")
            private int article_favor_num;
            @Column(name = "article_video_img")
            private String article_video_img;
            @Column(name = "article_video_url")
            private String article_video_url;
            /**
             * open_type_id and open_type_var are set independently; no check here ties a given id
             * to the presence or form of the var string.
             */
            @Column(name = "open_type_id")
            private int open_type_id;
            @Column(name = "open_type_var")
            private String open_type_var;
            @Column(name = "show_type_id")
            private int show_type_id;
            @Column(name = "is_xiaoming")
            private int is_xiaoming;

            private int is_weather;

            @Column(name = "is_recommend")
            private int is_recommend;

            public void setIs_recommend(int is_recommend) {
                this.is_recommend = is_recommend;
            }

            public int getIs_recommend() {
                return this.is_recommend;
            }

            public void setIs_xiaoming(int is_xiaoming) {
                this.is_xiaoming = is_xiaoming;
            }


            public int getIs_xiaoming() {
                return this.is_xiaoming;
            }

            public void setIs_weather(int is_weather) {
                this.is_weather = is_weather;
            }


            public int getIs_weather() {
                return this.is_weather;
            }

            public int getArticle_id() {
                return article_id;
            }

            /**
             * Changing the id after a record has been saved changes its row key, so database
             * operations keyed on the id then address a different row than the one first saved.
             */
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

            public void setArticle_add_date(String article_add_date) {
                this.article_add_date = article_add_date;
            }

            public String getArticle_add_date() {
                return article_add_date;
            }

            public int getArticle_update_time() {
                return article_update_time;
            }

            public void setArticle_update_time(int article_update_time) {
                this.article_update_time = article_update_time;
            }

            public String getArticle_thumb1() {
                return article_thumb1;
            }

            public void setArticle_thumb1(String article_thumb1) {
                this.article_thumb1 = article_thumb1;
            }

            public String getArticle_thumb2() {
                return article_thumb2;
            }

            public void setArticle_thumb2(String article_thumb2) {
                this.article_thumb2 = article_thumb2;
            }

            public String getArticle_thumb3() {
                return article_thumb3;
            }

            public void setArticle_thumb3(String article_thumb3) {
                this.article_thumb3 = article_thumb3;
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

            public String getArticle_video_img() {
                return article_video_img;
            }

            public void setArticle_video_img(String article_video_img) {
                this.article_video_img = article_video_img;
            }

            public String getArticle_video_url() {
                return article_video_url;
            }

            public void setArticle_video_url(String article_video_url) {
                this.article_video_url = article_video_url;
            }

            public int getOpen_type_id() {
                return open_type_id;
            }

            public void setOpen_type_id(int open_type_id) {
                this.open_type_id = open_type_id;
            }

            public String getOpen_type_var() {
                return open_type_var;
            }

            public void setOpen_type_var(String open_type_var) {
                this.open_type_var = open_type_var;
            }

            public int getShow_type_id() {
                return show_type_id;
            }

            public void setShow_type_id(int show_type_id) {
                this.show_type_id = show_type_id;
            }
        }
    }
}
