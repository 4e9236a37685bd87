package cn.zenribex.clzg.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.zenribex.clzg.model.AuthInfoModel;
import cn.zenribex.common.activity.BaseActivity;

/**
 * 认证申请：先填个人信息（PersonalAuthFragment），再填职业信息并提交（CompanyAuthFragment）。
 * 传入已有的认证信息时在其上修改。
 */
public class PersonalAuthActivity extends BaseActivity {

    private static final String KEY_DATA = "data";

    public static Intent newIntent(Context context, AuthInfoModel authInfo) {
        Intent intent = new Intent(context, PersonalAuthActivity.class);
        intent.putExtra(KEY_DATA, authInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            initView();
        }
    }

    @Override
    protected void initView() {
        AuthInfoModel authInfo = getIntent().getParcelableExtra(KEY_DATA);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, PersonalAuthFragment.newInstance(authInfo))
                .commitAllowingStateLoss();
    }
}
