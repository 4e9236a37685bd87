/*
 * Binds the layout R.layout.include_clzg_personal_auth_edit to a typed object that exposes an
 * EditText, an action ImageView and a label TextView. It also declares five @Bindable values: an
 * action icon, a hint, a name, a click listener for the action and a text length. Each value sits
 * in a protected field with a public getter and an abstract setter, so a subclass decides how
 * storing a value updates the views. Instances come from the inflate overloads or from bind on an
 * existing root; the overloads without a component forward with DataBindingUtil's default
 * component.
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

public abstract class IncludeClzgPersonalAuthEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etValue;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvLabelName;

  /**
   * Read by getActionIcon; stays null until a subclass's setActionIcon assigns it.
   */
  @Bindable
  protected Drawable mActionIcon;

  @Bindable
  protected String mHint;

  /**
   * Backs getName; like the other bindable fields it is written only by a subclass.
   */
  @Bindable
  protected String mName;

  @Bindable
  protected View.OnClickListener mOnActionClick;

  /**
   * A primitive int, so it reads 0 rather than null until setTextLength is called.
   */
  @Bindable
  protected int mTextLength;

  /**
   * Takes the three views in alphabetical field order; the bindable fields start at their defaults
   * (null, or 0 for mTextLength).
   */
  protected IncludeClzgPersonalAuthEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etValue, ImageView ivAction, TextView tvLabelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etValue = etValue;
    this.ivAction = ivAction;
    this.tvLabelName = tvLabelName;
  }

  /**
   * Abstract because storing the value and refreshing the views is left to a subclass; the getter
   * below only reads the field.
   */
  public abstract void setActionIcon(@Nullable Drawable actionIcon);

  @Nullable
  public Drawable getActionIcon() {
    return mActionIcon;
  }

  public abstract void setHint(@Nullable String hint);

  @Nullable
  public String getHint() {
    // Returns the current field value, null when no hint has been set.
    return mHint;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * The subclass decides which view receives this listener; the getter returns the last value
   * stored.
   */
  public abstract void setOnActionClick(@Nullable View.OnClickListener onActionClick);

  @Nullable
  public View.OnClickListener getOnActionClick() {
    return mOnActionClick;
  }

  /**
   * Takes an int; any range limit is left to the subclass and the layout.
   */
  public abstract void setTextLength(int textLength);

  public int getTextLength() {
    return mTextLength;
  }

  @NonNull
  public static IncludeClzgPersonalAuthEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgPersonalAuthEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil inflates the layout and creates the binding in one step; with attachToRoot
    // false, root only shapes layout parameters.
    return ViewDataBinding.<IncludeClzgPersonalAuthEditBinding>inflateInternal(inflater, R.layout.include_clzg_personal_auth_edit, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClzgPersonalAuthEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgPersonalAuthEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root is returned unattached, and the XML root's layout parameters
    // wait for a container.
    return ViewDataBinding.<IncludeClzgPersonalAuthEditBinding>inflateInternal(inflater, R.layout.include_clzg_personal_auth_edit, null, false, component);
  }

  public static IncludeClzgPersonalAuthEditBinding bind(@NonNull View view) {
    // Expects the root of include_clzg_personal_auth_edit; an existing binding on that view is
    // reused.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static IncludeClzgPersonalAuthEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for this layout's root, so binding a view from another layout gives a
    // binding of some other class.
    return (IncludeClzgPersonalAuthEditBinding)bind(component, view, R.layout.include_clzg_personal_auth_edit);
  }
}
