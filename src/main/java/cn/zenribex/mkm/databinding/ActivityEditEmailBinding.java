/*
 * Exposes the views of activity_edit_email as final typed fields and offers two ways to obtain
 * one: inflate creates a new tree from R.layout.activity_edit_email, and bind adopts an existing
 * one. Each public overload without a component supplies DataBindingUtil.getDefaultComponent() and
 * defers to a deprecated twin, so all paths meet in inflateInternal or the inherited bind.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

public abstract class ActivityEditEmailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvEmail;

  /**
   * A subclass passes the views in field order: etEmail, llEmail, toolbar, tvEmail. Because the
   * fields are final, they cannot be reassigned later.
   */
  protected ActivityEditEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, LinearLayout llEmail, MToolbar toolbar, TextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.llEmail = llEmail;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
  }

  /**
   * When attachToRoot is false, a non-null root only shapes layout parameters, and the caller adds
   * the view.
   */
  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed to inflateInternal as is.
   */
  @Deprecated
  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditEmailBinding>inflateInternal(inflater, R.layout.activity_edit_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToRoot is false, so the returned root has no parent.
   */
  @Deprecated
  @NonNull
  public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditEmailBinding>inflateInternal(inflater, R.layout.activity_edit_email, null, false, component);
  }

  public static ActivityEditEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only when view is the root of an activity_edit_email layout. The layout id
   * travels with view to the inherited bind.
   */
  @Deprecated
  public static ActivityEditEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditEmailBinding)bind(component, view, R.layout.activity_edit_email);
  }
}
