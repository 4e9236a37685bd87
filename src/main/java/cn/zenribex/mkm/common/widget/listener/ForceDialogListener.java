/*
 * Two callbacks with no arguments; the implementer decides what each choice does.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 强制下线对话框：重新登录 / 退出
 */
public interface ForceDialogListener {
    void login();

    void logout();
}
