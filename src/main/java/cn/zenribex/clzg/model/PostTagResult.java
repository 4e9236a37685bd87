/*
 * Gson result wrapper for the tag choices offered when posting: official and user_recent fill
 * TagModel lists, while the JSON list array fills allTags with CursorTagModel entries. A list
 * absent from the JSON stays null, since none is initialised.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 发贴按标签的返回结果封装
 */
public class PostTagResult {

    private ArrayList<TagModel> official;
    @SerializedName("user_recent")
    private ArrayList<TagModel> userRecent;
    @SerializedName("list")
    private ArrayList<CursorTagModel> allTags;

    public ArrayList<TagModel> getOfficial() {
        return official;
    }

    public void setOfficial(ArrayList<TagModel> official) {
        this.official = official;
    }

    public ArrayList<TagModel> getUserRecent() {
        return userRecent;
    }

    public void setUserRecent(ArrayList<TagModel> userRecent) {
        this.userRecent = userRecent;
    }

    public ArrayList<CursorTagModel> getAllTags() {
        return allTags;
    }

    public void setAllTags(ArrayList<CursorTagModel> allTags) {
        this.allTags = allTags;
    }
}
