/*
 * Declares the abstract binding for layout_icon_text_center, with an icon view, a title view and
 * three bindable values: a click listener, a drawable and a string. Each setter is abstract and
 * left to a subclass. Each getter returns its protected field as last assigned, and the fields
 * start null. Instances come from the inflate and bind overloads, which route to ViewDataBinding
 * with R.layout.layout_icon_text_center and fall back to DataBindingUtil.getDefaultComponent().
 */
package cn.zenribex.clzg.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.clzg.R;

/**
 * Base binding for layout_icon_text_center, an icon above a title, with the click, icon and text variables.
 */
public abstract class LayoutIconTextCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mClick;

  @Bindable
  protected Drawable mIcon;

  @Bindable
  protected String mText;

  protected LayoutIconTextCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the field as stored, which is null until something assigns it.
    return mClick;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  /**
   * The setter must store into mText for getText to see the value.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutIconTextCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutIconTextCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIconTextCenterBinding>inflateInternal(inflater, R.layout.layout_icon_text_center, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIconTextCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutIconTextCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the view is created detached.
    return ViewDataBinding.<LayoutIconTextCenterBinding>inflateInternal(inflater, R.layout.layout_icon_text_center, null, false, component);
  }

  public static LayoutIconTextCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutIconTextCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, and the cast narrows the result to this type.
    return (LayoutIconTextCenterBinding)bind(component, view, R.layout.layout_icon_text_center);
  }
}
