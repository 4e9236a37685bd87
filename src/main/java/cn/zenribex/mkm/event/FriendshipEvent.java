/*
 * Relays relationship-chain callbacks from the IM SDK to java.util.Observable observers. The
 * single instance is created when the class is initialised, and its constructor registers it as
 * the friendship listener on the SDK's user config, so registration has happened before
 * getInstance returns. Each callback wraps the SDK's list, unchanged, in a NotifyCmd with a type.
 * It calls setChanged first, because Observable skips notifyObservers otherwise.
 */
package cn.zenribex.mkm.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.friendship.TIMFriendPendencyInfo;
import com.tencent.imsdk.friendship.TIMFriendshipListener;

import java.util.List;
import java.util.Observable;

/**
 * 好友关系链变化的通知(加好友申请、已读、加好友、删好友、刷新)
 */
public class FriendshipEvent extends Observable implements TIMFriendshipListener {

    private static FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
        // 注册关系链监听
        TIMManager.getInstance().getUserConfig().setFriendshipListener(this);
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

    /**
     * The callbacks in this class send only ADD, DEL and ADD_REQ.
     */
    public enum NotifyType {
        REFRESH,   // 刷新好友列表
        ADD_REQ,   // 收到加好友申请
        READ_MSG,  // 好友申请已读
        ADD,       // 增加了好友
        DEL,       // 删除了好友，data 为被删的用户名列表
    }

    /**
     * 通知的类型与数据
     */
    public class NotifyCmd {
        /**
         * NotifyCmd is an inner class, not a static one, so every command holds a reference to the
         * FriendshipEvent that made it.
         */
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    @Override
    public void onAddFriends(List<String> users) {
        setChanged();
        // data is the List<String> of user names the SDK passed in.
        notifyObservers(new NotifyCmd(NotifyType.ADD, users));
    }

    @Override
    public void onDelFriends(List<String> users) {
        setChanged();
        notifyObservers(new NotifyCmd(NotifyType.DEL, users));
    }

    @Override
    public void onAddFriendReqs(List<TIMFriendPendencyInfo> requests) {
        setChanged();
        // Here data is a List<TIMFriendPendencyInfo>, not user names, so observers must cast by
        // type.
        notifyObservers(new NotifyCmd(NotifyType.ADD_REQ, requests));
    }
}
