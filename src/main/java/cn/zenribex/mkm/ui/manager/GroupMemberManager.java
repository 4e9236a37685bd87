/*
 * Receives the list of group member models to display.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.im.model.GroupMemberModel;

import java.util.List;

public interface GroupMemberManager {
    void showGroupMember(List<GroupMemberModel> member);
}
