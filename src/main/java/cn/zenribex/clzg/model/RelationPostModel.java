package cn.zenribex.clzg.model;

import java.io.Serializable;

/**
 * 内容中引用的文章
 */
public class RelationPostModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int open_type_id;
    private String open_type_var;
    private String subject;
    private String link;
    private String pub_time_str;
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
        private String nickname;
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
