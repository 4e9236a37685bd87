/*
 * Same as CircleCollectListener with onCopy added, for menus that also copy text.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 圈子文字长按菜单：收藏、分享、复制
 */
public interface CircleCollectListeneraddCopy {
    void onCollect();

    void onShaer();

    void onCopy();
}
