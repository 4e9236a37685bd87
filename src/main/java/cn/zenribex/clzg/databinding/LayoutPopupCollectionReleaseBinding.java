/*
 * Abstract binding for the collection-release popup layout, exposing its nine TextViews as public
 * final fields so callers can set text and listeners on them directly. It declares no bindable
 * variables, so the binding itself never writes to these views. The inflate and bind overloads
 * that take no component fill in DataBindingUtil's default one and delegate to the deprecated
 * versions. Those pass layout_popup_collection_release to ViewDataBinding, which builds the
 * concrete binding.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public abstract class LayoutPopupCollectionReleaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final TextView tvZanNum;

  /**
   * The subclass passes views in this parameter order, which is not their slot order in the mapped
   * array, so the argument position decides which field receives which view; swapping two
   * arguments would silently attach the wrong TextView to a field.
   */
  protected LayoutPopupCollectionReleaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvComment, TextView tvCommentNum, TextView tvRead,
      TextView tvReadNum, TextView tvRelease, TextView tvShare, TextView tvShareNum, TextView tvZan,
      TextView tvZanNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvComment = tvComment;
    this.tvCommentNum = tvCommentNum;
    this.tvRead = tvRead;
    this.tvReadNum = tvReadNum;
    this.tvRelease = tvRelease;
    this.tvShare = tvShare;
    this.tvShareNum = tvShareNum;
    this.tvZan = tvZan;
    this.tvZanNum = tvZanNum;
  }

  @NonNull
  public static LayoutPopupCollectionReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the view is added to root; if false, root only supplies layout
    // params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupCollectionReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the binding system rather than a plain LayoutInflater call, so the returned
    // object is the concrete binding for this layout.
    return ViewDataBinding.<LayoutPopupCollectionReleaseBinding>inflateInternal(inflater, R.layout.layout_popup_collection_release, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopupCollectionReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupCollectionReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the inflated view has no parent and gets no layout
    // params from one.
    return ViewDataBinding.<LayoutPopupCollectionReleaseBinding>inflateInternal(inflater, R.layout.layout_popup_collection_release, null, false, component);
  }

  @NonNull
  public static LayoutPopupCollectionReleaseBinding bind(@NonNull View view) {
    // Shortcut that supplies the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupCollectionReleaseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of this layout; the base bind chooses the binding
    // class from the layout id.
    return (LayoutPopupCollectionReleaseBinding)bind(component, view, R.layout.layout_popup_collection_release);
  }
}
