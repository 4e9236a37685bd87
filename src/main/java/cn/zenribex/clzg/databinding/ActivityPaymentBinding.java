/*
 * Typed holder for the views of activity_payment, which include a toolbar, a scrolling content
 * area, a group of payment radio buttons, a pay button, and several label and value text views.
 * Two included layouts appear here as their own binding objects, vActivityData and vPackage,
 * rather than as plain views. The constructor stores both and registers each one with
 * setContainedBinding, so this binding is recorded as their container. The static inflate and bind
 * methods always pass activity_payment to ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default one.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;

public abstract class ActivityPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGoPay;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbNoNeedPay;

  @NonNull
  public final RadioButton rbWeixinPay;

  @NonNull
  public final RadioGroup rgPay;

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
  public final TextView tvLabelTotal;

  @NonNull
  public final TextView tvNeedBillTop;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final LayoutActivityDataBinding vActivityData;

  @NonNull
  public final NestedScrollView vContent;

  @NonNull
  public final LayoutOrderDetailPackageBinding vPackage;

  /**
   * The subclass must pass the arguments in this exact order. Sixteen are plain views, and two are
   * bindings for included layouts.
   */
  protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGoPay, RadioButton rbAlipay, RadioButton rbNoNeedPay, RadioButton rbWeixinPay,
      RadioGroup rgPay, MToolbar toolbar, TextView tvLabelInfo, TextView tvLabelName,
      TextView tvLabelPackage, TextView tvLabelPhone, TextView tvLabelTotal,
      TextView tvNeedBillTop, TextView tvPhone, TextView tvTotal, TextView tvUsername,
      LayoutActivityDataBinding vActivityData, NestedScrollView vContent,
      LayoutOrderDetailPackageBinding vPackage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoPay = btnGoPay;
    this.rbAlipay = rbAlipay;
    this.rbNoNeedPay = rbNoNeedPay;
    this.rbWeixinPay = rbWeixinPay;
    this.rgPay = rgPay;
    this.toolbar = toolbar;
    this.tvLabelInfo = tvLabelInfo;
    this.tvLabelName = tvLabelName;
    this.tvLabelPackage = tvLabelPackage;
    this.tvLabelPhone = tvLabelPhone;
    this.tvLabelTotal = tvLabelTotal;
    this.tvNeedBillTop = tvNeedBillTop;
    this.tvPhone = tvPhone;
    this.tvTotal = tvTotal;
    this.tvUsername = tvUsername;
    this.vActivityData = vActivityData;
    // Registers the included layout's binding with this binding as its container. The field must
    // be assigned before this call, because the call passes the field's value.
    setContainedBinding(this.vActivityData);
    this.vContent = vContent;
    this.vPackage = vPackage;
    // Same registration for the package-details include. Without it, vPackage would not be linked
    // to this binding as its container.
    setContainedBinding(this.vPackage);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and inflates through the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the payment layout is added under root. With false it is only
    // measured against root's layout parameters.
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the layout detached and without parent layout parameters.
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, null, false, component);
  }

  public static ActivityPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_payment. The layout id here decides which
    // binding class comes back for the cast.
    return (ActivityPaymentBinding)bind(component, view, R.layout.activity_payment);
  }
}
