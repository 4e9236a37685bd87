/*
 * SelectPhotoDialog calls one of these methods, then dismisses itself.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 选择图片对话框：拍照、相册、视频
 */
public interface SelectPhotoListener {
    void onClickPhotograph();

    void onClickSelectPhoto();

    void onClickVideo();
}
