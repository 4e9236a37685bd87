/*
 * Holds a nested list of comments. The top level has status, message, last_time and an untyped
 * post_arr. Its DataBean adds code, message, xdata, xtimestamp and a list of DataArrBean comment
 * entries, and each entry nests a MemberInfoBean. Reads go from outer to inner, as in
 * getData().getData_arr().get(i).getMember_info(), and any step may be null because no accessor
 * fills in defaults. Of these classes, only the outer one declares Serializable.
 */
package cn.zenribex.mkm.model;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape. Adding or
 * removing fields changes that value and makes earlier serialized forms unreadable.
 */
public class InfoCommentModel implements Serializable {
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
        private String xdata;
        private int xtimestamp;
        /**
         * The list keeps whatever order the setter was given. Nothing here sorts the entries or
         * removes duplicate comment_id values.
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

        public static class DataArrBean {
            private String comment_content;
            private int comment_id;
            /**
             * comment_time is a String and comment_timestamp is an int, and each is set on its
             * own, so nothing keeps the two in step.
             */
            private String comment_time;
            private int comment_timestamp;
            /**
             * Null unless set, so code reading the member's nickname or avatar must check it
             * first.
             */
            private MemberInfoBean member_info;
            /**
             * These ints have no bounds: unset ones read 0, and none can exceed 2147483647.
             */
            private int comment_favor_num;
            private int is_favor;
            private int is_reply;
            /**
             * Elements are untyped Object, so callers must cast. The setter stores the given list
             * reference without copying it.
             */
            private List<?> reply_info;

            public int getComment_id() {
                return comment_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public MemberInfoBean getMember_info() {
                return member_info;
            }

            public void setMember_info(MemberInfoBean member_info) {
                this.member_info = member_info;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            public int getComment_timestamp() {
                return comment_timestamp;
            }

            public void setComment_timestamp(int comment_timestamp) {
                this.comment_timestamp = comment_timestamp;
            }

            public int getComment_favor_num() {
                return comment_favor_num;
            }

            public void setComment_favor_num(int comment_favor_num) {
                this.comment_favor_num = comment_favor_num;
            }

            public int getIs_favor() {
                return is_favor;
            }

            public void setIs_favor(int is_favor) {
                this.is_favor = is_favor;
            }

            public int getIs_reply() {
                return is_reply;
            }

            public void setIs_reply(int is_reply) {
                this.is_reply = is_reply;
            }

            public List<?> getReply_info() {
                return reply_info;
            }

            public void setReply_info(List<?> reply_info) {
                this.reply_info = reply_info;
            }

            /**
             * As a static class, an instance needs no enclosing comment entry. It holds an int id
             * plus nickname and avatar strings, and either string may be null.
             */
            public static class MemberInfoBean {
                private int member_id;
                private String member_nickname;
                private String member_avatar;

                public int getMember_id() {
                    return member_id;
                }

                public void setMember_id(int member_id) {
                    this.member_id = member_id;
                }

                public String getMember_nickname() {
                    return member_nickname;
                }

                public void setMember_nickname(String member_nickname) {
                    this.member_nickname = member_nickname;
                }

                public String getMember_avatar() {
                    return member_avatar;
                }

                public void setMember_avatar(String member_avatar) {
                    this.member_avatar = member_avatar;
                }
            }
        }
    }
}
