/*
 * Shows a group profile, the self member record, or an error message text.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.mkm.model.GroupProfile;

public interface GroupDetailManager {
    void showGroupInfo(GroupProfile groupInfo);
    void showError(String msg);
    void showSelfMember(GroupMemberModel selfMember);
}
