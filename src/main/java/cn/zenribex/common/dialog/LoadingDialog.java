/*
 * A Dialog subclass that shows a progress layout with an optional message. Settings made before
 * the first show are stored in fields and applied in onCreate. setMessage also updates the text
 * view directly once it exists, so it works both before and after creation.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zenribex.common.R;

public class LoadingDialog extends Dialog {
    /**
     * Defaults to true and is applied through setCancelable only inside onCreate.
     */
    private boolean is_cancelable = true;
    private String message;
    private TextView tvMessage;

    private ProgressBar pbLoading;

    /**
     * A value of 1 removes the layout's background in onCreate. It must be set before the first
     * show, because onCreate runs only once per dialog.
     */
    private int mode;
    public void setMode(int mode) {
        this.mode = mode;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    public LoadingDialog(Context context) {
        this(context, R.style.BaseTheme_Dialog);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        this(context);
        // The flag sets whether the dialog is cancelable by back press.
        this.is_cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_custom_progress, null);
        if(mode==1){
            view.setBackgroundResource(0);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        // A message set before creation is applied here, because tvMessage was still null when
        // setMessage ran.
        if (message != null) {
            tvMessage.setText(message);
        }
        setCancelable(is_cancelable);
    }

    public LoadingDialog setMessage(String msg) {
        this.message = msg;
        if (tvMessage != null) {
            tvMessage.setText(msg);
        }
        return this;
    }

    /**
     * Only affects taps outside the window; back-press cancelling stays as set by is_cancelable.
     */
    public LoadingDialog setDialogCancelable(boolean cancelable){
        this.setCanceledOnTouchOutside(cancelable);
        return this;
    }
}
