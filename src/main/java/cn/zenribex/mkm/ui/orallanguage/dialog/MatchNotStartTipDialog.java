/*
 * Offers two buttons, OK and practice, each of which closes the dialog and then tells the listener
 * which one was pressed.
 */
package cn.zenribex.mkm.ui.orallanguage.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.zenribex.mkm.R;

/**
 * 当前不在比赛时间内：确定，或去练习。
 */
public class MatchNotStartTipDialog extends DialogFragment {

    public interface OnDialogClickListener {
        void onClickOk();

        void onClickPractice();
    }

    private OnDialogClickListener listener;

    public MatchNotStartTipDialog() {
    }

    /**
     * Without a listener, both buttons only close the dialog.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ol_match_not_start_tip, container, false);
        // Back presses and outside touches report neither choice, because only these button
        // handlers call the listener.
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClickOk();
        });
        view.findViewById(R.id.btn_practice).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClickPractice();
        });
        return view;
    }
}
