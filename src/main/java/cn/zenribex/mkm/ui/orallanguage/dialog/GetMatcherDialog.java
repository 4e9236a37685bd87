/*
 * Shows a number field and, on submit, passes its trimmed text to the registered listener without
 * validating it, so even an empty entry reaches onClickSubmit.
 */
package cn.zenribex.mkm.ui.orallanguage.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import cn.zenribex.mkm.R;

/**
 * 裁判输入选手编号；查到选手后由调用者关闭。
 */
public class GetMatcherDialog extends DialogFragment {

    public interface OnDialogClickListener {
        void onClickSubmit(String number);
    }

    private OnDialogClickListener listener;

    public static GetMatcherDialog newInstance() {
        return new GetMatcherDialog();
    }

    /**
     * Call this before the dialog is shown; with no listener set, taps on submit do nothing.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set, which is why it sits at the top of
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ol_get_matcher, container, false);
        final EditText etNumber = view.findViewById(R.id.et_number);
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (listener != null) listener.onClickSubmit(etNumber.getText().toString().trim());
        });
        return view;
    }
}
