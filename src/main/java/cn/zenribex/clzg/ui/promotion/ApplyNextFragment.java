/*
 * Bottom sheet for the second sign-up step. It shows the promotion title, the chosen package, the
 * unit price times the quantity and the total, and it prefills name and phone from the current
 * member. On submit it builds a PromotionOrderModel for the presenter. The data arrives through
 * newInstance or setData rather than fragment arguments, so it lives only in fields. setPresenter
 * must be called before a submit can do anything. showData runs from onCreateView or from setData,
 * whichever happens after the view exists.
 */
package cn.zenribex.clzg.ui.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.FragmentPromotionsApplyNextBinding;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.model.PromotionOrderModel;
import cn.zenribex.clzg.model.PromotionPackageModel;
import cn.zenribex.clzg.presenter.promotion.PromotionDetailContract;
import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 报名第二步：显示选中的套餐和数量，填写姓名、手机号后提交订单（presenter.submitOrder），
 * 结果回到活动详情页的 showSubmitSuccess / showSubmitError。
 */
public class ApplyNextFragment extends BottomSheetDialogFragment {

    private FragmentPromotionsApplyNextBinding mBinding;
    private PromotionModel mPromotionModel;
    private PromotionPackageModel mPackage;
    /**
     * Quantity chosen in the first step. It multiplies the package price to give the total.
     */
    private int mNum;
    private PromotionDetailContract.IPromotionDetailPresenter mPresenter;

    public static ApplyNextFragment newInstance(PromotionModel promotionModel, PromotionPackageModel packageModel, int num) {
        ApplyNextFragment fragment = new ApplyNextFragment();
        fragment.setData(promotionModel, packageModel, num);
        return fragment;
    }

    public void setData(PromotionModel promotionModel, PromotionPackageModel packageModel, int num) {
        mPromotionModel = promotionModel;
        mPackage = packageModel;
        mNum = num;
        // Before the view exists the values are only stored, and onCreateView shows them later.
        // Once the fragment is attached with a view, a new package or quantity is redrawn at once.
        if (mBinding != null && isAdded()) {
            showData();
        }
    }

    public void setPresenter(PromotionDetailContract.IPromotionDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_apply_next, container, false);
        // dismissAllowingStateLoss keeps a close tap made after state saving from throwing.
        mBinding.btnClose.setOnClickListener(v -> dismissAllowingStateLoss());
        mBinding.btnSubmit.setOnClickListener(v -> onSubmit());
        // 默认填入当前用户的昵称和手机号
        MemberModel member = MemberModel.getInstance();
        // With no current member the fields stay empty and the user must type both values.
        if (member != null) {
            mBinding.etName.setText(member.getMember_nickname());
            mBinding.etPhone.setText(member.getMember_mobile());
        }
        // Runs after the prefill, so the views show whatever setData stored before the view was
        // created.
        showData();
        return mBinding.getRoot();
    }

    private void showData() {
        if (mPromotionModel != null) {
            mBinding.tvTitle.setText(mPromotionModel.getTitle());
        }
        if (mPackage != null) {
            mBinding.tvPackage.setText(mPackage.getPackageTitle());
            // For example, price 50 with quantity 3 shows the formatted 50 followed by " X 3", and
            // the total line shows the formatted 150.
            mBinding.tvPrice.setText(getString(R.string.format_int_price, mPackage.getPackagePrice()) + " X " + mNum);
            // The total is computed here from price and quantity rather than read from any model.
            mBinding.tvTotal.setText(getString(R.string.format_int_price, mPackage.getPackagePrice() * mNum));
        }
    }

    private void onSubmit() {
        // Both inputs are trimmed, so text made only of spaces counts as empty.
        String name = mBinding.etName.getText().toString().trim();
        String phone = mBinding.etPhone.getText().toString().trim();
        // The name is checked before the phone, so only the first missing field is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showErrorToast(getContext(), "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showErrorToast(getContext(), "请填写手机号");
            return;
        }
        // Without a presenter the tap does nothing, even though both fields passed validation.
        if (mPresenter == null) {
            return;
        }
        PromotionOrderModel order = new PromotionOrderModel();
        order.setActivity(mPromotionModel);
        order.setPackageInfo(mPackage);
        order.setNum(mNum);
        order.setName(name);
        order.setPhone(phone);
        // The sheet stays open here; what follows the submission is left to the presenter.
        mPresenter.submitOrder(order);
    }
}
