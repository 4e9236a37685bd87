/*
 * Holds the lists and values behind keys such as threads, gallery, recommend_user, recommend_tag,
 * top_area, rec_member and broadcast as laid out for Gson, plus the newest_* values. Getters
 * return fields and setters replace them with no checks, so lists are shared by reference with the
 * caller.
 */
package cn.zenribex.clzg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainModel implements Serializable {

    /**
     * A fixed serialVersionUID lets instances serialized earlier still read back after compatible
     * field changes; changing it makes old serialized data unreadable.
     */
    private static final long serialVersionUID = -8869584960624371058L;

    @SerializedName("threads")
    private List<MainPostModel> postModels;
    @SerializedName("gallery")
    private List<MainPostModel> gallery;
    @SerializedName("recommend_user")
    private List<MainPostModel> recommendMembers;
    @SerializedName("recommend_tag")
    private List<TagModel> recommendTags;
    @SerializedName("top_area")
    private List<MainPostModel> stickTopList;
    /**
     * Starts at -1 so a response without newest_num can be told apart from one that sends 0; Gson
     * builds the object through the no-argument constructor, so this initializer runs before
     * fields are filled.
     */
    @SerializedName("newest_num")
    private int newestNum = -1;
    private String newest_bg_color;
    private String newest_font_color;
    private String newest_string;
    /**
     * The explicit null matches the default; with no rec_member key the getter returns null, not
     * an empty list.
     */
    @SerializedName("rec_member")
    private List<ReCommendUserModel> commendUserModels = null;
    /**
     * Primitive int, so a missing rec_pos reads as 0; nothing here checks it against the size of
     * any list.
     */
    @SerializedName("rec_pos")
    private int commendUserPostion;
    @SerializedName("broadcast")
    private  BroadCastModel broadCastModel ;

    public List<ReCommendUserModel> getCommendUserModels() {
        return commendUserModels;
    }

    public void setCommendUserModels(List<ReCommendUserModel> commendUserModels) {
        this.commendUserModels = commendUserModels;
    }

    public int getCommendUserPostion() {
        return commendUserPostion;
    }

    public void setCommendUserPostion(int commendUserPostion) {
        this.commendUserPostion = commendUserPostion;
    }

    public String getNewest_bg_color() {
        return newest_bg_color;
    }

    public void setNewest_bg_color(String newest_bg_color) {
        this.newest_bg_color = newest_bg_color;
    }

    public String getNewest_font_color() {
        return newest_font_color;
    }

    public void setNewest_font_color(String newest_font_color) {
        this.newest_font_color = newest_font_color;
    }

    public String getNewest_string() {
        return newest_string;
    }

    public void setNewest_string(String newest_string) {
        this.newest_string = newest_string;
    }

    public List<MainPostModel> getPostModels() {
        return postModels;
    }

    public void setPostModels(List<MainPostModel> postModels) {
        this.postModels = postModels;
    }

    public List<MainPostModel> getGallery() {
        return gallery;
    }

    public void setGallery(List<MainPostModel> gallery) {
        this.gallery = gallery;
    }

    public List<MainPostModel> getRecommendMembers() {
        return recommendMembers;
    }

    public void setRecommendMembers(List<MainPostModel> recommendMembers) {
        this.recommendMembers = recommendMembers;
    }

    public List<TagModel> getRecommendTags() {
        return recommendTags;
    }

    public void setRecommendTags(List<TagModel> recommendTags) {
        this.recommendTags = recommendTags;
    }

    public List<MainPostModel> getStickTopList() {
        return stickTopList;
    }

    public void setStickTopList(List<MainPostModel> stickTopList) {
        this.stickTopList = stickTopList;
    }

    public int getNewestNum() {
        return newestNum;
    }

    public void setNewestNum(int newestNum) {
        this.newestNum = newestNum;
    }

    public BroadCastModel getBroadCastModel() {
        return broadCastModel;
    }

    public void setBroadCastModel(BroadCastModel broadCastModel) {
        this.broadCastModel = broadCastModel;
    }
}
