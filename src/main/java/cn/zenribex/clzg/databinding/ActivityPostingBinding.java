/*
 * Holds typed references to the views with ids in the activity_posting layout, along with the
 * static ways to get them. Callers either inflate the layout through one of the inflate overloads,
 * which all end in ViewDataBinding.inflateInternal, or wrap an already inflated view with bind.
 * Both paths hand this layout's id to the data binding library, which builds the concrete subclass
 * and fills these final fields through the protected constructor. The fields are set once and
 * never reassigned, so a binding always points at the views of the one hierarchy it was created
 * for.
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
 * Base binding for activity_posting: the views with ids, no variables.
 */
public abstract class ActivityPostingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnChoiceActivity;

  @NonNull
  public final android.widget.ImageView btnChoiceLabel;

  @NonNull
  public final android.widget.ImageView btnChoiceLocation;

  @NonNull
  public final android.widget.ImageView btnChoiceUser;

  /**
   * The only text input among the bound views; the binding itself never reads or writes its text.
   */
  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.ImageView ibAddContent;

  @NonNull
  public final android.widget.ImageView ivCover;

  /**
   * List container from a shared widget package; no adapter or items are set by this binding.
   */
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvPostContent;

  @NonNull
  public final cn.zenribex.common.views.MToolbar toolbar;

  @NonNull
  public final android.widget.TextView tvActivities;

  @NonNull
  public final android.widget.TextView tvActivityTitle;

  @NonNull
  public final android.widget.TextView tvAtUsers;

  @NonNull
  public final android.widget.TextView tvLocation;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvTags;


  /**
   * The views arrive in alphabetical order of field name, not in layout order, so a subclass must
   * pass them in exactly this sequence. Swapping two ImageView arguments would still compile and
   * bind the wrong buttons. The local field count is the number of observable fields the base
   * class tracks for this binding.
   */
  protected ActivityPostingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnChoiceActivity, android.widget.ImageView btnChoiceLabel, android.widget.ImageView btnChoiceLocation, android.widget.ImageView btnChoiceUser, android.widget.EditText etTitle, android.widget.ImageView ibAddContent, android.widget.ImageView ivCover, cn.zenribex.common.widget.WrapperRecyclerView rvPostContent, cn.zenribex.common.views.MToolbar toolbar, android.widget.TextView tvActivities, android.widget.TextView tvActivityTitle, android.widget.TextView tvAtUsers, android.widget.TextView tvLocation, android.widget.TextView tvProgress, android.widget.TextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChoiceActivity = btnChoiceActivity;
    this.btnChoiceLabel = btnChoiceLabel;
    this.btnChoiceLocation = btnChoiceLocation;
    this.btnChoiceUser = btnChoiceUser;
    this.etTitle = etTitle;
    this.ibAddContent = ibAddContent;
    this.ivCover = ivCover;
    this.rvPostContent = rvPostContent;
    this.toolbar = toolbar;
    this.tvActivities = tvActivities;
    this.tvActivityTitle = tvActivityTitle;
    this.tvAtUsers = tvAtUsers;
    this.tvLocation = tvLocation;
    this.tvProgress = tvProgress;
    this.tvTags = tvTags;
  }

  @NonNull
  public static ActivityPostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component registered with DataBindingUtil, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding the library creates for it. root supplies layout
    // params, and with attachToRoot true the inflated tree is also added to it.
    return ViewDataBinding.<ActivityPostingBinding>inflateInternal(inflater, R.layout.activity_posting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned tree is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityPostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null and attachToRoot is false, the root view gets no layout params from a
    // container; the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityPostingBinding>inflateInternal(inflater, R.layout.activity_posting, null, false, component);
  }

  public static ActivityPostingBinding bind(@NonNull View view) {
    // Wraps a view that already holds this hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityPostingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_posting, since the library
    // picks the binding class by the layout id passed here.
    return (ActivityPostingBinding)bind(component, view, R.layout.activity_posting);
  }
}
