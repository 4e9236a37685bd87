/*
 * Callbacks for ConfirmDialog's two buttons: one for confirm and one for cancel.
 */
package cn.zenribex.mkm.common.widget.dialog;

/**
 * ConfirmDialog 点击事件监听接口
 */
public interface ConfirmDialogListener {

    public void onConfrimDialog();

    public void onCancelDialog();
}
