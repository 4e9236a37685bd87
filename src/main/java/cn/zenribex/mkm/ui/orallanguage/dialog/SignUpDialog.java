/*
 * Shows the sign-up notice with the match's sign-up time range and two buttons. Cancel closes the
 * dialog. Agree only notifies the listener and leaves the dialog open until the caller closes it.
 */
package cn.zenribex.mkm.ui.orallanguage.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.OlMatchInfo;

/**
 * 报名须知：同意后由调用者拉取完整的比赛信息并进入报名表。参数 "matchInfo" 为当前比赛。
 */
public class SignUpDialog extends DialogFragment {

    public interface Listener {
        void onClickAgree();
    }

    private Listener listener;

    public SignUpDialog() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_ol_sign_up, container, false);
        // The "matchInfo" argument is read as a Serializable and cast to OlMatchInfo; a missing
        // bundle or a missing entry yields null.
        OlMatchInfo matchInfo = getArguments() == null ? null : (OlMatchInfo) getArguments().getSerializable("matchInfo");
        // A null match or an empty range skips the text update and leaves the layout's default
        // wording.
        if (matchInfo != null && !TextUtils.isEmpty(matchInfo.getSign_time_range())) {
            ((TextView) view.findViewById(R.id.tv_sign_time_range))
                    .setText(getString(R.string.ol_sign_time_range, matchInfo.getSign_time_range()));
        }
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            if (listener != null) listener.onClickAgree();
        });
        return view;
    }
}
