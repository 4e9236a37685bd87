/*
 * Bottom sheet of actions for one comment: copy its text, report it, reply to it, delete it or
 * cancel. Delete is shown only for the current user's own comments. newInstance stores the list
 * position and the comment in the arguments, and onCreate reads them back before the view is
 * built. Each button records an analytics event whose name depends on mode. Reply and delete go to
 * the OnMoreClickListener with the position and comment, while copy and report are handled here,
 * and every click ends by dismissing the sheet.
 */
package cn.zenribex.clzg.ui.forum;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.DialogPostCommentMoreBinding;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.utils.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Map;

public class PostCommentMoreDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String KEY_POSITION = "position";
    private CommentModel mData;
    private int mPosition;
    private DialogPostCommentMoreBinding mBinding;
    private OnMoreClickListener mListener;
    private int mode;
    /**
     * mode 为 1 时上报视频评论事件，否则上报图文评论事件
     * @param mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
    /**
     * Passes position and comment through the fragment arguments rather than fields, so they are
     * restored if the fragment is recreated; the comment must be Serializable.
     */
    public static PostCommentMoreDialog newInstance(int position, CommentModel model) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putSerializable("data", model);
        PostCommentMoreDialog fragment = new PostCommentMoreDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt(KEY_POSITION);
        mData = (CommentModel) getArguments().getSerializable("data");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Records the blank-area event when the sheet is dismissed, using the video name when mode
        // is 1 and the article name otherwise.
        CountlyConstants.recordEvent(mode==1?"clzg_video_comment_blank_click":"clzg_article_comment_blank_click",CountlyConstants.getBaseMap(),1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates and wires the binding only once per fragment instance; a later onCreateView
        // call returns the same root without adding the listeners again.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_post_comment_more, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.tvCopy.setOnClickListener(this);
        mBinding.tvDelete.setOnClickListener(this);
        mBinding.tvReplay.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvReport.setOnClickListener(this);
        // The delete entry stays visible only when the comment's member is the logged-in user.
        if (!LoginStatusUtil.isMyself(mData.getMember())) {
            mBinding.tvDelete.setVisibility(View.GONE);
        }
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                CountlyConstants.recordEvent(mode==1?"clzg_video_comment_copy_click":"clzg_article_comment_copy_click",CountlyConstants.getBaseMap(),1);
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    try {
                        // Tries to put the content on the clipboard as a raw URI clip and falls
                        // back to a plain-text clip if that throws.
                        cmb.setPrimaryClip(ClipData.newRawUri("", Uri.parse(mData.getContent())));
                    } catch (Exception e) {
                        cmb.setPrimaryClip(ClipData.newPlainText("", mData.getContent()));
                    }
                    // The success toast appears only when the clipboard service was found.
                    ToastUtils.showToast(getContext(), "复制成功!");
                }
                break;
            case R.id.tv_report:
                CountlyConstants.recordEvent(mode==1?"clzg_video_comment_inform_click":"clzg_article_comment_inform_click",CountlyConstants.getBaseMap(),1);
                // Opens the report screen with the comment id as a string and report type 2.
                getActivity().startActivity(PostReportActivity.newIntent(getActivity(), String.valueOf(mData.getId()),2));
                break;
            case R.id.tv_replay:
            {
                Map<String, Object> data = CountlyConstants.getDummyMap();
                data.put("cid",mData.getId());
                CountlyConstants.recordEvent(mode==1?"clzg_video_comment_reply_click":"clzg_article_comment_reply_click",data,1);
            }if (mListener != null) {
                // The reply event carries the comment id as cid; the listener then gets the list
                // position and comment, and nothing happens here if no listener was set.
                mListener.onClickReplay(mPosition, mData);
            }
                break;
            case R.id.tv_delete:
            {
                Map<String, Object> data = CountlyConstants.getDummyMap();
                data.put("cid",mData.getId());
                CountlyConstants.recordEvent(mode==1?"clzg_video_comment_delete_click":"clzg_article_comment_delete_click",data,1);
            }if (mListener != null) {
                // Deleting is left to the listener: this sheet only records the event with cid and
                // passes on the position and comment.
                mListener.onClickDelete(mPosition, mData);
            }
                break;

            case R.id.tv_cancel:
                CountlyConstants.recordEvent(mode==1?"clzg_video_comment_cancel_click":"clzg_article_comment_cancel_click",CountlyConstants.getBaseMap(),1);
                break;
        }
        // Every click ends here, including ids not matched above, so the sheet always closes after
        // a tap; the state-loss variant lets the dismissal go ahead even after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    /**
     * Callbacks for the two actions the host must carry out itself.
     */
    public interface OnMoreClickListener {
        void onClickReplay(int position, CommentModel model);

        void onClickDelete(int position, CommentModel model);
    }
}
