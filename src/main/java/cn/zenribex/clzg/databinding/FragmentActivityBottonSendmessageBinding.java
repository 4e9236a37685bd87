/*
 * Exposes the views of fragment_activity_botton_sendmessage: four nested bindings of the post
 * detail menu layouts, the llBottomBar container, tvWriteComment, ivK and viewLine. It also offers
 * static ways to inflate the layout or attach to a view already inflated from it. The overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which pass the layout id to ViewDataBinding. The subclass locates every
 * view and nested binding and passes them to the constructor, which stores each once.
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
 * Base binding for fragment_activity_botton_sendmessage: the views with ids and included layouts, no variables.
 */
public abstract class FragmentActivityBottonSendmessageBinding extends ViewDataBinding {
  /**
   * Three different nested binding types are used here: btnFavor is the fav variant and
   * btnFavorite the col variant, so the two are not interchangeable.
   */
  @NonNull
  public final cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBinding btnFavor;

  @NonNull
  public final cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBinding btnFavorite;

  /**
   * btnScrollToComment and btnShare have the same binding type, and only the subclass's slot
   * mapping tells them apart.
   */
  @NonNull
  public final cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding btnScrollToComment;

  @NonNull
  public final cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding btnShare;

  @NonNull
  public final android.widget.ImageView ivK;

  @NonNull
  public final android.widget.RelativeLayout llBottomBar;

  @NonNull
  public final android.widget.TextView tvWriteComment;

  @NonNull
  public final android.view.View viewLine;


  /**
   * _localFieldCount counts the observed nested bindings, four for this layout's subclass.
   */
  protected FragmentActivityBottonSendmessageBinding(Object _bindingComponent, View _root, int _localFieldCount, cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBinding btnFavor, cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBinding btnFavorite, cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding btnScrollToComment, cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding btnShare, android.widget.ImageView ivK, android.widget.RelativeLayout llBottomBar, android.widget.TextView tvWriteComment, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavor = btnFavor;
    this.btnFavorite = btnFavorite;
    this.btnScrollToComment = btnScrollToComment;
    this.btnShare = btnShare;
    this.ivK = ivK;
    this.llBottomBar = llBottomBar;
    this.tvWriteComment = tvWriteComment;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentActivityBottonSendmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is also added to root, as LayoutInflater.inflate
    // does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentActivityBottonSendmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActivityBottonSendmessageBinding>inflateInternal(inflater, R.layout.fragment_activity_botton_sendmessage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActivityBottonSendmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentActivityBottonSendmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view.
    return ViewDataBinding.<FragmentActivityBottonSendmessageBinding>inflateInternal(inflater, R.layout.fragment_activity_botton_sendmessage, null, false, component);
  }

  public static FragmentActivityBottonSendmessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentActivityBottonSendmessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_activity_botton_sendmessage.
    return (FragmentActivityBottonSendmessageBinding)bind(component, view, R.layout.fragment_activity_botton_sendmessage);
  }
}
