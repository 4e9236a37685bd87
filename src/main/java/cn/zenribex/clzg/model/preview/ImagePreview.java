/*
 * Carries the data for previewing one image: a title, an open id and open var, share text, and the
 * author's member model, on top of the path and cover held by MediaPreview. Every field is a plain
 * value read and written through its getter and setter, with no checks or derived state.
 */
package cn.zenribex.clzg.model.preview;

import cn.zenribex.im.model.MemberModel;

public class ImagePreview extends MediaPreview {
    private static final long serialVersionUID = 1418880951819811758L;
    private String title;
    private String openId;
    private String openVar;
    /**
     * The field is public and also has a getter and setter, so code can write it directly without
     * going through setShareErCodeText.
     */
    public String shareErCodeText;

    private MemberModel authorModel;

    public MemberModel getAuthorModel() {
        return authorModel;
    }

    public String getShareErCodeText() {
        return shareErCodeText;
    }

    public void setShareErCodeText(String shareErCodeText) {
        this.shareErCodeText = shareErCodeText;
    }

    public void setAuthorModel(MemberModel authorModel) {
        this.authorModel = authorModel;
    }

    public ImagePreview() {
    }

    /**
     * Passes path and cover unchanged to the MediaPreview constructor; the other fields stay null
     * until their setters are called.
     */
    public ImagePreview(String path, String cover) {
        super(path, cover);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenVar() {
        return openVar;
    }

    public void setOpenVar(String openVar) {
        this.openVar = openVar;
    }
}
