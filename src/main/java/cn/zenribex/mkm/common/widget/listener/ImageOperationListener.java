/*
 * Callbacks with no arguments; the implementer already knows which image the menu belongs to.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 图片长按菜单：发送给朋友、保存、收藏
 */
public interface ImageOperationListener {
    void onClickSendFrined();

    void onClickSaveImg();

    void onClickCollection();
}
