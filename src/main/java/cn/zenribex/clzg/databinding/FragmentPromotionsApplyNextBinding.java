/*
 * Exposes the eight id-bearing views of fragment_promotions_apply_next as final fields: a close
 * image, a submit button, name and phone inputs, and four text views. It also provides the usual
 * static inflate and bind factories for that layout. The short overloads add
 * DataBindingUtil.getDefaultComponent() and defer to the overloads that take a component, which
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_promotions_apply_next. The concrete subclass fills the fields once from its
 * bindings array.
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
 * Base binding for fragment_promotions_apply_next: the views with ids, no variables.
 */
public abstract class FragmentPromotionsApplyNextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.Button btnSubmit;

  /**
   * The name entered by the user is read from this field, and the field holds the same EditText
   * for the life of the binding.
   */
  @NonNull
  public final android.widget.EditText etName;

  /**
   * Like etName, this field keeps its EditText instance once the constructor has run.
   */
  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.TextView tvPackage;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTotal;


  /**
   * The parameters are ordered by field name, not by their position in the layout. The subclass
   * must therefore pass each slot to the matching parameter, for example tvTitle comes from slot 2
   * while tvPackage comes from slot 3.
   */
  protected FragmentPromotionsApplyNextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnClose, android.widget.Button btnSubmit, android.widget.EditText etName, android.widget.EditText etPhone, android.widget.TextView tvPackage, android.widget.TextView tvPrice, android.widget.TextView tvTitle, android.widget.TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvPackage = tvPackage;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentPromotionsApplyNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentPromotionsApplyNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root only provides
    // LayoutParams for the inflated root view.
    return ViewDataBinding.<FragmentPromotionsApplyNextBinding>inflateInternal(inflater, R.layout.fragment_promotions_apply_next, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPromotionsApplyNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentPromotionsApplyNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the returned root needs to be added to a
    // container by the caller, and its layout_ attributes are not resolved here.
    return ViewDataBinding.<FragmentPromotionsApplyNextBinding>inflateInternal(inflater, R.layout.fragment_promotions_apply_next, null, false, component);
  }

  public static FragmentPromotionsApplyNextBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from fragment_promotions_apply_next, since the
    // lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentPromotionsApplyNextBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic lookup is cast to this binding type.
    return (FragmentPromotionsApplyNextBinding)bind(component, view, R.layout.fragment_promotions_apply_next);
  }
}
