/*
 * Reports SDK friend status results after adding or deleting a friend, and shows user profiles.
 */
package cn.zenribex.mkm.ui.manager;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriendStatus;

import java.util.List;

public interface FriendManager {
    void onAddFriend(TIMFriendStatus result);
    void onDelFriend(TIMFriendStatus result);
    void showUserInfo(List<TIMUserProfile> userInfo);
}
