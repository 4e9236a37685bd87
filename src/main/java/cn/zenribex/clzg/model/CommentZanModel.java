/*
 * Holds one entry of the comment, like and mention message feed: an int kind, a creation time, and
 * three nested objects for the acting user, the article and the comment. Every field comes from
 * deserialization and none has a setter, so entries are read-only once parsed.
 */
package cn.zenribex.clzg.model;

import java.util.List;

/**
 * 评论、点赞、@ 我的消息。doing_type 为消息类型
 */
public class CommentZanModel {
    private int doing_type;
    private long create_time;
    private User user;
    /**
     * The nested type named Thread shadows java.lang.Thread inside this class, so Thread here
     * always means the nested article holder with subject and cover_img.
     */
    private Thread thread;
    private Comment comment;

    public int getDoing_type() {
        return doing_type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public User getUser() {
        return user;
    }

    public Thread getThread() {
        return thread;
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Keeps every user field as a string, including uid and the identification and auth type
     * flags.
     */
    public static class User {
        private String uid;
        private String nickname;
        private String avatar;
        private String is_identification;
        private String auth_type;

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIs_identification() {
            return is_identification;
        }

        public String getAuth_type() {
            return auth_type;
        }
    }

    public static class Thread {
        private String subject;
        private String cover_img;

        public String getSubject() {
            return subject;
        }

        public String getCover_img() {
            return cover_img;
        }
    }

    /**
     * Mixes id types: cid and tid are strings while pid is a long, so callers comparing ids with
     * other models have to convert first.
     */
    public static class Comment {
        private String cid;
        private long pid;
        private String tid;
        private String message;
        private List<AtUserModel> mention;
        private List<String> pic_list;

        public String getCid() {
            return cid;
        }

        public long getPid() {
            return pid;
        }

        public String getTid() {
            return tid;
        }

        public String getMessage() {
            return message;
        }

        public List<AtUserModel> getMention() {
            return mention;
        }

        public List<String> getPic_list() {
            return pic_list;
        }
    }
}
