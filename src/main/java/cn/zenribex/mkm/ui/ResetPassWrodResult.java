/*
 * Last reset screen, which shows the result layout; its login button opens Login and finishes this
 * screen so the user does not come back to it.
 */
package cn.zenribex.mkm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

/**
 * 重置密码 3
 *
 */
public class ResetPassWrodResult extends BaseActivity {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.profile_title)
    TemplateTitleBar profileTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reset_password_result);
        ButterKnife.bind(this);

    }



    @OnClick(R.id.tv_login)
    public void onClick() {

        // finish removes this screen, so Back from Login does not return to the reset result.
        startActivity(new Intent(ResetPassWrodResult.this,Login.class));
        finish();
    }
}
