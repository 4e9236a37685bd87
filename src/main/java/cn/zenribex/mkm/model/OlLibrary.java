/*
 * One question of the competition question bank, stored in ol_library under a supplied string ID,
 * with its text in content.
 */
package cn.zenribex.mkm.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 英语口语大赛题库中的一道题
 */
@Table(name = "ol_library")
public class OlLibrary {
    @Column(name = "id", isId = true, autoGen = false)
    private String id;
    /**
     * Groups questions by competition link, and the value is kept as text with no check that the
     * link exists.
     */
    @Column(name = "competition_link_id")
    private String competition_link_id;
    @Column(name = "content")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompetition_link_id() {
        return competition_link_id;
    }

    public void setCompetition_link_id(String competition_link_id) {
        this.competition_link_id = competition_link_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
