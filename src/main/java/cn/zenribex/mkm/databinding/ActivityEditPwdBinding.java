/*
 * Holds typed references to the views of the activity_edit_pwd layout. It also offers the static
 * ways to get a binding: inflate a new copy of the layout, or attach to a view tree already built
 * from it. Each inflate and bind overload ends in a ViewDataBinding helper that is given
 * R.layout.activity_edit_pwd. The concrete subclass made there locates every view and passes it to
 * the protected constructor, so the public fields are fixed once construction finishes.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

/**
 * Binding for R.layout.activity_edit_pwd.
 */
public abstract class ActivityEditPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordConfirm;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Receives the seven views the subclass has already found. _localFieldCount tells the base class
   * how many observable fields to track; the subclass passes 0.
   */
  protected ActivityEditPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      EditText etPassword,
      EditText etPasswordConfirm,
      MToolbar toolbar,
      TextView tvGetCode,
      TextView tvPhone,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPasswordConfirm = etPasswordConfirm;
    this.toolbar = toolbar;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPwdBinding>inflateInternal(inflater, R.layout.activity_edit_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root view is created detached, without parent layout
    // parameters.
    return ViewDataBinding.<ActivityEditPwdBinding>inflateInternal(inflater, R.layout.activity_edit_pwd, null, false, component);
  }

  public static ActivityEditPwdBinding bind(@NonNull View view) {
    // For a view tree that already exists, such as one set as activity content; no new views are
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditPwdBinding)bind(component, view, R.layout.activity_edit_pwd);
  }
}
