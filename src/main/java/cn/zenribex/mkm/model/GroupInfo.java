/*
 * Caches profiles of joined groups by group ID and keeps them current by observing GroupEvent. The
 * singleton registers itself when created, and each notification replaces, adds or removes
 * entries. The update path and all readers lock on the same map, so a lookup never sees a
 * half-applied REFRESH. Membership in a group is just whether its ID is a key.
 */
package cn.zenribex.mkm.model;

import cn.zenribex.mkm.event.GroupEvent;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 已加入的群的资料缓存，随 GroupEvent 更新：
 * REFRESH 带全部群(List&lt;TIMGroupDetailInfo&gt;)，ADD / UPDATE 带一个群(TIMGroupDetailInfo)，DEL 带群 ID
 */
public class GroupInfo implements Observer {

    private static GroupInfo instance;

    /**
     * 按群 ID 存放(在用的群类型只有 Private 一种)
     */
    private final Map<String, GroupProfile> groups = new HashMap<>();

    private GroupInfo() {
        // Registration happens only here, so events posted before the first getInstance call are
        // not seen and the cache starts empty.
        GroupEvent.getInstance().addObserver(this);
    }

    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(Observable observable, Object data) {
        // Drops notifications from other observables or with a payload that is not a NotifyCmd, so
        // the cast below cannot fail.
        if (!(observable instanceof GroupEvent) || !(data instanceof GroupEvent.NotifyCmd)) {
            return;
        }
        GroupEvent.NotifyCmd cmd = (GroupEvent.NotifyCmd) data;
        synchronized (groups) {
            switch (cmd.type) {
                case REFRESH:
                    // REFRESH rebuilds the whole cache, so groups missing from the new list
                    // disappear.
                    groups.clear();
                    for (TIMGroupDetailInfo info : (List<TIMGroupDetailInfo>) cmd.data) {
                        groups.put(info.getGroupId(), new GroupProfile(info));
                    }
                    break;
                case ADD:
                // ADD and UPDATE share one path because put overwrites any entry with the same ID.
                case UPDATE:
                    TIMGroupDetailInfo info = (TIMGroupDetailInfo) cmd.data;
                    groups.put(info.getGroupId(), new GroupProfile(info));
                    break;
                case DEL:
                    groups.remove((String) cmd.data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 群资料，没有加入该群时为 null
     */
    public GroupProfile getGroupProfile(String type, String identify) {
        // The type argument is not used, and the lookup is by ID alone, which is why getGroupName
        // passes null.
        synchronized (groups) {
            return groups.get(identify);
        }
    }

    /**
     * 群名称，没有加入该群时为空串
     */
    public String getGroupName(String identify) {
        GroupProfile profile = getGroupProfile(null, identify);
        return profile == null ? "" : profile.getName();
    }

    /**
     * 是否已在该群
     */
    public boolean isInGroup(String identify) {
        synchronized (groups) {
            return groups.containsKey(identify);
        }
    }
}
