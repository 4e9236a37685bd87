package cn.zenribex.mkm.ui.presenter;

import cn.zenribex.mkm.ui.manager.GroupDetailManager;

/**
 * 群资料页的逻辑，结果交给 GroupDetailManager
 */
public class GroupDetailPresenter {
    private GroupDetailManager manager;

    public GroupDetailPresenter(GroupDetailManager manager) {
        this.manager = manager;
    }
}
