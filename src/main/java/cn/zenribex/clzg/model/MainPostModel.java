/*
 * Holds one post as it arrives in a JSON feed and as it is handed between screens. Gson fills the
 * fields by their JSON keys, and several keys accept an alternate name. The class is Serializable
 * so a whole post can be carried along. Most members are plain accessors, but a few derive values.
 * Image getters build paths from the stored names, and flag getters turn integer codes into
 * booleans. getAuthIcon prefers the nested author over the flat auth fields, and the
 * openActivityByType overloads pick a target screen from open_type_id, open_type_var and the id.
 */
package cn.zenribex.clzg.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.zenribex.clzg.ui.picture.ScrollVideoActivity;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.oss.config.GlobalOssData;
import cn.zenribex.oss.utils.FileUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainPostModel implements Serializable {

    /**
     * Fixed so that Java serialization of a post stays readable across builds while the fields
     * stay compatible; changing it makes previously serialized posts fail to deserialize.
     */
    private static final long serialVersionUID = -1705859969310645187L;
    private String sns;// {"xgid":"c_3","title":"c_0"},
    private int show_type;//1,4,7,9 show_type=1文编4文字+图片 show_type=7视频 show_type=9 关注人
    @SerializedName("marker_img")
    private String markerImg;
    /**
     * Read separately from pic_nums; nothing in this class keeps the count equal to the list's
     * size.
     */
    private List<String> pic_list;//存储图片
    private int pic_nums;//图片个数
    private int interest;
    private List<TagModel> tags;//标签
    /**
     * Gson reads the id from either "id" or "tid" and always writes it back as "id"; if an object
     * carries both keys, the one parsed later wins.
     */
    @SerializedName(alternate = "tid", value = "id")
    private long id;
    private String subject;
    private String absract;
    /**
     * Holds the raw name as received; the cover getters below never return it directly but build a
     * path from it.
     */
    private String cover_img;
    private int template_id;
    private int open_type_id;
    private String open_type_var;

    /**
     * Read from "badge" or "type" and written as "badge"; each element is parsed as a Label, whose
     * own keys also have alternates.
     */
    @SerializedName(alternate = "type", value = "badge")
    private List<Label> labels;

    private String avatar;
    private String nickname;
    private String uid;
    private String create_time;
    @SerializedName("self_top")
    private int setTop;//置顶之后 self_top会变成0-9999 < 0 未置顶 >0置顶
    @SerializedName("official_reply")
    private String officialReply;
    private int favorites;
    private int likes;
    /**
     * isLike checks for exactly 1, so this default of 0 and any other value read as not liked.
     */
    private int has_like = 0;//0 未赞-1 已赞
    private int replies;
    private int shares;
    private int unlikes;
    private int views;
    /**
     * Separate JSON value from show_type; nothing here links the two.
     */
    private int show_type_id;
    private String price_start;
    private int start_time;
    private int end_time;
    private String address;
    private int status;
    /**
     * Mapped by Gson to the key "isStickTop" and kept apart from setTop, which has its own getter
     * and setter.
     */
    private boolean isStickTop;
    @SerializedName("auth_type")
    private int authType;//认证类型 1企业认证2个人认证
    @SerializedName("is_identification")
    private int authStatus;//是否认证0未1是
    private int doing_id; //关注作者帖子，的原始的帖子ID，非雷子的原始ID
    /**
     * When non-null, getAuthIcon uses it and ignores authStatus and authType.
     */
    private MemberModel author;
    @SerializedName("status_string")
    private String statusText;
    @SerializedName("status_string_color")
    private String statusTextColor;

    /**
     * Kept as a raw byte; the boolean getter reports true only for exactly 1, and hasAudio below
     * works the same way.
     */
    @SerializedName("has_video")
    private byte hasVideo;
    @SerializedName("has_audio")
    private byte hasAudio;

    @SerializedName("video_preview_img")
    private String videoPreviewImg;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("show_btn")
    private int showBtn;

    @SerializedName("is_follow_he")
    private int isFollowHe;

    private int has_favorite;
    private int has_share;//1分享过了 0未分享过了
    private int has_comment;
    private List<ReCommendUserModel> userModelList;
    private int reCommendUserPostion = 0;//推荐用户在列表的位置0代表没有推荐关注用户

    /**
     * Gson builds this class through its implicit no-arg constructor, so this initializer runs and
     * the flag stays false when the JSON has no "isRead" key.
     */
    private boolean isRead = false;

    //设置评论数据
    private List<PostCommentModel> commentModels;

    public List<ReCommendUserModel> getUserModelList() {
        return userModelList;
    }

    public void setUserModelList(List<ReCommendUserModel> userModelList) {
        this.userModelList = userModelList;
    }

    public int getReCommendUserPostion() {
        return reCommendUserPostion;
    }

    public void setReCommendUserPostion(int reCommendUserPostion) {
        this.reCommendUserPostion = reCommendUserPostion;
    }

    @Expose
    @SerializedName("video_id")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getIsFollowHe() {
        return isFollowHe;
    }

    public void setIsFollowHe(int isFollowHe) {
        this.isFollowHe = isFollowHe;
    }

    public int getHas_favorite() {
        return has_favorite;
    }

    public void setHas_favorite(int has_favorite) {
        this.has_favorite = has_favorite;
    }

    public int getHas_share() {
        return has_share;
    }

    public void setHas_share(int has_share) {
        this.has_share = has_share;
    }

    public int getHas_comment() {
        return has_comment;
    }

    public void setHas_comment(int has_comment) {
        this.has_comment = has_comment;
    }

    public int getShowBtn() {
        return showBtn;
    }

    public void setShowBtn(int showBtn) {
        this.showBtn = showBtn;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<String> pic_list) {
        this.pic_list = pic_list;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public int getDoing_id() {
        return doing_id;
    }

    public void setDoing_id(int doing_id) {
        this.doing_id = doing_id;
    }

    public String getSns() {
        return sns;
    }

    public void setSns(String sns) {
        this.sns = sns;
    }

    public int getPic_nums() {
        return pic_nums;
    }

    public void setPic_nums(int pic_nums) {
        this.pic_nums = pic_nums;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getAbsract() {
        return absract;
    }

    public void setAbsract(String absract) {
        this.absract = absract;
    }

    /**
     * Returns the stored name passed through FileUtil.createImagePath rather than the value given
     * to setCover_img, so passing this result back into the setter would run the path builder on
     * it a second time.
     */
    public String getCover_img() {
        return FileUtil.createImagePath(cover_img);
    }

    /**
     * Builds from the same stored cover name with the GlobalOssData.clzg4x3 option; the raw field
     * is left unchanged.
     */
    public String getConver_img4X3() {
        return FileUtil.createImagePath(cover_img, GlobalOssData.clzg4x3);
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getOpen_type_id() {
        return open_type_id;
    }

    public void setOpen_type_id(int open_type_id) {
        this.open_type_id = open_type_id;
    }

    public String getOpen_type_var() {
        return open_type_var;
    }

    public void setOpen_type_var(String open_type_var) {
        this.open_type_var = open_type_var;
    }

    /**
     * Like the cover getters, returns the path FileUtil builds from the stored value, while
     * setAvatar stores the raw value.
     */
    public String getAvatar() {
        return FileUtil.createImagePath(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getHas_like() {
        return has_like;
    }

    public void setHas_like(int has_like) {
        this.has_like = has_like;
    }

    /**
     * True only when has_like is exactly 1.
     */
    public boolean isLike() {
        return has_like == 1;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public int getShares() {
        return shares;
    }

    public void setShares(int shares) {
        this.shares = shares;
    }

    public int getUnlikes() {
        return unlikes;
    }

    public void setUnlikes(int unlikes) {
        this.unlikes = unlikes;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getShow_type_id() {
        return show_type_id;
    }

    public void setShow_type_id(int show_type_id) {
        this.show_type_id = show_type_id;
    }

    public String getPrice_start() {
        return price_start;
    }

    public void setPrice_start(String price_start) {
        this.price_start = price_start;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isStickTop() {
        return isStickTop;
    }

    public void setStickTop(boolean isStickTop) {
        this.isStickTop = isStickTop;
    }

    public MemberModel getAuthor() {
        return author;
    }

    public void setAuthor(MemberModel author) {
        this.author = author;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusTextColor() {
        return statusTextColor;
    }

    public void setStatusTextColor(String statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    /**
     * Turns the byte code into a boolean: 1 gives true, and 0 or any other value gives false.
     */
    public boolean getHasVideo() {
        return hasVideo == 1;
    }

    public void setHasVideo(byte hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean getHasAudio() {
        return hasAudio == 1;
    }

    public void setHasAudio(byte hasAudio) {
        this.hasAudio = hasAudio;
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

    public String getMarkerImg() {
        return markerImg;
    }

    public void setMarkerImg(String markerImg) {
        this.markerImg = markerImg;
    }

    public String getOfficialReply() {
        return officialReply;
    }

    public void setOfficialReply(String officialReply) {
        this.officialReply = officialReply;
    }

    /**
     * Reads the self_top number as a flag: 5 gives true, while 0 and -1 both give false.
     */
    public boolean getSetTop() {
        return setTop > 0;
    }

    public void setSetTop(int setTop) {
        this.setTop = setTop;
    }

    /**
     * Picks the routing value the same way as the Activity overloads: open_type_var when it is
     * non-empty, else the id as text, so id 57 with a null or empty open_type_var sends "57".
     * Unlike those overloads it has no case for open_type_id 412 and always hands off to
     * OpenTypeUtil.
     */
    public void openActivityByType(Fragment fragment) {
        String var = String.valueOf(id);
        OpenTypeUtil.openActivityByType(fragment, !TextUtils.isEmpty(open_type_var) ? open_type_var : var, open_type_id, 0);
    }

    /**
     * Falls back to the id as text when open_type_var is null or empty. When open_type_id is 412
     * it bypasses OpenTypeUtil and starts ScrollVideoActivity with this whole post and a fixed
     * position of 1; any other id goes through OpenTypeUtil with the chosen value.
     */
    public void openActivityByType(Activity activity) {
        String var = String.valueOf(id);
        if (!TextUtils.isEmpty(open_type_var))
            var = open_type_var;
        if (open_type_id == 412) {
            activity.startActivity(ScrollVideoActivity.newIntent(activity, this, 1));
            return;
        }
        OpenTypeUtil.openActivityByType(activity, var, open_type_id, 0);
    }

    /**
     * Routes the same way as the one-argument Activity version, except that the caller's position
     * goes to ScrollVideoActivity instead of 1; for other open types the position is not used.
     */
    public void openActivityByType(Activity activity, int position) {
        String var = String.valueOf(id);
        if (!TextUtils.isEmpty(open_type_var))
            var = open_type_var;
        if (open_type_id == 412) {
            activity.startActivity(ScrollVideoActivity.newIntent(activity, this, position));
            return;
        }
        OpenTypeUtil.openActivityByType(activity, var, open_type_id, 0);
    }

    /**
     * 返回当前认证图标
     */
    public int getAuthIcon() {
        // A non-null author takes precedence. Otherwise both flat ints are turned into strings, so
        // authStatus 1 and authType 2 are looked up as "1" and "2".
        if (author != null)
            return author.getAuthIcon();
        return MemberModel.getAuthIcon(String.valueOf(authStatus), String.valueOf(authType));
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public List<PostCommentModel> getCommentModels() {
        return commentModels;
    }

    public void setCommentModels(List<PostCommentModel> commentModels) {
        this.commentModels = commentModels;
    }

    /**
     * One badge of a post, readable from either of two JSON naming schemes.
     */
    public static class Label implements Serializable {

        private static final long serialVersionUID = -7696199668449590531L;

        /**
         * Filled from "type_string" or "name" and written back as "type_string"; the color below
         * follows the same pattern with "type_string_color" or "color".
         */
        @SerializedName(alternate = "name", value = "type_string")
        private String text;
        @SerializedName(alternate = "color", value = "type_string_color")
        private String textColor;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        /**
         * Label has no no-arg constructor, so Gson creates Labels without calling this one; keys
         * missing from the JSON then leave their fields null.
         */
        public Label(String text, String textColor) {
            this.text = text;
            this.textColor = textColor;
        }
    }
}
