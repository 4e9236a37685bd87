/*
 * Holds typed references to the views of the promotion order-detail layout and offers static
 * factories that inflate that layout or attach to an already-inflated view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_promotions_order_detail, and the
 * overloads without a component fill in DataBindingUtil's default. The constructor stores each
 * view and registers the five nested bindings (activity data, package list and three payment
 * items) as contained bindings of this one.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;

public abstract class ActivityPromotionsOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelOrder;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvLabelInfo;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelPackage;

  @NonNull
  public final TextView tvLabelPhone;

  @NonNull
  public final TextView tvNeedBillTop;

  @NonNull
  public final TextView tvPayTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUsername;

  /**
   * Nested binding for an included layout; its inner views are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final LayoutActivityDataBinding vActivityData;

  @NonNull
  public final NestedScrollView vContent;

  @NonNull
  public final LayoutOrderDetailPackagesBinding vPackage;

  /**
   * vPayAmount, vPayDate and vPayType share one binding type; they differ only by the include slot
   * each was mapped from.
   */
  @NonNull
  public final LayoutPaymentItemBinding vPayAmount;

  @NonNull
  public final LayoutPaymentItemBinding vPayDate;

  @NonNull
  public final LayoutPaymentItemBinding vPayType;

  /**
   * _localFieldCount is the number of observed local fields the subclass dispatches in
   * onFieldChange; the implementation passes 5, one per included binding.
   */
  protected ActivityPromotionsOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancelOrder, Button btnPayment, MToolbar toolbar,
      TextView tvLabelInfo, TextView tvLabelName, TextView tvLabelPackage, TextView tvLabelPhone,
      TextView tvNeedBillTop, TextView tvPayTitle, TextView tvPhone, TextView tvUsername,
      LayoutActivityDataBinding vActivityData, NestedScrollView vContent,
      LayoutOrderDetailPackagesBinding vPackage, LayoutPaymentItemBinding vPayAmount,
      LayoutPaymentItemBinding vPayDate, LayoutPaymentItemBinding vPayType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelOrder = btnCancelOrder;
    this.btnPayment = btnPayment;
    this.toolbar = toolbar;
    this.tvLabelInfo = tvLabelInfo;
    this.tvLabelName = tvLabelName;
    this.tvLabelPackage = tvLabelPackage;
    this.tvLabelPhone = tvLabelPhone;
    this.tvNeedBillTop = tvNeedBillTop;
    this.tvPayTitle = tvPayTitle;
    this.tvPhone = tvPhone;
    this.tvUsername = tvUsername;
    this.vActivityData = vActivityData;
    // Each nested binding is registered right after it is stored, so rebind requests from the
    // include are forwarded to this binding.
    setContainedBinding(this.vActivityData);
    // vContent is a plain view, not a binding, so it is not registered as contained.
    this.vContent = vContent;
    this.vPackage = vPackage;
    setContainedBinding(this.vPackage);
    this.vPayAmount = vPayAmount;
    setContainedBinding(this.vPayAmount);
    this.vPayDate = vPayDate;
    setContainedBinding(this.vPayDate);
    this.vPayType = vPayType;
    setContainedBinding(this.vPayType);
  }

  @NonNull
  public static ActivityPromotionsOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPromotionsOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding class registered for that
    // layout; root and attachToRoot act as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityPromotionsOrderDetailBinding>inflateInternal(inflater, R.layout.activity_promotions_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPromotionsOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPromotionsOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view unattached and without parent layout
    // params.
    return ViewDataBinding.<ActivityPromotionsOrderDetailBinding>inflateInternal(inflater, R.layout.activity_promotions_order_detail, null, false, component);
  }

  public static ActivityPromotionsOrderDetailBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityPromotionsOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityPromotionsOrderDetailBinding)bind(component, view, R.layout.activity_promotions_order_detail);
  }
}
