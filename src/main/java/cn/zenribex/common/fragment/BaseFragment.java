package cn.zenribex.common.fragment;

import androidx.fragment.app.Fragment;

import cn.zenribex.common.IBaseView;
import cn.zenribex.common.dialog.LoadingDialog;

/**
 * Fragment 基类：showProgress 显示/隐藏加载框。
 */
public class BaseFragment extends Fragment implements IBaseView {

    private LoadingDialog mLoadingDialog;

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getActivity());
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        showProgress(false);
        super.onDestroyView();
    }
}
