/*
 * Holds a user's activity list together with the number of activities they host and join, with a
 * nested entry and author type for each item. Apart from ListBean.setId, the private fields have
 * only getters, so their values are filled by reflection-based deserialization rather than by app
 * code. Every nested class is Serializable because the whole object graph is written out when the
 * model is serialized.
 */
package cn.zenribex.clzg.model;

import java.util.List;
import java.io.Serializable;

/**
 * 我的活动列表：host_num 为我发起的活动数，join_num 为我参加的活动数
 */
public class ActivityModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int host_num;
    private int join_num;
    /**
     * Null if the data carried no list, so callers should check before iterating.
     */
    private List<ListBean> list;

    public int getHost_num() {
        return host_num;
    }

    public int getJoin_num() {
        return join_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Must stay Serializable; a non-Serializable element in list would make serializing
     * ActivityModel throw NotSerializableException.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int id;
        private long order_id;//订单id，0 表示没有订单
        private String subject;
        private String activity_time;
        private String locale;
        private String cover_img;
        private String pay_status_str;
        private Author author;

        public int getId() {
            return id;
        }

        /**
         * This is the only setter in the model, so id is the one entry value that code changes
         * after loading.
         */
        public void setId(int id) {
            this.id = id;
        }

        public long getOrder_id() {
            return order_id;
        }

        public String getSubject() {
            return subject;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getLocale() {
            return locale;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getPay_status_str() {
            return pay_status_str;
        }

        public Author getAuthor() {
            return author;
        }

        /**
         * Also Serializable because each ListBean holds a reference to one.
         */
        public static class Author implements Serializable {
            private static final long serialVersionUID = 1L;
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
