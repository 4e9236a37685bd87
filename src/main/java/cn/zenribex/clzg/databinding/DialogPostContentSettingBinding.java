/*
 * Exposes a close ImageView and two nested bindings of layout_post_content_setting_item, along
 * with static ways to inflate dialog_post_content_setting or attach to a view already inflated
 * from it. Overloads without a component argument use DataBindingUtil's default component and
 * forward to the deprecated ones, which pass the layout id to ViewDataBinding. The subclass
 * locates the view and the nested bindings and passes them to the constructor, which assigns each
 * field once.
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
 * Base binding for dialog_post_content_setting: the views with ids and included layouts, no variables.
 */
public abstract class DialogPostContentSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  /**
   * Both nested fields have the same item binding type, so the subclass's slot mapping, not the
   * type, fixes which row is which.
   */
  @NonNull
  public final cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding vCommentSetting;

  @NonNull
  public final cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding vLoginSetting;


  /**
   * _localFieldCount counts the observed nested bindings, two for this layout's subclass.
   */
  protected DialogPostContentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding vCommentSetting, cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding vLoginSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.vCommentSetting = vCommentSetting;
    this.vLoginSetting = vLoginSetting;
  }

  @NonNull
  public static DialogPostContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogPostContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, as LayoutInflater.inflate does.
    return ViewDataBinding.<DialogPostContentSettingBinding>inflateInternal(inflater, R.layout.dialog_post_content_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPostContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogPostContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller adds the root view.
    return ViewDataBinding.<DialogPostContentSettingBinding>inflateInternal(inflater, R.layout.dialog_post_content_setting, null, false, component);
  }

  public static DialogPostContentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static DialogPostContentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_post_content_setting.
    return (DialogPostContentSettingBinding)bind(component, view, R.layout.dialog_post_content_setting);
  }
}
