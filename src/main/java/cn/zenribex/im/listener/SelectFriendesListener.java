package cn.zenribex.im.listener;

import cn.zenribex.im.model.FriendShipModel;

import java.util.List;

/**
 * 已选中的好友
 */
public interface SelectFriendesListener {

    /**
     * 选中的好友数据
     */
    void onSelectFriendesListener(List<FriendShipModel> list);

    /**
     * 选中的群组数据
     */
    void onSelectGroupListener(String groupID, String groupName);

}
