/*
 * Shows a centered dialog with two text actions and forwards taps on them to an OnclicTv listener
 * supplied through setData. onCreateView inflates dialog_check_scan and binds tv_input and
 * tv_scan. onActivityCreated then attaches their click handlers, and onStart sizes the window to
 * three quarters of the display width. The listener is read at click time, so setData may be
 * called before or after the dialog is shown.
 */
package cn.zenribex.clzg.ui.promotion.ticket;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;

public class CheckTicketScanDialog  extends DialogFragment {
    private TextView tvInput,tvScan;
    private OnclicTv onclicTv;
    private String browseCount = "", userName = "";





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_check_scan, container, false);

        tvInput = (TextView)v.findViewById(R.id.tv_input);
        tvScan =  v.findViewById(R.id.tv_scan);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame, and taps outside the card do not cancel the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
         Window window = getDialog().getWindow();
        WindowManager.LayoutParams params= window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Integer math multiplies before dividing: a 1080 px wide display gives 1080*3/4 = 810 px.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth()*3/4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setViews();
    }

    private void setViews() {

        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored rather than throwing.
                if (onclicTv != null) {
                    onclicTv.inputNum();
                }
            }
        });
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclicTv != null) {
                    onclicTv.scan();
                }
            }
        });
    }

    public void setData(OnclicTv onclicTv ) {
        this.onclicTv=onclicTv;
    }
    public interface OnclicTv{
        void scan();
        void  inputNum();
    }
}
