/*
 * Carries the comment_submit integer that submitComment's payload is parsed into; an absent key
 * leaves it 0.
 */
package cn.zenribex.mkm.article.model;

import com.google.gson.annotations.SerializedName;

public class ArticleCommentResult {
    @SerializedName("comment_submit")
    private int commentSubmit;

    public int getCommentSubmit() {
        return commentSubmit;
    }

    public void setCommentSubmit(int commentSubmit) {
        this.commentSubmit = commentSubmit;
    }

}
