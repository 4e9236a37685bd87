/*
 * Publishes friend-circle actions to registered observers through one shared Observable. Each
 * publishing method marks the object changed, then wraps its argument in a Data carrying the
 * matching EventType, so observers tell actions apart by type and cast data themselves.
 */
package cn.zenribex.mkm.event;

import android.util.Log;

import java.util.Observable;

/**
 * 朋友圈Event
 */
public class FriendCircleEvent extends Observable {

    private final static String TAG = "FriendCircleEvent";

    public class Data {
        public final EventType type;
        public final Object data;

        Data(EventType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    public enum EventType {
        SEND,
        REFRESH,
        ZAN,
        REPLAY,
        DEL,
    }

    private static volatile FriendCircleEvent instance;

    /**
     * Double-checked locking on the volatile field builds the instance once, but the log line runs
     * on every call, not only the first.
     */
    public static FriendCircleEvent getInstance() {
        Log.d(TAG, " FriendCircleEvent init");
        if (instance == null) {
            synchronized (FriendCircleEvent.class) {
                if (instance == null)
                    instance = new FriendCircleEvent();
            }
        }
        return instance;
    }

    /**
     * 赞
     *
     * @param data
     */
    public void onZan(Object data) {
        // setChanged must come first, because Observable skips notifyObservers while the changed
        // flag is clear.
        this.setChanged();
        notifyObservers(new Data(EventType.ZAN, data));
    }

    /**
     * 回复
     *
     * @param data
     */
    public void onReply(Object data) {
        this.setChanged();
        notifyObservers(new Data(EventType.REPLAY, data));
    }

    /**
     * 删除
     *
     * @param data
     */
    public void onDel(Object data) {
        this.setChanged();
        notifyObservers(new Data(EventType.DEL, data));
    }

    /**
     * 刷新
     */
    public void onRefresh(Object data) {
        this.setChanged();
        notifyObservers(new Data(EventType.REFRESH, data));
    }

}
