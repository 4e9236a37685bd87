/*
 * Asks the user to confirm leaving an ongoing voice evaluation and closes the hosting activity if
 * they confirm. The constructor inflates the layout, keeps its three text views and sizes a
 * centered, wrap-width window. show fills the title and wires both choices.
 */
package cn.zenribex.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenribex.common.R;

public class MatchBackDialog {

    private Activity activity;

    private Dialog dialog;

    private TextView tvBack;
    private TextView tvDismis;
    private TextView tvTitle;
    private String message;

    /**
     * message is inserted into the fixed title question, between its opening and closing phrases,
     * each time show runs.
     */
    public MatchBackDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
        this.dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(activity, R.layout.dialog_match_back, null);
        tvBack = (TextView) contentView.findViewById(R.id.tv_back);
        tvDismis = (TextView) contentView.findViewById(R.id.tv_dismis);
        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    public void show() {
        dialog.show();
        tvTitle.setText("你正在参加" + message + "语音评测,确定要返回吗？");
        // This choice just closes the dialog and leaves the activity running.
        tvDismis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // Confirming dismisses before finishing the activity passed to the constructor, so the
        // dialog window is closed before its owning activity goes away.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();

            }
        });

    }

}
