/*
 * Bottom sheet with two switches that edit the need-login and need-comment flags of one post
 * content item in place. newInstance packs the position and model into the arguments, onCreate
 * unpacks them, and onActivityCreated binds the switches to the model. When the sheet is
 * dismissed, the edited model goes back with its position to the host activity, if the host
 * implements OnUpdateContentListener.
 */
package cn.zenribex.clzg.ui.forum;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.DialogPostContentSettingBinding;
import cn.zenribex.clzg.model.PostContentModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PostContentSettingDialog extends BottomSheetDialogFragment {
    private static final String KEY_POSITION = "position";
    private static final String KEY_DATA = "data";
    private DialogPostContentSettingBinding mBinding;
    private PostContentModel mData;
    private int mPosition;

    private OnUpdateContentListener mListener;

    public interface OnUpdateContentListener {
        void updateContent(int position, PostContentModel model);
    }

    public static PostContentSettingDialog newInstance(int position, PostContentModel model) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DATA, model);
        args.putInt(KEY_POSITION, position);
        PostContentSettingDialog fragment = new PostContentSettingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback comes only from the host context; if it does not implement the interface,
        // edits are never reported.
        if (context instanceof OnUpdateContentListener) {
            this.mListener = (OnUpdateContentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Position defaults to -1 when the argument is missing.
            mPosition = getArguments().getInt(KEY_POSITION, -1);
            mData = (PostContentModel) getArguments().getSerializable(KEY_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates and wires the close button only once per fragment instance.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_post_content_setting, container, false);
            mBinding.btnClose.setOnClickListener(v -> {
                dismissAllowingStateLoss();
            });
        }
        return mBinding.getRoot();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a model there is nothing to edit, so the sheet closes at once.
        if (mData == null) {
            dismissAllowingStateLoss();
            return;
        }

        // Each switch writes 1 when checked and 0 when unchecked straight into the shared model.
        mBinding.vLoginSetting.vSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mData.setNeedLogin(isChecked ? 1 : 0);
        });
        mBinding.vCommentSetting.vSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mData.setNeedComment(isChecked ? 1 : 0);
        });
        // The listeners are attached before these setChecked calls, so if a call changes a switch,
        // its callback writes the same value back into the model.
        mBinding.vLoginSetting.vSwitch.setChecked(mData.getNeedLogin() == 1);
        mBinding.vCommentSetting.vSwitch.setChecked(mData.getNeedComment() == 1);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Returns the same model object that the switches edited, with the position from the
        // arguments.
        if (mListener != null && mData != null) {
            mListener.updateContent(mPosition, mData);
        }
    }


}
