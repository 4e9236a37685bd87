/*
 * Declares the typed view holder for the personal authentication layout,
 * R.layout.fragment_clzg_personal_auth. Its public final fields expose the toolbar, scroll
 * container, labels, divider and submit button, along with four include bindings and a stub for
 * the success view. The protected constructor stores views that a subclass has already located and
 * registers each of the four includes as contained, leaving the stub wrapper unregistered. The
 * inflate and bind overloads that take no component fill in DataBindingUtil.getDefaultComponent()
 * and defer to deprecated overloads, which call the ViewDataBinding helpers with this layout ID.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;

/**
 * Cannot be constructed directly; instances come from the static factories below, which pick the
 * concrete class by layout ID.
 */
public abstract class FragmentClzgPersonalAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvLabelImage;

  @NonNull
  public final TextView tvLabelInfo;

  @NonNull
  public final TextView tvWarring;

  @NonNull
  public final View vLine;

  @NonNull
  public final IncludeClzgPersonalAuthEditBinding vNumber;

  /**
   * The success view behind this stub, and any binding inside it, exists only after the stub is
   * inflated.
   */
  @NonNull
  public final ViewStubProxy vSuccess;

  /**
   * Both upload fields share one include binding type; they differ only in the slot they are
   * mapped from and the text set on them.
   */
  @NonNull
  public final IncludeClzgPersonalAuthUploadBinding vUploadHandheld;

  @NonNull
  public final IncludeClzgPersonalAuthUploadBinding vUploadIdCard;

  @NonNull
  public final IncludeClzgPersonalAuthNameBinding vUsername;

  protected FragmentClzgPersonalAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, NestedScrollView nsvContent, MToolbar toolbar,
      TextView tvLabelImage, TextView tvLabelInfo, TextView tvWarring, View vLine,
      IncludeClzgPersonalAuthEditBinding vNumber, ViewStubProxy vSuccess,
      IncludeClzgPersonalAuthUploadBinding vUploadHandheld,
      IncludeClzgPersonalAuthUploadBinding vUploadIdCard,
      IncludeClzgPersonalAuthNameBinding vUsername) {
    // The implementation passes 4 here, one observed slot per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.nsvContent = nsvContent;
    this.toolbar = toolbar;
    this.tvLabelImage = tvLabelImage;
    this.tvLabelInfo = tvLabelInfo;
    this.tvWarring = tvWarring;
    this.vLine = vLine;
    this.vNumber = vNumber;
    // Registers the include as contained, so a rebind it requests is routed up to this binding;
    // each include is assigned to its field before it is registered.
    setContainedBinding(this.vNumber);
    // Stored without setContainedBinding, unlike the four includes.
    this.vSuccess = vSuccess;
    this.vUploadHandheld = vUploadHandheld;
    setContainedBinding(this.vUploadHandheld);
    this.vUploadIdCard = vUploadIdCard;
    setContainedBinding(this.vUploadIdCard);
    this.vUsername = vUsername;
    setContainedBinding(this.vUsername);
  }

  @NonNull
  public static FragmentClzgPersonalAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClzgPersonalAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentClzgPersonalAuthBinding>inflateInternal(inflater, R.layout.fragment_clzg_personal_auth, null, false, component);
  }

  @NonNull
  public static FragmentClzgPersonalAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClzgPersonalAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; with false, parent only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentClzgPersonalAuthBinding>inflateInternal(inflater, R.layout.fragment_clzg_personal_auth, parent, attachToParent, component);
  }

  public static FragmentClzgPersonalAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClzgPersonalAuthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_clzg_personal_auth inflation,
    // because the library picks the binding class from this layout ID.
    return (FragmentClzgPersonalAuthBinding)bind(component, view, R.layout.fragment_clzg_personal_auth);
  }
}
