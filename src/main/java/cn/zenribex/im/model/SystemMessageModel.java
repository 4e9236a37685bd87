/*
 * Gson model for a system notification: a type and option string, an info block describing a
 * message record with its sender profile, and a live notice block read from the JSON key clzginfo.
 * Field names map to JSON keys as written unless a SerializedName annotation gives another key.
 * The live notice keeps its result as an untyped JSON tree, so its content is interpreted after
 * parsing.
 */
package cn.zenribex.im.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class SystemMessageModel {

    private String type;
    private String option;
    private InfoBean info;
    /**
     * notice_type : online_update
     * live : 1
     * result : {"other_live":1,"admin_id":124054,"live_id":41}
     */
    @SerializedName("clzginfo")
    private ClzgInfo clzgInfo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ClzgInfo getClzgInfo() {
        return clzgInfo;
    }

    public void setClzgInfo(ClzgInfo clzgInfo) {
        this.clzgInfo = clzgInfo;
    }

    public static class ClzgInfo {
        @SerializedName("notice_type")
        private String noticeType;
        /**
         * live is read as an int, so a JSON live of 1 gives 1 and a missing key leaves 0.
         */
        private int live;
        /**
         * A JsonElement field accepts any JSON shape (object, array, primitive or null) without
         * failing, so a reader must check its kind before use, for example isJsonObject() before
         * getAsJsonObject().
         */
        private JsonElement result;

        public int getLive() {
            return live;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public JsonElement getResult() {
            return result;
        }

        public void setResult(JsonElement result) {
            this.result = result;
        }
    }

    /**
     * Describes a message record: c_status is the only int, so Gson accepts 1 or "1" there but
     * throws on a non-numeric string, while ids and add_time stay strings as received.
     */
    public static class InfoBean {
        private String mid;
        private String c_cont;
        private String member_id;
        private String add_time;
        private int c_status;
        private String cid;

        /**
         * Parsed into a full MemberModel using that class's own field mapping; it stays null when
         * the key is absent.
         */
        private MemberModel userinfo;
        private String to_member_id;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getC_cont() {
            return c_cont;
        }

        public void setC_cont(String c_cont) {
            this.c_cont = c_cont;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getC_status() {
            return c_status;
        }

        public void setC_status(int c_status) {
            this.c_status = c_status;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public MemberModel getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(MemberModel userinfo) {
            this.userinfo = userinfo;
        }

        public String getTo_member_id() {
            return to_member_id;
        }

        public void setTo_member_id(String to_member_id) {
            this.to_member_id = to_member_id;
        }
    }
}
