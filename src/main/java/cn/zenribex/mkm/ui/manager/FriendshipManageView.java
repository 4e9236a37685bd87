/*
 * Receives SDK friend status results for adding, deleting and moving a friend to a group.
 */
package cn.zenribex.mkm.ui.manager;

import com.tencent.imsdk.friendship.TIMFriendStatus;

public interface FriendshipManageView {
    void onAddFriend(TIMFriendStatus result);
    void onDelFriend(TIMFriendStatus result);
    void onChangeGroup(TIMFriendStatus result, String group);
}
