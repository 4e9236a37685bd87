/*
 * Builds a full-width drop-down popup below an anchor that switches the post list item layout
 * between left image (stored as 1) and bottom image (stored as 2) in ShareClzgPreferences. The
 * constructor builds the popup at once, so the anchor must already be laid out. show then displays
 * it, and setOnDismissListener passes a listener through to the popup.
 */
package cn.zenribex.clzg.ui.main;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;

class PopupChangeModelWindow {

    private Context mContext;
    private View mAnchor;
    private PopupWindow mPopupWindow;
    PopupChangeModelWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        initPopup();
    }

    /**
     * 初始化弹窗，高度填满锚点下方的可见区域
     */
    private void initPopup() {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_main_change_model_window, null);

        int locationOnScreen[] = new int[2];
        Rect rect = new Rect();
        View rootWindow = mAnchor.getRootView();
        mAnchor.getLocationInWindow(locationOnScreen);
        rootWindow.getWindowVisibleDisplayFrame(rect);
        // Fills the space from the anchor's bottom edge to the bottom of the visible frame; a
        // frame bottom of 1920, anchor top 300 and anchor height 120 give 1920 - 300 - 120 = 1500.
        // An unmeasured anchor counts as height 0.
        int height = rect.bottom - locationOnScreen[1] - mAnchor.getMeasuredHeight();
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
                height);


        // A transparent background together with outside touch lets taps outside the popup dismiss
        // it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        RadioGroup rg = rootView.findViewById(R.id.rg_choice);
        // Stored value 1 checks the left-image option; any other value checks the bottom-image
        // option.
        rg.check(ShareClzgPreferences.getMainPostItemViewType() == 1 ? R.id.rb_left_image : R.id.rb_bottom_image);
        // Each choice is saved at once and closes the popup.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_left_image) {
                ShareClzgPreferences.setMainPostItemViewType(1);

            } else if (checkedId == R.id.rb_bottom_image) {
                ShareClzgPreferences.setMainPostItemViewType(2);
            }
            mPopupWindow.dismiss();
        });
        // Tapping the popup's own background also closes it.
        rootView.setOnClickListener(v -> {
            mPopupWindow.dismiss();
        });


    }

    public void show() {
        mPopupWindow.showAsDropDown(mAnchor);
        mPopupWindow.update();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        mPopupWindow.setOnDismissListener(onDismissListener);
    }
}
