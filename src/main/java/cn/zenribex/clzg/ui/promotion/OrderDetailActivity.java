/*
 * Shows one promotion order loaded by id and lets the user pay, cancel, open the activity or its
 * ticket list, or request an invoice. initData reads the id from the "id" extra and only creates
 * the presenter; onResume asks for the detail, so the page reloads each time it comes to the
 * front, and showOrderDetail stores the order in mOrder and fills the bound views. Payment and
 * cancel build a closure holding this activity and a join point and pass it to
 * LoginAspect.checkLoginMethod, which decides whether the body runs. finish always returns
 * RESULT_OK and attaches mOrder under "data" only when isAction was set by a payment or detail
 * result or a successful cancel.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.ActivityPromotionsOrderDetailBinding;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.presenter.promotion.OrderDetailContract;
import cn.zenribex.clzg.presenter.promotion.OrderDetailPresenter;
import cn.zenribex.clzg.ui.promotion.ticket.BillTicketActivity;
import cn.zenribex.clzg.ui.promotion.ticket.TicketListActivity;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.keyboard.KeyboardUtils;
import cn.zenribex.clzg.widget.GeneralDialogUtils;
import cn.zenribex.common.activity.BaseActivity;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.aop.LoginAspect;
import cn.zenribex.common.dialog.LoadingDialog;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.utils.ToastUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.IOrderDetailView, View.OnClickListener {

    /**
     * Both request codes lead to the same reload in onActivityResult.
     */
    private static final int REQUEST_PAYMENT_CODE = 1;
    private static final int REQUEST_DETAIL_CODE = 2;

    /**
     * CheckLogin annotations cached after their first reflective lookup in the login-checked
     * methods.
     */
    private static Annotation sPaymentLoginAnnotation;
    private static Annotation sCancelLoginAnnotation;
    /**
     * Static join point descriptions for the two login-checked methods, built once in the static
     * block below.
     */
    private static JoinPoint.StaticPart sPaymentJoinPoint;
    private static JoinPoint.StaticPart sCancelJoinPoint;

    static {
        Factory factory = new Factory("OrderDetailActivity.java", OrderDetailActivity.class);
        sPaymentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "startPaymentActivity", "cn.zenribex.clzg.ui.promotion.OrderDetailActivity",
                        "", "", "", "void"), 175);
        sCancelJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "cancelOrder", "cn.zenribex.clzg.ui.promotion.OrderDetailActivity",
                        "", "", "", "void"), 180);
    }

    private LoadingDialog mProgressDialog;

    private ActivityPromotionsOrderDetailBinding mBinding;
    /**
     * Order id from the intent; 0 means none was given, and the screen closes at once.
     */
    private long mOrderId;
    private OrderDetailContract.IOrderDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_promotions_order_detail);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mPresenter is null when the id was 0 or after onDestroy, so no request is sent then.
        // This call also performs the first load, since initData does not fetch.
        if (mPresenter != null) {
            mPresenter.getDetail(mOrderId);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open loading dialog so it does not outlive the activity's window.
        showProgress(false);
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
    /**
     * Set once the order has, or may have, changed on this screen; finish uses it to decide
     * whether to send the order back.
     */
    private boolean isAction=false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_PAYMENT_CODE:
            case REQUEST_DETAIL_CODE:
                // A successful payment or detail visit marks the order as changed and reloads it,
                // so the order returned by finish reflects the new state.
                isAction=true;
                mPresenter.getDetail(mOrderId);
                break;
        }
    }

    @Override
    public void finish() {
        // The result is RESULT_OK even with no change; the caller then finds no "data" extra and
        // leaves its row alone. Example: opening and leaving without any action returns an empty
        // intent.
        Intent intent=new Intent();
        if(isAction){
            intent.putExtra("data",mOrder);
        }
        setResult(RESULT_OK,intent);
        super.finish();
    }

    /**
     * Carries the order id under "id", the key initData reads.
     */
    public static Intent newIntent(Context context, long id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mBinding.btnCancelOrder.setOnClickListener(this);
        mBinding.btnPayment.setOnClickListener(this);
        // The content stays invisible until showOrderDetail has data, so empty fields are never
        // shown.
        mBinding.vContent.setVisibility(View.INVISIBLE);
        mBinding.vPackage.llGoToList.setOnClickListener(this);

        mBinding.tvNeedBillTop.setOnClickListener(this);
    }

    private void initData() {
        mOrderId = getIntent().getLongExtra("id", 0);
        // With no id the screen finishes before a presenter exists; mOrder is still null and
        // isAction false, so finish sends no order.
        if (mOrderId == 0) {
            finish();
            return;
        }
        mPresenter = new OrderDetailPresenter(this);
    }

    private void updateButton() {
        // Visibility changes only for orders with an amount; a zero amount leaves the buttons as
        // the layout set them. Both hide when state is 1 or status is 0. Example: amount 50, state
        // 0, status 1 shows both.
        if (mOrder.getAmount() > 0) {
            boolean isHide = mOrder.getState() == 1 || mOrder.getStatus() == 0;
            mBinding.btnPayment.setVisibility(isHide ? View.GONE : View.VISIBLE);
            mBinding.btnCancelOrder.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }

        // Replaces the listener set in initView with one that uses mOrder, which exists only after
        // a detail load.
        mBinding.vPackage.llGoToList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_detail_ticket_click",CountlyConstants.getBaseMap(),1);

                // The order id is narrowed to int for the ticket list.
                startActivity(TicketListActivity.newIntent(OrderDetailActivity.this, mOrder.getActivityId(), (int) mOrderId));
            }
        });
        //点击活动详情跳至二级页面
        mBinding.vActivityData.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountlyConstants.recordEvent("clzg_detail_activity_click",CountlyConstants.getBaseMap(),1);

                startActivity(PromotionsDetailActivity.newIntent(OrderDetailActivity.this, mOrder.getActivityId()));
            }
        });
    }

    private PromotionOrderModel mOrder;


    // Runs the body through LoginAspect, which checks the login state first
    @CheckLogin
    private void startPaymentActivity() {
        try {
            // The closure's state holds this activity and the join point; its run passes them to
            // startPaymentActivity_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(sPaymentJoinPoint, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new StartPaymentActivityClosure(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = sPaymentLoginAnnotation;
            // The reflective lookup runs only while the cache is empty; later calls reuse the
            // static field.
            if (annotation == null) {
                annotation = OrderDetailActivity.class.getDeclaredMethod("startPaymentActivity")
                        .getAnnotation(CheckLogin.class);
                sPaymentLoginAnnotation = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Payment body, reached through StartPaymentActivityClosure.run once LoginAspect proceeds.
     */
    static final void startPaymentActivity_aroundBody0(OrderDetailActivity activity, JoinPoint joinPoint) {
        Intent intent = PaymentActivity.newIntent(activity, activity.mOrderId);
        // Payment opens for a result; a RESULT_OK return sets isAction and reloads the order.
        activity.startActivityForResult(intent, REQUEST_PAYMENT_CODE);
    }

    // Runs the body through LoginAspect, which checks the login state first
    @CheckLogin
    private void cancelOrder() {
        try {
            // Same flow as startPaymentActivity, using CancelOrderClosure and the cancel join
            // point.
            JoinPoint joinPoint = Factory.makeJP(sCancelJoinPoint, this, this);
            LoginAspect aspect = LoginAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new CancelOrderClosure(new Object[]{this, joinPoint})
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = sCancelLoginAnnotation;
            if (annotation == null) {
                annotation = OrderDetailActivity.class.getDeclaredMethod("cancelOrder")
                        .getAnnotation(CheckLogin.class);
                sCancelLoginAnnotation = annotation;
            }
            aspect.checkLoginMethod(proceedingJoinPoint, (CheckLogin) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Cancel body, reached through CancelOrderClosure. The cancel request is sent
     * only after the user confirms.
     */
    static final void cancelOrder_aroundBody2(OrderDetailActivity activity, JoinPoint joinPoint) {
        // The negative button has no listener and only closes the dialog; the presenter reports
        // the cancel outcome to showCancelOrder.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_prompt)
                .setMessage(R.string.toast_cancel_order)
                .setNegativeButton(R.string.btn_forget_it, null)
                .setPositiveButton(R.string.btn_dialog_ok, (dialog, which) -> activity.mPresenter.cancelOrder(activity.mOrderId))
                .show();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            // The dialog is created on the first show and reused afterwards.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
                mProgressDialog.setMessage(getString(R.string.toast_please_wait));
            }
            mProgressDialog.show();
            return;
        }
        // Hiding before any show does nothing, since the dialog may not exist yet.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showOrderDetail(PromotionOrderModel data) {
        // The keyboard is hidden even for a null detail, which leaves the previous order and views
        // untouched.
        KeyboardUtils.hideSoftInput(this);
        if (data == null) return;
        mOrder = data;
        mBinding.vContent.setVisibility(View.VISIBLE);
        // 显示信息
        mBinding.tvUsername.setText(data.getName());
        mBinding.tvPhone.setText(data.getPhone());
        // The whole price text is red and 16 in size; the true flag makes that size dp rather than
        // pixels.
        SpannableString span = new SpannableString(getString(R.string.format_int_price, data.getAmount()));
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.font_color_red)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(16, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.vPayAmount.tvValue.setText(span);
        // State 0 means unpaid: the pay date row is hidden and the amount is labelled unpaid. Any
        // other state shows the pay type and the pay date row.
        if (data.getState() == 0) {
            mBinding.vPayType.tvValue.setText(R.string.unpaid);
            mBinding.vPayDate.getRoot().setVisibility(View.GONE);
            mBinding.vPayAmount.tvLabelName.setText(R.string.unpaid_amount);
            mBinding.vPayDate.tvValue.setText(TimeUtil.format(FORMAT_DATE_s, data.getPayDate()));
        } else {
            // A free order shows its creation time as given; otherwise the pay date is formatted
            // with FORMAT_DATE_s.
            mBinding.vPayDate.tvValue.setText(data.getAmount() == 0? data.getCreateTime():TimeUtil.format(FORMAT_DATE_s, data.getPayDate()));
            mBinding.vPayType.tvValue.setText(data.getPayType());
            mBinding.vPayDate.getRoot().setVisibility(View.VISIBLE);
            mBinding.vPayAmount.tvLabelName.setText(R.string.pay_amount);
        }
        // Each load of a free order shows the general tips dialog, including the reloads from
        // onResume.
        if (data.getAmount() == 0) {
            GeneralDialogUtils.showGeneralTipsDialog(this);
        }
        PromotionModel activity = data.getActivity();
        if (activity != null) {
            // The activity card is filled only when the order has activity data, and its time line
            // stays hidden.
            mBinding.vActivityData.tvTime.setVisibility(View.GONE);

            mBinding.vActivityData.tvAddress.setText(activity.getLocale());
            mBinding.vActivityData.tvPay.setText(data.getState() == 0 ? "未支付" : "已支付");
            mBinding.vActivityData.tvPay.setBackgroundResource(data.getState() == 0 ? R.drawable.clzg_btn_no_pay : R.drawable.clzg_btn_auth);

            mBinding.vActivityData.tvActivityName.setText(data.getSubject());
            mBinding.vActivityData.tvName.setText(activity.getOrgnizer());
            ImageLoader.loadImage(data.getActivity().getCover(),
                    mBinding.vActivityData.ivCover, R.drawable.ic_clzg_default_image);
        }
        PromotionPackageModel packageInfo = data.getPackageInfo();
        if (packageInfo != null) {
            mBinding.vPackage.tvName.setText(packageInfo.getPackageTitle());
            // Example: the package price formatted by format_int_price, then " X 2" when the
            // order's num is 2.
            mBinding.vPackage.tvPrice.setText(getString(R.string.format_int_price, packageInfo.getPackagePrice()) + " X " + data.getNum());
        }
        // Buttons and order-dependent listeners are set last, after mOrder is assigned.
        updateButton();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(this, error);
    }

    @Override
    public void showCancelOrder(boolean success, String msg) {
        ToastUtils.showToast(this, msg);
        // A successful cancel sets status 0 and isAction before finishing, so MyPromotionsActivity
        // receives the order and removes its row; a failed cancel only shows the message.
        if (success) {
            isAction=true;
            mOrder.setStatus(0);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks registered in initView; payment and cancel go through the login
        // check first.
        switch (v.getId()) {
            case R.id.btn_cancel_order:
                cancelOrder();
                break;
            case R.id.btn_payment:
                startPaymentActivity();
                break;
            case R.id.iv_image:
                startActivityForResult(PromotionsDetailActivity
                        .newIntent(this, mOrder.getActivityId()), REQUEST_DETAIL_CODE);

                break;
            case R.id.tv_need_bill_top:
                CountlyConstants.recordEvent("clzg_detail_invoice_click",CountlyConstants.getBaseMap(),1);

                // The invoice screen needs the loaded order and its activity; before the first
                // load the tap only records the event.
                if (mOrder == null || mOrder.getActivity() == null) return;
                // Passes the int order id, the activity's invoice notice and the order's invoice
                // organisation.
                startActivity(BillTicketActivity.newIntent(OrderDetailActivity.this, (int) mOrderId, mOrder.getActivity().getInvoice_notice(),mOrder.getInvoice_org()));

        }
    }

    /**
     * Throws any throwable without wrapping: the unchecked cast to T lets a checked exception pass
     * where none is declared, and the RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * Date-time pattern used to format the pay date.
     */
    private static final String FORMAT_DATE_s = "yyyy-MM-dd HH:mm:ss";

    /**
     * Keeps the activity and join point in its state array; run ignores its argument, calls the
     * payment body with them and returns null for the void method.
     */
    public static class StartPaymentActivityClosure extends AroundClosure {
        public StartPaymentActivityClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            OrderDetailActivity.startPaymentActivity_aroundBody0((OrderDetailActivity)state[0], (JoinPoint)state[1]);
            return null;
        }
    }

    /**
     * Same as StartPaymentActivityClosure, but runs the cancel body.
     */
    public static class CancelOrderClosure extends AroundClosure {
        public CancelOrderClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            OrderDetailActivity.cancelOrder_aroundBody2((OrderDetailActivity)state[0], (JoinPoint)state[1]);
            return null;
        }
    }
}
