/*
 * Binds the layout R.layout.include_clzg_personal_auth_name to a typed object with an EditText, an
 * action ImageView and a label TextView. It also declares five @Bindable values: an action icon, a
 * hint, a name, an action click listener and a text length. Each value has a protected field and a
 * public getter; the setters are abstract, so a subclass owns how a new value reaches the views.
 * The inflate overloads create the tree, bind wraps an existing one, and the component-free
 * overloads forward with DataBindingUtil's default component.
 */
package cn.zenribex.clzg.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public abstract class IncludeClzgPersonalAuthNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvLabelName;

  /**
   * Holds the icon last stored by a subclass's setActionIcon; null before that.
   */
  @Bindable
  protected Drawable mActionIcon;

  @Bindable
  protected String mHint;

  /**
   * Returned by getName; only a subclass assigns it.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected View.OnClickListener mOnActionClick;

  /**
   * An int defaulting to 0 before setTextLength is called, so a getter call before that returns 0,
   * not null.
   */
  @Bindable
  protected int mTextLength;

  /**
   * Views are passed in field-name order (etValue, ivAction, tvLabelName); the bindable fields
   * keep their language defaults.
   */
  protected IncludeClzgPersonalAuthNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etValue, ImageView ivAction, TextView tvLabelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
    this.ivAction = ivAction;
    this.tvLabelName = tvLabelName;
  }

  /**
   * Abstract, leaving a subclass to store the drawable and apply it to views.
   */
  public abstract void setActionIcon(@Nullable Drawable actionIcon);

  @Nullable
  public Drawable getActionIcon() {
    return mActionIcon;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    // Returns null until a hint has been stored.
    return mHint;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * A subclass decides where the listener is attached; the getter only returns the stored
   * reference.
   */
  public abstract void setOnActionClick(@Nullable View.OnClickListener onActionClick);

  @Nullable
  public View.OnClickListener getOnActionClick() {
    return mOnActionClick;
  }

  /**
   * No bounds are checked here; any value is passed to the subclass as is.
   */
  public abstract void setTextLength(int textLength);

  public int getTextLength() {
    return mTextLength;
  }

  @NonNull
  public static IncludeClzgPersonalAuthNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgPersonalAuthNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal goes through DataBindingUtil, which inflates include_clzg_personal_auth_name
    // and creates its binding together.
    return ViewDataBinding.<IncludeClzgPersonalAuthNameBinding>inflateInternal(inflater, R.layout.include_clzg_personal_auth_name, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClzgPersonalAuthNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgPersonalAuthNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root is not added anywhere, and its XML layout parameters are not
    // applied yet.
    return ViewDataBinding.<IncludeClzgPersonalAuthNameBinding>inflateInternal(inflater, R.layout.include_clzg_personal_auth_name, null, false, component);
  }

  public static IncludeClzgPersonalAuthNameBinding bind(@NonNull View view) {
    // Binds an existing root with the default component; a binding already attached to the view is
    // returned instead of a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static IncludeClzgPersonalAuthNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of include_clzg_personal_auth_name.
    return (IncludeClzgPersonalAuthNameBinding)bind(component, view, R.layout.include_clzg_personal_auth_name);
  }
}
