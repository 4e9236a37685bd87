/*
 * Abstract binding for the bill detail screen. It exposes the toolbar, two text views and five
 * included rows, and each row is its own LayoutBillDetailItemBinding. The static inflate and bind
 * methods all go through ViewDataBinding with R.layout.activity_bill_detail, and the concrete
 * object they return is the one the registered mapper builds for that layout.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.clzg.R;

/**
 * Binding for R.layout.activity_bill_detail. The bill detail screen; each detail row is an included layout_bill_detail_item
 */
public abstract class ActivityBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBusiness;

  /**
   * These row fields hold child bindings rather than views; each row's root sits inside the
   * screen's inner LinearLayout.
   */
  @NonNull
  public final LayoutBillDetailItemBinding vBusinessOrderNo;

  @NonNull
  public final LayoutBillDetailItemBinding vCreateDate;

  @NonNull
  public final LayoutBillDetailItemBinding vOrderNo;

  @NonNull
  public final LayoutBillDetailItemBinding vPayType;

  @NonNull
  public final LayoutBillDetailItemBinding vProductDescription;

  /**
   * _localFieldCount is how many observable local fields the subclass tracks; the concrete class
   * passes 5, one per row.
   */
  protected ActivityBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      TextView tvAmount,
      TextView tvBusiness,
      LayoutBillDetailItemBinding vBusinessOrderNo,
      LayoutBillDetailItemBinding vCreateDate,
      LayoutBillDetailItemBinding vOrderNo,
      LayoutBillDetailItemBinding vPayType,
      LayoutBillDetailItemBinding vProductDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvBusiness = tvBusiness;
    this.vBusinessOrderNo = vBusinessOrderNo;
    this.vCreateDate = vCreateDate;
    this.vOrderNo = vOrderNo;
    this.vPayType = vPayType;
    this.vProductDescription = vProductDescription;
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the application-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: with true, the inflated tree is added to root.
    return ViewDataBinding.<ActivityBillDetailBinding>inflateInternal(inflater, R.layout.activity_bill_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<ActivityBillDetailBinding>inflateInternal(inflater, R.layout.activity_bill_detail, null, false, component);
  }

  public static ActivityBillDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout, since the lookup is keyed by
    // R.layout.activity_bill_detail.
    return (ActivityBillDetailBinding)bind(component, view, R.layout.activity_bill_detail);
  }
}
