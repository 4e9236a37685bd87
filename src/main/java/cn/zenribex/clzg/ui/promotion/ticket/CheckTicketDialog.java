/*
 * Centred tip dialog that shows a message and a close-button label, three quarters of the screen
 * wide on a transparent background. setData stores both strings in fields before show, and
 * onActivityCreated copies them into the views bound in onCreateView. The strings are not placed
 * in the arguments, so an instance built without setData shows empty text.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;

/**
 * Description: 检票提示
 */
public class CheckTicketDialog extends DialogFragment {
    private TextView tvData;
    private TextView tvClose;
    /**
     * Empty defaults, shown whenever setData has not been called on this instance.
     */
    private String message = "";
    private String closeText = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_ticket_tips, container, false);
        tvData = view.findViewById(R.id.tv_data);
        tvClose = view.findViewById(R.id.tv_ok);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager manager = dialogWindow.getWindowManager();
        Display display = manager.getDefaultDisplay();
        // For example, a 1080 px wide display gives 810 px, the same sizing as the details dialog;
        // the height follows the content.
        lp.width = display.getWidth() * 3 / 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views are bound by the time setViews fills them.
        setViews();
    }

    private void setViews() {
        tvData.setText(message);
        tvClose.setText(closeText);
        // The button only dismisses; the caller gets no callback.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call before show, since the values are read only in onActivityCreated.
     */
    public void setData(String message,String closeText) {
        this.message = message;
        this.closeText = closeText ;
    }
}
