/*
 * Holds one circle message record: an id, an option string, an add time, notice info of type
 * SystemMessageModel.InfoBean, and the circle post it refers to. MsginfoBean reuses
 * CircleModel.ImgsBean and CircleModel.UrlBean, so changing those classes also changes how the
 * images and link here are held. Every field is a plain value with a getter and setter, and any of
 * them may be null until set.
 */
package cn.zenribex.mkm.model;

import cn.zenribex.im.model.SystemMessageModel;
import cn.zenribex.mkm.model.CircleModel;
import java.util.List;

/**
 * 朋友圈消息(评论、点赞通知)
 */
public class CircleMessageModel {
    private String id;
    /**
     * Kept as the raw string; this class does not interpret its values.
     */
    private String option;
    /**
     * A string, not parsed here.
     */
    private String add_time;
    /**
     * Typed with a class from the im package, so this model depends on
     * SystemMessageModel.InfoBean.
     */
    private SystemMessageModel.InfoBean notice_info;
    /**
     * Null when nothing has been set; callers must check before reading the post's fields.
     */
    private MsginfoBean msginfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public SystemMessageModel.InfoBean getNotice_info() {
        return notice_info;
    }

    public void setNotice_info(SystemMessageModel.InfoBean notice_info) {
        this.notice_info = notice_info;
    }

    public MsginfoBean getMsginfo() {
        return msginfo;
    }

    public void setMsginfo(MsginfoBean msginfo) {
        this.msginfo = msginfo;
    }

    /**
     * 被评论、点赞的那条朋友圈
     */
    public static class MsginfoBean {
        /**
         * Id of the referenced post as a string.
         */
        private String mid;
        private String m_cont;
        /**
         * Two separate display-type strings are kept side by side, and this class picks neither.
         */
        private String m_show_type;
        private String m_show_type_new;
        /**
         * A string kept apart from imgs; nothing here links the two.
         */
        private String m_video_img;
        /**
         * The list is stored and returned by reference, so changes a caller makes to it show
         * through the getter.
         */
        private List<CircleModel.ImgsBean> imgs;
        /**
         * Single link object of type CircleModel.UrlBean, or null.
         */
        private CircleModel.UrlBean url;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getM_cont() {
            return m_cont;
        }

        public void setM_cont(String m_cont) {
            this.m_cont = m_cont;
        }

        public String getM_show_type() {
            return m_show_type;
        }

        public void setM_show_type(String m_show_type) {
            this.m_show_type = m_show_type;
        }

        public String getM_show_type_new() {
            return m_show_type_new;
        }

        public void setM_show_type_new(String m_show_type_new) {
            this.m_show_type_new = m_show_type_new;
        }

        public String getM_video_img() {
            return m_video_img;
        }

        public void setM_video_img(String m_video_img) {
            this.m_video_img = m_video_img;
        }

        public List<CircleModel.ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<CircleModel.ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public CircleModel.UrlBean getUrl() {
            return url;
        }

        public void setUrl(CircleModel.UrlBean url) {
            this.url = url;
        }
    }
}
