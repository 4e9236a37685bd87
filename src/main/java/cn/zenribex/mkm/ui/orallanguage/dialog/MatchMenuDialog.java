/*
 * Pops up a three-entry menu pinned to the top-right corner and turns each tap into one listener
 * call. Every entry dismisses the dialog first and then notifies the listener. The window
 * placement is applied in onStart rather than in onCreateView, because that is where the dialog's
 * window attributes are adjusted before display.
 */
package cn.zenribex.mkm.ui.orallanguage.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.zenribex.mkm.R;

/**
 * 口语大赛标题栏右上角的菜单：比赛记录、我的报名信息、模拟记录。
 */
public class MatchMenuDialog extends DialogFragment {

    public interface MatchMenuDialogListener {
        /**
         * 比赛记录
         */
        void onClickMatchRecord();

        /**
         * 我的报名信息
         */
        void onClickApplyInfoRecord();

        /**
         * 模拟记录
         */
        void onClickPracticeRecord();
    }

    private MatchMenuDialogListener listener;

    public MatchMenuDialog() {
    }

    /**
     * Optional: when no listener is set, tapping an entry only closes the menu.
     */
    public void setMatchMenuDialogListener(MatchMenuDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ol_match_menu, container, false);
        view.findViewById(R.id.tv_menu_match_record).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClickMatchRecord();
        });
        view.findViewById(R.id.tv_menu_apply_info).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClickApplyInfoRecord();
        });
        view.findViewById(R.id.tv_menu_practice_record).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClickPracticeRecord();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 菜单贴在右上角
        Window window = getDialog().getWindow();
        // The null check skips the placement when the dialog has no window.
        if (window != null) {
            // Only the gravity changes; width, height and offsets keep the values the window
            // already had.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.END;
            window.setAttributes(lp);
        }
    }
}
