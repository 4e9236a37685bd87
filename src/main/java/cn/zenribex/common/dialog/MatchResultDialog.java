/*
 * A full-screen DialogFragment that shows three round scores and a total, each as a number with a
 * smaller unit suffix, plus a confirm button with a caller-chosen title. newInstance packs the
 * values into the arguments bundle, onCreate reads them back with defaults, and onCreateDialog
 * builds the window and binds the views, so the arguments must exist before the fragment is
 * created. The optional listener hears the confirm button and the back key. Outside taps never
 * cancel the dialog.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zenribex.common.R;

public class MatchResultDialog extends DialogFragment {

    /**
     * These are never null after onCreate, because a missing or null argument falls back to "0"
     * there.
     */
    private String match_score1;
    private String match_score2;
    private String match_score3;
    private String score_result;

    private Button btn_confirm;

    private OnDialogClickListener onDialogClickListener;
    /**
     * Label for the confirm button; onCreate substitutes its default when the argument is missing
     * or null.
     */
    private String btn_title;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Null arguments are stored as given and replaced by the defaults in onCreate, so callers may
     * pass null to get "0" or the default button label.
     */
    public static MatchResultDialog newInstance(String match_score1, String match_score2, String match_score3,
                                                String score_result,String btn_title){
        MatchResultDialog dialog = new MatchResultDialog();
        Bundle args = new Bundle();
        args.putString("match_score1", match_score1);
        args.putString("match_score2", match_score2);
        args.putString("match_score3", match_score3);
        args.putString("score_result", score_result);
        args.putString("btn_title", btn_title);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match_score1 = getArguments().getString("match_score1", "0");
        match_score2 = getArguments().getString("match_score2", "0");
        match_score3 = getArguments().getString("match_score3", "0");
        score_result = getArguments().getString("score_result", "0");
        btn_title = getArguments().getString("btn_title", "下一题");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding onBackPressed replaces the default cancel. The back key only notifies
        // onCancel and does not dismiss, so the listener must dismiss the fragment if the dialog
        // should close; with no listener set, back does nothing.
        Dialog dialog=new Dialog(getActivity(), R.style.BottomDialog) {
            @Override
            public void onBackPressed() {
                if (onDialogClickListener!=null){
                    onDialogClickListener.onCancel();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_match_score_results);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // Both dimensions match the parent, so the transparent-backed window fills the area
        // available to it.
        lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvScore1 = (TextView) dialog.findViewById(R.id.tv_score1);
        TextView tvScore2 = (TextView) dialog.findViewById(R.id.tv_score2);
        TextView tvScore3 = (TextView) dialog.findViewById(R.id.tv_score3);
        TextView tvScoreResult = (TextView) dialog.findViewById(R.id.tv_score_result);

        tvScore1.setText(getScoreString(match_score1));
        tvScore2.setText(getScoreString(match_score2));
        tvScore3.setText(getScoreString(match_score3));
        tvScoreResult.setText(getScoreString(score_result));

        btn_confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        btn_confirm.setText(btn_title);
        ImageButton ib_close= (ImageButton) dialog.findViewById(R.id.ib_close);
        // The close button is hidden, which leaves confirm and the back key as the ways the user
        // can react.
        ib_close.setVisibility(View.GONE);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, if set, is called before dismissing, as in onBackPressed.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClickOk();
                }
                dismiss();
            }
        });

        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }


    /**
     * Appends the unit character to score and sizes the two parts separately: the score characters
     * at 24dp and the suffix at 12dp. For "85" the result is "85分", with characters 0–2 at 24dp
     * and 2–3 at 12dp. For the default "0" it is "0分", with 0–1 at 24dp and 1–2 at 12dp.
     */
    public SpannableStringBuilder getScoreString(String score){
        String str_score=score+"分";
        SpannableStringBuilder sb = new SpannableStringBuilder(str_score);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(12, true);
        sb.setSpan(sizeSpan, 0, score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(sizeSpan2, score.length(), str_score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    public interface OnDialogClickListener {
        void onClickOk();
        void onCancel();
    }
}
