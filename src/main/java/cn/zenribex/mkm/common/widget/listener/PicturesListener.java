/*
 * Reports progress while an image loads and reports taps; a long press also passes the image URL.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 图片浏览：加载过程与点击、长按
 */
public interface PicturesListener {
    void onLoadStart();

    void onLoadFinish();

    void onLoadFail();

    void onClickPictures();

    void onLongClickPictures(String url);
}
