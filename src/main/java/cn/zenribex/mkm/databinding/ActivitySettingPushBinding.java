/*
 * Holds typed references to the two switches, the toolbar and the text view of the
 * activity_setting_push layout, and offers static factories that either inflate that layout or
 * attach to a view already inflated from it. Every factory passes R.layout.activity_setting_push
 * to ViewDataBinding, which builds the concrete subclass and fills these fields through the
 * protected constructor. The overloads without a component argument supply DataBindingUtil's
 * default component and delegate to the overloads that take one.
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

import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.TCCustomSwitch;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

public abstract class ActivitySettingPushBinding extends ViewDataBinding {
  @NonNull
  public final TCCustomSwitch anchorBtnGex;

  @NonNull
  public final TCCustomSwitch anchorBtnMessage;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvGex;

  /**
   * Receives views the subclass has already located. Two parameters share the TCCustomSwitch type,
   * so swapping their order would still compile but would bind each switch field to the other
   * view.
   */
  protected ActivitySettingPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TCCustomSwitch anchorBtnGex, TCCustomSwitch anchorBtnMessage, MToolbar toolbar,
      TextView tvGex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorBtnGex = anchorBtnGex;
    this.anchorBtnMessage = anchorBtnMessage;
    this.toolbar = toolbar;
    this.tvGex = tvGex;
  }

  @NonNull
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, and the inflated root is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_push, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<ActivitySettingPushBinding>inflateInternal(inflater, R.layout.activity_setting_push, null, false, component);
  }

  public static ActivitySettingPushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingPushBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on this layout id producing a subclass of this type when the binding is
    // created or looked up for the view.
    return (ActivitySettingPushBinding)bind(component, view, R.layout.activity_setting_push);
  }
}
