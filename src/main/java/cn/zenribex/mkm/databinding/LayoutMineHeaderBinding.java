/*
 * Declares the typed view holder for layout_mine_header, which has six image views, eight text
 * views and one click listener variable. A generated subclass finds each view in the inflated
 * hierarchy and passes it to the constructor, and the views are then kept as final fields. The
 * static inflate and bind factories all hand the layout id to ViewDataBinding; the overloads
 * without a component pass DataBindingUtil's default component. A caller gets an instance from a
 * factory and then calls setClick, and the subclass decides when the listener reaches the views.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.mkm.R;

/**
 * Binding for R.layout.layout_mine_header. The menu rows of the mine page; one click handler serves every item
 */
public abstract class LayoutMineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSettingActiivty;

  @NonNull
  public final ImageView ivSettingBill;

  @NonNull
  public final ImageView ivSettingLike;

  @NonNull
  public final ImageView ivSettingLook;

  @NonNull
  public final ImageView ivSettingPush;

  @NonNull
  public final ImageView ivSettingSc;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvBill;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLookCount;

  @NonNull
  public final TextView tvPush;

  @NonNull
  public final TextView tvTicket;

  /**
   * Shared by every clickable row. It is written only through the subclass's setClick and read
   * back by getClick, so it stays null until a caller sets it.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Called only from a subclass, which must pass the views in exactly this parameter order;
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected LayoutMineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSettingActiivty,
      ImageView ivSettingBill,
      ImageView ivSettingLike,
      ImageView ivSettingLook,
      ImageView ivSettingPush,
      ImageView ivSettingSc,
      TextView tvActivity,
      TextView tvBill,
      TextView tvCollect,
      TextView tvHot,
      TextView tvLike,
      TextView tvLookCount,
      TextView tvPush,
      TextView tvTicket) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSettingActiivty = ivSettingActiivty;
    this.ivSettingBill = ivSettingBill;
    this.ivSettingLike = ivSettingLike;
    this.ivSettingLook = ivSettingLook;
    this.ivSettingPush = ivSettingPush;
    this.ivSettingSc = ivSettingSc;
    this.tvActivity = tvActivity;
    this.tvBill = tvBill;
    this.tvCollect = tvCollect;
    this.tvHot = tvHot;
    this.tvLike = tvLike;
    this.tvLookCount = tvLookCount;
    this.tvPush = tvPush;
    this.tvTicket = tvTicket;
  }

  /**
   * Abstract so that the subclass can mark the binding dirty and schedule a rebind, not only store
   * the value.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes to the four-argument overload, so both entry points build the binding the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the new view is not added to root; root then only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutMineHeaderBinding>inflateInternal(inflater, R.layout.layout_mine_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the returned root view has no parent and gets no layout
    // parameters from one.
    return ViewDataBinding.<LayoutMineHeaderBinding>inflateInternal(inflater, R.layout.layout_mine_header, null, false, component);
  }

  public static LayoutMineHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMineHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from layout_mine_header; the layout id selects the concrete
    // class, and the cast depends on that.
    return (LayoutMineHeaderBinding)bind(component, view, R.layout.layout_mine_header);
  }
}
