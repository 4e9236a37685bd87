/*
 * Shows account security options. Every onResume queries the WeChat binding through the presenter
 * with type 0. The bind button either sends an unbind (type 2) or starts WeChat authorization. The
 * presenter reports both the query and the unbind through the same bindSuccess and bindFailed
 * calls, so mBindType records which request was sent last and the callbacks use it to read the
 * answer. isWechatBound, set only through showWechat, decides what the button does.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.presenter.MineSettingPresenter;
import cn.zenribex.clzg.presenter.MineSttingContract;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.databinding.ActivityUserSafeBinding;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 账号与安全：修改密码、绑定/解绑微信、注销账号
 */
public class UserSafe extends BaseActivity implements MineSttingContract.GetMineSettingView, View.OnClickListener {

    /**
     * getBindData 的类型：0 查询微信绑定，2 解绑
     */
    private static final int BIND_TYPE_QUERY = 0;
    private static final int BIND_TYPE_UNBIND = 2;

    private ActivityUserSafeBinding mBinding;
    private MineSttingContract.GetMineSetting mPresenter;
    private LoadingDialog loading;
    /**
     * Must be set before each getBindData call, because the shared callbacks branch on it.
     */
    private int mBindType;
    /**
     * False until the first query answers, so an early tap starts authorization.
     */
    private boolean isWechatBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_safe);
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> finish());
        mBinding.toolbar.setTitle(getString(R.string.user_safe_title));
        loading = new LoadingDialog(this).setDialogCancelable(false).setMessage("请稍候...");
        mPresenter = new MineSettingPresenter(this);

        mBinding.tvEditPassword.setOnClickListener(this);
        mBinding.tvBind.setOnClickListener(this);
        mBinding.llCancelAccount.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume picks up a binding completed through the WeChat flow while
        // this screen was in the background.
        mBindType = BIND_TYPE_QUERY;
        mPresenter.getBindData(BIND_TYPE_QUERY, null, null, null, null, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit_password) {
            startActivity(new Intent(this, EditPassword.class));
        } else if (id == R.id.tv_bind) {
            if (isWechatBound) {
                mBindType = BIND_TYPE_UNBIND;
                mPresenter.getBindData(BIND_TYPE_UNBIND, null, null, null, null, null);
            } else {
                wechatAuth();
            }
        } else if (id == R.id.ll_cancel_account) {
            startActivity(ActivityCancelAccount.newIntent(this, 0, MemberModel.getInstance().getMember_mobile()));
        }
    }

    /**
     * 微信授权，授权结果由微信回调页带回设置页绑定
     */
    private void wechatAuth() {
        IWXAPI api = MkmApplication.getInstance().getApi();
        // Reuses the app-wide API object; it is created, registered and stored on the application
        // only once.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(getApplication(), GlobalData.WECHAT_APPID, true);
            api.registerApp(GlobalData.WECHAT_APPID);
            MkmApplication.getInstance().setApi(api);
        }
        // Stops before sending a request that WeChat could not handle.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.user_safe_wechat_not_installed));
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The WeChat SDK returns state with the auth response, which lets the receiver tell this
        // bind request apart from other logins.
        req.state = "wechat_bind";
        api.sendReq(req);
    }

    private void showWechat(boolean bound, String nickname) {
        isWechatBound = bound;
        // Bound with a nickname shows the nickname, bound without one shows the bound text, and
        // unbound shows the unbound text.
        mBinding.tvWeichat.setText(bound && nickname != null ? nickname : getString(bound ? R.string.user_safe_bound : R.string.user_safe_unbound));
        mBinding.tvBind.setText(bound ? R.string.user_safe_unbind : R.string.user_safe_bind);
    }

    @Override
    public void showProgress(boolean show) {
        // Showing a dialog on a finishing activity would fail, so late presenter calls are
        // ignored.
        if (isFinishing()) {
            return;
        }
        if (show) loading.show();
        else loading.dismiss();
    }

    /**
     * 查询结果：有数据即已绑定(数据里有昵称时显示昵称)；解绑成功即未绑定
     */
    @Override
    public void bindSuccess(Object data, String msg) {
        if (mBindType == BIND_TYPE_UNBIND) {
            ToastUtils.showToast(getApplicationContext(), msg);
            showWechat(false, null);
            return;
        }
        String nickname = null;
        // A nickname is taken only from a Map with a non-null "nickname"; String.valueOf also
        // handles values that are not strings.
        if (data instanceof Map && ((Map) data).get("nickname") != null) {
            nickname = String.valueOf(((Map) data).get("nickname"));
        }
        // For example, null or an empty map means unbound; {"nickname":"A"} means bound and shows
        // A; any other non-null object means bound and shows the default text.
        boolean bound = data != null && !(data instanceof Map && ((Map) data).isEmpty());
        showWechat(bound, nickname);
    }

    @Override
    public void bindFailed(String data, int code) {
        // A failed query is quietly treated as unbound; a failed unbind shows the message and
        // leaves the state as it was.
        if (mBindType == BIND_TYPE_QUERY) {
            showWechat(false, null);
        } else {
            ToastUtils.showToast(getApplicationContext(), data);
        }
    }

    @Override
    public void openPush(String msg) {
    }

    @Override
    protected void onDestroy() {
        loading.dismiss();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
