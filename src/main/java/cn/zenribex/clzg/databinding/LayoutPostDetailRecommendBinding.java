/*
 * Exposes a WrapperRecyclerView and a TextView of R.layout.layout_post_detail_recommend as final
 * fields, with no variables. Callers get an instance either by inflating the layout or by binding
 * a view that already exists. The overloads without a component pass DataBindingUtil's default one
 * along, and the overloads that take one call ViewDataBinding's inflateInternal or bind. The
 * fields never change after the constructor.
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
 * Base binding for layout_post_detail_recommend: the views with ids, no variables.
 */
public abstract class LayoutPostDetailRecommendBinding extends ViewDataBinding {
  /**
   * Recycler view from slot 2 of the subclass's mapping; final and never null.
   */
  @NonNull
  public final cn.zenribex.common.widget.WrapperRecyclerView rvRecommend;

  @NonNull
  public final android.widget.TextView tvRecommendTitle;


  /**
   * The order of the parameters here is what makes the subclass pass its slots crossed, as
   * rvRecommend comes first.
   */
  protected LayoutPostDetailRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.common.widget.WrapperRecyclerView rvRecommend, android.widget.TextView tvRecommendTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecommend = rvRecommend;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @NonNull
  public static LayoutPostDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the view detached, though root's layout parameters still apply.
    return ViewDataBinding.<LayoutPostDetailRecommendBinding>inflateInternal(inflater, R.layout.layout_post_detail_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so no parent layout parameters are applied.
    return ViewDataBinding.<LayoutPostDetailRecommendBinding>inflateInternal(inflater, R.layout.layout_post_detail_recommend, null, false, component);
  }

  public static LayoutPostDetailRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutPostDetailRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by layout id; the cast narrows the returned ViewDataBinding.
    return (LayoutPostDetailRecommendBinding)bind(component, view, R.layout.layout_post_detail_recommend);
  }
}
