/*
 * Callbacks with no arguments; the implementer holds the page being browsed.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 网页浏览右上角菜单
 */
public interface WebBrowseMoreListener {
    void sendFriend();

    void shareCircle();

    void collection();

    void copyUrl();

    void openWeb();
}
