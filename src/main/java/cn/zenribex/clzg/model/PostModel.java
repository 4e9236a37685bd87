/*
 * Represents an article in both directions. Gson fills it from detail responses, and setters let
 * editing code build or change the same object. Many fields are renamed with SerializedName, so
 * the Java name often differs from the JSON key. status 4 marks a draft, setTop is stored as a
 * signed int and read back only as a boolean, and draftId ties the object to a local draft record.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.im.model.MemberModel;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 文章详情，也用于发帖、编辑和草稿。status 为 4 表示草稿
 */
public class PostModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    /**
     * Read from and written to the JSON key subject, not title.
     */
    @SerializedName("subject")
    private String title;
    /**
     * Has no SerializedName, so the JSON key is also absract, matching the getter and setter
     * spelling.
     */
    private String absract;
    /**
     * The server's cover_img lands here; coverPath below is a separate field and is never filled
     * from cover_img.
     */
    @SerializedName("cover_img")
    private String cover;
    private String coverPath;//上传用的封面（本地路径或上传后的文件名）
    @SerializedName("author")
    private MemberModel memberModel;
    /**
     * The JSON key content holds a list of PostContentModel blocks, so the article body is a list,
     * not a single string.
     */
    @SerializedName("content")
    private List<PostContentModel> postContentModels;
    @SerializedName("tags")
    private List<TagModel> tagModels;
    private List<MemberModel> mention;
    /**
     * activities, activityId and activityIds are independent: a list, a long and a string. Nothing
     * here keeps them in step.
     */
    private ArrayList<PromotionModel> activities;
    @SerializedName("activity_id")
    private long activityId;
    @SerializedName("activity_ids")
    private String activityIds;
    /**
     * A single string kept apart from the mention list; this class does not derive one from the
     * other.
     */
    @SerializedName("at_uids")
    private String atUids;
    /**
     * The field and its accessors keep the spelling audioPrewviewImg, while the JSON key is
     * audio_preview_img.
     */
    @SerializedName("audio_preview_img")
    private String audioPrewviewImg;
    @SerializedName("audio_id")
    private String audioid;
    @SerializedName("audio_url")
    private String audiourl;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_preview_img")
    private String videoPreviewImg;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Starts as "0". The class has only the implicit no-arg constructor, which Gson uses, so the
     * value stays "0" when menu_id is absent from the JSON.
     */
    @SerializedName("menu_id")
    private String menuId = "0";
    /**
     * A String here, while GatherModel and LiveingModel keep open_type_id as an int.
     */
    private String open_type_id;
    private String open_type_var;
    /**
     * Only the value 4 is interpreted in this class, by isDraft; other values pass through
     * unchanged.
     */
    private int status;
    /**
     * The counters have setters so a screen can adjust them after an action; read_num is the one
     * count without a setter.
     */
    private int zan_num;
    private int comment_num;
    private int collection_num;
    private int share_num;
    private int read_num;
    private int has_share;
    /**
     * These state flags are ints rather than booleans, so callers compare them against numbers.
     */
    @SerializedName("is_comment")
    private int isComment;
    @SerializedName("is_follow_he")
    private int isFollowHe;
    @SerializedName("is_like")
    private int isLike;
    private int is_collection;
    @SerializedName("is_good")
    private int isGood;
    @SerializedName("is_hot")
    private int isHot;
    /**
     * Read from the JSON key self_top; only setSetTop writes it, and getSetTop reads it.
     */
    @SerializedName("self_top")
    private int setTop;//<0 未置顶，>0 置顶
    private long pub_time;
    /**
     * Kept apart from location; setting one pair of coordinates does not update the other.
     */
    private double latitude;
    private double longitude;
    /**
     * LatLngAddress is Serializable, which this field needs for a PostModel holding a location to
     * serialize.
     */
    private LatLngAddress location;
    private String marker_img;
    private String like_icon;
    private String share_qr_url;
    private List<FansModel> like_user;
    private LiveingModel live;
    private GatherModel gather;
    private RedPackageModel prize;
    /**
     * comments and recommend come only from the detail response and have no setters.
     */
    @SerializedName("comments")
    private List<PostCommentModel> commentModels;
    @SerializedName("recommend")
    private List<MainPostModel> recommendPostModels;
    /**
     * Not transient and not renamed, so it is serialized along with the article under the key
     * draftId.
     */
    private long draftId;//本地草稿id

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbsract() {
        return absract;
    }

    public void setAbsract(String absract) {
        this.absract = absract;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public List<PostContentModel> getPostContentModels() {
        return postContentModels;
    }

    public void setPostContentModels(List<PostContentModel> postContentModels) {
        this.postContentModels = postContentModels;
    }

    public List<TagModel> getTagModels() {
        return tagModels;
    }

    public void setTagModels(List<TagModel> tagModels) {
        this.tagModels = tagModels;
    }

    public List<MemberModel> getMention() {
        return mention;
    }

    public ArrayList<PromotionModel> getActivities() {
        return activities;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityIds() {
        return activityIds;
    }

    public void setActivityIds(String activityIds) {
        this.activityIds = activityIds;
    }

    public String getAtUids() {
        return atUids;
    }

    public void setAtUids(String atUids) {
        this.atUids = atUids;
    }

    public String getAudioPrewviewImg() {
        return audioPrewviewImg;
    }

    public void setAudioPrewviewImg(String audioPrewviewImg) {
        this.audioPrewviewImg = audioPrewviewImg;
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

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoPreviewImg() {
        return videoPreviewImg;
    }

    public void setVideoPreviewImg(String videoPreviewImg) {
        this.videoPreviewImg = videoPreviewImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(String open_type_id) {
        this.open_type_id = open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getZan_num() {
        return zan_num;
    }

    public void setZan_num(int zan_num) {
        this.zan_num = zan_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getHas_share() {
        return has_share;
    }

    public void setHas_share(int has_share) {
        this.has_share = has_share;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getIsFollowHe() {
        return isFollowHe;
    }

    public void setIsFollowHe(int isFollowHe) {
        this.isFollowHe = isFollowHe;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getIsGood() {
        return isGood;
    }

    public int getIsHot() {
        return isHot;
    }

    /**
     * Takes the raw int, while getSetTop returns a boolean; pass a positive value for the getter
     * to report it as pinned.
     */
    public void setSetTop(int setTop) {
        this.setTop = setTop;
    }

    public long getPub_time() {
        return pub_time;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public LatLngAddress getLocation() {
        return location;
    }

    public void setLocation(LatLngAddress location) {
        this.location = location;
    }

    public String getMarker_img() {
        return marker_img;
    }

    public String getLike_icon() {
        return like_icon;
    }

    public String getShare_qr_url() {
        return share_qr_url;
    }

    public List<FansModel> getLike_user() {
        return like_user;
    }

    public LiveingModel getLive() {
        return live;
    }

    public GatherModel getGather() {
        return gather;
    }

    public void setGather(GatherModel gather) {
        this.gather = gather;
    }

    public RedPackageModel getPrize() {
        return prize;
    }

    public List<PostCommentModel> getCommentModels() {
        return commentModels;
    }

    public List<MainPostModel> getRecommendPostModels() {
        return recommendPostModels;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public boolean getSetTop() {
        // Tests for a value strictly greater than zero: 3 gives true, while 0 and -1 both give
        // false.
        return setTop > 0;
    }

    public long getDraftId() {
        return draftId;
    }

    /**
     * status 为 4 的是草稿
     */
    public boolean isDraft() {
        // An unset status of 0 reads as not a draft, as does any value other than 4.
        return status == 4;
    }
}
