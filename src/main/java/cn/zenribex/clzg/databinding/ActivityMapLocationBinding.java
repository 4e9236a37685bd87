/*
 * Holds typed references to the views in the activity_map_location layout, and provides static
 * factories that either inflate that layout or attach to a view that is already inflated. All of
 * the factories end in ViewDataBinding's inflateInternal or bind, always with the same layout
 * resource. The concrete subclass the library creates passes the found views to the protected
 * constructor, which stores them. The overloads that take no component fetch DataBindingUtil's
 * default component and hand off to the deprecated overloads that take one.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.views.MultipleStatusView;
import cn.zenribex.common.widget.WrapperRecyclerView;

import com.baidu.mapapi.map.TextureMapView;

public abstract class ActivityMapLocationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnLocation;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final WrapperRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextureMapView vMap;

  /**
   * The fields are final and set only here, so each view reference stays fixed for the life of the
   * binding. _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ActivityMapLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnLocation, FrameLayout flSearch, WrapperRecyclerView recyclerView,
      ConstraintLayout relativeLayout2, MultipleStatusView statusView, MToolbar toolbar,
      TextureMapView vMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocation = btnLocation;
    this.flSearch = flSearch;
    this.recyclerView = recyclerView;
    this.relativeLayout2 = relativeLayout2;
    this.statusView = statusView;
    this.toolbar = toolbar;
    this.vMap = vMap;
  }

  @NonNull
  public static ActivityMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but uses the component registered with DataBindingUtil,
    // which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters, and the caller must add the view itself.
    return ViewDataBinding.<ActivityMapLocationBinding>inflateInternal(inflater, R.layout.activity_map_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout's root view gets no layout parameters from a
    // parent and is attached to nothing.
    return ViewDataBinding.<ActivityMapLocationBinding>inflateInternal(inflater, R.layout.activity_map_location, null, false, component);
  }

  public static ActivityMapLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_map_location, because the base bind looks
    // up the binding class by that layout id.
    return (ActivityMapLocationBinding)bind(component, view, R.layout.activity_map_location);
  }
}
