/*
 * Lets the user write a comment on the article whose id arrives through the arguments, in a dialog
 * anchored to the bottom of the screen. The submit button passes the text, the id and a 0 to the
 * presenter set through setPresenter. The soft keyboard opens shortly after resume and closes on
 * detach or after onSendSuccess. Both show overloads refuse to add the dialog again while it is
 * showing or already added.
 */
package cn.zenribex.mkm.article.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.zenribex.clzg.R;
import cn.zenribex.common.utils.SoftInputUtils;
import cn.zenribex.mkm.article.presenter.ArticleDetailContract;

/**
 * 文章评论编辑框
 */
public class ArticleCommentDialog extends DialogFragment {

    private static final String KEY_ID = "id";

    private View mContentView;

    private EditText etReply;
    private Button btnSubmitComment;

    private long mArticleId;
    private ArticleDetailContract.IArticleDetailPresenter mPresenter;

    public static ArticleCommentDialog newInstance(long id){
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        ArticleCommentDialog dialog = new ArticleCommentDialog();
        dialog.setArguments(bundle);
        return dialog ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreen_Dialog_Transparent);
        // The article id is read once here from the arguments.
        mArticleId = getArguments().getLong(KEY_ID);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused. On reuse it is removed from its previous parent
        // before being returned.
        if (mContentView == null){
            mContentView = inflater.inflate(R.layout.dialog_comment_et, container, false);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null)
                parent.removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard request is posted with a 100 ms delay so it runs after the dialog's window
        // has appeared.
        etReply.postDelayed(() -> SoftInputUtils.showSoftInput(etReply), 100);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SoftInputUtils.hideSoftInput(getActivity());
    }

    private void initView(){
        etReply = mContentView.findViewById(R.id.et_reply);
        btnSubmitComment = mContentView.findViewById(R.id.btn_submit_comment);

        // The text is passed unchanged, even when empty. Nothing happens if no presenter was set,
        // and the dialog itself stays open.
        btnSubmitComment.setOnClickListener(v -> {
            String contentStr = etReply.getText().toString();
            if (mPresenter != null)
                mPresenter.submitComment(mArticleId, contentStr, 0);
        });
    }

    public void setPresenter(ArticleDetailContract.IArticleDetailPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 发送评论成功
     */
    public void onSendSuccess() {
        // This hides the keyboard and clears the field but does not dismiss the dialog. The null
        // check covers a call before the view exists.
        SoftInputUtils.hideSoftInput(getActivity());
        if (etReply != null)
            etReply.setText(null);
    }

    public boolean isShowing() {
        // True only when a dialog exists, is visible and the fragment is resumed.
        return getDialog() != null && getDialog().isShowing() && isResumed();
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, String tag) {
        // Skips adding the fragment a second time and returns -1 instead of a commit id. The fragment
        // manager is set from the moment an add is queued until the fragment is removed, so this also
        // covers an add still pending and an added dialog that is not resumed.
        if (!isShowing() && getFragmentManager() == null) {
            return super.show(transaction, tag);
        }
        return -1;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Same guard as the transaction overload, but with no return value a skipped show has no
        // visible effect.
        if (!isShowing() && getFragmentManager() == null)
            super.show(manager, tag);
    }
}
