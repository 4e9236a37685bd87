package cn.zenribex.mkm.common.widget.listener;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.Message;

/**
 * 聊天消息列表的点击回调
 */
public interface ChatMessageListener {
    /** 长按消息 */
    void onLongClickMessage(RecyclerView.ViewHolder holder, Message message, int position);

    /** 点击头像 */
    void onClickUserHead(RecyclerView.ViewHolder holder, Message message, int position);

    /** 长按头像 */
    void onLongCLickHead(RecyclerView.ViewHolder holder, Message message, int position);
}
