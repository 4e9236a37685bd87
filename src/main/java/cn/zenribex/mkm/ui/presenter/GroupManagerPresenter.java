/*
 * Holds a GroupManageMessageView and offers a static helper that creates a "Private" group from a
 * name and a list of user names.
 */
package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.mkm.ui.manager.GroupManageMessageView;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理消息(入群申请等)的逻辑，结果交给 GroupManageMessageView
 */
public class GroupManagerPresenter {
    private GroupManageMessageView view;

    public GroupManagerPresenter(GroupManageMessageView view) {
        this.view = view;
    }

    /**
     * 创建群(Private 类型)，成员为给出的用户名，回调得到群 ID
     */
    public static void createGroup(String name, List<String> members, TIMValueCallBack<String> callBack) {
        // Each name becomes one member entry; duplicate names and an empty list are passed on
        // without any check.
        List<TIMGroupMemberInfo> memberInfos = new ArrayList<>();
        for (String member : members) {
            memberInfos.add(new TIMGroupMemberInfo(member));
        }
        // The outcome, either the new group id or an error, arrives only on the caller's callback,
        // and nothing is reported to view.
        TIMGroupManager.getInstance().createGroup(new TIMGroupManager.CreateGroupParam("Private", name).setMembers(memberInfos), callBack);
    }
}
