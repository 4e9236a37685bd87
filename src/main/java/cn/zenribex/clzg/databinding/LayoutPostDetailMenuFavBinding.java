/*
 * Declares the views and the click value of a layout that pairs a LikeView icon with a TextView
 * count, and leaves the value's wiring to a subclass. The inflate overloads create the views from
 * R.layout.layout_post_detail_menu_fav, and the bind overloads wrap a view that is already
 * inflated. The shorter overloads pass DataBindingUtil's default component to the longer ones,
 * which do the work. The views are fixed at construction, while mClick is written by the
 * subclass's setClick and read back by getClick.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.clzg.R;
import com.jaren.lib.view.LikeView;

/**
 * Base binding for layout_post_detail_menu_fav, the like button of the bottom bar: a checkable like icon and its count, with the click variable.
 */
public abstract class LayoutPostDetailMenuFavBinding extends ViewDataBinding {
  /**
   * Icon view supplied by the subclass from mapped slot 1; final and never null.
   */
  @NonNull
  public final LikeView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mClick;

  protected LayoutPostDetailMenuFavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LikeView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation records the listener and requests a rebind, and the root's click handler is
   * updated only when that pass runs.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Can differ from what the view holds until the pending rebind has run, and is null before any
    // setClick.
    return mClick;
  }

  @NonNull
  public static LayoutPostDetailMenuFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailMenuFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is built with root's layout parameters but is not added to
    // it.
    return ViewDataBinding.<LayoutPostDetailMenuFavBinding>inflateInternal(inflater, R.layout.layout_post_detail_menu_fav, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailMenuFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailMenuFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters apply until the view is placed.
    return ViewDataBinding.<LayoutPostDetailMenuFavBinding>inflateInternal(inflater, R.layout.layout_post_detail_menu_fav, null, false, component);
  }

  public static LayoutPostDetailMenuFavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutPostDetailMenuFavBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding class by layout id, and the cast narrows its general
    // return type.
    return (LayoutPostDetailMenuFavBinding)bind(component, view, R.layout.layout_post_detail_menu_fav);
  }
}
