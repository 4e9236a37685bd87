/*
 * Lets a conversation list screen be built from SDK conversations, refreshed, updated by a new
 * message, and trimmed by identifier.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.mkm.model.Conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * 回话View接口
 */
public interface ConversationView {
    void init();
    void removeConversation(String identify);
    void refresh();
    void updateMessage(TIMMessage message);
    List<Conversation> getConversationList();
    void initView(List<TIMConversation> conversationList);
}
