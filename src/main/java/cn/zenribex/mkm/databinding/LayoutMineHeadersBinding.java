/*
 * Declares the typed view holder for layout_mine_headers, which has three image views, four text
 * views and one click listener variable. The generated subclass passes the resolved views to the
 * constructor, which keeps them as final fields. Every inflate and bind factory ends in
 * ViewDataBinding with this layout id, and the overloads without a component pass
 * DataBindingUtil's default component. After obtaining an instance, a caller sets the listener
 * through setClick.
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
 * Binding for R.layout.layout_mine_headers. The counts row of the mine page (follow, fans, points, read)
 */
public abstract class LayoutMineHeadersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSettingFans;

  @NonNull
  public final ImageView ivSettingJifen;

  @NonNull
  public final ImageView ivSettingLook;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvReadNum;

  /**
   * Listener shared by the four count rows. It stays null until setClick is called and is read
   * back by getClick.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The subclass must pass views in this order; _localFieldCount is how many observable fields it
   * watches.
   */
  protected LayoutMineHeadersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSettingFans,
      ImageView ivSettingJifen,
      ImageView ivSettingLook,
      TextView tvFansNum,
      TextView tvFollowNum,
      TextView tvPoints,
      TextView tvReadNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSettingFans = ivSettingFans;
    this.ivSettingJifen = ivSettingJifen;
    this.ivSettingLook = ivSettingLook;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvPoints = tvPoints;
    this.tvReadNum = tvReadNum;
  }

  /**
   * Left to the subclass, which also flags the change and schedules the views to be updated.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static LayoutMineHeadersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the component overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMineHeadersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<LayoutMineHeadersBinding>inflateInternal(inflater, R.layout.layout_mine_headers, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMineHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMineHeadersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the returned root view has no layout parameters from one.
    return ViewDataBinding.<LayoutMineHeadersBinding>inflateInternal(inflater, R.layout.layout_mine_headers, null, false, component);
  }

  public static LayoutMineHeadersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMineHeadersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from layout_mine_headers.
    return (LayoutMineHeadersBinding)bind(component, view, R.layout.layout_mine_headers);
  }
}
