/*
 * Shows a practice score in a centered, full-width dialog with next, share and exit buttons, and
 * passes each press to an optional listener. A caller builds it through newInstance, which puts
 * the score in the fragment arguments. onCreate copies the score to a field before onCreateDialog
 * formats it. Next and exit notify the listener and then dismiss, while share only notifies and
 * leaves the dialog open.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zenribex.common.R;

public class PracticeScoreDialog extends DialogFragment {


    /**
     * Kept only in this field and not in the arguments, so an instance the system recreates starts
     * without it and needs it set again; every click handler checks it for null first.
     */
    private OnDialogClickListener onDialogClickListener;
    private String practice_score;

    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.onDialogClickListener = dialogClickListener;
    }

    /**
     * The score travels as a fragment argument, so unlike the listener it survives recreation.
     */
    public static PracticeScoreDialog newInstance(String score) {
        PracticeScoreDialog fragment = new PracticeScoreDialog();
        Bundle data = new Bundle();
        data.putString("practice_score", score);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as newInstance does, because a fragment built with the
        // bare constructor has none here. A missing key yields an empty score.
        practice_score = getArguments().getString("practice_score", "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_practice_scores);
        // Touches outside the window do not close it, so only the button handlers below call
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The score and its one-character suffix get separate sizes. For "85", characters 0 to 2
        // render at 54dp and character 2 to 3 at 24dp; the true flag makes both sizes
        // density-independent.
        String text = practice_score + "分";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(54, true), 0, practice_score.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(24, true), practice_score.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView scoreSpan = dialog.findViewById(R.id.tv_score);
        scoreSpan.setText(spannableStringBuilder);
        Button btnNext = dialog.findViewById(R.id.btn_next);
        Button btnExit = dialog.findViewById(R.id.btn_exit);
        Button btnShare = dialog.findViewById(R.id.btn_share);
        ImageButton btnClose = dialog.findViewById(R.id.ib_close);
        // Hidden, so its dismiss-only handler below takes effect only if this visibility is
        // changed.
        btnClose.setVisibility(View.GONE);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClickNext();
                }
                PracticeScoreDialog.this.dismiss();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClickShare();
                }
            }
        });


        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClickExit();
                }
                PracticeScoreDialog.this.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PracticeScoreDialog.this.dismiss();
            }
        });
        return dialog;


    }


    public interface OnDialogClickListener {

        void onClickNext();

        void onClickShare();

        void onClickExit();

    }
}
