/*
 * Holds typed references to three views of activity_edit_phone: a new-phone EditText, a toolbar
 * and an SmsCodeView. The static inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and defer to deprecated versions. Those versions call
 * ViewDataBinding with R.layout.activity_edit_phone, and a subclass supplies the resolved views.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.widget.SmsCodeView;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

public abstract class ActivityEditPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNewPhone;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final SmsCodeView vSmsCode;

  /**
   * The subclass passes etNewPhone, toolbar and vSmsCode in this order. Storing them in final
   * fields means they are never swapped after construction.
   */
  protected ActivityEditPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNewPhone, MToolbar toolbar, SmsCodeView vSmsCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewPhone = etNewPhone;
    this.toolbar = toolbar;
    this.vSmsCode = vSmsCode;
  }

  /**
   * root can be null. With attachToRoot true the new tree is added to root, and with false root
   * only provides layout parameters.
   */
  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every three-argument inflate lands here, and component is handed to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPhoneBinding>inflateInternal(inflater, R.layout.activity_edit_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToRoot is false, so the returned root is detached.
   */
  @Deprecated
  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPhoneBinding>inflateInternal(inflater, R.layout.activity_edit_phone, null, false, component);
  }

  public static ActivityEditPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This succeeds only for the root view of an activity_edit_phone layout, because the result is
   * cast to this binding type.
   */
  @Deprecated
  public static ActivityEditPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditPhoneBinding)bind(component, view, R.layout.activity_edit_phone);
  }
}
