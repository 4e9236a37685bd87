/*
 * Gives typed access to the four TextViews of layout_promotion_manage_headers and static ways to
 * get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_promotion_manage_headers. The overloads that take no component pass in
 * DataBindingUtil.getDefaultComponent(). The bind overloads attach to a view tree that already
 * exists instead of inflating a new one. Only a subclass calls the constructor: it finds the views
 * and passes them in already cast.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Base binding for layout_promotion_manage_headers: the views with ids, no variables.
 */
public abstract class LayoutPromotionManageHeadersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBrowseNum;

  @NonNull
  public final android.widget.TextView tvCommentNum;

  @NonNull
  public final android.widget.TextView tvShareNum;

  @NonNull
  public final android.widget.TextView tvZanNum;


  /**
   * The views arrive from the subclass in this parameter order, and _localFieldCount goes to
   * ViewDataBinding unchanged. Because every field is final, each reference stays fixed for the
   * life of the binding, and there is no way to swap a view later.
   */
  protected LayoutPromotionManageHeadersBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBrowseNum, android.widget.TextView tvCommentNum, android.widget.TextView tvShareNum, android.widget.TextView tvZanNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBrowseNum = tvBrowseNum;
    this.tvCommentNum = tvCommentNum;
    this.tvShareNum = tvShareNum;
    this.tvZanNum = tvZanNum;
  }

  @NonNull
  public static LayoutPromotionManageHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPromotionManageHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight through to the inflation, with the same meaning
    // they have in LayoutInflater.inflate.
    return ViewDataBinding.<LayoutPromotionManageHeadersBinding>inflateInternal(inflater, R.layout.layout_promotion_manage_headers, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPromotionManageHeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPromotionManageHeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached. The caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<LayoutPromotionManageHeadersBinding>inflateInternal(inflater, R.layout.layout_promotion_manage_headers, null, false, component);
  }

  public static LayoutPromotionManageHeadersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutPromotionManageHeadersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_promotion_manage_headers tree. The cast assumes that
    // the binding created for that layout id is of this type.
    return (LayoutPromotionManageHeadersBinding)bind(component, view, R.layout.layout_promotion_manage_headers);
  }
}
