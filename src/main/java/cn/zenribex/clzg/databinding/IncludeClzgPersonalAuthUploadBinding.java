/*
 * Binds the layout R.layout.include_clzg_personal_auth_upload to a typed object with an image view
 * and four TextViews: add, delete, edit and a warning text. It also declares five @Bindable
 * values: the add label, a default drawable, a show-add flag, a name and a click listener. Each
 * value lives in a protected field read by a public getter, while its abstract setter leaves
 * storing the value and updating the views to a subclass. Instances come from the inflate
 * overloads or from bind on an existing root, and the component-free forms fill in
 * DataBindingUtil's default component.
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

public abstract class IncludeClzgPersonalAuthUploadBinding extends ViewDataBinding {
  /**
   * Typed as TextView despite its prefix, as are ivDelete and ivEdit; only ivImage is an
   * ImageView.
   */
  @NonNull
  public final TextView ivAdd;

  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final ImageView ivImage;

  /**
   * A TextView exposed as it stands under the name tvWarring.
   */
  @NonNull
  public final TextView tvWarring;

  @Bindable
  protected String mAddName;

  /**
   * Null until a subclass's setDefaultDrawable stores one.
   */
  @Bindable
  protected Drawable mDefaultDrawable;

  /**
   * A primitive boolean, so it reads false until setIsShowAdd is called.
   */
  @Bindable
  protected boolean mIsShowAdd;

  @Bindable
  protected String mName;

  /**
   * A single listener field; which of the views receive it is left to the subclass.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Views arrive in alphabetical field order: ivAdd, ivDelete, ivEdit, ivImage, tvWarring.
   */
  protected IncludeClzgPersonalAuthUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ivAdd, TextView ivDelete, TextView ivEdit, ImageView ivImage,
      TextView tvWarring) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivImage = ivImage;
    this.tvWarring = tvWarring;
  }

  /**
   * Abstract; a subclass stores the label and applies it.
   */
  public abstract void setAddName(@Nullable String addName);

  @Nullable
  public String getAddName() {
    return mAddName;
  }

  public abstract void setDefaultDrawable(@Nullable Drawable defaultDrawable);

  @Nullable
  public Drawable getDefaultDrawable() {
    return mDefaultDrawable;
  }

  /**
   * The abstract setter and the getIsShowAdd getter share the mIsShowAdd field; until a subclass
   * sets it, the getter returns false.
   */
  public abstract void setIsShowAdd(boolean isShowAdd);

  public boolean getIsShowAdd() {
    return mIsShowAdd;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * The subclass decides how this listener is attached; the getter returns what was last stored,
   * or null.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static IncludeClzgPersonalAuthUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgPersonalAuthUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<IncludeClzgPersonalAuthUploadBinding>inflateInternal(inflater, R.layout.include_clzg_personal_auth_upload, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClzgPersonalAuthUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static IncludeClzgPersonalAuthUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root unattached, and the caller must add it to a container.
    return ViewDataBinding.<IncludeClzgPersonalAuthUploadBinding>inflateInternal(inflater, R.layout.include_clzg_personal_auth_upload, null, false, component);
  }

  public static IncludeClzgPersonalAuthUploadBinding bind(@NonNull View view) {
    // Wraps an existing root with the default component; DataBindingUtil returns a binding already
    // attached to that view if there is one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static IncludeClzgPersonalAuthUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a root inflated from include_clzg_personal_auth_upload.
    return (IncludeClzgPersonalAuthUploadBinding)bind(component, view, R.layout.include_clzg_personal_auth_upload);
  }
}
