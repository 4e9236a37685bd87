/*
 * Exposes the close button and WebView of fragment_promotions_description as final fields, and
 * supplies static factories that inflate the layout or attach to an existing root. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). All of them reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_promotions_description. The concrete subclass sets both fields once from its
 * mapped bindings array.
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
 * Base binding for fragment_promotions_description: the views with ids, no variables.
 */
public abstract class FragmentPromotionsDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.webkit.WebView webView;


  /**
   * Called only by subclasses, which pass views already found by id, so both fields are final and
   * set exactly once.
   */
  protected FragmentPromotionsDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.webView = webView;
  }

  @NonNull
  public static FragmentPromotionsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the registered default component on, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentPromotionsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes LayoutParams for the inflated root and the
    // view is not added to it.
    return ViewDataBinding.<FragmentPromotionsDescriptionBinding>inflateInternal(inflater, R.layout.fragment_promotions_description, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPromotionsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentPromotionsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved, and the caller must add the
    // returned root to a container.
    return ViewDataBinding.<FragmentPromotionsDescriptionBinding>inflateInternal(inflater, R.layout.fragment_promotions_description, null, false, component);
  }

  public static FragmentPromotionsDescriptionBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from fragment_promotions_description, since the
    // lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentPromotionsDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic result is cast to this binding type.
    return (FragmentPromotionsDescriptionBinding)bind(component, view, R.layout.fragment_promotions_description);
  }
}
