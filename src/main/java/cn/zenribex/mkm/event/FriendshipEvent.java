package cn.zenribex.mkm.event;

import java.util.Observable;

/**
 * 好友关系链变化的通知(加好友申请、已读、加好友、删好友、刷新)
 */
public class FriendshipEvent extends Observable {

    private static FriendshipEvent instance = new FriendshipEvent();

    private FriendshipEvent() {
    }

    public static FriendshipEvent getInstance() {
        return instance;
    }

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
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }
}
