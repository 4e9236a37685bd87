/*
 * Lazily created singleton that tells observers to refresh the conversation list, passing the
 * caller's type string unchanged as the notification argument.
 */
package cn.zenribex.mkm.event;

import java.util.Observable;

/**
 * 刷新会话列表事件
 */
public class RefreshConversationEvent extends Observable {

    private static volatile RefreshConversationEvent instance;

    private RefreshConversationEvent() {
    }

    public static RefreshConversationEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshConversationEvent.class) {
                if (instance == null)
                    instance = new RefreshConversationEvent();
            }
        }
        return instance;
    }

    public void onRefresh(String type) {
        this.setChanged();
        notifyObservers(type);
    }

}
