/*
 * Shows the user's certification state. On create it draws any cached record at once, then asks
 * the presenter for a fresh one; every record shown is written back to preferences and replaces
 * the content area with a layout chosen by status. After a successful resubmission it returns
 * RESULT_OK to its own caller and reloads.
 */
package cn.zenribex.clzg.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.databinding.ActivityClzgAuthInfoBinding;
import cn.zenribex.clzg.databinding.ClzgLayoutAuthFailedBinding;
import cn.zenribex.clzg.databinding.ClzgLayoutAuthSuccessBinding;
import cn.zenribex.clzg.databinding.ClzgLayoutAuthWaitBinding;
import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.clzg.presenter.auth.AuthContract;
import cn.zenribex.clzg.presenter.auth.AuthPresenter;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ToastUtils;

/**
 * 我的认证：按认证状态显示审核中、已认证（类型、单位、职务）或未通过（原因，可重新提交）。
 */
public class AuthInfoActivity extends BaseActivity implements AuthContract.IAuthView {

    /**
     * 认证状态：审核中、已通过、未通过
     */
    static final int STATUS_WAIT = 2;
    /**
     * Status values compared against getAuthStatus; any value other than 1 or 4, including 2,
     * shows the waiting layout.
     */
    static final int STATUS_SUCCESS = 1;
    static final int STATUS_FAILED = 4;
    /**
     * Request code that links the resubmit screen to the result check in onActivityResult.
     */
    private static final int REQUEST_REAUTH = 111;

    private ActivityClzgAuthInfoBinding mBinding;
    private AuthContract.IAuthPresenter mPresenter;
    private AuthInfoModel mAuthInfo;

    public static Intent newIntent(Context context) {
        return new Intent(context, AuthInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_clzg_auth_info);
        mPresenter = new AuthPresenter(this);
        initView();
        // Cached data gives an immediate view; the network result below replaces it through the
        // same showAuthInfo.
        AuthInfoModel cached = ShareClzgPreferences.getAuthInfo();
        if (cached != null) {
            showAuthInfo(cached);
        }
        mPresenter.getAuthInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.clzg_a_title_auth_info);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the resubmit screen triggers anything; a cancelled one
        // changes nothing.
        if (requestCode == REQUEST_REAUTH && resultCode == RESULT_OK) {
            // The caller is told that something changed even though this screen stays open.
            setResult(RESULT_OK);
            mPresenter.getAuthInfo();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showSubmitSuccess() {
        // After a submit the status is fetched again rather than updated locally.
        mPresenter.getAuthInfo();
    }

    @Override
    public void showAuthInfo(AuthInfoModel model) {
        // A null model leaves the current content and cache untouched.
        if (model == null) {
            return;
        }
        mAuthInfo = model;
        ShareClzgPreferences.setAuthInfo(model);
        // Clearing first keeps only one status layout in the container, since each inflate below
        // attaches to it.
        mBinding.flContent.removeAllViews();
        switch (model.getAuthStatus()) {
            case STATUS_SUCCESS: {
                ClzgLayoutAuthSuccessBinding success = ClzgLayoutAuthSuccessBinding.inflate(getLayoutInflater(), mBinding.flContent, true);
                success.tvAuthType.setText(model.getAuthTypeStr());
                success.tvProfession.setText(model.getProfessionName());
                // Company and position are turned into empty strings first, because formatting
                // would otherwise print the word null.
                success.tvCompany.setText(getString(R.string.clzg_a_format_auth_preview, nullToEmpty(model.getCompany()), nullToEmpty(model.getPosition())));
                break;
            }
            case STATUS_FAILED: {
                ClzgLayoutAuthFailedBinding failed = ClzgLayoutAuthFailedBinding.inflate(getLayoutInflater(), mBinding.flContent, true);
                failed.tvReason.setText(model.getAuthReason());
                // The click reads mAuthInfo when tapped, so it passes the latest model shown, not
                // necessarily this one.
                failed.btnResubmit.setOnClickListener(v -> startActivityForResult(PersonalAuthActivity.newIntent(this, mAuthInfo), REQUEST_REAUTH));
                break;
            }
            default: {
                ClzgLayoutAuthWaitBinding wait = ClzgLayoutAuthWaitBinding.inflate(getLayoutInflater(), mBinding.flContent, true);
                wait.tvAuthType.setText(model.getAuthTypeStr());
                break;
            }
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void showProgress(boolean show) {
        mBinding.progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
