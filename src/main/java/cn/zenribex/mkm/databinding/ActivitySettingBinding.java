/*
 * Provides typed fields for the eleven views of the activity_setting layout: mostly LinearLayout
 * rows, plus ivAboutBadge, toolbar and tvLogout. Callers either inflate the layout through one of
 * the inflate overloads or wrap an existing tree with bind. Both paths go through ViewDataBinding
 * helpers given R.layout.activity_setting, and the subclass they produce supplies every view to
 * the protected constructor. No bindable properties are declared, so any listener or state has to
 * be set directly on these view fields.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

/**
 * Binding for R.layout.activity_setting.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAboutBadge;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llPermissions;

  @NonNull
  public final LinearLayout llSettingCurrency;

  @NonNull
  public final LinearLayout llSettingIdea;

  @NonNull
  public final LinearLayout llSettingMessage;

  @NonNull
  public final LinearLayout llSettingPrivacy;

  @NonNull
  public final LinearLayout llSettingPush;

  @NonNull
  public final LinearLayout llUserSafe;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvLogout;

  /**
   * Parameters are ordered alphabetically by field name, not by position in the layout. The
   * subclass must pass views in exactly this order, or a final field receives the wrong row or
   * view type.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAboutBadge,
      LinearLayout llAbout,
      LinearLayout llPermissions,
      LinearLayout llSettingCurrency,
      LinearLayout llSettingIdea,
      LinearLayout llSettingMessage,
      LinearLayout llSettingPrivacy,
      LinearLayout llSettingPush,
      LinearLayout llUserSafe,
      MToolbar toolbar,
      TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAboutBadge = ivAboutBadge;
    this.llAbout = llAbout;
    this.llPermissions = llPermissions;
    this.llSettingCurrency = llSettingCurrency;
    this.llSettingIdea = llSettingIdea;
    this.llSettingMessage = llSettingMessage;
    this.llSettingPrivacy = llSettingPrivacy;
    this.llSettingPush = llSettingPush;
    this.llUserSafe = llUserSafe;
    this.toolbar = toolbar;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed straight to the inflater; when attachToRoot is true, the
    // new tree is added to root.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Wraps a view tree already built from activity_setting instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
