/*
 * Keeps the conversation list screen current. The constructor registers with message, refresh,
 * group and conversation-refresh events, and stop() removes all four. getConversation() draws the
 * list and then fills each row with its newest message as the SDK returns it. update() turns new
 * messages, group deletions and refreshes into view calls.
 */
package cn.zenribex.mkm.ui.presenter;

import android.text.TextUtils;

import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.event.GroupEvent;
import cn.zenribex.mkm.event.MessageEvent;
import cn.zenribex.mkm.event.RefreshConversationEvent;
import cn.zenribex.mkm.event.RefreshEvent;
import cn.zenribex.mkm.ui.manager.ConversationView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表逻辑
 */
public class ConversationPresenter implements Observer {
    private final static String TAG = "ConversationPresenter";
    private ConversationView view;

    /**
     * Registers with four shared events. The observers are removed in {@link #stop()}, which the
     * owning screen calls when it is destroyed.
     */
    public ConversationPresenter(ConversationView view) {
        //注册消息事件变更通知
        MessageEvent.getInstance().addObserver(this);
        //注册刷新事件通知
        RefreshEvent.getInstance().addObserver(this);

        //注册群事件
        GroupEvent.getInstance().addObserver(this);

        //注册会话列表的刷新事件
        RefreshConversationEvent.getInstance().addObserver(this);

        this.view = view;
    }

    /**
     * 取消注册事件
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        GroupEvent.getInstance().deleteObserver(this);
        RefreshConversationEvent.getInstance().deleteObserver(this);
    }


    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {//如果是新消息
            TIMMessage message = (TIMMessage) data;
            // Messages from the account in GlobalData.MkmPubNumId are dropped so they do not
            // update any row. A null payload, as sent after a successful send, still reaches
            // updateMessage.
            if( message!=null && !TextUtils.isEmpty(message.getSender())&&message.getSender().equals(GlobalData.MkmPubNumId))return; //公众号发来的消息不更新会话
            view.updateMessage((TIMMessage) data);
        } else if (observable instanceof GroupEvent) {//如果是群事件
            GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
            // Only group deletion is acted on; its data is the group id, which is used to remove
            // that conversation row.
            switch (cmd.type) {
                case DEL:
                    view.removeConversation((String) cmd.data);
                    break;
            }
        } else if (observable instanceof RefreshEvent) {//刷新事件
            view.refresh();
        } else if (observable instanceof SystemEvent) {//系统事件
            view.refresh();
        } else if (observable instanceof RefreshConversationEvent) {
            // This event only sets the flag, which tells the conversation screen to do a full
            // first load next time; no view call is made here.
            GlobalData.isFirstLoadConversationFragment = true;
        }

    }

    /**
     * 获取会话列表
     */
    public void getConversation() {
        // The list is drawn before any last message is known. Each conversation then asks for just
        // its newest message, and rows update one by one as the answers arrive. Empty
        // conversations and failed fetches leave their row without a preview.
        List<TIMConversation> list = TIMManager.getInstance().getConversationList();
        view.initView(list);
        for (TIMConversation conversation : list) {
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    if (timMessages.size() > 0) view.updateMessage(timMessages.get(0));
                }
            });
        }
    }

    /**
     * 删除会话
     */
    public boolean delConversation(TIMConversationType type, String peer) {
        // Removes both the conversation and its local messages; the SDK's boolean result is
        // returned to the caller unchanged.
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, peer);
    }
}
