package cn.zenribex.mkm.common.widget.listener;

/**
 * 会话页右上角“更多”菜单(AddDialog)的点击回调
 */
public interface AddDialogListener {
    /** 通讯录 */
    void onClickContact();

    /** 添加朋友 */
    void onClickAddFriend();

    /** 发起群聊 */
    void onClickCreateGroup();

    /** 扫一扫 */
    void onClickScan();
}
