// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk, whose native core libImSDK.so needs Android's
// libandroid/liblog and cannot load on the JVM): part of a small in-process IM (see IMStandIn).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.List;

/** Creates groups and tells the logged-in user's groups, their profiles and members. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** A group to create: its type ("Private", ...), its name and the users put into it. */
    public static class CreateGroupParam {
        final String type;
        final String name;
        final List<TIMGroupMemberInfo> members = new ArrayList<>();

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public CreateGroupParam setMembers(List<TIMGroupMemberInfo> members) {
            this.members.addAll(members);
            return this;
        }
    }

    /** Creates the group with the logged-in user as its owner and member; the callback gets its new id. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        IMStandIn.createGroup(param, cb);
    }

    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        IMStandIn.groupList(cb);
    }

    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        IMStandIn.groupInfo(groupIds, cb);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        IMStandIn.groupMembers(groupId, cb);
    }
}
