/*
 * Declares how a contacts screen receives a friend list and refreshes friendship messages.
 */
package cn.zenribex.mkm.ui.manager;

import cn.zenribex.im.model.FriendShipModel;

import java.util.List;

public interface ContactManager {
    public void showFriendes(List<FriendShipModel> list);
    void updateFriendshipMessage();
}
