package cn.zenribex.mkm.event;

import com.tencent.imsdk.TIMGroupSettings;

import java.util.Observable;

/**
 * 群以及成员发生改变时的监听
 */
public class GroupEvent extends Observable {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static GroupEvent instance = new GroupEvent();
    private GroupEvent() {
    }

    public static GroupEvent getInstance() {
        return instance;
    }

    public enum NotifyType {
        REFRESH,     // 刷新群列表，增加了群相当于刷新了
        ADD,         // 增加一个新群
        DEL,         // 减少一个群，可能是删除了群，可能是自己被踢出群
        UPDATE,      // 群信息更新
        ADD_MEMBER,  // 增加群成员
        DEL_MEMBER,  // 减少群成员
        UPDATE_MEMBER,  // 群成员信息更新
    }

    /**
     * Observers get this type plus payload. The payload type is not fixed here and depends on
     * whoever posts the command.
     */
    public class NotifyCmd {
        public final NotifyType type;
        public final Object data;
        NotifyCmd(NotifyType type, Object data){
        this.type = type;
        this.data = data;
        }
    }

    private final String TAG = "GroupInfo";

    public void init() {
        new TIMGroupSettings();
    }
}
