/*
 * Wraps the single is_collect flag from the collect call; ArticleDetailPresenter passes it to the
 * view only when the response is not null.
 */
package cn.zenribex.mkm.article.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of article_collect: 1 collected, 0 not collected.
 */
public class CollectModel {
    @SerializedName("is_collect")
    private int isCollect;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
