/*
 * Provides typed access to the toolbar, two TextViews and an SmsCodeView in
 * activity_edit_phone_verification. inflate builds that layout anew through
 * ViewDataBinding.inflateInternal, and bind wraps an already inflated root. The overloads without
 * a component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones
 * taking a component. A subclass must resolve the four views and hand them to the protected
 * constructor in field order.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.widget.SmsCodeView;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

public abstract class ActivityEditPhoneVerificationBinding extends ViewDataBinding {
  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVerification;

  @NonNull
  public final SmsCodeView vSmsCode;

  /**
   * The views are stored once as final fields in the order toolbar, tvPhone, tvVerification,
   * vSmsCode. A subclass must pass them in exactly that order, since two of them share the
   * TextView type and a swap would compile.
   */
  protected ActivityEditPhoneVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MToolbar toolbar, TextView tvPhone, TextView tvVerification,
      SmsCodeView vSmsCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvPhone = tvPhone;
    this.tvVerification = tvVerification;
    this.vSmsCode = vSmsCode;
  }

  /**
   * A null root is allowed. When attachToRoot is true the inflated layout becomes a child of root;
   * otherwise root only shapes layout parameters.
   */
  @NonNull
  public static ActivityEditPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both three-argument overloads converge here, and component is forwarded to inflateInternal
   * unchanged.
   */
  @Deprecated
  @NonNull
  public static ActivityEditPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPhoneVerificationBinding>inflateInternal(inflater, R.layout.activity_edit_phone_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflated tree has no parent, so the caller must attach it to a hierarchy.
   */
  @Deprecated
  @NonNull
  public static ActivityEditPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPhoneVerificationBinding>inflateInternal(inflater, R.layout.activity_edit_phone_verification, null, false, component);
  }

  public static ActivityEditPhoneVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view has to be the root of an activity_edit_phone_verification layout, because the result is
   * cast to this type.
   */
  @Deprecated
  public static ActivityEditPhoneVerificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEditPhoneVerificationBinding)bind(component, view, R.layout.activity_edit_phone_verification);
  }
}
