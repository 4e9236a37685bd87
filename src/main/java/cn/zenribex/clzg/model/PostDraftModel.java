/*
 * Pairs a boxed Long id with a content string. Unlike the primitive ids elsewhere, the id can be
 * null, so a draft can exist without one.
 */
package cn.zenribex.clzg.model;

/**
 * 本地草稿：content 为文章的 json
 */
public class PostDraftModel {
    private Long id;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PostDraftModel() {
    }

    public PostDraftModel(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
