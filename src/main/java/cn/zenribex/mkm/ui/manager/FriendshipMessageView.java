package cn.zenribex.mkm.ui.manager;

/**
 * 好友关系链系统消息界面接口
 */
public interface FriendshipMessageView {

}
