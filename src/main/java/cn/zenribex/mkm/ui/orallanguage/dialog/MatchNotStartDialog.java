/*
 * Tells the user that sign-up has not opened and shows the time range passed to newInstance inside
 * a formatted string. The confirm button calls onSubmit and then closes the dialog. Cancelling by
 * back press or by touching outside calls onDissmiss instead. Because dismiss does not route
 * through onCancel, at most one of the two callbacks fires each time the dialog closes.
 */
package cn.zenribex.mkm.ui.orallanguage.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.zenribex.mkm.R;

/**
 * 报名尚未开放：显示报名时间，确定或关闭都交给调用者。
 */
public class MatchNotStartDialog extends DialogFragment {

    public interface Listener {
        void onSubmit();

        void onDissmiss();
    }

    /**
     * This argument key is shared by newInstance, which writes it, and onCreateView, which reads
     * it.
     */
    private static final String KEY_SIGN_TIME_RANGE = "sign_time_range";

    private Listener listener;

    /**
     * Use this factory rather than the constructor, so the range lives in the arguments bundle and
     * survives re-creation of the fragment.
     */
    public static MatchNotStartDialog newInstance(String signTimeRange) {
        MatchNotStartDialog dialog = new MatchNotStartDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SIGN_TIME_RANGE, signTimeRange);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ol_match_not_start, container, false);
        TextView tvTime = view.findViewById(R.id.tv_sign_time_range);
        String range = getArguments() == null ? null : getArguments().getString(KEY_SIGN_TIME_RANGE);
        // A missing or empty range leaves the layout's default text unchanged.
        if (!TextUtils.isEmpty(range)) {
            tvTime.setText(getString(R.string.ol_sign_time_range, range));
        }
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (listener != null) listener.onSubmit();
            dismiss();
        });
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onDissmiss();
    }
}
