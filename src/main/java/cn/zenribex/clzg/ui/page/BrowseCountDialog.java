/*
 * Shows a centred dialog with one line of text built from a user name and a browse count, plus a
 * single button that records an analytics event and closes the dialog. setData must be called
 * before the activity is created, because setViews reads the two fields only once, at that point.
 */
package cn.zenribex.clzg.ui.page;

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
import cn.zenribex.clzg.utils.CountlyConstants;

public class BrowseCountDialog extends DialogFragment {

    private TextView tvData, tvClose;

    /**
     * Set by setData and read once in setViews. Later calls to setData do not change text that is
     * already shown.
     */
    private String browseCount = "", userName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_onclic_looks, container, false);
        tvData = view.findViewById(R.id.tv_data);
        tvClose = view.findViewById(R.id.tv_ok);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 透明背景
        int i = 0;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(i));
        // Only the close button dismisses the dialog. Taps outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is set in onStart because the dialog window exists by then. The width is three
        // quarters of the screen, so a display 1080 pixels wide gives 810, and the height follows
        // the content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        //这里指定宽高即可
        params.width = window.getWindowManager().getDefaultDisplay().getWidth() * 3 / 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views were found in onCreateView, which runs before this, so tvData and tvClose are
        // already set.
        setViews();
    }

    private void setViews() {
        // The user name fills the first format argument of the string resource and the browse
        // count fills the second.
        String text = getString(R.string.browse_dialog_data, userName, browseCount);
        tvData.setText(text);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the close click with the shared base attributes and a count of 1 before
                // dismissing.
                CountlyConstants.recordEvent("clzg_browse_close_click", CountlyConstants.getBaseMap(), 1);
                dismiss();
            }
        });
    }

    public void setData(String browseCount, String userName) {
        this.browseCount = browseCount;
        this.userName = userName;
    }

}
