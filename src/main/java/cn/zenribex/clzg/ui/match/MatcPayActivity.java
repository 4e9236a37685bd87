/*
 * Shows a contestant's stage result and payment state, and lets them pay when the order is unpaid.
 * MatchPayPresenter fetches data for the Intent's id. It then calls showData to fill the content
 * panel, or a show… message method that hides the panel and the pay button and shows a notice.
 * Paying opens PaymentActivity for a result; on RESULT_OK the same fetch runs again, so the screen
 * shows the server's new state instead of changing it locally. mData holds the last model received
 * and is what the pay button reads.
 */
package cn.zenribex.clzg.ui.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MatchPayModel;
import cn.zenribex.clzg.presenter.match.MatchPayPresenter;
import cn.zenribex.clzg.ui.promotion.PaymentActivity;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.views.MToolbar;

/**
 * 晋级缴费：显示考生的赛段成绩和缴费提示；未缴费（pay_state 1）时可去支付（PaymentActivity），
 * 支付回来后重新取状态。没有成绩、未晋级等情况只显示服务器的提示。
 */
public class MatcPayActivity extends BaseActivity {

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    /**
     * Request code that links the payment result in onActivityResult to the pay button's launch.
     */
    private static final int REQUEST_PAYMENT = 1;

    private MatchPayPresenter mPresenter;
    private String mId;
    private MatchPayModel mData;
    private View vContent;
    private TextView tvMessage;
    private TextView tvPayState;
    private TextView btnPay;

    public static Intent newInstance(Context context, String id, String type) {
        Intent intent = new Intent(context, MatcPayActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_pay);
        mId = getIntent().getStringExtra(KEY_ID);
        initView();
        mPresenter = new MatchPayPresenter(this);
        mPresenter.getData(mId);
    }

    @Override
    protected void initView() {
        MToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        vContent = findViewById(R.id.v_content);
        tvMessage = findViewById(R.id.tv_message);
        tvPayState = findViewById(R.id.tv_pay_state);
        btnPay = findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(v -> {
            // The click does nothing until data has arrived with a non-zero order id, so an early
            // tap or a model without an order is ignored.
            if (mData != null && mData.getOrder_id() != 0) {
                startActivityForResult(PaymentActivity.newIntent(this, mData.getOrder_id()), REQUEST_PAYMENT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK) {
            // A cancelled or failed payment, meaning any result other than RESULT_OK, leaves the
            // screen as it was.
            mPresenter.getData(mId);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public void showData(MatchPayModel data) {
        // mData is updated before the null check, so a null result also clears the order the pay
        // button would use.
        mData = data;
        if (data == null) return;
        vContent.setVisibility(View.VISIBLE);
        tvMessage.setText(data.getPament_notice());
        // Only the panel, message, state and button are kept as fields; the other detail views are
        // looked up on each call.
        ImageLoader.loadAvatarImage(data.getApply_avatar(), (ImageView) findViewById(R.id.iv_user_head));
        ((TextView) findViewById(R.id.tv_name)).setText(data.getApply_name());
        ((TextView) findViewById(R.id.tv_period)).setText(data.getPeroid_name() + " " + (data.getPeroid_sub_name() == null ? "" : data.getPeroid_sub_name()));
        ((TextView) findViewById(R.id.tv_score)).setText(String.valueOf(data.getPeroid_score()));
        ((TextView) findViewById(R.id.tv_time)).setText(data.getRecord_time());
        // Only pay_state 2 counts as paid, and only 1 shows the pay button. Any other value, for
        // example 3, shows the unpaid label with no button to tap.
        boolean paid = data.getPay_state() == 2;
        tvPayState.setText(paid ? R.string.clzg_b_paid : R.string.unpaid);
        tvPayState.setTextColor(getResources().getColor(paid ? R.color.order_status_paid : R.color.order_status_unpaid));
        btnPay.setVisibility(data.getPay_state() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Every message case goes through here: the server's notice wins when present, otherwise the
     * caller's fallback text is shown.
     */
    private void showMessage(MatchPayModel data, String defaultText) {
        vContent.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        tvMessage.setText(data != null && data.getPament_notice() != null ? data.getPament_notice() : defaultText);
    }

    public void showNoData(MatchPayModel data) {
        showMessage(data, "您还没有报名该比赛");
    }

    public void showNoScore(MatchPayModel data) {
        showMessage(data, "暂无比赛成绩");
    }

    public void showNoAdopt(MatchPayModel data) {
        showMessage(data, "很遗憾，您未能晋级");
    }

    public void showErrorData(MatchPayModel data) {
        showMessage(data, "暂时无法缴费");
    }
}
