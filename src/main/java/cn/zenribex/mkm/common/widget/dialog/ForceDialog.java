/*
 * Shows a centered dialog offering two choices, logout and login, and forwards the choice to a
 * ForceDialogListener. It is built on the platform DialogFragment. onCreateDialog builds the
 * window and binds both text views and their click handler through ButterKnife.
 * setForceDialogListener must be called before either option is tapped, because onClick uses the
 * listener directly.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.ForceDialogListener;

public class ForceDialog extends DialogFragment {

    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    ForceDialogListener forceDialogListener;

    public void setForceDialogListener(ForceDialogListener forceDialogListener) {
        this.forceDialogListener = forceDialogListener;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // super.show adds the dialog to the transaction and commits it, once. Its return value is
        // passed back unchanged.
        return super.show(transaction, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_force);
        // A touch outside the dialog never closes it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A colour value of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Binding has to come after setContentView, because the views are looked up in the
        // dialog's content.
        ButterKnife.bind(this, dialog);

        return dialog;
    }

    @OnClick({R.id.tv_logout, R.id.tv_login})
    public void onClick(View view) {
        // Only the two bound ids reach this method. Any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_logout:
                forceDialogListener.logout();
                break;
            case R.id.tv_login:
                forceDialogListener.login();
                break;
        }
    }
}
