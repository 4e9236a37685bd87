/*
 * A DialogFragment that reports one round score and how many rounds remain, with a next button and
 * a close button. newInstance stores the values in the arguments bundle, onCreate reads them back
 * with defaults, and onCreateDialog builds a centered, full-width window and binds the views, so
 * the arguments must be present before the fragment is created. Only the next button notifies the
 * optional listener.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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

public class MatchScoreDialog extends DialogFragment {

    private String match_score;
    /**
     * The remaining count, formatted into a string resource; it defaults to 0 when the argument is
     * missing.
     */
    private int remaining_num;

    private Button btn_next;

    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * remaining_num is stored as an int, so it must be read back with getInt. A null match_score
     * is replaced by the empty default in onCreate.
     */
    public static MatchScoreDialog newInstance(String match_score, int remaining_num){
        MatchScoreDialog dialog = new MatchScoreDialog();
        Bundle args = new Bundle();
        args.putString("match_score", match_score);
        args.putInt("remaining_num", remaining_num);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to the empty string, in which case only the unit character is displayed.
        match_score = getArguments().getString("match_score", "");
        remaining_num = getArguments().getInt("remaining_num", 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_match_scores);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Built like the result dialog's score text, but larger: the digits at 54dp and the suffix
        // at 24dp. For "92" the text is "92分", with characters 0–2 at 54dp and 2–3 at 24dp.
        String str_score = match_score+"分";
        SpannableStringBuilder sb = new SpannableStringBuilder(str_score);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(54, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(24, true);
        sb.setSpan(sizeSpan, 0, match_score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(sizeSpan2, match_score.length(), str_score.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvScore = (TextView) dialog.findViewById(R.id.tv_score);
        tvScore.setText(sb);

        TextView tv_remaining_num = (TextView) dialog.findViewById(R.id.tv_remaining_num);
        // The resource string takes remaining_num as a format argument and is then parsed as HTML,
        // so markup inside the resource is rendered rather than shown literally. For a value of 3,
        // the 3 is substituted before the parsing.
        tv_remaining_num.setText(Html.fromHtml(getResources().getString(R.string.ol_match_dialog_remaining_num,remaining_num)));


        btn_next = (Button) dialog.findViewById(R.id.btn_next);
        ImageButton ib_close= (ImageButton) dialog.findViewById(R.id.ib_close);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, if set, is called before dismissing; the close button dismisses
                // without any callback.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClickNext();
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


    public interface OnDialogClickListener {
        void onClickNext();
    }
}
