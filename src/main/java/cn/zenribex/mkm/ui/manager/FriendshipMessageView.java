package cn.zenribex.mkm.ui.manager;

import cn.zenribex.mkm.model.FriendFuture;

import java.util.List;

/**
 * 好友关系链系统消息界面接口
 */
public interface FriendshipMessageView {

    /**
     * 收到的好友申请(申请人和他的验证信息)
     */
    void onGetFriendshipMessage(List<FriendFuture> futures);
}
