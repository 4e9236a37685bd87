/*
 * Holds a government page as parsed from JSON: title, brief, icon, a join flag, two counts and two
 * lists of office accounts. No field has @SerializedName, so each binds to the JSON key of its own
 * name, and the Javadoc samples show the expected shapes. OfficeBean and OfficeTopBean carry the
 * same twelve fields with matching accessors, yet they are separate types, so code written for one
 * list cannot take the other without copying. Every member is a plain accessor with no checks:
 * absent keys leave numbers at 0 and strings and lists null.
 */
package cn.zenribex.clzg.model;

import java.util.List;

public class GovernmentModel {
    /**
     * is_join : 1
     * page_title : 政府官网
     * page_brief : 【欢迎加入，未来更美好，我爱你，中国！】
     * inter_num : 2
     * office_num : 1
     */

    private int is_join;
    /**
     * Sample value is the page name shown in the Javadoc above.
     */
    private String page_title;
    /**
     * Sample value 2, stored as sent with no check against the lists.
     */
    private int inter_num;
    /**
     * Not computed from the office list, so this count and that list's size can differ.
     */
    private int office_num;
    private String page_brief;
    /**
     * Not in the sample, so it stays null whenever the server omits it.
     */
    private String page_icon;
    /**
     * office_top : [{"reply_num":1,"is_identification":1,"zan_num":11,"uid":"3","avatar":"upload/avatar/10000_avatar.jpg","thread_num_at_me":1,"level":1,"nickname":"管理员","thread_num":0,"is_follow_me":0,"is_follow_he":0,"auth_type":2}]
     */

    private List<OfficeBean> office;
    /**
     * Parsed into OfficeTopBean elements, while office uses OfficeBean. Either list is null when
     * its key is missing, and an empty JSON array gives an empty list.
     */
    private List<OfficeTopBean> office_top;

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public int getInter_num() {
        return inter_num;
    }

    public void setInter_num(int inter_num) {
        this.inter_num = inter_num;
    }

    public int getOffice_num() {
        return office_num;
    }

    public void setOffice_num(int office_num) {
        this.office_num = office_num;
    }

    public String getPage_brief() {
        return page_brief;
    }

    public void setPage_brief(String page_brief) {
        this.page_brief = page_brief;
    }

    public String getPage_icon() {
        return page_icon;
    }

    public void setPage_icon(String page_icon) {
        this.page_icon = page_icon;
    }

    public List<OfficeBean> getOffice() {
        return office;
    }

    public void setOffice(List<OfficeBean> office) {
        this.office = office;
    }

    /**
     * Returns the held list, so edits made through it change this model.
     */
    public List<OfficeTopBean> getOffice_top() {
        return office_top;
    }

    public void setOffice_top(List<OfficeTopBean> office_top) {
        this.office_top = office_top;
    }

    /**
     * Declared as a non-static inner class, so each instance refers to an enclosing
     * GovernmentModel, unlike the static OfficeTopBean.
     */
    public class OfficeBean {
        /**
         * reply_num : 1
         * is_identification : 1
         * zan_num : 11
         * uid : 3
         * avatar : upload/avatar/10000_avatar.jpg
         * thread_num_at_me : 1
         * level : 1
         * nickname : 管理员
         * thread_num : 0
         * is_follow_me : 0
         * is_follow_he : 0
         * auth_type : 2
         */

        private int reply_num;
        private int is_identification;
        private int zan_num;
        /**
         * Declared int although the sample sends the string "3". Gson's int reading parses a
         * quoted number, so the field gets 3, while a non-numeric string makes parsing fail with a
         * JsonSyntaxException.
         */
        private int uid;
        /**
         * The sample is a relative path; unlike InitBean.getAd_img in ConfigModel, getAvatar
         * returns it as sent, with no base URL added.
         */
        private String avatar;
        private int thread_num_at_me;
        private int level;
        private String nickname;
        private int thread_num;
        /**
         * Kept as a separate int from is_follow_he below, with 0 in the sample; nothing here ties
         * the two together.
         */
        private int is_follow_me;
        private int is_follow_he;
        /**
         * Sample value 2, stored apart from is_identification, so the two values can disagree.
         */
        private int auth_type;

        public int getReply_num() {
            return reply_num;
        }

        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }

        public int getIs_identification() {
            return is_identification;
        }

        public void setIs_identification(int is_identification) {
            this.is_identification = is_identification;
        }

        public int getZan_num() {
            return zan_num;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getThread_num_at_me() {
            return thread_num_at_me;
        }

        public void setThread_num_at_me(int thread_num_at_me) {
            this.thread_num_at_me = thread_num_at_me;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getThread_num() {
            return thread_num;
        }

        public void setThread_num(int thread_num) {
            this.thread_num = thread_num;
        }

        public int getIs_follow_me() {
            return is_follow_me;
        }

        public void setIs_follow_me(int is_follow_me) {
            this.is_follow_me = is_follow_me;
        }

        public int getIs_follow_he() {
            return is_follow_he;
        }

        public void setIs_follow_he(int is_follow_he) {
            this.is_follow_he = is_follow_he;
        }

        public int getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(int auth_type) {
            this.auth_type = auth_type;
        }
    }

    /**
     * Static nested, so Gson can build it without an outer GovernmentModel; its fields match
     * OfficeBean one for one.
     */
    public static class OfficeTopBean {
        /**
         * reply_num : 1
         * is_identification : 1
         * zan_num : 11
         * uid : 3
         * avatar : upload/avatar/10000_avatar.jpg
         * thread_num_at_me : 1
         * level : 1
         * nickname : 管理员
         * thread_num : 0
         * is_follow_me : 0
         * is_follow_he : 0
         * auth_type : 2
         */

        private int reply_num;
        private int is_identification;
        private int zan_num;
        /**
         * As in OfficeBean, the sample's quoted "3" is parsed into the int 3.
         */
        private int uid;
        /**
         * Returned by getAvatar exactly as sent, relative paths included.
         */
        private String avatar;
        private int thread_num_at_me;
        private int level;
        private String nickname;
        private int thread_num;
        private int is_follow_me;
        private int is_follow_he;
        private int auth_type;

        public int getReply_num() {
            return reply_num;
        }

        public void setReply_num(int reply_num) {
            this.reply_num = reply_num;
        }

        public int getIs_identification() {
            return is_identification;
        }

        public void setIs_identification(int is_identification) {
            this.is_identification = is_identification;
        }

        public int getZan_num() {
            return zan_num;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getThread_num_at_me() {
            return thread_num_at_me;
        }

        public void setThread_num_at_me(int thread_num_at_me) {
            this.thread_num_at_me = thread_num_at_me;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getThread_num() {
            return thread_num;
        }

        public void setThread_num(int thread_num) {
            this.thread_num = thread_num;
        }

        public int getIs_follow_me() {
            return is_follow_me;
        }

        public void setIs_follow_me(int is_follow_me) {
            this.is_follow_me = is_follow_me;
        }

        public int getIs_follow_he() {
            return is_follow_he;
        }

        public void setIs_follow_he(int is_follow_he) {
            this.is_follow_he = is_follow_he;
        }

        public int getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(int auth_type) {
            this.auth_type = auth_type;
        }
    }
}
