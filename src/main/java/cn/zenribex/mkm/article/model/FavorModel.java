/*
 * Carries the is_favor integer that articleFavor and commentFavor return; it is 0 if the key is
 * absent.
 */
package cn.zenribex.mkm.article.model;

import com.google.gson.annotations.SerializedName;

public class FavorModel {
    @SerializedName("is_favor")
    private int isFavor;

    public int getIsFavor() {
        return isFavor;
    }

    public void setIsFavor(int isFavor) {
        this.isFavor = isFavor;
    }

}
