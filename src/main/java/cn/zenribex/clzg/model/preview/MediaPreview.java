/*
 * One image or video to preview, Serializable so it can be passed between screens. path and remark
 * can be read and changed.
 */
package cn.zenribex.clzg.model.preview;

import java.io.Serializable;

/**
 * 图片、视频预览：path 为文件地址，remark 为说明文字
 */
public class MediaPreview implements Serializable {
    private static final long serialVersionUID = 1L;
    private String path;
    /**
     * cover is set only through the two-argument constructor and has no getter in this class.
     */
    private String cover;
    private String remark;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public MediaPreview() {
    }

    public MediaPreview(String path, String cover) {
        this.path = path;
        this.cover = cover;
    }
}
