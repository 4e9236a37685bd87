/*
 * Two callbacks that take no arguments; the implementer already holds the item to collect or
 * share.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 圈子长按菜单：收藏、分享
 */
public interface CircleCollectListener {
    void onCollect();

    void onShaer();
}
