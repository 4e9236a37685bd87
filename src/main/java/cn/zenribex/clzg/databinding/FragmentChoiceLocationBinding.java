/*
 * Exposes the three id-bearing views of fragment_choice_location as final fields, and offers
 * static factories that either inflate that layout or attach to a root that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_choice_location. The overloads without a component argument first fetch
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the fields once, in its
 * constructor, from the slots that its bindings array assigns to each id.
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
 * Base binding for fragment_choice_location: the views with ids, no variables.
 */
public abstract class FragmentChoiceLocationBinding extends ViewDataBinding {
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvLocation;

  @NonNull
  public final cn.zenribex.common.views.MultipleStatusView statusView;

  @NonNull
  public final android.widget.TextView tvTitle;


  /**
   * Only subclasses call this, passing views already located by id, so each field is set exactly
   * once and is never reassigned.
   */
  protected FragmentChoiceLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView rvLocation, cn.zenribex.common.views.MultipleStatusView statusView, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLocation = rvLocation;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentChoiceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentChoiceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChoiceLocationBinding>inflateInternal(inflater, R.layout.fragment_choice_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChoiceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentChoiceLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes have no
    // parent to produce LayoutParams from, and the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentChoiceLocationBinding>inflateInternal(inflater, R.layout.fragment_choice_location, null, false, component);
  }

  public static FragmentChoiceLocationBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from fragment_choice_location, because the
    // lookup is made for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentChoiceLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic lookup is cast to this type, so a view from a different layout
    // cannot be bound through this method.
    return (FragmentChoiceLocationBinding)bind(component, view, R.layout.fragment_choice_location);
  }
}
