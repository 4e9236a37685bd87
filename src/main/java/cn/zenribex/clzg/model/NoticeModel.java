/*
 * Holds one notification as parsed from JSON. Ids, times, the open target and the read flag are
 * all strings, while show_type is an int. Only read_status has a setter, so marking a notice read
 * changes this object locally. Author carries just the sender's nickname.
 */
package cn.zenribex.clzg.model;

import java.util.List;

/**
 * 通知：show_type 1 纯文字、2 文字+图片、3 图片
 */
public class NoticeModel {
    private String notify_id;
    private String title;
    private String content;
    /**
     * content and content_new are separate fields, and this class does not choose between them.
     */
    private String content_new;
    private String create_time;
    private String create_time_str;
    private String open_type_id;
    private String open_type_var;
    private String read_status;//"1" 已读
    private int show_type;
    private List<String> pic_list;
    private Author author;

    public String getNotify_id() {
        return notify_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContent_new() {
        return content_new;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public String getOpen_type_id() {
        return open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public String getRead_status() {
        return read_status;
    }

    /**
     * Takes the string form, so callers pass "1" rather than the number 1.
     */
    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public int getShow_type() {
        return show_type;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public Author getAuthor() {
        return author;
    }

    public static class Author {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
