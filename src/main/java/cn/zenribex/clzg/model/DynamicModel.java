/*
 * Represents one entry of a profile activity feed parsed from JSON. The outer object says whose
 * action it is, its kind and when it was updated, and to_userInfo names the other member involved.
 * doinfo carries the payload: message text, mentioned members, the article subject, and an open
 * target given by openTypeId and openTypeVar. Nothing has a setter.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 个人主页的动态：doing_type 为动态类型（0 发布文章、1 评论文章……），is_me 为 1 表示是本人的动态
 */
public class DynamicModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private long uid;
    private long update_time;
    private int is_me;
    private int doing_type;
    private MemberModel to_userInfo;
    private DoinfoBean doinfo;

    public int getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getIs_me() {
        return is_me;
    }

    public int getDoing_type() {
        return doing_type;
    }

    public MemberModel getTo_userInfo() {
        return to_userInfo;
    }

    public DoinfoBean getDoinfo() {
        return doinfo;
    }

    /**
     * Every nested type is Serializable because serializing a DynamicModel also serializes doinfo
     * and its thread; a non-serializable member would make that fail.
     */
    public static class DoinfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String message;
        private List<MemberModel> mention;
        private ThreadBean thread;
        /**
         * The JSON keys open_type_id and open_type_var land in camel-case fields here, unlike
         * GatherModel and LiveingModel, which keep the underscore names.
         */
        @SerializedName("open_type_id")
        private int openTypeId;
        @SerializedName("open_type_var")
        private String openTypeVar;

        public String getMessage() {
            return message;
        }

        public List<MemberModel> getMention() {
            return mention;
        }

        public ThreadBean getThread() {
            return thread;
        }

        public int getOpenTypeId() {
            return openTypeId;
        }

        public String getOpenTypeVar() {
            return openTypeVar;
        }
    }

    public static class ThreadBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String subject;

        public String getSubject() {
            return subject;
        }
    }
}
