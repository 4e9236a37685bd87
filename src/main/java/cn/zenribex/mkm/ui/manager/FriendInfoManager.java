/*
 * Declares how a friend-info screen shows a friendship record, member data, circle IDs and a
 * progress indicator.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

public interface FriendInfoManager {
    void showFriendInfo(FriendShipModel model);
    void showMemberCircle(List<String> circleIDs);
    void showProgress(boolean value);
    void showMemberInfo(MemberModel member);
}
