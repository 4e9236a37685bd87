/*
 * Lazily creates one shared Observable that tells observers to refresh either everything or a
 * given list of conversations. Senders call onRefresh or onRefreshConversation, and each of these
 * marks the object changed before notifying.
 */
package cn.zenribex.mkm.event;

import com.tencent.imsdk.TIMConversation;

import java.util.List;
import java.util.Observable;

/**
 * 会话与消息需要整体刷新的事件(如清空聊天记录后)
 */
public class RefreshEvent extends Observable {

    private static volatile RefreshEvent instance;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // instance, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }

    /**
     * 全部刷新；观察者收到的参数为 null
     */
    public void onRefresh() {
        setChanged();
        // notifyObservers with no argument delivers null as the argument.
        notifyObservers();
    }

    /**
     * 刷新指定的会话；观察者收到这组会话
     */
    public void onRefreshConversation(List<TIMConversation> conversations) {
        setChanged();
        notifyObservers(conversations);
    }
}
