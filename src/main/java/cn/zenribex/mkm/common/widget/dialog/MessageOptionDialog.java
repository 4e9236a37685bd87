/*
 * Long-press menu for a chat message, shown as a bottom sheet with copy, forward, collect and
 * delete. onCreateDialog reads an optional flag from the arguments to hide copy. onClick forwards
 * each entry to the listener without dismissing, so closing is left to the listener or an outside
 * touch.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import androidx.fragment.app.DialogFragment;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.MessageOptionListener;

/**
 * 聊天消息长按：复制、转发、收藏、删除；参数 show_copy_button 为 false 时不显示复制
 */
public class MessageOptionDialog extends DialogFragment implements View.OnClickListener {

    private MessageOptionListener messageOptionListener;

    public MessageOptionDialog() {
    }

    public void setMessageOptionListener(MessageOptionListener messageOptionListener) {
        this.messageOptionListener = messageOptionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_message_option);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Copy shows unless the arguments hold show_copy_button = false. No bundle, or a bundle
        // without the key, gives true; a bundle with the key set to false hides the row.
        boolean showCopy = getArguments() == null || getArguments().getBoolean("show_copy_button", true);
        // GONE removes the row's space as well.
        dialog.findViewById(R.id.tv_msg_copy).setVisibility(showCopy ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.tv_msg_copy).setOnClickListener(this);
        dialog.findViewById(R.id.tv_msg_forward).setOnClickListener(this);
        dialog.findViewById(R.id.tv_msg_collect).setOnClickListener(this);
        dialog.findViewById(R.id.tv_msg_del).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_msg_copy) {
            // Every branch calls the listener directly, so setMessageOptionListener must be called
            // before the sheet is shown.
            messageOptionListener.messageCopy();
        } else if (id == R.id.tv_msg_forward) {
            messageOptionListener.messageForward();
        } else if (id == R.id.tv_msg_collect) {
            messageOptionListener.collect();
        } else if (id == R.id.tv_msg_del) {
            messageOptionListener.del();
        }
    }
}
