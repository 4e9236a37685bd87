/*
 * Callbacks with no arguments; the implementer holds the long-pressed message.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 消息长按菜单：复制、转发、收藏、删除
 */
public interface MessageOptionListener {
    void messageCopy();

    void messageForward();

    void collect();

    void del();
}
