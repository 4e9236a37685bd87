package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.mkm.ui.manager.GroupManageMessageView;

/**
 * 群管理消息(入群申请等)的逻辑，结果交给 GroupManageMessageView
 */
public class GroupManagerPresenter {
    private GroupManageMessageView view;

    public GroupManagerPresenter(GroupManageMessageView view) {
        this.view = view;
    }
}
