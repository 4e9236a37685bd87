/*
 * Declares the typed view holder for the company authentication layout,
 * R.layout.fragment_clzg_company_auth. Its public final fields expose the toolbar, scroll
 * container, labels, category input and submit button, along with five nested include bindings and
 * a stub for the success view. The protected constructor receives views that a subclass has
 * already located, stores them, and registers each include as a contained binding, leaving the
 * stub wrapper unregistered. The static inflate and bind overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads, which call the
 * ViewDataBinding helpers with this layout ID.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Cannot be constructed directly; callers get an instance from the static inflate and bind
 * methods, which pick the concrete class by layout ID.
 */
public abstract class FragmentClzgCompanyAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCategory;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvLabelCategory;

  @NonNull
  public final TextView tvLabelMaterial;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final IncludeClzgPersonalAuthEditBinding vCategory;

  @NonNull
  public final IncludeClzgPersonalAuthEditBinding vOffice;

  @NonNull
  public final IncludeClzgPersonalAuthEditBinding vOrganization;

  @NonNull
  public final IncludeClzgAuthPreviewBinding vPreview;

  /**
   * Wraps a ViewStub, so the success view and any binding inside it exist only after the stub is
   * inflated; unlike the includes, it is not passed to setContainedBinding.
   */
  @NonNull
  public final ViewStubProxy vSuccess;

  @NonNull
  public final IncludeClzgPersonalAuthUploadBinding vUpload;

  protected FragmentClzgCompanyAuthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, EditText etCategory, NestedScrollView nsvContent,
      MToolbar toolbar, TextView tvLabelCategory, TextView tvLabelMaterial, TextView tvTitle,
      IncludeClzgPersonalAuthEditBinding vCategory, IncludeClzgPersonalAuthEditBinding vOffice,
      IncludeClzgPersonalAuthEditBinding vOrganization, IncludeClzgAuthPreviewBinding vPreview,
      ViewStubProxy vSuccess, IncludeClzgPersonalAuthUploadBinding vUpload) {
    // _localFieldCount sets how many observed slots the base class tracks; the implementation
    // passes 5, one per include binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCategory = etCategory;
    this.nsvContent = nsvContent;
    this.toolbar = toolbar;
    this.tvLabelCategory = tvLabelCategory;
    this.tvLabelMaterial = tvLabelMaterial;
    this.tvTitle = tvTitle;
    this.vCategory = vCategory;
    // setContainedBinding links the include to this parent, so a rebind the include requests is
    // routed up to this binding; each include is assigned to its field before it is registered.
    setContainedBinding(this.vCategory);
    this.vOffice = vOffice;
    setContainedBinding(this.vOffice);
    this.vOrganization = vOrganization;
    setContainedBinding(this.vOrganization);
    this.vPreview = vPreview;
    setContainedBinding(this.vPreview);
    this.vSuccess = vSuccess;
    this.vUpload = vUpload;
    setContainedBinding(this.vUpload);
  }

  @NonNull
  public static FragmentClzgCompanyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which is null unless the app has installed one through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClzgCompanyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToParent false, so the returned root is detached and the
    // caller must add it to a view hierarchy itself.
    return ViewDataBinding.<FragmentClzgCompanyAuthBinding>inflateInternal(inflater, R.layout.fragment_clzg_company_auth, null, false, component);
  }

  @NonNull
  public static FragmentClzgCompanyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClzgCompanyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to parent; with false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentClzgCompanyAuthBinding>inflateInternal(inflater, R.layout.fragment_clzg_company_auth, parent, attachToParent, component);
  }

  public static FragmentClzgCompanyAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClzgCompanyAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_clzg_company_auth inflation, because
    // the library chooses the binding class from this layout ID.
    return (FragmentClzgCompanyAuthBinding)bind(component, view, R.layout.fragment_clzg_company_auth);
  }
}
