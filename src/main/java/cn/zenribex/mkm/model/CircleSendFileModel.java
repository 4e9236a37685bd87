/*
 * Records one file queued for a moments post in the xUtils table circle_send_file. It holds the
 * local path, the uploaded name once known, an upload status and whether the file is a video.
 * CircleModel reads f_status to choose the uploaded name over the path and to mark the post
 * failed, and reads file_type to split a video from its cover.
 */
package cn.zenribex.mkm.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 上传图片的本地临时存储
 */
@Table(name = "circle_send_file")
public class CircleSendFileModel implements Serializable {
    @Column(isId = true, name = "f_id")    // 主键
    private int f_id;
    @Column(name = "mid")
    private String mid;
    @Column(name = "sid")
    private int sid;
    @Column(name = "f_path")
    private String f_path;
    @Column(name = "f_upload_name")
    private String f_upload_name;
    /**
     * CircleModel tests only two values: 1 makes ImgsBean use f_upload_name, and 2 sets the post's
     * push_status to 2. Any other value, such as the default 0, counts as neither.
     */
    @Column(name = "f_status")
    private int f_status;       // 状态标识   1 成功 2 失败
    @Column(name = "index")
    private int index;
    /**
     * Only 1 is checked. In a show-type 320 post, any other value, including the default 0, makes
     * the file the video cover.
     */
    @Column(name = "file_type")
    private int file_type;// 1 video

    public int getF_id() {
        return f_id;
    }

    public void setF_id(int f_id) {
        this.f_id = f_id;
    }

    public String getF_path() {
        return f_path;
    }

    public void setF_path(String f_path) {
        this.f_path = f_path;
    }

    public int getF_status() {
        return f_status;
    }

    public void setF_status(int f_status) {
        this.f_status = f_status;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getF_upload_name() {
        return f_upload_name;
    }

    public void setF_upload_name(String f_upload_name) {
        this.f_upload_name = f_upload_name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }
}
