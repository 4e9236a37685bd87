/*
 * Shows a bottom sheet for a phone number tapped in chat, offering to open the dialer with it,
 * copy it, or cancel. The number travels in the fragment arguments, is read back when the dialog
 * is built and is then used by the click handler. Every button closes the sheet after its action.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.mkm.R;

/**
 * 聊天中点到电话号码：呼叫、复制号码
 */
public class PhoneDialog extends DialogFragment implements View.OnClickListener {

    private static final String KEY_PHONE = "phone";

    /**
     * Use this factory rather than the constructor, because fragment arguments survive recreation
     * of the fragment and a field set from outside would not.
     */
    public static PhoneDialog newInstance(String phone) {
        PhoneDialog dialog = new PhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        dialog.setArguments(bundle);
        return dialog;
    }

    private String phone;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field so that onClick can still reach the number after the dialog has been
        // built.
        phone = getArguments().getString(KEY_PHONE);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.mkm_core_dialog_phone);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Anchors the window to the bottom edge and stretches it to the full screen width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ((TextView) dialog.findViewById(R.id.tv_phone_number)).setText(phone + " 可能是一个电话号码，你可以");
        dialog.findViewById(R.id.tv_phone_call).setOnClickListener(this);
        dialog.findViewById(R.id.tv_phone_copy).setOnClickListener(this);
        dialog.findViewById(R.id.tv_phone_cancel).setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_phone_call) {
            // ACTION_DIAL only fills the number into the dialer, and the user still places the
            // call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } else if (id == R.id.tv_phone_copy) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(phone);
        }
        // Cancel has no branch of its own and simply reaches this dismiss.
        dismiss();
    }
}
