/*
 * Shows the name, mobile number and fee passed in the intent for confirmation, and forwards
 * record_id to PayTypeActivity. Tapping next also finishes this page, so going back from payment
 * does not return here.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.OLBaseActivity;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

/**
 * 确认订单：资格页带来的姓名、手机号与报名费，下一步到支付方式(带上 record_id)。
 */
public class OrderActivity extends OLBaseActivity {
    @BindView(R.id.ttb_welcome)
    OLTemplateTitleBar ttbWelcome;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;

    /**
     * Overwritten in onCreate by the intent extra, which is null if the caller did not supply one.
     */
    private String record_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        ttbWelcome.setTitleText("确认订单");
        tvName.setText(getIntent().getStringExtra("name"));
        tvMobile.setText(getIntent().getStringExtra("mobile"));
        // The raw price string is formatted into the ol_order_price resource.
        tvPrice.setText(getString(R.string.ol_order_price, getIntent().getStringExtra("price")));
        record_id = getIntent().getStringExtra("record_id");
    }

    @OnClick({R.id.btn_next, R.id.ll_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                Intent intent = new Intent(this, PayTypeActivity.class);
                intent.putExtra("record_id", record_id);
                startActivity(intent);
                // Finishing removes the order page from the back stack once payment starts.
                finish();
                break;
            case R.id.ll_mobile:
                // 手机号来自报名信息，这里只显示
                break;
        }
    }
}
