/*
 * Exposes the five text views of dialog_post_comment_more as final fields, plus static entry
 * points that inflate the layout or attach to a view already inflated from it. Overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding. The concrete subclass locates the views
 * and hands them to the constructor, which stores each exactly once.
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
 * Base binding for dialog_post_comment_more: the views with ids, no variables.
 */
public abstract class DialogPostCommentMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvCopy;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvReplay;

  @NonNull
  public final android.widget.TextView tvReport;


  /**
   * The views arrive already located by the subclass; _localFieldCount is zero for this layout
   * because nothing is observed.
   */
  protected DialogPostCommentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCancel, android.widget.TextView tvCopy, android.widget.TextView tvDelete, android.widget.TextView tvReplay, android.widget.TextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvReplay = tvReplay;
    this.tvReport = tvReport;
  }

  @NonNull
  public static DialogPostCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is also added to root, matching
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogPostCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPostCommentMoreBinding>inflateInternal(inflater, R.layout.dialog_post_comment_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPostCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogPostCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the binding's root view.
    return ViewDataBinding.<DialogPostCommentMoreBinding>inflateInternal(inflater, R.layout.dialog_post_comment_more, null, false, component);
  }

  public static DialogPostCommentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static DialogPostCommentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_post_comment_more.
    return (DialogPostCommentMoreBinding)bind(component, view, R.layout.dialog_post_comment_more);
  }
}
