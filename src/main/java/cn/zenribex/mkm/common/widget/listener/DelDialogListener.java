/*
 * A single callback with no arguments, invoked when the user confirms the deletion.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 删除确认对话框的确定回调
 */
public interface DelDialogListener {
    void OnClickDelListener();
}
