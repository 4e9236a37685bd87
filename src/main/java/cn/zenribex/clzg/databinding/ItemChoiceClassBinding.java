/*
 * Exposes the three text views of a tag row, plus the static entry points that create or attach
 * this binding for item_choice_class. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component. Each path ends in ViewDataBinding's inflateInternal or
 * bind, called with this layout id.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Binding for item_choice_class: one tag row with its name, an optional summary and an optional badge; no variables.
 */
public abstract class ItemChoiceClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive in field order (badge, summary, title), not in slot order; the caller does
   * the reordering.
   */
  protected ItemChoiceClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBadge,
      TextView tvSummary,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBadge = tvBadge;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot decides whether the inflated root is added to root; root may be null.
   */
  @NonNull
  public static ItemChoiceClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChoiceClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChoiceClassBinding>inflateInternal(inflater, R.layout.item_choice_class, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChoiceClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChoiceClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used here, so no parent layout parameters are applied and the view is not
    // attached.
    return ViewDataBinding.<ItemChoiceClassBinding>inflateInternal(inflater, R.layout.item_choice_class, null, false, component);
  }

  @NonNull
  public static ItemChoiceClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChoiceClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view under this layout id and casts the result
    // to this type.
    return (ItemChoiceClassBinding)bind(component, view, R.layout.item_choice_class);
  }
}
