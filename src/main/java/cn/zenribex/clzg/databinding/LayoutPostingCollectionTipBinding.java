/*
 * Exposes an ImageView and a TextView of R.layout.layout_posting_collection_tip as final fields;
 * the layout has no variables. The inflate overloads create the view tree and the bind overloads
 * wrap one that already exists. The short forms supply DataBindingUtil's default component and
 * forward to the forms that take one. The constructor is the only place the two fields are set.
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
 * Base binding for layout_posting_collection_tip: the views with ids, no variables.
 */
public abstract class LayoutPostingCollectionTipBinding extends ViewDataBinding {
  /**
   * Image view from slot 2 of the subclass's mapping; never null.
   */
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.TextView tvTip;


  /**
   * btnClose comes before tvTip here, while the subclass numbers tv_tip first, so the subclass
   * passes its slots crossed.
   */
  protected LayoutPostingCollectionTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LayoutPostingCollectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostingCollectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view takes root's layout parameters but is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutPostingCollectionTipBinding>inflateInternal(inflater, R.layout.layout_posting_collection_tip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostingCollectionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostingCollectionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout parameters.
    return ViewDataBinding.<LayoutPostingCollectionTipBinding>inflateInternal(inflater, R.layout.layout_posting_collection_tip, null, false, component);
  }

  public static LayoutPostingCollectionTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutPostingCollectionTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class; the cast narrows the result.
    return (LayoutPostingCollectionTipBinding)bind(component, view, R.layout.layout_posting_collection_tip);
  }
}
