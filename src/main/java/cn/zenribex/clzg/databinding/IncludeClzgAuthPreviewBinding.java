/*
 * Binds the layout R.layout.include_clzg_auth_preview to a typed object with four view fields: an
 * avatar ImageView and three TextViews for a label, a nickname and a summary. The inflate
 * overloads build the view tree from scratch, and bind wraps a root that already exists. The
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated versions, which call ViewDataBinding. No variables are declared, so callers
 * set view content directly through the fields.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public abstract class IncludeClzgAuthPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvLabelPreview;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSummary;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order; a subclass must
   * pass each view in the matching position.
   */
  protected IncludeClzgAuthPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView tvLabelPreview, TextView tvNickname, TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvLabelPreview = tvLabelPreview;
    this.tvNickname = tvNickname;
    this.tvSummary = tvSummary;
  }

  @NonNull
  public static IncludeClzgAuthPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one has been set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgAuthPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters; when it is true, the
    // inflated view is also added to root.
    return ViewDataBinding.<IncludeClzgAuthPreviewBinding>inflateInternal(inflater, R.layout.include_clzg_auth_preview, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClzgAuthPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached inflation that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgAuthPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the returned root belongs to no container yet,
    // and the caller must add it.
    return ViewDataBinding.<IncludeClzgAuthPreviewBinding>inflateInternal(inflater, R.layout.include_clzg_auth_preview, null, false, component);
  }

  public static IncludeClzgAuthPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static IncludeClzgAuthPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from include_clzg_auth_preview; DataBindingUtil reuses a
    // binding already attached to that view.
    return (IncludeClzgAuthPreviewBinding)bind(component, view, R.layout.include_clzg_auth_preview);
  }
}
