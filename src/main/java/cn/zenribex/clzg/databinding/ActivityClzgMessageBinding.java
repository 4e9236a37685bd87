/*
 * Exposes the message screen layout's content area, two text views, a recycler list and four
 * included item sections as typed fields, and supplies static inflate and bind factories for that
 * layout. All four sections share one item-binding type, and each wraps its own included copy of
 * the item layout. Overloads without a component use the default one and forward to the deprecated
 * variants, which pass the layout resource to the data-binding base class.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.common.widget.WrapperRecyclerView;

public abstract class ActivityClzgMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvBackList;

  @NonNull
  public final TextView tvShrotMessage;

  /**
   * Included layouts are exposed as their own bindings rather than as plain views.
   */
  @NonNull
  public final ClzgLayoutMessageItemBinding vFavorAndComment;

  @NonNull
  public final ClzgLayoutMessageItemBinding vFollow;

  @NonNull
  public final ClzgLayoutMessageItemBinding vNotice;

  @NonNull
  public final ClzgLayoutMessageItemBinding vPrivate;

  @NonNull
  public final WrapperRecyclerView wvShortList;

  /**
   * Views and the four item bindings arrive in alphabetical field order.
   */
  protected ActivityClzgMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, TextView tvBackList, TextView tvShrotMessage,
      ClzgLayoutMessageItemBinding vFavorAndComment, ClzgLayoutMessageItemBinding vFollow,
      ClzgLayoutMessageItemBinding vNotice, ClzgLayoutMessageItemBinding vPrivate,
      WrapperRecyclerView wvShortList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.tvBackList = tvBackList;
    this.tvShrotMessage = tvShrotMessage;
    this.vFavorAndComment = vFavorAndComment;
    // Registers the included binding as contained by this one, which makes this binding its
    // parent; each of the four is registered right after its field is set.
    setContainedBinding(this.vFavorAndComment);
    this.vFollow = vFollow;
    setContainedBinding(this.vFollow);
    this.vNotice = vNotice;
    setContainedBinding(this.vNotice);
    this.vPrivate = vPrivate;
    setContainedBinding(this.vPrivate);
    // The list is a plain view, so unlike the four item bindings it is not registered as
    // contained.
    this.wvShortList = wvShortList;
  }

  /**
   * Inflates with the default component and no parent, leaving the root detached.
   */
  @NonNull
  public static ActivityClzgMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityClzgMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgMessageBinding>inflateInternal(inflater, R.layout.activity_clzg_message, null, false, component);
  }

  @NonNull
  public static ActivityClzgMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityClzgMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClzgMessageBinding>inflateInternal(inflater, R.layout.activity_clzg_message, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new hierarchy.
   */
  public static ActivityClzgMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityClzgMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for this layout resource to this type.
    return (ActivityClzgMessageBinding)bind(component, view, R.layout.activity_clzg_message);
  }
}
