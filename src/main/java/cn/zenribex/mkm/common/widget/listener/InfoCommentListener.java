/*
 * Three callbacks with no arguments: submit success, submit failure and the dialog closing.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 文章评论对话框：提交成功、失败、关闭
 */
public interface InfoCommentListener {
    void onSubmitSuccess();

    void onSubmitFail();

    void onDialogDismiss();
}
