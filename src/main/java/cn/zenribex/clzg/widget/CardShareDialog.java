/*
 * A dialog for editing the share caption on a card. Text set before the view exists is kept in
 * mShareText and copied into the field in onCreateView; later calls update the field directly.
 * Cancel dismisses the dialog, while OK hands the current text to the SetOk listener.
 */
package cn.zenribex.clzg.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;

/**
 * 编辑卡片上的分享语：确定后通过 SetOk.setTextOk 交回输入的文字
 */
public class CardShareDialog extends DialogFragment {

    /**
     * 分享语编辑完成
     */
    public interface SetOk {
        /**
         * Receives the edited text, which may be empty.
         */
        void setTextOk(String s);
    }

    /**
     * Optional; with none set, OK just closes the dialog.
     */
    private SetOk mSetOk;

    private String mShareText;

    /**
     * Null until onCreateView runs.
     */
    private EditText etShare;

    public void setSetOk(SetOk setOk) {
        mSetOk = setOk;
    }

    /**
     * 预先填入的分享语
     */
    public void setShareText(String shareText) {
        mShareText = shareText;
        if (etShare != null) {
            etShare.setText(shareText);
            // The cursor moves to the end, so editing continues after the prefilled text.
            etShare.setSelection(etShare.getText().length());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_share, container, false);
        etShare = view.findViewById(R.id.et_share);
        // An empty preset leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(mShareText)) {
            setShareText(mShareText);
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSetOk != null) {
                    // With a listener set, the dialog stays open and closing it is left to the
                    // listener.
                    mSetOk.setTextOk(etShare.getText().toString());
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }
}
