/*
 * Holds the views of item_my_promotion_detail that carry ids, and offers static factories that
 * either inflate the layout or wrap a view already inflated. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.item_my_promotion_detail. Overloads
 * without a component argument pass DataBindingUtil's default component.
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
 * Base binding for item_my_promotion_detail: the views with ids, no variables.
 */
public abstract class ItemMyPromotionDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPicture;

  @NonNull
  public final android.widget.TextView tvAddress;

  @NonNull
  public final android.widget.TextView tvDate;

  @NonNull
  public final android.widget.TextView tvTitle;


  /**
   * A subclass supplies the views after mapping the layout. The local field count sizes the
   * observed fields that ViewDataBinding keeps.
   */
  protected ItemMyPromotionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPicture, android.widget.TextView tvAddress, android.widget.TextView tvDate, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPicture = ivPicture;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMyPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemMyPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; with true the inflated view
    // is added to it.
    return ViewDataBinding.<ItemMyPromotionDetailBinding>inflateInternal(inflater, R.layout.item_my_promotion_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ItemMyPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ItemMyPromotionDetailBinding>inflateInternal(inflater, R.layout.item_my_promotion_detail, null, false, component);
  }

  public static ItemMyPromotionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ItemMyPromotionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_my_promotion_detail, since the result is cast to this
    // type.
    return (ItemMyPromotionDetailBinding)bind(component, view, R.layout.item_my_promotion_detail);
  }
}
