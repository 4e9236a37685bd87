/*
 * Holds the details of one live session as laid out for Gson, with each field bound to a JSON key
 * by @SerializedName or, where there is none, by its own field name. Every getter returns its
 * field and every setter replaces it, with no checks or conversions, so lists and nested objects
 * are shared by reference with whoever set them. A boxed Integer field stays null when its key is
 * missing, while a primitive int field stays 0, so callers must treat the two kinds differently.
 */
package cn.zenribex.clzg.model;

import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg.TCChatEntity;
import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Without a declared serialVersionUID, Java serialization derives one from the class shape, so
 * adding, removing or retyping a field makes instances serialized before the change fail to read
 * back; serializing also needs every non-null nested object and list element to be serializable.
 */
public class LiveDetails implements Serializable {

    @SerializedName("user")
    private MemberModel memberModel;

    /**
     * Holds the text form of live_status while liveStatus below holds the number; their getters
     * getLivestatus and getLiveStatus differ only in the case of one letter, so check which one a
     * call site needs.
     */
    @SerializedName("live_status_str")
    private String livestatus;
    @SerializedName("live_status")
    @Expose
    private Integer liveStatus;
    @SerializedName("uid")
    @Expose
    private Integer uid;
    @SerializedName("duration")
    private int duration;




    @SerializedName("related")
    private List<MainPostModel> relatedOpens;

    @SerializedName("recent_msgs")
    private List<TCChatEntity> entities;

    @SerializedName("share_qr_url")
    private String shareQrUrl;

    @SerializedName("online_num")
    private int onlineNum;


    /**
     * The m prefix carries into the accessor names getmCover and setmCover.
     */
    @SerializedName("cover")
    @Expose
    private String mCover;
    @SerializedName("push_url")
    @Expose
    private String mPushUrl;

    /**
     * views, shareNum, likeNum, hasMic, onlineNum and duration are primitive int, so an absent key
     * reads as 0 and cannot be told apart from a real zero.
     */
    @SerializedName("views")
    private int views;

    @SerializedName("share_num")
    private int shareNum;

    @SerializedName("like_num")
    private int likeNum;

    @SerializedName("has_mic")
    private int hasMic;

    @SerializedName("system_notice")
    private String systemNotice;

    private String desc;

    @SerializedName("is_landscape")
    private Integer isLandScape;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getIsLandScape() {
        return isLandScape;
    }

    public void setIsLandScape(Integer isLandScape) {
        this.isLandScape = isLandScape;
    }

    /**
     * The same binding by field name applies here: the key is comment_allow, and an absent key
     * gives 0.
     */
    private int comment_allow;

    public int getComment_allow() {
        return comment_allow;
    }

    public void setComment_allow(int comment_allow) {
        this.comment_allow = comment_allow;
    }

    public String getLivestatus() {
        return livestatus;
    }

    public void setLivestatus(String livestatus) {
        this.livestatus = livestatus;
    }

    public List<TCChatEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<TCChatEntity> entities) {
        this.entities = entities;
    }

    public String getShareQrUrl() {
        return shareQrUrl;
    }

    public void setShareQrUrl(String shareQrUrl) {
        this.shareQrUrl = shareQrUrl;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public int getHasMic() {
        return hasMic;
    }

    public void setHasMic(int hasMic) {
        this.hasMic = hasMic;
    }

    public String getSystemNotice() {
        return systemNotice;
    }

    public void setSystemNotice(String systemNotice) {
        this.systemNotice = systemNotice;
    }

    public List<MainPostModel> getRelatedOpens() {
        return relatedOpens;
    }

    public void setRelatedOpens(List<MainPostModel> relatedOpens) {
        this.relatedOpens = relatedOpens;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    /**
     * Fields from here to endTime are boxed Integer or String, so each stays null when its key is
     * missing; check for null before unboxing a getter result into an int, or a
     * NullPointerException follows.
     */
    @SerializedName("live_id")
    @Expose
    private Integer liveId;
    //直播标题
    @SerializedName("title")
    @Expose
    private String title;

    //公开类型
    @SerializedName("open_type_id")
    @Expose
    private Integer openTypeId;
    //公开类型str
    @SerializedName("open_type_var")
    @Expose
    private String openTypeVar;

    //房间号
    @SerializedName("room_id")
    @Expose
    private String roomId;

    @SerializedName("stream_name")
    @Expose
    private String streamName;

    @SerializedName("play_url")
    @Expose
    private String playUrl;

    @SerializedName("playback_url")
    @Expose
    private String playbackUrl;

    /**
     * Declared Integer, so a JSON value with a fractional part, such as 12.5, does not fit, and
     * Gson's integer reading rejects it rather than rounding.
     */
    @SerializedName("latitude")
    @Expose
    private Integer latitude;

    @SerializedName("longitude")
    @Expose
    private Integer longitude;

    @SerializedName("live_type")
    @Expose
    private Integer liveType;

    /**
     * Stored as received with no unit or range conversion; a JSON number beyond the int range
     * fails to parse into these fields.
     */
    @SerializedName("expire_time")
    @Expose
    private Integer expireTime;

    @SerializedName("start_time")
    @Expose
    private Integer startTime;

    @SerializedName("end_time")
    @Expose
    private Integer endTime;



    public Integer getLiveId() {
        return liveId;
    }

    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getOpenTypeId() {
        return openTypeId;
    }

    public void setOpenTypeId(Integer openTypeId) {
        this.openTypeId = openTypeId;
    }

    public String getOpenTypeVar() {
        return openTypeVar;
    }

    public void setOpenTypeVar(String openTypeVar) {
        this.openTypeVar = openTypeVar;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public Integer getLatitude() {
        return latitude;
    }

    public void setLatitude(Integer latitude) {
        this.latitude = latitude;
    }

    public Integer getLongitude() {
        return longitude;
    }

    public void setLongitude(Integer longitude) {
        this.longitude = longitude;
    }

    public Integer getLiveType() {
        return liveType;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public Integer getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Integer expireTime) {
        this.expireTime = expireTime;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getmCover() {
        return mCover;
    }

    public void setmCover(String mCover) {
        this.mCover = mCover;
    }

    public String getmPushUrl() {
        return mPushUrl;
    }

    public void setmPushUrl(String mPushUrl) {
        this.mPushUrl = mPushUrl;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
