/*
 * Carries the data for previewing one video: the path and title go to MediaPreview, plus a list
 * cover image and a share model that are stored here. No logic runs beyond plain field access.
 */
package cn.zenribex.clzg.model.preview;

import cn.zenribex.clzg.ui.ClzgShareDialog;

public class VideoPreview extends MediaPreview {
    /**
     * 列表封面
     */
    private String cover;

    private static final long serialVersionUID = -4449164145357938714L;
    private ClzgShareDialog.ShareModel share;

    public String getCover() {
        return cover;
    }

    public VideoPreview() {
    }

    /**
     * The title is passed as the second superclass argument, and vCoverPath is kept only in this
     * class's own cover field.
     */
    public VideoPreview(String vPath, String vCoverPath, String title) {
        super(vPath, title);
        cover = vCoverPath;
    }

    public void setCover(String videoCover) {
        this.cover = videoCover;
    }

    public ClzgShareDialog.ShareModel getShare() {
        return share;
    }

    public void setShare(ClzgShareDialog.ShareModel share) {
        this.share = share;
    }
}
