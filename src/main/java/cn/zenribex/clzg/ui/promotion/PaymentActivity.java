/*
 * Shows one promotion order, lets the user pick a payment method and an invoice option, then pays
 * through either the WeChat SDK or the Alipay PayTask, depending on the pay data the server
 * returns. initData registers a local broadcast receiver and asks the presenter for the order; the
 * presenter answers in showOrderDetail, and the pay button answers in showSuccess or showError.
 * The WeChat outcome comes back by broadcast, and the Alipay outcome comes back through mHandler
 * to mAliPayCallback. Both success paths end in onCompletedPayment, which returns the shared
 * mResult order, first loaded by showOrderDetail and edited by the invoice result.
 */
package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.databinding.ActivityPaymentBinding;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.presenter.promotion.PaymentContract;
import cn.zenribex.clzg.presenter.promotion.PaymentPresenter;
import cn.zenribex.clzg.ui.promotion.ticket.BillTicketActivity;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.JsonUtil;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.pay.alipay.AliPayCallback;
import cn.zenribex.mkm.pay.alipay.PayResult;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PaymentActivity extends BaseActivity implements PaymentContract.IPaymentView, View.OnClickListener {

    /**
     * newIntent writes this extra and initData reads it back, getting 0 if it is missing.
     */
    private static final String KEY_ORDER_ID = "orderId";


    private ActivityPaymentBinding mBinding;

    public static Intent newIntent(Context context, long orderId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        return intent;
    }

    private LoadingDialog mProgressDialog;
    private Handler mHandler;
    private PaymentContract.IPaymentPresenter mPresenter;
    private long mOrderId;
    private IWXAPI mIWXAPI;
    private boolean isAction = false;
    /**
     * Holds the checked radio button's view id, not the server's pay code; onClick maps it to a
     * code.
     */
    private int mPayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the loading dialog from staying attached to a window that is being
        // destroyed.
        showProgress(false);
        if (mIWXAPI != null) {
            mIWXAPI.detach();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // Pairs with the registration in initData; the receiver is registered for the whole life
        // of the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller gets the default RESULT_CANCELED rather
        // than a paid order.
        super.finish();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Stays hidden until showOrderDetail has data to show.
        mBinding.vContent.setVisibility(View.INVISIBLE);
        mBinding.btnGoPay.setOnClickListener(this);
        // Defaults to the WeChat button's id, so paying without touching the group maps to pay
        // code 1.
        mPayType = R.id.rb_weixin_pay;
        mBinding.rgPay.setOnCheckedChangeListener((group, checkedId) -> mPayType = checkedId);
        mBinding.vPackage.tvBillNeeds.setOnClickListener(this);
        mBinding.tvNeedBillTop.setOnClickListener(this);
    }


    private void initData() {
        // Created on the main thread during onCreate, so the Alipay result posted from the worker
        // thread is handled on the UI thread by mAliPayCallback.
        mHandler = new Handler(mAliPayCallback);
        mPresenter = new PaymentPresenter(this);
        mOrderId = getIntent().getLongExtra(KEY_ORDER_ID, 0);

        IntentFilter intentFilter = new IntentFilter();
        // Must match the action checked again in onReceive.
        intentFilter.addAction("cn.zenribex.mkm.pay.action.PAYMENT");

        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);

        // The reply arrives in showOrderDetail, which fills mResult.
        mPresenter.getDetail(mOrderId);
    }

    /**
     * Relays the WeChat payment outcome. Only errCode 0 counts as paid, and a missing extra
     * defaults to -2, which is treated as not completed.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.zenribex.mkm.pay.action.PAYMENT".equals(intent.getAction())) {
                int err_code = intent.getIntExtra("errCode", -2);
                if (err_code == 0) {
                    onCompletedPayment();
                } else {
                    ToastUtils.showLongToast(PaymentActivity.this, "支付未完成");
                }
            }
        }
    };

    /**
     * Shared order: set by the first showOrderDetail, given an invoice org by onActivityResult,
     * and returned on success.
     */
    private PromotionOrderModel mResult;

    /**
     * 支付成功,缴费归来
     */
    private void onCompletedPayment() {
        ShareClzgPreferences.setShowBill(true);//标记需要展示发票
        // Any state other than 0 is shown as paid by showOrderDetail; the updated order goes back
        // to the caller under "data" with RESULT_OK.
        mResult.setState(1);
        Intent intent = new Intent();
        intent.putExtra("data", mResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The dialog is built once and reused for later calls.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) mProgressDialog.dismiss();
        }

    }

    @Override
    public void showSuccess(PromotionOrderModel result) {
        // Every early return re-enables the pay button, which onClick disabled, so the user can
        // retry.
        if (result == null) {
            mBinding.btnGoPay.setEnabled(true);
            return;
        }
        JsonElement payData = result.getPayData();
        if (payData == null) {
            mBinding.btnGoPay.setEnabled(true);
            return;
        }
        // A JSON object is read as WeChat pay parameters; any other element is taken as an Alipay
        // order string.
        if (payData.isJsonObject()) {
            String payInfo = payData.toString();
            PromotionOrderModel.PayDataBean payDataBean = JsonUtil.json2Bean(payInfo, PromotionOrderModel.PayDataBean.class);
            if (payDataBean != null) {
                // The API is created once, with the app id from the first response, and reused for
                // later attempts.
                if (mIWXAPI == null) {
                    mIWXAPI = WXAPIFactory.createWXAPI(this, payDataBean.getAppId());
                }
                PayReq payReq = new PayReq();
                payReq.appId = payDataBean.getAppId();
                payReq.partnerId = payDataBean.getPartnerId();
                payReq.prepayId = payDataBean.getPrepayId();
                payReq.packageValue = payDataBean.getPackageX();
                payReq.nonceStr = payDataBean.getNoncestr();
                payReq.timeStamp = payDataBean.getTimestamp();
                payReq.sign = payDataBean.getSign();
                // The result does not come back here; it arrives later as a local broadcast
                // handled by mBroadcastReceiver.
                mIWXAPI.sendReq(payReq);
            }

        } else {
            String val = payData.getAsString();
            // payV2 blocks until the payment finishes, so it runs off the main thread and posts
            // its result map as message 0 to mHandler.
            Thread payThread = new Thread(() -> {
                // 调用支付接口,获取支付结果
                PayTask alipay = new PayTask(PaymentActivity.this);
                Map<String, String> result1 = alipay.payV2(val, true);
                mHandler.obtainMessage(0, result1).sendToTarget();
            });
            payThread.start();
        }
    }

    @Override
    public void showOrderDetail(PromotionOrderModel result) {
        if (result == null) {
            return;
        }
        // Only the first non-null order is kept; later calls refresh the views but leave mResult
        // and its invoice edits alone.
        if (mResult == null) mResult = result;
        mBinding.vContent.setVisibility(View.VISIBLE);
        mBinding.tvUsername.setText(result.getName());
        mBinding.tvPhone.setText(result.getPhone());
        mBinding.tvTotal.setText(getString(R.string.format_int_price, result.getAmount()));
        // The paid methods show only when unit price times quantity is positive. Price 50 with
        // quantity 2 gives 100, so Alipay and WeChat are shown; price 0 gives 0, so only the
        // no-payment option is shown and checked, and the group listener then maps it to pay code
        // 2.
        if (result.getPackageInfo().getPackagePrice() * result.getNum() > 0) {
            mBinding.rbNoNeedPay.setVisibility(View.GONE);
            mBinding.rbAlipay.setVisibility(View.VISIBLE);
            mBinding.rbWeixinPay.setVisibility(View.VISIBLE);
        } else {
            mBinding.rbNoNeedPay.setVisibility(View.VISIBLE);
            mBinding.rbAlipay.setVisibility(View.GONE);
            mBinding.rbWeixinPay.setVisibility(View.GONE);
            mBinding.rbNoNeedPay.setChecked(true);
        }
        PromotionPackageModel packageInfo = result.getPackageInfo();
        mBinding.vPackage.tvPrice.setText(getString(R.string.format_int_price, packageInfo.getPackagePrice()) + " X " + result.getNum());
        mBinding.vPackage.tvName.setText(packageInfo.getPackageTitle());
        PromotionModel outActivity = result.getActivity();
        mBinding.vActivityData.tvTime.setVisibility(View.GONE);
        mBinding.vActivityData.tvAddress.setText(outActivity.getLocale());
        // State 0 is shown as unpaid; any other state is shown as paid.
        mBinding.vActivityData.tvPay.setText(result.getState() == 0 ? "未支付" : "已支付");
        mBinding.vActivityData.tvPay.setBackgroundResource(result.getState() == 0 ? R.drawable.clzg_btn_no_pay : R.drawable.clzg_btn_auth);
        mBinding.vActivityData.tvActivityName.setText(result.getSubject());
        mBinding.vActivityData.tvName.setText(outActivity.getOrgnizer());
        ImageLoader.loadImage(result.getActivity().getCover(), mBinding.vActivityData.ivCover, R.drawable.ic_clzg_default_image);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showErrorToast(this, message);
        // Re-enabled so a failed request can be retried.
        mBinding.btnGoPay.setEnabled(true);
    }

    /**
     * Lets onActivityResult tell the invoice screen's result apart from others.
     */
    private static final int BILL_REQUESTCODE = 10086;//发票请求码

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_pay://去支付
                // 0 means no method has been recorded.
                if (mPayType == 0) {
                    ToastUtils.showErrorToast(this, "请选择付款方式");
                } else {
                    // Alipay maps to 0 and WeChat to 1; any other checked id, such as the
                    // no-payment option, keeps 2.
                    int payType = 2;
                    if (mPayType == R.id.rb_alipay) {
                        payType = 0;
                    } else if (mPayType == R.id.rb_weixin_pay) {
                        payType = 1;
                    }
                    // Stays disabled until showSuccess, showError or onResume turns it back on,
                    // which stops duplicate pay requests.
                    v.setEnabled(false);
                    // The third argument is the invoice label text: a company name, or "不需要发票" as
                    // set in onActivityResult.
                    mPresenter.getPayInfo(mOrderId, payType, mBinding.vPackage.tvBillNeeds.getText().toString());
                }
                break;
            case R.id.tv_bill_needs://是否需要发票
            case R.id.tv_need_bill_top:
                // Hands the activity's invoice notice and the current invoice org from mResult to
                // the invoice screen; its answer returns under BILL_REQUESTCODE.
                startActivityForResult(BillTicketActivity.newIntent(this, (int) mOrderId, mResult.getActivity().getInvoice_notice(), mResult.getInvoice_org()), BILL_REQUESTCODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled invoice screen leaves both the label and mResult unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case BILL_REQUESTCODE://发票信息
                //1.展示 2.记录
                mResult.setInvoice_org(data.getStringExtra("company_name"));
                if (!TextUtils.isEmpty(data.getStringExtra("company_name"))) {
                    mBinding.vPackage.tvBillNeeds.setText(data.getStringExtra("company_name"));
                } else {
                    mBinding.vPackage.tvBillNeeds.setText("不需要发票");
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from any other screen, such as an external payment app, re-enables paying so
        // that an unfinished payment can be retried.
        findViewById(R.id.btn_go_pay).setEnabled(true);
    }

    /**
     * Only a successful result completes the order; the failed and confirm outcomes both show the
     * same "支付未完成" toast.
     */
    private AliPayCallback mAliPayCallback = new AliPayCallback() {
        @Override
        protected void alipayFailed(PayResult payResult) {
            ToastUtils.showLongToast(PaymentActivity.this, "支付未完成");
        }

        @Override
        protected void alipayConfirm(PayResult payResult) {
            ToastUtils.showLongToast(PaymentActivity.this, "支付未完成");
        }

        @Override
        protected void alipaySuccess(PayResult payResult) {
            onCompletedPayment();
        }
    };
}
