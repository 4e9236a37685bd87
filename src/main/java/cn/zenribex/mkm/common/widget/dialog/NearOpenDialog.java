/*
 * Prompt shown as a bottom sheet. Choosing open stores near_is_prompt = true through
 * SharedPreferencesUtils and starts NearbyActivity, while cancel only dismisses.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.SharedPreferencesUtils;
import cn.zenribex.mkm.ui.NearbyActivity;

/**
 * 第一次进“附近”时的提示：开启后记下已提示(near_is_prompt)并进入附近的人
 */
public class NearOpenDialog extends DialogFragment implements View.OnClickListener {

    /**
     * An empty public constructor lets the fragment manager recreate the fragment.
     */
    public NearOpenDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_near_open);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.findViewById(R.id.tv_near_open).setOnClickListener(this);
        dialog.findViewById(R.id.tv_near_cancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_near_open) {
            // The flag is written before the activity starts, and only on this path; cancel, back
            // or an outside touch leave it unwritten.
            SharedPreferencesUtils.setAppSetting(getActivity(), "near_is_prompt", true);
            startActivity(new Intent(getActivity(), NearbyActivity.class));
        }
        // This runs for both entries, so the sheet never stays open after a tap.
        dismiss();
    }
}
