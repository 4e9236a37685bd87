/*
 * Declares the typed binding for one message row: an icon image, a name text and a number text
 * view, plus three bindable values that feed them. The abstract setters are where the concrete
 * class records a change and schedules a rebind. The getters only return the last value stored in
 * the protected fields. Instances come from the inflate overloads, which create a new view tree,
 * or from bind, which wraps an existing one.
 */
package cn.zenribex.clzg.databinding;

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
 * Base binding for clzg_layout_message_item, one row of the message centre: icon, name and unread count, set through the icon, name and number variables.
 */
public abstract class ClzgLayoutMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Holds the last value passed to setIcon; it is null until set, and a null drawable is handed to
   * the image view unchanged.
   */
  @Bindable
  protected android.graphics.drawable.Drawable mIcon;

  @Bindable
  protected String mName;

  /**
   * Stays 0 until setNumber runs; the concrete class turns it into the badge text and the badge
   * visibility.
   */
  @Bindable
  protected int mNumber;

  protected ClzgLayoutMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvName, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  /**
   * Implementations store the value in mIcon and request a rebind; the image view changes only
   * when executeBindings runs.
   */
  public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

  @Nullable
  public android.graphics.drawable.Drawable getIcon() {
    return mIcon;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * Accepts any int, including negatives. In the concrete class, values above 99 show as 99+ and
   * values of 0 or below hide the number view.
   */
  public abstract void setNumber(int number);

  public int getNumber() {
    return mNumber;
  }

  @NonNull
  public static ClzgLayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ClzgLayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to ViewDataBinding with the message-item layout id; when attachToRoot is true, the
    // new row is added to root.
    return ViewDataBinding.<ClzgLayoutMessageItemBinding>inflateInternal(inflater, R.layout.clzg_layout_message_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClzgLayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ClzgLayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row comes back detached.
    return ViewDataBinding.<ClzgLayoutMessageItemBinding>inflateInternal(inflater, R.layout.clzg_layout_message_item, null, false, component);
  }

  public static ClzgLayoutMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ClzgLayoutMessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated message-item view; the layout id selects the binding class, and
    // the result is cast to this type.
    return (ClzgLayoutMessageItemBinding)bind(component, view, R.layout.clzg_layout_message_item);
  }
}
