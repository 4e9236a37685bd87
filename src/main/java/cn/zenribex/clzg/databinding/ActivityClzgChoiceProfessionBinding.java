/*
 * Exposes the toolbar, search field, list and status view of the profession-choice layout as typed
 * final fields, and offers static factories that inflate that layout or bind an existing view of
 * it. The overloads without a component look up the default component and delegate to the
 * deprecated variants. Those variants hand the layout resource to the data-binding base class,
 * which creates the concrete subclass through the protected constructor.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivityClzgChoiceProfessionBinding extends ViewDataBinding {
  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final MToolbar toolbar;

  /**
   * Parameters follow alphabetical field order; the subclass reads each from its numbered slot in
   * the mapped view array before calling here.
   */
  protected ActivityClzgChoiceProfessionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WrapperRecyclerView recyclerView, MultipleStatusView statusView,
      SearchView svSearch, MToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.svSearch = svSearch;
    this.toolbar = toolbar;
  }

  /**
   * Inflates with no parent, so the returned root view is detached and takes no layout params from
   * a parent.
   */
  @NonNull
  public static ActivityClzgChoiceProfessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityClzgChoiceProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgChoiceProfessionBinding>inflateInternal(inflater, R.layout.activity_clzg_choice_profession, null, false, component);
  }

  /**
   * With attachToRoot false the parent only supplies layout params; with true the inflated root is
   * also added to it.
   */
  @NonNull
  public static ActivityClzgChoiceProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityClzgChoiceProfessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgChoiceProfessionBinding>inflateInternal(inflater, R.layout.activity_clzg_choice_profession, root, attachToRoot, component);
  }

  /**
   * Wraps a view inflated earlier from this layout instead of inflating a new hierarchy.
   */
  public static ActivityClzgChoiceProfessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityClzgChoiceProfessionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned for this layout resource to this type.
    return (ActivityClzgChoiceProfessionBinding)bind(component, view, R.layout.activity_clzg_choice_profession);
  }
}
