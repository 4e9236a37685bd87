package cn.zenribex.mkm.ui.manager;

/**
 * 群管理界面接口
 */
public interface GroupManageMessageView {

}
