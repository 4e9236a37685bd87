/*
 * Exposes the close ImageView, the RecyclerView list and the shadow View of fg_promotion_menu as
 * final fields, with static ways to inflate that layout or attach to a view already inflated from
 * it. Overloads lacking a component argument fetch DataBindingUtil's default component and forward
 * to the deprecated overloads, which give the layout id to ViewDataBinding. The subclass locates
 * the views and passes them to the constructor, which assigns each once.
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
 * Base binding for fg_promotion_menu: the views with ids, no variables.
 */
public abstract class FgPromotionMenuBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView promotionMenuBarClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView promotionMenuList;

  @NonNull
  public final android.view.View promotionMenuShadow;


  /**
   * _localFieldCount is zero here since nothing in this layout is observed.
   */
  protected FgPromotionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView promotionMenuBarClose, androidx.recyclerview.widget.RecyclerView promotionMenuList, android.view.View promotionMenuShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionMenuBarClose = promotionMenuBarClose;
    this.promotionMenuList = promotionMenuList;
    this.promotionMenuShadow = promotionMenuShadow;
  }

  @NonNull
  public static FgPromotionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is also added to root, as LayoutInflater.inflate
    // does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FgPromotionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FgPromotionMenuBinding>inflateInternal(inflater, R.layout.fg_promotion_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FgPromotionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FgPromotionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root view to its container.
    return ViewDataBinding.<FgPromotionMenuBinding>inflateInternal(inflater, R.layout.fg_promotion_menu, null, false, component);
  }

  public static FgPromotionMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FgPromotionMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fg_promotion_menu.
    return (FgPromotionMenuBinding)bind(component, view, R.layout.fg_promotion_menu);
  }
}
