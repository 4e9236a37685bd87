/*
 * Builder collects a message, button labels and listeners. show then creates the fragment, copies
 * those values into its fields and adds it to the FragmentManager. onCreateDialog later reads the
 * fields into a support AlertDialog.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 确认对话框：消息加“取消/确定”两个按钮，用 Builder 设置后 show(FragmentManager)。
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * Set only by Builder.show and kept in plain fields rather than the arguments Bundle, so they
     * exist only on the instance the Builder created.
     */
    private String mMessage;
    private int mNegativeText;
    private DialogInterface.OnClickListener mNegativeListener;
    private int mPositiveText;
    private DialogInterface.OnClickListener mPositiveListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(mMessage);
        // A label of 0 means that button was never set, so it is left out; with only
        // setPositiveButtonListener called, the dialog has a single button.
        if (mNegativeText != 0) {
            builder.setNegativeButton(mNegativeText, mNegativeListener);
        }
        if (mPositiveText != 0) {
            builder.setPositiveButton(mPositiveText, mPositiveListener);
        }
        return builder.create();
    }

    public static class Builder {
        private final Context mContext;
        private String mMessage;
        private String mTag;
        private int mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        private int mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        public Builder setTag(String tag) {
            this.mTag = tag;
            return this;
        }

        /**
         * A null listener still adds the button, and AlertDialog just closes when it is clicked.
         */
        public Builder setNegativeButtonListener(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.mNegativeText = text;
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButtonListener(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.mPositiveText = text;
            this.mPositiveListener = listener;
            return this;
        }

        public AlertDialogFragment show(FragmentManager manager) {
            // Every show call makes a new fragment, so calling it twice puts two dialogs on
            // screen.
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.mMessage = mMessage;
            fragment.mNegativeText = mNegativeText;
            fragment.mNegativeListener = mNegativeListener;
            fragment.mPositiveText = mPositiveText;
            fragment.mPositiveListener = mPositiveListener;
            // Without setTag, the tag is "AlertDialogFragment", so
            // FragmentManager.findFragmentByTag can find it under that name.
            fragment.show(manager, mTag == null ? AlertDialogFragment.class.getSimpleName() : mTag);
            return fragment;
        }
    }
}
