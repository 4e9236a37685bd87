package cn.zenribex.common.activity;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import cn.zenribex.common.IBaseView;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.SoftInputUtils;

/**
 * Activity 基类：子类在 onCreate 中设置布局后调用 initView()；showProgress 显示/隐藏加载框。
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    /**
     * requestPermissions(String...) 使用的请求码
     */
    public static final int REQUEST_CODE_PERMISSIONS = 0x100;

    private LoadingDialog mLoadingDialog;

    protected abstract void initView();

    @Override
    public void showProgress(boolean show) {
        if (show) {
            if (isFinishing()) {
                return;
            }
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 申请尚未授予的权限，结果回到 onRequestPermissionsResult(REQUEST_CODE_PERMISSIONS, ...)
     */
    public void requestPermissions(String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * 收起软键盘
     */
    public void hideSoftInput() {
        SoftInputUtils.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        showProgress(false);
        super.onDestroy();
    }
}
