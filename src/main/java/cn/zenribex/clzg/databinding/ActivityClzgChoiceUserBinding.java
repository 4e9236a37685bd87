/*
 * Exposes the views of the user-choice layout as typed final fields: toolbar, search field, hint
 * and choice-list texts, recycler list, status view and a container frame. It supplies static
 * factories that inflate that layout or bind an existing view of it. The overloads without a
 * component fetch the default component and forward to the deprecated variants, which give the
 * layout resource to the data-binding base class so it can create the concrete subclass through
 * the protected constructor.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivityClzgChoiceUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvChoiceList;

  @NonNull
  public final TextView tvHint;

  /**
   * Parameter order is alphabetical by field name, not by layout position; for example, container
   * comes first even though its layout slot is 7.
   */
  protected ActivityClzgChoiceUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, WrapperRecyclerView recyclerView,
      MultipleStatusView statusView, SearchView svSearch, MToolbar toolbar, TextView tvChoiceList,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.svSearch = svSearch;
    this.toolbar = toolbar;
    this.tvChoiceList = tvChoiceList;
    this.tvHint = tvHint;
  }

  /**
   * Uses the default component and no parent, so the returned root is detached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityClzgChoiceUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityClzgChoiceUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgChoiceUserBinding>inflateInternal(inflater, R.layout.activity_clzg_choice_user, null, false, component);
  }

  /**
   * With attachToRoot false the parent only supplies layout params; with true the inflated root is
   * added to it at once.
   */
  @NonNull
  public static ActivityClzgChoiceUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityClzgChoiceUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgChoiceUserBinding>inflateInternal(inflater, R.layout.activity_clzg_choice_user, root, attachToRoot, component);
  }

  /**
   * Attaches to a view already inflated from this layout rather than inflating anew.
   */
  public static ActivityClzgChoiceUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityClzgChoiceUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned for this layout resource to this type.
    return (ActivityClzgChoiceUserBinding)bind(component, view, R.layout.activity_clzg_choice_user);
  }
}
