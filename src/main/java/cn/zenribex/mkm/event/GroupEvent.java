/*
 * Broadcasts group changes to observers as NotifyCmd objects that pair a NotifyType with a
 * payload. The constructor is private and the singleton is created eagerly, so getInstance always
 * returns that same object. init chains two IM calls: it lists the joined groups, collects their
 * ids, requests the details for those ids and publishes REFRESH with the detail list.
 */
package cn.zenribex.mkm.event;

import cn.zenribex.mkm.model.GroupInfo;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 群以及成员发生改变时的监听
 */
public class GroupEvent extends Observable {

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

    public class NotifyCmd {
        public final NotifyType type;
        public final Object data;
        NotifyCmd(NotifyType type, Object data){
        this.type = type;
        this.data = data;
        }
    }

    private final String TAG = "GroupInfo";

    /**
     * 从 IM 取已加入的群和它们的资料，通知 REFRESH(群资料缓存 GroupInfo 随之更新)
     */
    public void init() {
        // Makes sure the GroupInfo singleton exists before the request starts.
        GroupInfo.getInstance();
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            // A failure at either step ends the chain with no notification, so observers get no
            // REFRESH.
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> list) {
                // An empty group list still leads to a detail request with an empty id list.
                List<String> groupIds = new ArrayList<>();
                for (TIMGroupBaseInfo info : list) {
                    groupIds.add(info.getGroupId());
                }
                TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onSuccess(List<TIMGroupDetailInfo> infos) {
                        setChanged();
                        notifyObservers(new NotifyCmd(NotifyType.REFRESH, infos));
                    }
                });
            }
        });
    }
}
