// Stand-in for Kongzue DialogV3's MessageDialog (com.kongzue.dialog.v3), which no registry serves:
// shows a real AppCompat AlertDialog with the given title, message, OK and optional cancel button.
// The OK listener is called on OK; the dialog closes unless the listener returns true.
package com.kongzue.dialog.v3;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private AlertDialog dialog;
    private OnDialogButtonClickListener onOkButtonClickListener;

    public static MessageDialog show(AppCompatActivity context, int title, int message, int okButton) {
        return show(context, context.getString(title), context.getString(message), context.getString(okButton), null);
    }

    public static MessageDialog show(AppCompatActivity context, int title, int message, int okButton, int cancelButton) {
        return show(context, context.getString(title), context.getString(message), context.getString(okButton),
                context.getString(cancelButton));
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton,
                                     String cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        // The dialog is a plain AppCompat AlertDialog, so it does not follow DialogV3's global
        // style setting, which picks that library's own dialog look.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) {
            // The cancel button only closes the dialog, because this stub offers no listener for
            // it, while DialogV3 has setOnCancelButtonClickListener.
            builder.setNegativeButton(cancelButton, null);
        }
        messageDialog.dialog = builder.create();
        messageDialog.dialog.show();
        messageDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            OnDialogButtonClickListener listener = messageDialog.onOkButtonClickListener;
            if (listener == null || !listener.onClick(messageDialog, v)) {
                messageDialog.dialog.dismiss();
            }
        });
        return messageDialog;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
        return this;
    }
}
