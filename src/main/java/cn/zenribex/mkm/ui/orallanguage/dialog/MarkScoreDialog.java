/*
 * Collects a score as text, prefilled from the "score" argument. Only a non-blank trimmed value is
 * passed to the listener, after which the dialog closes; blank input shows a toast and keeps the
 * dialog open. Unlike the sibling dialogs, it extends the AndroidX DialogFragment.
 */
package cn.zenribex.mkm.ui.orallanguage.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;

/**
 * 裁判输入分数；参数 "score" 为上次输入的分数(可空)。
 */
public class MarkScoreDialog extends DialogFragment {

    public interface Listener {
        void onSubmit(String score);
    }

    private Listener listener;

    public MarkScoreDialog() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ol_mark_score, container, false);
        final EditText etScore = view.findViewById(R.id.et_score);
        String score = getArguments() == null ? null : getArguments().getString("score");
        // A missing bundle, a missing entry and an empty string all leave the field blank.
        if (!TextUtils.isEmpty(score)) {
            etScore.setText(score);
            // The caret moves to the end of the prefilled text, so a prefilled "85" puts it at
            // index 2, ready for editing.
            etScore.setSelection(score.length());
        }
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String input = etScore.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToast(getContext(), "请输入评分");
                return;
            }
            // The listener runs before dismiss, so it is called while the dialog is still
            // attached.
            if (listener != null) listener.onSubmit(input);
            dismiss();
        });
        return view;
    }
}
