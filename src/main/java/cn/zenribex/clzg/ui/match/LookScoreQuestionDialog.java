/*
 * A dialog that shows one question's text, set by the caller through setStrQuestion before it is
 * shown; the OK label just dismisses it.
 */
package cn.zenribex.clzg.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.zenribex.clzg.R;

/**
 * 成绩页里点一题时弹出，显示该题的题目。
 */
public class LookScoreQuestionDialog extends DialogFragment {

    /**
     * Read in onCreateView, so it must be set before the view is created; a null value shows as
     * empty text.
     */
    private String strQuestion;

    public void setStrQuestion(String strQuestion) {
        this.strQuestion = strQuestion;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_look_score_question, container, false);
        ((TextView) view.findViewById(R.id.tv_question)).setText(strQuestion);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
