/*
 * Declares one bottom-bar button binding: an icon view, a title view and three bindable variables
 * for its click listener, drawable and text. The concrete subclass implements the setters, so it
 * can record which variable changed and schedule a rebind. The getters read the fields directly.
 * The static factories inflate or bind R.layout.layout_post_detail_menu and return the concrete
 * binding.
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
 * Base binding for layout_post_detail_menu, one bottom-bar button: icon and title, with the click, icon and text variables.
 */
public abstract class LayoutPostDetailMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The drawable shown in ivIcon after a rebind; null clears the image.
   */
  @Bindable
  protected Drawable mIcon;

  /**
   * The title text shown in tvTitle after a rebind.
   */
  @Bindable
  protected String mText;

  /**
   * Only the two views are passed in; the three variables start null until a setter or setVariable
   * fills them.
   */
  protected LayoutPostDetailMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass can pair the store with a dirty bit and a rebind request. Writing
   * mClick directly would skip both.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the last value set, which can be newer than what the view shows until the pending
    // pass runs.
    return mClick;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutPostDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params, and attachToRoot decides whether the button is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPostDetailMenuBinding>inflateInternal(inflater, R.layout.layout_post_detail_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached button with no parent.
    return ViewDataBinding.<LayoutPostDetailMenuBinding>inflateInternal(inflater, R.layout.layout_post_detail_menu, null, false, component);
  }

  public static LayoutPostDetailMenuBinding bind(@NonNull View view) {
    // The view must come from layout_post_detail_menu for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutPostDetailMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutPostDetailMenuBinding)bind(component, view, R.layout.layout_post_detail_menu);
  }
}
