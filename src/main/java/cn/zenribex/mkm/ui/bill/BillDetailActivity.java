/*
 * Shows the details of one bill that arrives as a Parcelable extra on the launching Intent, which
 * newIntent builds. onCreate binds the layout and then runs initView and initData; initData
 * creates the presenter, reads the bill and fills the fields through showDetail. Tapping the
 * product description row opens an order detail screen for that bill, but only when the bill
 * carries extra data. onDestroy records an analytics event, dismisses the loading dialog and
 * releases the presenter.
 */
package cn.zenribex.mkm.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.databinding.ActivityBillDetailBinding;
import cn.zenribex.clzg.model.BillModel;
import cn.zenribex.clzg.ui.promotion.OrderDetailActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.presenter.bill.BillDetailContract;
import cn.zenribex.mkm.presenter.bill.BillDetailPresenter;

public class BillDetailActivity extends BaseActivity
        implements BillDetailContract.IBillDetailView, View.OnClickListener {
    /**
     * Set in onCreate, and every view access goes through it, so no view code may run before
     * setContentView returns.
     */
    private ActivityBillDetailBinding mBinding;
    private BillDetailContract.IBillDetailPresenter mPresenter;
    private LoadingDialog mProgressDialog;
    private static final String KEY_DATA = "data";
    /**
     * Read from the intent in initData and used again by onClick.
     */
    private BillModel mData;

    /**
     * The bill goes under KEY_DATA, the same key initData reads back with getParcelableExtra.
     */
    public static Intent newIntent(Context context, BillModel data) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bill_detail);

        // initView must run first: it sets the toolbar and the click target, and initData then
        // fills the bound views through showDetail.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        CountlyConstants.recordEvent("clzg_detail_back_click", CountlyConstants.getBaseMap(), 1);
        // Dismisses any loading dialog that is still open before the activity goes away.
        showProgress(false);

        // The null check lets onDestroy run even if initData never created a presenter; dropping
        // the reference afterwards stops later calls from reaching it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        super.onDestroy();
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The included row's root is the click target, and onClick matches its id
        // v_product_description.
        mBinding.vProductDescription.getRoot().setOnClickListener(this);
    }

    private void initData() {
        mPresenter = new BillDetailPresenter(this);
        mData = getIntent().getParcelableExtra(KEY_DATA);

        // A missing extra gives null, which showDetail ignores, leaving the layout's own texts in
        // place.
        showDetail(mData);
    }

    @Override
    public void showProgress(boolean active) {
        if (active) {
            // The dialog is created once and reused; hiding before it has been created does
            // nothing.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMessage("请稍候...");
            }
            mProgressDialog.show();
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showDetail(BillModel item) {
        if (item == null) {
            return;
        }

        mBinding.tvBusiness.setText("示例商户");
        mBinding.vPayType.tvValue.setText(item.getPayType());
        // The amount is negated before formatting, so a stored amount of 25 goes to format_total
        // as -25.
        mBinding.tvAmount.setText(getString(R.string.format_total, -item.getAmount()));
        mBinding.vProductDescription.tvValue.setText(item.getSubject());
        mBinding.vCreateDate.tvValue.setText(item.getCreateTime());
        mBinding.vOrderNo.tvValue.setText(item.getId());
        mBinding.vBusinessOrderNo.tvValue.setText(item.getOutTradeNo());
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showErrorToast(this, msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.v_product_description) {
            // Without extra data the tap does nothing; otherwise the bill id string is parsed as a
            // long, and a non-numeric id throws NumberFormatException.
            if (mData.getExtraData() == null) {
                return;
            }
            startActivity(OrderDetailActivity.newIntent(this, Long.parseLong(mData.getId())));
            CountlyConstants.recordEvent("clzg_bill_description_click", CountlyConstants.getBaseMap(), 1);
        }
    }
}
