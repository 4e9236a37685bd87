/*
 * Typed holder for the views of activity_mine_fans_list, including two separate
 * WrapperRecyclerView lists, a toolbar, header images and a text view. Static inflate and bind
 * methods create it through ViewDataBinding, always naming this layout. The overloads that take no
 * component supply DataBindingUtil's default component. Only a generated subclass calls the
 * protected constructor, and it supplies views it has already found in the inflated tree.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivityMineFansListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeadBg;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final WrapperRecyclerView rvFake;

  @NonNull
  public final WrapperRecyclerView rvFans;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvNoFollow;

  /**
   * Each argument is assigned once to its matching final field. The order of the parameters must
   * match the order the subclass passes its casts in.
   */
  protected ActivityMineFansListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeadBg, ImageView ivHeaderBg, ImageView ivUserHead,
      WrapperRecyclerView rvFake, WrapperRecyclerView rvFans, MToolbar toolbar,
      TextView tvNoFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeadBg = flHeadBg;
    this.ivHeaderBg = ivHeaderBg;
    this.ivUserHead = ivUserHead;
    this.rvFake = rvFake;
    this.rvFans = rvFans;
    this.toolbar = toolbar;
    this.tvNoFollow = tvNoFollow;
  }

  @NonNull
  public static ActivityMineFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component and then inflates through the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments behave as in LayoutInflater.inflate: with true the
    // result is added under root, with false it only takes root's layout parameters.
    return ViewDataBinding.<ActivityMineFansListBinding>inflateInternal(inflater, R.layout.activity_mine_fans_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineFansListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineFansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view is created detached.
    return ViewDataBinding.<ActivityMineFansListBinding>inflateInternal(inflater, R.layout.activity_mine_fans_list, null, false, component);
  }

  public static ActivityMineFansListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineFansListBinding bind(@NonNull View view, @Nullable Object component) {
    // Only works for a view inflated from activity_mine_fans_list, because the layout id passed
    // here selects the binding class the cast expects.
    return (ActivityMineFansListBinding)bind(component, view, R.layout.activity_mine_fans_list);
  }
}
