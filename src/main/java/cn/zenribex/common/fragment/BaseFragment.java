/*
 * Implements IBaseView's progress indicator with a LoadingDialog created on first use. It also
 * wraps runtime permission requests, so subclasses only need to override onPermissionGranted.
 */
package cn.zenribex.common.fragment;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import cn.zenribex.common.IBaseView;
import cn.zenribex.common.dialog.LoadingDialog;

/**
 * Fragment 基类：showProgress 显示/隐藏加载框。
 */
public class BaseFragment extends Fragment implements IBaseView {

    /**
     * requestPermissions(String...) 使用的请求码
     */
    public static final int REQUEST_CODE_PERMISSIONS = 0x100;

    private LoadingDialog mLoadingDialog;

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // A missing or finishing activity can't host a new dialog, so showing is skipped.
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

    /**
     * 申请尚未授予的权限；全部已授予(或用户同意)时调用 onPermissionGranted()
     */
    public void requestPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            onPermissionGranted();
        } else {
            // Asks only for the missing permissions. This two-argument call resolves to
            // Fragment.requestPermissions(String[], int), not back to this varargs method.
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results mean the request was interrupted. That case, like any single denial, ends
        // without a callback, so subclasses get no notice of a denial.
        if (requestCode != REQUEST_CODE_PERMISSIONS || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionGranted();
    }

    /**
     * requestPermissions(String...) 申请的权限都已授予
     */
    public void onPermissionGranted() {
    }

    @Override
    public void onDestroyView() {
        // Hides the dialog as the view goes away, so it is not left showing.
        showProgress(false);
        super.onDestroyView();
    }
}
