/*
 * Holds one content block of a post (text, an image, optional video, audio, a linked post,
 * location and audit flags), mapped to and from JSON by Gson. getContentImg decides which image
 * address to show: a local path set through setLocalImgPath comes before the server value, and
 * server-relative upload paths get a base URL in front. getImgsmall builds a smaller-image address
 * from the raw server value only. The class is Serializable, which PromotionModel, itself
 * Serializable, needs for its content list.
 */
package cn.zenribex.clzg.model;

import android.text.TextUtils;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.oss.utils.FileUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostContentModel implements Serializable {

    /**
     * Fixes the Java serialization identity; changing it makes previously serialized instances
     * fail to load.
     */
    private static final long serialVersionUID = -9131187433883608125L;
    /**
     * Not mapped from JSON; starts at -1 until setPlayerTag is called.
     */
    private int playerTag = -1;
    /**
     * Gson calls the public no-arg constructor, so when is_show_menu is absent from the JSON this
     * stays true.
     */
    @Expose
    @SerializedName("is_show_menu")
    private boolean isShowMenu = true;

    @Expose
    @SerializedName("content_text")
    private String contentText;
    @Expose
    @SerializedName("content_img")
    private String contentImg;

    private String cradShareErurl;

    @Expose(deserialize = false, serialize = false)
    @SerializedName("content_img_path")
    private String _localImgPath;

    @Expose
    private RelationPostModel reference;

    @Expose
    @SerializedName("post_id")
    private String postId;

    @SerializedName("is_comment")
    private int isComment;

    @Expose
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_url")
    @Expose(serialize = false)
    private String videoUrl;
    @SerializedName("video_preview_img")
    @Expose
    private String videoCover;

    @SerializedName("audit_need_login")
    @Expose
    private int needLogin;

    @SerializedName("audit_need_comment")
    @Expose
    private int needComment;

    @Expose
    private LatLngAddress coordinate;

    @SerializedName("audio_id")
    @Expose
    private String audioid;
    @SerializedName("audio_url")
    private String audiourl;
    private String cardTitle;

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public int getPlayerTag() {
        return playerTag;
    }

    public void setPlayerTag(int playerTag) {
        this.playerTag = playerTag;
    }

    public PostContentModel() {
    }

    /**
     * Sets only the text and the server image; every other field keeps its default, such as
     * isShowMenu true and playerTag -1.
     */
    public PostContentModel(String contentText, String contentImg) {
        this.contentText = contentText;
        this.contentImg = contentImg;
    }

    public String getCradShareErurl() {
        return cradShareErurl;
    }

    public void setCradShareErurl(String cradShareErurl) {
        this.cradShareErurl = cradShareErurl;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public RelationPostModel getReference() {
        return reference;
    }

    public void setReference(RelationPostModel reference) {
        this.reference = reference;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * A local path wins only when non-empty. Otherwise a contentImg starting with "upload/" or
     * "Uploads/" gets GlobalData.OOSImageBaseUrl prepended, so "upload/a.jpg" becomes that base
     * followed by "upload/a.jpg". Anything else, including null or an empty string, is returned as
     * stored. The prefix test is case-sensitive, so "Upload/a.jpg" comes back unchanged.
     */
    public String getContentImg() {
        //优先返回本地路径
        if (!TextUtils.isEmpty(_localImgPath)) {
            return _localImgPath;
        } else if (!TextUtils.isEmpty(contentImg) && (contentImg.startsWith("upload/") || contentImg.startsWith("Uploads/"))) {
            return GlobalData.OOSImageBaseUrl + contentImg;
        }
        return contentImg;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    /**
     * Uses the raw contentImg, not getContentImg, so neither the local path nor the base-URL
     * prefix applies, and contentImg must be non-null because contains is called on it directly.
     * "x/clzg_content/a.jpg" becomes "x/clzg_fixed_width/a.jpg", with every occurrence replaced.
     * Any other value goes to FileUtil.createImagePath with the size setting from
     * cn.zenribex.clzg.config.GlobalData, a different class from the imported GlobalData.
     */
    public String getImgsmall() {
        if (contentImg.contains("/clzg_content")) {
            return contentImg.replace("/clzg_content", "/clzg_fixed_width");
        }
        return FileUtil.createImagePath(contentImg, cn.zenribex.clzg.config.GlobalData.clzgsmallpic);
    }

    public boolean isIsShowMenu() {
        return isShowMenu;
    }

    public void setIsShowMenu(boolean isShowMenu) {
        this.isShowMenu = isShowMenu;
    }

    public String getLocalImgPath() {
        return _localImgPath;
    }

    public void setLocalImgPath(String localImgPath) {
        _localImgPath = localImgPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }

    public int getNeedComment() {
        return needComment;
    }

    public void setNeedComment(int needComment) {
        this.needComment = needComment;
    }

    public LatLngAddress getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(LatLngAddress coordinate) {
        this.coordinate = coordinate;
    }

    public String getAudioid() {
        return audioid;
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }
}
