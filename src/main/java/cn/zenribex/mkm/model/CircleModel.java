/*
 * Holds a moments-feed post (朋友圈) as a row of the xUtils table "circle", with nested row types for
 * its images, comments, likes and link preview, each tied to the post through mid. A post is
 * either created empty and filled by setters, or built from a pending CircleSendModel. In that
 * case the attached files become image beans or the video fields, and a push_status is derived
 * from the file states and the time elapsed since add_time. Getters for avatars, images and video
 * prefix relative server paths with GlobalData.OOSImageBaseUrl at read time, so stored values stay
 * as given and each read derives the full address again. Equality is by mid for posts, by
 * comment_id for comments and by member_id for likes.
 */
package cn.zenribex.mkm.model;

import android.text.TextUtils;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.im.model.SystemMessageModel;
import cn.zenribex.mkm.config.GlobalData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 朋友圈模型
 */
@Table(name = "circle")
public class CircleModel extends BaseTime implements Serializable {
    /**
     * Primary key supplied by the caller (autoGen = false). equals compares posts on it, and the
     * send-model constructor passes the same value to the UrlBean it builds.
     */
    @Column(autoGen = false, isId = true, name = "mid")
    private String mid;
    @Column(name = "member_id")
    private String member_id;
    @Column(name = "m_cont")
    private String m_cont;
    @Column(name = "m_lat")
    private String m_lat;
    @Column(name = "m_lng")
    private String m_lng;
    @Column(name = "m_lnglat")
    private String m_lnglat;//经纬度
    @Column(name = "m_source")
    private String m_source;
    /**
     * The value 320 makes the send-model constructor treat the attached files as a video and its
     * cover instead of as images.
     */
    @Column(name = "m_show_type")
    private int m_show_type;//类型
    @Column(name = "m_show_type_new")
    private int m_show_type_new;

    @Column(name = "m_type")
    private String m_type;// 类型
    @Column(name = "m_type_var")
    private String m_type_var;
    @Column(name = "m_status")
    private String m_status;
    @Column(name = "add_time")
    private String add_time;
    @Column(name = "m_time")
    private String m_time;
    @Column(name = "m_area")
    private String m_area;
    @Column(name = "m_video")
    private String m_video;
    @Column(name = "m_video_img")
    private String m_video_img;
    @Column(name = "m_public")
    private String m_public;
    @Column(name = "pyq_imgs_count")
    private String pyq_imgs_count;
    @Column(name = "pyq_imgs_cur_count")
    private int pyq_imgs_cur_count;
    @Column(name = "oss_time")
    private String oss_time;


    @Column(name = "avatar")
    private String avatar;
    @Column(name = "member_nickname")
    private String member_nickname;
    @Column(name = "member_username")
    private String member_username;
    private List<CommentBean> comment;
    private List<ZanBean> zan;
    private List<ImgsBean> imgs;
    @Column(name = "is_member_id")
    private String is_member_id;
    private UrlBean url;

    // 图片URL拼接
    private int img_width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
    private int img_height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;

    /**
     * Neither is a column. Within this class push_status is set only by the send-model
     * constructor: 1 or 2 as derived there, or left at 0 when the send model has no files.
     */
    private boolean is_upload;
    private int push_status;

    public CircleModel() {

    }

    /**
     * Copies the sender's fields, then converts attached files. Without files, imgs stays null,
     * the video fields stay unset and push_status stays 0.
     */
    public CircleModel(CircleSendModel sendModel) {
        this.setMid(sendModel.getMid());
        this.setM_cont(sendModel.getM_cont());
        this.setM_show_type(sendModel.getM_show_type());
        this.setAvatar(sendModel.getAvatar());
        this.setMember_nickname(sendModel.getMember_nickname());
        this.setMember_id(sendModel.getMember_id());
        // Concatenating with "" converts the send model's time and coordinates into the String
        // columns this model uses.
        this.setAdd_time("" + sendModel.getAdd_time());
        this.setM_lat("" + sendModel.getM_lat());
        this.setM_lng(""+sendModel.getM_lng());
        // The link preview is copied only when one is present, and it is tagged with the post's
        // mid so it can be linked back.
        if(sendModel.getUrlBean()!=null){
            this.setUrl(new UrlBean(sendModel.getUrlBean(),sendModel.getMid()));
        }

        // 处理转换图片
        if (sendModel.getFileModelList() != null && sendModel.getFileModelList().size() > 0) {
            List<CircleModel.ImgsBean> imgsBeanList = new ArrayList<CircleModel.ImgsBean>();

            // Becomes true when any file reports f_status 2, which CircleSendFileModel uses for a
            // failed upload. One failed file marks the whole post as failed, regardless of its
            // age.
            boolean isError = false;
            // For show type 320 the files are not images. A file with file_type 1 becomes the
            // video and any other becomes its cover; with several of either kind, the last one in
            // the list wins. imgs is never set in this branch and stays null.
            if(sendModel.getM_show_type()==320){
                for (CircleSendFileModel f : sendModel.getFileModelList()){
                    if(f.getFile_type()==1){
                        this.setM_video(f.getF_path());
                    }else{
                        this.setM_video_img(f.getF_path());
                    }
                    if (f.getF_status() == 2) {
                        isError = true;
                    }
                }

                if (isError) {
                    this.setPush_status(2);
                } else {
                    // No file has failed, so the post's age decides. add_time is in seconds, and
                    // more than 10 whole minutes elapsed marks the post failed. For example, 659 s
                    // ago gives 659/60 = 10 and status 1, while 660 s ago gives 11 and status 2.
                    long time = System.currentTimeMillis() / 1000;
                    //必须得是10分钟后属于失败
                    long temp = (time - sendModel.getAdd_time()) / 60;
                    if (temp > 10) {
                        this.setPush_status(2);
                    } else {
                        this.setPush_status(1);
                    }
                }
            }else{
                // Other show types map each file to an ImgsBean in list order, so the image order
                // follows the send model's file list.
                for (CircleSendFileModel f : sendModel.getFileModelList()) {
                    CircleModel.ImgsBean i = new CircleModel.ImgsBean(f);
                    imgsBeanList.add(i);

                    if (f.getF_status() == 2) {
                        isError = true;
                    }
                }

                if (isError) {
                    this.setPush_status(2);
                } else {
                    // Same age rule as the video branch: more than 10 whole minutes since add_time
                    // gives status 2, otherwise 1.
                    long time = System.currentTimeMillis() / 1000;
                    //必须得是10分钟后属于失败
                    long temp = (time - sendModel.getAdd_time()) / 60;
                    if (temp > 10) {
                        this.setPush_status(2);
                    } else {
                        this.setPush_status(1);
                    }
                }

                this.setImgs(imgsBeanList);
            }
        }
    }

    /**
     * Posts whose mids are both non-null are equal exactly when the mids match. If either mid is
     * null, the decision falls to BaseTime's equals. The argument is cast to CircleModel without a
     * type check, so it must be a CircleModel or null.
     */
    @Override
    public boolean equals(Object object) {
        if (object != null) {
            CircleModel f = (CircleModel) object;

            if (this.mid != null && f.getMid() != null) {
                return f.getMid().equals(this.mid);
            }
        }

        return super.equals(object);
    }

    public String getMember_username() {
        return member_username;
    }

    public void setMember_username(String member_username) {
        this.member_username = member_username;
    }

    public String getIs_member_id() {
        return is_member_id;
    }

    public void setIs_member_id(String is_member_id) {
        this.is_member_id = is_member_id;
    }

    public int getM_show_type_new() {
        return m_show_type_new;
    }

    public void setM_show_type_new(int m_show_type_new) {
        this.m_show_type_new = m_show_type_new;
    }

    public boolean is_upload() {
        return is_upload;
    }

    public void setIs_upload(boolean is_upload) {
        this.is_upload = is_upload;
    }

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getOss_time() {
        return oss_time;
    }

    public void setOss_time(String oss_time) {
        this.oss_time = oss_time;
    }

    public String getM_cont() {
        return m_cont;
    }

    public void setM_cont(String m_cont) {
        this.m_cont = m_cont;
    }

    public String getM_lat() {
        return m_lat;
    }

    public void setM_lat(String m_lat) {
        this.m_lat = m_lat;
    }

    public void setM_lng(String m_lng) {
        this.m_lng = m_lng;
    }

    public String getM_lng() {
        return m_lng;
    }

    public String getM_source() {
        return m_source;
    }

    public void setM_source(String m_source) {
        this.m_source = m_source;
    }

    public int getM_show_type() {
        return m_show_type;
    }

    public void setM_show_type(int m_show_type) {
        this.m_show_type = m_show_type;
    }

    public String getM_type() {
        return m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    public String getM_type_var() {
        return m_type_var;
    }

    public void setM_type_var(String m_type_var) {
        this.m_type_var = m_type_var;
    }

    public String getM_time() {
        return m_time;
    }

    public void setM_time(String m_time) {
        this.m_time = m_time;
    }

    public String getM_status() {
        return m_status;
    }

    public void setM_status(String m_status) {
        this.m_status = m_status;
    }

    public String getM_lnglat() {
        return m_lnglat;
    }

    public void setM_lnglat(String m_lnglat) {
        this.m_lnglat = m_lnglat;
    }

    public String getM_area() {
        return m_area;
    }

    public void setM_area(String m_area) {
        this.m_area = m_area;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * Server paths starting with "upload/pyq" or "/Uploads" get the base URL prepended on every
     * read. For example, "upload/pyq/a.mp4" becomes OOSImageBaseUrl + "upload/pyq/a.mp4". Local
     * file paths copied from the send model, other values, null and empty are returned unchanged.
     */
    public String getM_video() {
        if(!TextUtils.isEmpty(m_video)&&(m_video.startsWith("upload/pyq")|| m_video.startsWith("/Uploads")))
            return GlobalData.OOSImageBaseUrl+m_video;
        return m_video;
    }

    public void setM_video(String m_video) {
        this.m_video = m_video;
    }

    /**
     * Same prefix rule as getM_video, applied to the video cover image.
     */
    public String getM_video_img() {
        if(!TextUtils.isEmpty(m_video_img)&&(m_video_img.startsWith("upload/pyq")||m_video_img.startsWith("/Uploads")))
            return GlobalData.OOSImageBaseUrl+m_video_img;
        return m_video_img;
    }

    public void setM_video_img(String m_video_img) {
        this.m_video_img = m_video_img;
    }

    public String getM_public() {
        return m_public;
    }

    public void setM_public(String m_public) {
        this.m_public = m_public;
    }

    public String getPyq_imgs_count() {
        return pyq_imgs_count;
    }

    public void setPyq_imgs_count(String pyq_imgs_count) {
        this.pyq_imgs_count = pyq_imgs_count;
    }

    public int getPyq_imgs_cur_count() {
        return pyq_imgs_cur_count;
    }

    public void setPyq_imgs_cur_count(int pyq_imgs_cur_count) {
        this.pyq_imgs_cur_count = pyq_imgs_cur_count;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    public String getAvatar() {
        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.startsWith("http://")) {
                return avatar;
            }
            return GlobalData.OOSImageBaseUrl + avatar + String.format(GlobalData.ImageMaxHeight, img_width, img_height);
        }
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public List<ZanBean> getZan() {
        return zan;
    }

    public void setZan(List<ZanBean> zan) {
        this.zan = zan;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    @Table(name = "circle_img")
    public static class ImgsBean implements Serializable {
        @Column(isId = true, name = "aid")
        private String aid;
        @Column(name = "mid")
        private String mid;
        @Column(name = "file_url")
        private String file_url;
        @Column(name = "file_width")
        private String file_width;
        @Column(name = "file_height")
        private String file_height;

        private boolean is_selected;

        public ImgsBean() {

        }

        /**
         * Uses the uploaded name once the file's f_status is 1, and the local path for any other
         * status, so a failed or pending image points at the device file. aid, file_width and
         * file_height stay null.
         */
        public ImgsBean(CircleSendFileModel f) {
            setMid(f.getMid());

            if (f.getF_status() == 1) {
                setFile_url(f.getF_upload_name());
            } else {
                setFile_url(f.getF_path());
            }
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        /**
         * Besides the two prefixes checked for video, "/upload/pengyou_release" also counts as a
         * server path here. A value matching none of the three prefixes, such as a local path, is
         * returned as stored.
         */
        public String getFile_url() {
            if(!TextUtils.isEmpty(file_url)&&(file_url.startsWith("upload/pyq")||file_url.startsWith("/upload/pengyou_release")||file_url.startsWith("/Uploads")))
                return GlobalData.OOSImageBaseUrl+file_url;
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getFile_width() {
            return file_width;
        }

        public void setFile_width(String file_width) {
            this.file_width = file_width;
        }

        public String getFile_height() {
            return file_height;
        }

        public void setFile_height(String file_height) {
            this.file_height = file_height;
        }

        public boolean is_selected() {
            return is_selected;
        }

        public void setIs_selected(boolean is_selected) {
            this.is_selected = is_selected;
        }
    }

    /**
     * A comment or reply stored in circle_comment, keyed by a caller-supplied cid. comment_id is a
     * separate value, and it is the one equals relies on.
     */
    @Table(name = "circle_comment")
    public static class CommentBean implements Serializable {
        @Column(autoGen = false, isId = true, name = "cid")
        private String cid;
        @Column(name = "mid")
        private String mid;
        @Column(name = "member_id")
        private String member_id;
        @Column(name = "to_member_id")
        private String to_member_id;
        @Column(name = "c_cont")
        private String c_cont;
        @Column(name = "c_status")
        private String c_status;
        @Column(name = "add_time")
        private String add_time;

        @Column(name = "comment_id")
        private String comment_id;
        @Column(name = "comment_type")
        private int comment_type;   //0 评论 1 回复

        @Column(name = "avatar")
        private String avatar;
        @Column(name = "member_nickname")
        private String member_nickname;
        @Column(name = "member_username")
        private String member_username;
        @Column(name = "to_member_nickname")
        private String to_member_nickname;

        // 图片URL拼接
        private int img_width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
        private int img_height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;

        public CommentBean() {

        }

        /**
         * The author comes from the notice's userinfo (its member_id is the notified member).
         * Whether this is a reply is decided only by whether to_member_id is empty; a reply to the
         * signed-in member is named with his nickname. comment_id is not set here, so such an
         * object is equal only to itself when it is the argument of the comparison.
         */
        public CommentBean(SystemMessageModel smModel) {
            setCid(smModel.getInfo().getCid());
            setC_cont(smModel.getInfo().getC_cont());
            setMember_id(smModel.getInfo().getUserinfo().getMember_id());
            setMember_nickname(smModel.getInfo().getUserinfo().getMember_nickname());
            setAvatar(smModel.getInfo().getUserinfo().getAvatar());
            setTo_member_id(smModel.getInfo().getTo_member_id());
            // c_status is turned into a String by concatenation to fit the String column.
            setC_status("" + smModel.getInfo().getC_status());
            setMid(smModel.getInfo().getMid());
            setAdd_time(smModel.getInfo().getAdd_time());
            if(TextUtils.isEmpty(smModel.getInfo().getTo_member_id())){
                setComment_type(0);
            }else{
                setComment_type(1);
                // Any reply whose target is not the signed-in member gets an empty string as the
                // target nickname, not null.
                setTo_member_nickname(smModel.getInfo().getTo_member_id().equals(MemberModel.getInstance().getMember_id())
                        ? MemberModel.getInstance().getMember_nickname() : "");
            }
        }

        /**
         * Equal when the argument's comment_id equals this one's. cid, content and author are not
         * compared.
         */
        @Override
        public boolean equals(Object object) {
            if (object != null) {
                CommentBean f = (CommentBean) object;
                return f.getComment_id() != null ? f.getComment_id().equals(this.comment_id) : f == this;
            }
            return false;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getTo_member_id() {
            return to_member_id;
        }

        public void setTo_member_id(String to_member_id) {
            this.to_member_id = to_member_id;
        }

        public String getC_cont() {
            return c_cont;
        }

        public void setC_cont(String c_cont) {
            this.c_cont = c_cont;
        }

        public String getC_status() {
            return c_status;
        }

        public void setC_status(String c_status) {
            this.c_status = c_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public int getComment_type() {
            return comment_type;
        }

        public void setComment_type(int comment_type) {
            this.comment_type = comment_type;
        }

        /**
         * Same avatar rule as CircleModel.getAvatar, using this bean's own size fields.
         */
        public String getAvatar() {
            if (!TextUtils.isEmpty(avatar)) {
                if (avatar.startsWith("http://")) {
                    return avatar;
                }
                return GlobalData.OOSImageBaseUrl + avatar + String.format(GlobalData.ImageMaxHeight, img_width, img_height);
            }
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public String getMember_username() {
            return member_username;
        }

        public void setMember_username(String member_username) {
            this.member_username = member_username;
        }

        public String getTo_member_nickname() {
            return to_member_nickname;
        }

        public void setTo_member_nickname(String to_member_nickname) {
            this.to_member_nickname = to_member_nickname;
        }
    }

    /**
     * A like on a post, stored in circle_zan under a caller-supplied _id key, with mid linking it
     * to the post.
     */
    @Table(name = "circle_zan")
    public static class ZanBean implements Serializable {
        @Column(autoGen = false, isId = true, name = "_id")
        private String id;
        @Column(name = "mid")
        private String mid;
        @Column(name = "member_id")
        private String member_id;
        @Column(name = "to_member_id")
        private String to_member_id;

        @Column(name = "avatar")
        private String avatar;
        @Column(name = "add_time")
        private String add_time;
        @Column(name = "member_nickname")
        private String member_nickname;
        @Column(name = "member_username")
        private String member_username;

        // 图片URL拼接
        private int img_width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
        private int img_height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;

        public ZanBean() {

        }

        /**
         * Only the member and post fields are copied, the liking member from the notice's userinfo
         * (its member_id is the notified member). The primary key id stays null.
         */
        public ZanBean(SystemMessageModel smModel) {
            setMember_id(smModel.getInfo().getUserinfo().getMember_id());
            setMember_nickname(smModel.getInfo().getUserinfo().getMember_nickname());
            setMember_username(smModel.getInfo().getUserinfo().getMember_username());
            setAvatar(smModel.getInfo().getUserinfo().getAvatar());
            setTo_member_id(smModel.getInfo().getTo_member_id());
            setMid(smModel.getInfo().getMid());
            setAdd_time(smModel.getInfo().getAdd_time());
        }

        /**
         * Likes are equal by member_id alone, so one member's likes on different posts compare
         * equal. The argument's member_id must be non-null for the comparison.
         */
        @Override
        public boolean equals(Object object) {
            if (object != null) {
                ZanBean f = (ZanBean) object;
                return f.getMember_id().equals(this.member_id);
            }
            return false;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getTo_member_id() {
            return to_member_id;
        }

        public void setTo_member_id(String to_member_id) {
            this.to_member_id = to_member_id;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAvatar() {
            if (!TextUtils.isEmpty(avatar)) {
                if (avatar.startsWith("http://")) {
                    return avatar;
                }
                return GlobalData.OOSImageBaseUrl + avatar + String.format(GlobalData.ImageMaxHeight, img_width, img_height);
            }
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMember_nickname() {
            return member_nickname;
        }

        public void setMember_nickname(String member_nickname) {
            this.member_nickname = member_nickname;
        }

        public String getMember_username() {
            return member_username;
        }

        public void setMember_username(String member_username) {
            this.member_username = member_username;
        }
    }

    /**
     * Link preview attached to a post, stored in circle_url, with mid pointing back to the post
     * that owns it.
     */
    @Table(name = "circle_url")
    public static class UrlBean implements Serializable {
        @Column(isId = true, name = "_id")    // 主键
        private String id;
        @Column(name = "mid")
        private String mid;

        @Column(name = "url_href")
        private String url_href;
        @Column(name = "url_include")
        private String url_include;
        @Column(name = "url_logo")
        private String url_logo;
        @Column(name = "url_title")
        private String url_title;

        public UrlBean() {

        }

        /**
         * Copies the four preview fields from the send model's link and stores the given post mid.
         * id is left unset.
         */
        public UrlBean(CircleSendModel.SendUrlBean sb,String mid) {
            this.setMid(mid);
            setUrl_logo(sb.getUrl_logo());
            setUrl_href(sb.getUrl_href());
            setUrl_include(sb.getUrl_include());
            setUrl_title(sb.getUrl_title());
        }

        public String getUrl_include() {
            return url_include;
        }

        public void setUrl_include(String url_include) {
            this.url_include = url_include;
        }

        public String getUrl_logo() {
            return url_logo;
        }

        public void setUrl_logo(String url_logo) {
            this.url_logo = url_logo;
        }

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl_href() {
            return url_href;
        }

        public void setUrl_href(String url_href) {
            this.url_href = url_href;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }
    }
}
