/*
 * SelectGroupMembersDialog passes the checked members in list order; the list may be empty.
 */
package cn.zenribex.mkm.common.widget.listener;

import java.util.List;

import cn.zenribex.im.model.GroupMemberModel;

/**
 * 选好群成员后回调
 */
public interface SelectGroupMembersListener {
    void onSelectGroupMembersListener(List<GroupMemberModel> groupMemberModelList);
}
