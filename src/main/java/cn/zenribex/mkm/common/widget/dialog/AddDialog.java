/*
 * Menu shown as a top-right dropdown with four entries. onCreateDialog builds the window and
 * routes every entry to onClick, which calls the matching listener method when one is set and then
 * always dismisses.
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
import cn.zenribex.mkm.common.widget.listener.AddDialogListener;

/**
 * 会话页右上角“更多”：通讯录、添加朋友、发起群聊、扫一扫
 */
public class AddDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Held only in this field. When the framework recreates the fragment through the empty
     * constructor, it starts null, and each entry then only dismisses.
     */
    private AddDialogListener addDialogListener;

    /**
     * An empty public constructor lets the fragment manager recreate the fragment.
     */
    public AddDialog() {
    }

    public void setAddDialogListener(AddDialogListener addDialogListener) {
        this.addDialogListener = addDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AddDialog);
        // This must come before setContentView, since a window feature can't be requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_add);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Top and right gravity with wrapped width pins the popup to the top-right corner instead
        // of centring it.
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.findViewById(R.id.tv_contact).setOnClickListener(this);
        dialog.findViewById(R.id.tv_add_friend).setOnClickListener(this);
        dialog.findViewById(R.id.tv_create_group).setOnClickListener(this);
        dialog.findViewById(R.id.tv_scan).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_contact) {
            if (addDialogListener != null) addDialogListener.onClickContact();
        } else if (id == R.id.tv_add_friend) {
            if (addDialogListener != null) addDialogListener.onClickAddFriend();
        } else if (id == R.id.tv_create_group) {
            if (addDialogListener != null) addDialogListener.onClickCreateGroup();
        } else if (id == R.id.tv_scan) {
            if (addDialogListener != null) addDialogListener.onClickScan();
        }
        dismiss();
    }
}
