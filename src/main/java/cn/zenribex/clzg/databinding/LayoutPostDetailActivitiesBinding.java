/*
 * Abstract binding for the post-detail activities layout: it exposes a single WrapperRecyclerView
 * and declares no bindable variables. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated forms. Those hand
 * layout_post_detail_activities to ViewDataBinding, which produces the concrete binding holding
 * the recycler view.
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
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class LayoutPostDetailActivitiesBinding extends ViewDataBinding {
  /**
   * The only view this binding exposes; nothing in the binding sets its content.
   */
  @NonNull
  public final WrapperRecyclerView rvActivities;

  protected LayoutPostDetailActivitiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WrapperRecyclerView rvActivities) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvActivities = rvActivities;
  }

  @NonNull
  public static LayoutPostDetailActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the view is added to root; if false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostDetailActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Going through inflateInternal returns the concrete binding for this layout instead of a bare
    // view.
    return ViewDataBinding.<LayoutPostDetailActivitiesBinding>inflateInternal(inflater, R.layout.layout_post_detail_activities, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostDetailActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the view is returned unparented.
    return ViewDataBinding.<LayoutPostDetailActivitiesBinding>inflateInternal(inflater, R.layout.layout_post_detail_activities, null, false, component);
  }

  @NonNull
  public static LayoutPostDetailActivitiesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostDetailActivitiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (LayoutPostDetailActivitiesBinding)bind(component, view, R.layout.layout_post_detail_activities);
  }
}
