/*
 * Abstract binding for a post-content setting row: a name TextView, a summary TextView and a
 * SwitchCompat, plus bindable name and summary strings. The subclass implements both setters and
 * copies the strings into the two text views; the switch is only exposed as a field. The static
 * inflate and bind overloads without a component supply DataBindingUtil's default component and
 * delegate to the deprecated forms, which pass layout_post_content_setting_item to
 * ViewDataBinding.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public abstract class LayoutPostContentSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSummary;

  /**
   * No variable of this binding drives the switch; its checked state and listeners are set on this
   * field directly.
   */
  @NonNull
  public final SwitchCompat vSwitch;

  /**
   * Backing field for getName; assign it through setName so the dirty bit is set and a rebind is
   * scheduled.
   */
  @Bindable
  protected String mName;

  /**
   * Backing field for getSummary; writing it directly would leave tvSummary unchanged until some
   * other change triggers a pass.
   */
  @Bindable
  protected String mSummary;

  protected LayoutPostContentSettingItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName, TextView tvSummary, SwitchCompat vSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvSummary = tvSummary;
    this.vSwitch = vSwitch;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * Same contract as setName, for the summary text.
   */
  public abstract void setSummary(@Nullable String summary);

  @Nullable
  public String getSummary() {
    return mSummary;
  }

  @NonNull
  public static LayoutPostContentSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostContentSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding so the concrete binding for this layout is returned.
    return ViewDataBinding.<LayoutPostContentSettingItemBinding>inflateInternal(inflater, R.layout.layout_post_content_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostContentSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostContentSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent because root is null and attachToRoot is false.
    return ViewDataBinding.<LayoutPostContentSettingItemBinding>inflateInternal(inflater, R.layout.layout_post_content_setting_item, null, false, component);
  }

  @NonNull
  public static LayoutPostContentSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostContentSettingItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (LayoutPostContentSettingItemBinding)bind(component, view, R.layout.layout_post_content_setting_item);
  }
}
