/*
 * Binds ImageOperationDialog's save-image and cancel buttons into its btnSaveImg and btnCancel
 * fields and sends both buttons' clicks to its onClick. The constructor performs the lookups, so
 * the source view must already hold the dialog's layout. unbind clears the fields and listeners a
 * single time, and a repeated call throws IllegalStateException.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ImageOperationDialog_ViewBinding implements Unbinder {
    private ImageOperationDialog target;

    private View btnSaveImgView;
    private View btnCancelView;

    @UiThread
    public ImageOperationDialog_ViewBinding(ImageOperationDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView reports this description when btn_save_img is missing, and castView
        // fails if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_save_img, "field 'btnSaveImg' and method 'onClick'");
        target.btnSaveImg = Utils.castView(view, R.id.btn_save_img, "field 'btnSaveImg'", Button.class);
        btnSaveImgView = view;
        // Clicks go through a debouncing listener, so taps that arrive within the same frame
        // produce only one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ImageOperationDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSaveImg = null;
        target.btnCancel = null;

        // The stored view references exist only so that unbind can detach these listeners. Nulling
        // them afterwards drops the views too.
        btnSaveImgView.setOnClickListener(null);
        btnSaveImgView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
