/*
 * Binds the layout R.layout.include_clzg_auth_submit_result to a typed object holding a close
 * Button and two TextViews, one for success and one for summary. An instance comes from inflating
 * the layout or from binding an existing root. Each overload without a component argument forwards
 * with DataBindingUtil's default component to a deprecated overload, and that overload calls
 * ViewDataBinding's inflate or bind helpers. The layout carries no variables, so the class only
 * exposes views.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public abstract class IncludeClzgAuthSubmitResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSummary;

  /**
   * Expects the views in field-name order (btnClose, tvSuccess, tvSummary), which differs from
   * their slot order in the layout.
   */
  protected IncludeClzgAuthSubmitResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnClose, TextView tvSuccess, TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvSuccess = tvSuccess;
    this.tvSummary = tvSummary;
  }

  @NonNull
  public static IncludeClzgAuthSubmitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the application has registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgAuthSubmitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil so that the binding is created together
    // with the view tree.
    return ViewDataBinding.<IncludeClzgAuthSubmitResultBinding>inflateInternal(inflater, R.layout.include_clzg_auth_submit_result, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClzgAuthSubmitResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgAuthSubmitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters declared on the XML root are not applied until the caller
    // adds the view to a container.
    return ViewDataBinding.<IncludeClzgAuthSubmitResultBinding>inflateInternal(inflater, R.layout.include_clzg_auth_submit_result, null, false, component);
  }

  public static IncludeClzgAuthSubmitResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static IncludeClzgAuthSubmitResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is this layout's root; DataBindingUtil hands back an existing
    // binding for it if there is one.
    return (IncludeClzgAuthSubmitResultBinding)bind(component, view, R.layout.include_clzg_auth_submit_result);
  }
}
