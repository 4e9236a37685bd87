/*
 * Describes one activity as the server returns it: counts, times, location, sign-up and order
 * state, author, sign-up list, packages, comments and content blocks, all mapped from JSON by Gson
 * through the SerializedName keys. getContent copies this activity's share_qr_url value into each
 * PostContentModel it holds before returning the list. The nested Context class holds text and
 * menu settings and can travel both as a Parcelable and through Java serialization. ShowTemplate
 * lists values to compare with show_temp_id. A protected constructor rebuilds most fields from an
 * android.os.Parcel in a fixed order.
 */
package cn.zenribex.clzg.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.im.model.MemberModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionModel implements Serializable {

    /**
     * Keeps the serialized form stable; changing it stops earlier serialized instances from
     * loading, and writing succeeds only if every non-transient field value is itself
     * serializable.
     */
    private static final long serialVersionUID = -1845942368992402915L;
    /**
     * Filled from activity_id and exposed through getId and setId.
     */
    @SerializedName("activity_id")
    private int id;
    /**
     * invoice_notice, amount, live and cover have no SerializedName, so Gson reads them from JSON
     * keys spelled exactly like the fields.
     */
    private String invoice_notice;
    private String amount;
    private LiveingModel live;
    @SerializedName("collect_num")
    private int collectNum;
    private String cover;
    @SerializedName("create_time")
    private String createTime;
    /**
     * Sign-up and activity times are kept as the plain ints the JSON carries; nothing in this
     * class converts them.
     */
    @SerializedName("end_sign_time")
    private int endSignTime;
    @SerializedName("end_time")
    private int endTime;
    @SerializedName("is_comment")
    private int isComment;
    private int likes;
    private String locale;
    /**
     * Read from locale_lat and locale_lng; a missing key leaves 0.0.
     */
    @SerializedName("locale_lat")
    private double localeLat;
    @SerializedName("locale_lng")
    private double localeLng;
    @SerializedName("max_number")
    private int maxNumber;
    @SerializedName("open_type_id")
    private int openTypeId;
    @SerializedName("open_type_var")
    private String openTypeVar;
    @SerializedName("share_num")
    private int shareNum;
    @SerializedName("show_num")
    private int showNum;
    @SerializedName("show_type_id")
    private int showTypeId;
    /**
     * signed_count here and sign_nums and can_signed_num further down are three separate keys,
     * each kept in its own field with no link between them in this class.
     */
    @SerializedName("signed_count")
    private int signedCount;
    @SerializedName("start_sign_time")
    private int startSignTime;
    @SerializedName("start_time")
    private int startTime;
    private int status;
    private String title;
    private int uid;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * The JSON author object becomes memberModel.
     */
    @SerializedName("author")
    private MemberModel memberModel;

    private String orgnizer;
    @SerializedName("comment_count")
    private int commentCount;
    /**
     * collected and signed map straight to booleans, while has_like below stays an int that only
     * isLike turns into a boolean.
     */
    @SerializedName("collected")
    private boolean isFavorite;
    @SerializedName("signed")
    private boolean isSign;
    @SerializedName("has_like")
    private int isLike;
    @SerializedName("signed_list")
    private List<MemberModel> signedList;
    /**
     * package is a reserved word in Java, so the field carries another name and SerializedName
     * maps the key.
     */
    @SerializedName("package")
    private ArrayList<PromotionPackageModel> packageList;
    @SerializedName("comment_list")
    private List<CommentModel> commentList;

    /**
     * Read from the JSON key content. Use getContent rather than the field, because the getter
     * stamps the share URL onto each block.
     */
    private ArrayList<PostContentModel> content;

    @SerializedName("order_id")
    private long orderId;
    @SerializedName("is_pay")
    private boolean isPay;
    @SerializedName("has_order")
    private boolean isOrder;
    @SerializedName("sign_nums")
    private int signedNumber;
    @SerializedName("can_signed_num")
    private int canSignedNum;
    /**
     * 模板显示类型id
     * 具体模板类型参考【ShowTemplate】
     */
    @SerializedName("show_temp_id")
    private int showTemplateID;
    @SerializedName("thread_count")
    private int threadCount;
    @SerializedName("allow_post")
    private int isAllowPost;
    /**
     * remain_days is stored in deadlineDay.
     */
    @SerializedName("remain_days")
    private int deadlineDay;
    @SerializedName("has_score")
    private int hasScore;
    /**
     * This type is the nested PromotionModel.Context, not android.content.Context, which is not
     * imported here; Gson fills it from the context key.
     */
    private Context context;
    /**
     * abstract is a reserved word in Java, so the field is named summary and mapped through
     * SerializedName.
     */
    @SerializedName("abstract")
    private String summary;
    /**
     * Kept as a byte; getHasVideo reports true only for the value 1.
     */
    @SerializedName("has_video")
    private byte hasVideo;
    @SerializedName("video_preview_img")
    private String videoPreviewImg;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("cate_name")
    private String cateName;

    /**
     * getContent copies this share_qr_url value into every content block.
     */
    @SerializedName("share_qr_url")
    private String shareShareUre;

    @SerializedName("fake_online_num")
    private int fakeonlinenum;//虚假浏览量

    public String getInvoice_notice() {
        return invoice_notice;
    }

    public void setInvoice_notice(String invoice_notice) {
        this.invoice_notice = invoice_notice;
    }

    public LiveingModel getLive() {
        return live;
    }

    public void setLive(LiveingModel live) {
        this.live = live;
    }

    public String getShareShareUre() {
        return shareShareUre;
    }

    public void setShareShareUre(String shareShareUre) {
        this.shareShareUre = shareShareUre;
    }

    /**
     * 活动相关模板类型json中对应的值
     */
    public interface ShowTemplate {
        /**
         * Interface fields are implicitly public static final ints; compare them with
         * getShowTemplateID.
         */
        int IMAGE = 100;
        int APPLY = 200;
        int IMAGE_TEXT = 300;
        int COLLECTION_RECOMMAND = 310;
        int ORAL_CONTEST = 400;
        int LIVE_CHAT = 600;
        int LIVE_CHAT_FULL = 601;
    }

    /**
     * Gson uses this constructor, so each field starts at the Java default (null, 0 or false)
     * until the JSON supplies it.
     */
    public PromotionModel() {
    }

    public int getFakeonlinenum() {
        return fakeonlinenum;
    }

    public void setFakeonlinenum(int fakeonlinenum) {
        this.fakeonlinenum = fakeonlinenum;
    }

    public MemberModel getMemberModel() {
        return memberModel;
    }

    public void setMemberModel(MemberModel memberModel) {
        this.memberModel = memberModel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getEndSignTime() {
        return endSignTime;
    }

    public void setEndSignTime(int endSignTime) {
        this.endSignTime = endSignTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public double getLocaleLat() {
        return localeLat;
    }

    public void setLocaleLat(double localeLat) {
        this.localeLat = localeLat;
    }

    public double getLocaleLng() {
        return localeLng;
    }

    public void setLocaleLng(double localeLng) {
        this.localeLng = localeLng;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    public int getOpenTypeId() {
        return openTypeId;
    }

    public void setOpenTypeId(int openTypeId) {
        this.openTypeId = openTypeId;
    }

    public String getOpenTypeVar() {
        return openTypeVar;
    }

    public void setOpenTypeVar(String openTypeVar) {
        this.openTypeVar = openTypeVar;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public int getShowTypeId() {
        return showTypeId;
    }

    public void setShowTypeId(int showTypeId) {
        this.showTypeId = showTypeId;
    }

    public int getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
    }

    public int getStartSignTime() {
        return startSignTime;
    }

    public void setStartSignTime(int startSignTime) {
        this.startSignTime = startSignTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOrgnizer() {
        return orgnizer;
    }

    public void setOrgnizer(String orgnizer) {
        this.orgnizer = orgnizer;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean isSign) {
        this.isSign = isSign;
    }

    /**
     * True only when has_like is exactly 1; 0, 2 or any other number reads as false. setLike below
     * stores the raw int, so a caller marks a like by passing 1.
     */
    public boolean isLike() {
        return isLike == 1;
    }

    public void setLike(int isLike) {
        this.isLike = isLike;
    }

    public List<MemberModel> getSignedList() {
        return signedList;
    }

    public void setSignedList(List<MemberModel> signedList) {
        this.signedList = signedList;
    }

    public ArrayList<PromotionPackageModel> getPackageList() {
        return packageList;
    }

    public void setPackageList(ArrayList<PromotionPackageModel> packageList) {
        this.packageList = packageList;
    }

    public List<CommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentModel> commentList) {
        this.commentList = commentList;
    }

    /**
     * Overwrites each block's share URL with getShareShareUre on every call, so a block read here
     * reflects the current share_qr_url value even if it changed after parsing. The same list
     * object is returned, not a copy. When ArrayUtil.isEmpty reports the list empty, it comes back
     * untouched.
     */
    public ArrayList<PostContentModel> getContent() {
        if (!ArrayUtil.isEmpty(content)) {
            for (PostContentModel model :
                    content) {
                model.setCradShareErurl(getShareShareUre());
            }
        }
        return content;
    }

    public void setContent(ArrayList<PostContentModel> content) {
        this.content = content;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean isPay) {
        this.isPay = isPay;
    }

    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean isOrder) {
        this.isOrder = isOrder;
    }

    public int getSignedNumber() {
        return signedNumber;
    }

    public void setSignedNumber(int signedNumber) {
        this.signedNumber = signedNumber;
    }

    public int getCanSignedNum() {
        return canSignedNum;
    }

    public void setCanSignedNum(int canSignedNum) {
        this.canSignedNum = canSignedNum;
    }

    public int getShowTemplateID() {
        return showTemplateID;
    }

    public void setShowTemplateID(int showTemplateID) {
        this.showTemplateID = showTemplateID;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public int getIsAllowPost() {
        return isAllowPost;
    }

    public void setIsAllowPost(int isAllowPost) {
        this.isAllowPost = isAllowPost;
    }

    public int getDeadlineDay() {
        return deadlineDay;
    }

    public void setDeadlineDay(int deadlineDay) {
        this.deadlineDay = deadlineDay;
    }

    /**
     * Returns the nested settings object, which is null when the JSON had no context key and
     * setContext was never called.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getHasScore() {
        return hasScore;
    }

    /**
     * True only when has_score equals 1; getHasScore gives the raw number.
     */
    public boolean isScore() {
        return hasScore == 1;
    }

    public void setHasScore(int hasScore) {
        this.hasScore = hasScore;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Compares the stored byte with 1, so only the value 1 counts as having a video.
     */
    public boolean getHasVideo() {
        return hasVideo == 1;
    }

    public void setHasVideo(byte hasVideo) {
        this.hasVideo = hasVideo;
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

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }


    /**
     * Holds text and menu settings for an activity. It implements both Parcelable and
     * Serializable, so it can travel in a Parcel on its own and also inside a serialized
     * PromotionModel.
     */
    public static class Context implements Parcelable, Serializable {
        private static final long serialVersionUID = 7873508171970052326L;
        /**
         * Starts as an empty string when built through the no-arg constructor and the JSON has no
         * text key; the Parcel constructor replaces it with whatever was written, which may be
         * null.
         */
        private String text = "";
        /**
         * has_bottom_menu, has_submenu, comment and chanceCount have no SerializedName, so their
         * JSON keys are the field names as written.
         */
        private int has_bottom_menu;
        @SerializedName("open_type_id")
        private int openTypeId;
        private int has_submenu;
        @SerializedName("open_type_var")
        private String openTypeVar;
        private String comment;
        private int chanceCount;
        /**
         * The JSON name goes into username, and menus goes into menuList.
         */
        @SerializedName("name")
        private String username;
        @SerializedName("menus")
        private ArrayList<BottomMenuMode> menuList;

        public int getHas_bottom_menu() {
            return has_bottom_menu;
        }

        public void setHas_bottom_menu(int has_bottom_menu) {
            this.has_bottom_menu = has_bottom_menu;
        }

        public void setHas_submenu(int has_submenu) {
            this.has_submenu = has_submenu;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getOpenTypeId() {
            return openTypeId;
        }

        public void setOpenTypeId(int openTypeId) {
            this.openTypeId = openTypeId;
        }

        public String getOpenTypeVar() {
            return openTypeVar;
        }

        public void setOpenTypeVar(String openTypeVar) {
            this.openTypeVar = openTypeVar;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getChanceCount() {
            return chanceCount;
        }

        public void setChanceCount(int chanceCount) {
            this.chanceCount = chanceCount;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public ArrayList<BottomMenuMode> getMenuList() {
            return menuList;
        }

        public void setMenuList(ArrayList<BottomMenuMode> menuList) {
            this.menuList = menuList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is text, has_bottom_menu, openTypeId, has_submenu, openTypeVar, comment,
            // chanceCount, username, then menuList, and Context(Parcel) reads the same sequence. A
            // field added later must take the same place in both, or every value after it is read
            // into the wrong field.
            dest.writeString(this.text);
            dest.writeInt(this.has_bottom_menu);
            dest.writeInt(this.openTypeId);
            dest.writeInt(this.has_submenu);
            dest.writeString(this.openTypeVar);
            dest.writeString(this.comment);
            dest.writeInt(this.chanceCount);
            dest.writeString(this.username);
            dest.writeTypedList(this.menuList);
        }

        public Context() {
        }

        protected Context(Parcel in) {
            this.text = in.readString();
            this.has_bottom_menu = in.readInt();
            this.openTypeId = in.readInt();
            this.has_submenu = in.readInt();
            this.openTypeVar = in.readString();
            this.comment = in.readString();
            this.chanceCount = in.readInt();
            this.username = in.readString();
            // Rebuilds the menu list with BottomMenuMode.CREATOR; a list written as null comes
            // back null.
            this.menuList = in.createTypedArrayList(BottomMenuMode.CREATOR);
        }

        public static final Creator<Context> CREATOR = new Creator<Context>() {
            @Override
            public Context createFromParcel(Parcel source) {
                return new Context(source);
            }

            @Override
            public Context[] newArray(int size) {
                return new Context[size];
            }
        };
    }


    /**
     * Reads values from the Parcel in a fixed sequence, so whatever wrote the parcel has to use
     * the same order and types. Booleans arrive as bytes, and any non-zero byte means true.
     * memberModel, signedList, commentList and content are not read here and stay null.
     */
    protected PromotionModel(android.os.Parcel in) {
        this.invoice_notice = in.readString();
        this.id = in.readInt();
        this.amount = in.readString();
        this.collectNum = in.readInt();
        this.cover = in.readString();
        this.createTime = in.readString();
        this.endSignTime = in.readInt();
        this.endTime = in.readInt();
        this.isComment = in.readInt();
        this.likes = in.readInt();
        this.locale = in.readString();
        this.localeLat = in.readDouble();
        this.localeLng = in.readDouble();
        this.maxNumber = in.readInt();
        this.openTypeId = in.readInt();
        this.openTypeVar = in.readString();
        this.shareNum = in.readInt();
        this.showNum = in.readInt();
        this.showTypeId = in.readInt();
        this.signedCount = in.readInt();
        this.startSignTime = in.readInt();
        this.startTime = in.readInt();
        this.status = in.readInt();
        this.title = in.readString();
        this.uid = in.readInt();
        this.updateTime = in.readString();
        this.orgnizer = in.readString();
        this.commentCount = in.readInt();
        this.isFavorite = in.readByte() != 0;
        this.isSign = in.readByte() != 0;
        this.isLike = in.readInt();
        // Rebuilt with PromotionPackageModel.CREATOR; null if the list was written as null.
        this.packageList = in.createTypedArrayList(PromotionPackageModel.CREATOR);
        this.orderId = in.readLong();
        this.isPay = in.readByte() != 0;
        this.isOrder = in.readByte() != 0;
        this.signedNumber = in.readInt();
        this.canSignedNum = in.readInt();
        this.showTemplateID = in.readInt();
        this.threadCount = in.readInt();
        this.isAllowPost = in.readInt();
        this.deadlineDay = in.readInt();
        this.hasScore = in.readInt();
        // readParcelable uses the given class loader to find Context's CREATOR when rebuilding the
        // nested object.
        this.context = in.readParcelable(Context.class.getClassLoader());
        this.summary = in.readString();
        // hasVideo keeps the raw byte, so getHasVideo still applies its equal-to-1 test.
        this.hasVideo = in.readByte();
        this.videoPreviewImg = in.readString();
        this.videoUrl = in.readString();
        this.cateName = in.readString();
        this.shareShareUre = in.readString();
        this.fakeonlinenum = in.readInt();
        this.live = in.readParcelable(Context.class.getClassLoader());
    }
}
