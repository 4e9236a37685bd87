/*
 * Passes the dialog's show and dismiss events, plus one callback with no arguments per menu row.
 * The implementer therefore keeps the content being shared itself.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 分享对话框的各项回调
 */
public interface InfoShareDialogListener {
    void onShow();

    void onDismiss();

    void onClickShareToMkmCircle();

    void onClickShareToMkmFriend();

    void onClickShareToWeChatCircle();

    void onClickShareToWeChatFriend();

    void onClickCollect();

    void onClickCopyLink();

    void onClickOpenInBrowser();

    void onClickRefresh();

    void onClickCancel();
}
