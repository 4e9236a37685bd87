/*
 * Shows a one-item "删除" menu dialog and forwards a tap on it to the caller's MyOnclic callback,
 * which performs the actual deletion.
 */
package cn.zenribex.mkm.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 长按后弹出的“删除”对话框
 */
public class DelDialogUtil {

    private Context context;
    private MyOnclic myOnclic;

    public DelDialogUtil(Context context, MyOnclic myOnclic) {
        this.context = context;
        this.myOnclic = myOnclic;
    }

    /**
     * 弹出对话框，点“删除”回调 onClickTextView
     */
    public AlertDialog getDialog() {
        // Builds and shows the dialog in one call, so each call opens a new dialog; the returned
        // instance lets the caller dismiss it early.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback runs before the dialog is dismissed.
                        myOnclic.onClickTextView();
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * 点击“删除”
     */
    public interface MyOnclic {
        void onClickTextView();
    }
}
