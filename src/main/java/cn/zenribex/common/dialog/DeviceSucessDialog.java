/*
 * Presents a full-width, centered prompt as a DialogFragment with a single OK action.
 * onCreateDialog builds the window, hides the close button, fills the prompt from the fragment
 * arguments and wires OK to notify the optional listener and then dismiss. Taps outside the window
 * do not cancel it.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zenribex.common.R;

public class DeviceSucessDialog extends DialogFragment {

    /**
     * Optional and null until setOnDialogClickListener is called; while it is null, OK only
     * dismisses.
     */
    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_drvice_sucess);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The arguments bundle must be set before the fragment creates its dialog, because
        // getArguments is used here without a null check. A missing "prompt_txt" key gives null,
        // which leaves the prompt empty.
        String text = getArguments().getString("prompt_txt");
        TextView tvPrompt = (TextView) dialog.findViewById(R.id.tv_prompt);
        Button btnOk =  (Button) dialog.findViewById(R.id.btn_ok);
        ImageButton ibClose =  (ImageButton) dialog.findViewById(R.id.ib_close);

        // The close button is hidden, so OK is the only button left in the layout for leaving the
        // dialog.
        ibClose.setVisibility(View.GONE);

        tvPrompt.setText(text);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, if set, is called before dismissing.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClickOk();
                }
                dismiss();
            }
        });

        return dialog;
    }

    public interface OnDialogClickListener {
        void onClickOk();
    }
}
