/*
 * Shows a centered, wrap-width, title-less dialog built from one inflated layout, and reports a
 * tap on that layout to the caller. The constructor builds and sizes the window once. show then
 * opens it and attaches the tap handler, so each call to show replaces the previous handler.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.zenribex.common.R;

public class ClosePostItemDialog {

    private final View contentView;
    private Context activity;

    private Dialog dialog;

    public ClosePostItemDialog(Context activity) {
        this.activity = activity;

        this.dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = View.inflate(activity, R.layout.dialog_close_main_post, null);
        dialog.setContentView(contentView);

        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    public interface CloseItem {
        void closeItem();
    }

    /**
     * closeItem must be non-null. A tap anywhere on the content view first dismisses the dialog
     * and then calls closeItem, so the callback runs after the window is gone.
     */
    public void show(final CloseItem  closeItem) {
        dialog.show();
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                closeItem.closeItem();

            }
        });

    }

}
