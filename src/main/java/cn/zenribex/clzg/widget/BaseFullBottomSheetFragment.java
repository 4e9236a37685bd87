/*
 * Shows a bottom sheet that opens fully expanded at nearly the whole screen height. onCreateDialog
 * builds the dialog with the app's TransparentBottomSheetStyle. onStart finds the sheet container,
 * sets its height to the display height minus topOffset, and expands it through its
 * BottomSheetBehavior. setTopOffset must therefore be called before onStart to affect the height.
 */
package cn.zenribex.clzg.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.zenribex.clzg.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * info : 从底部弹出整屏的弹窗
 */

public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {
    private int topOffset = 0;
    /**
     * Null until onStart finds the sheet container; getBehavior returns it for callers that need
     * to change the sheet state.
     */
    private BottomSheetBehavior<FrameLayout> behavior;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without a context the default dialog is built, without the custom style.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(
               getContext(), R.style.TransparentBottomSheetStyle);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();


        // Keeps the soft keyboard hidden when the sheet opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            /***
             *  设置弹窗高度--整屏
             */

            layoutParams.height = getHeight();
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    private int getHeight() {
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();

            //noinspection ConstantConditions
            if (wm != null) {
                wm.getDefaultDisplay().getSize(point);
                // For example, a display 2000 pixels tall with topOffset 100 gives a sheet height
                // of 1900.
                return point.y - getTopOffset();
            }
        }
        // Fixed fallback height when no context or window manager is available.
        return 1920;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
