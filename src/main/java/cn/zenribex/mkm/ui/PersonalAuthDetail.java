/*
 * Shows the user's own identity-verification details. The heading label is chosen from the
 * auth_status intent extra, and the real name and ID card number are fetched through AuthData. The
 * response is stored in onSuccess but drawn only in onFinished, so nothing is filled in when the
 * request fails or returns no model.
 */
package cn.zenribex.mkm.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.AuthModel;
import cn.zenribex.mkm.model.datasources.AuthData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

import org.xutils.common.Callback;

public class PersonalAuthDetail extends BaseActivity {
    @BindView(R.id.titleBar)
    TemplateTitleBar titleBar;
    @BindView(R.id.tv_auth_type)
    TextView tvAuthType;
    @BindView(R.id.tv_true_name)
    TextView tvTrueName;
    @BindView(R.id.tv_card_No)
    TextView tvCardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_auth_detail);
        // Must come after setContentView, because binding looks up the annotated views in the
        // layout that has just been inflated.
        ButterKnife.bind(this);
        // A missing extra counts as 0, so only a non-zero auth_status selects the pending-review
        // label.
        if (getIntent().getIntExtra("auth_status",0)==0){
            tvAuthType.setText("已认证信息");
        }else {
            tvAuthType.setText("待审核信息");
        }
        AuthData.getInstance().getAuth(new Callback.CommonCallback<BaseJson<AuthModel>>() {
            AuthModel authModel;
            @Override
            public void onSuccess(BaseJson<AuthModel> result){
                authModel = result.getData().getResult();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback){

            }

            @Override
            public void onCancelled(CancelledException cex){

            }

            @Override
            public void onFinished(){
                // onFinished runs after success and after failure alike; the null check leaves
                // both fields empty when no model arrived.
                if (authModel != null) {
                    showAuthDetail(authModel);
                }
            }
        });
    }

    private void showAuthDetail(AuthModel authModel) {
        tvTrueName.setText(authModel.getTrue_name());
        tvCardNo.setText(authModel.getTrue_identify_card());
    }
}
