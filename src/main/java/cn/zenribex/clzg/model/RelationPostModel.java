/*
 * Describes a quoted article together with its author. Fields marked @Expose are the only ones a
 * Gson configured to honour that annotation will write or read. Under such a Gson, link and
 * pub_time_str are skipped and stay null, and only subject, the open_type_id and open_type_var
 * pair and the author go out with the content.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 内容中引用的文章（发帖时随内容块一起发出的是带 @Expose 的字段）
 */
public class RelationPostModel implements Serializable {
    private static final long serialVersionUID = 1L;
    @Expose
    private int open_type_id;
    @Expose
    private String open_type_var;
    @Expose
    private String subject;
    private String link;
    private String pub_time_str;
    @Expose
    private Author author;

    public int getOpen_type_id() {
        return open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public String getSubject() {
        return subject;
    }

    public String getLink() {
        return link;
    }

    public String getPub_time_str() {
        return pub_time_str;
    }

    public Author getAuthor() {
        return author;
    }

    public static class Author implements Serializable {
        private static final long serialVersionUID = 1L;
        @Expose
        private String nickname;
        @Expose
        private String avatar;
        private int is_identification;
        private int auth_type;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_identification() {
            return is_identification;
        }

        public int getAuth_type() {
            return auth_type;
        }
    }
}
