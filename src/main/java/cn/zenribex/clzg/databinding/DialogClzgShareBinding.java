/*
 * Gives typed access to the share dialog layout: eleven LinearLayout entries and a tvCancel text,
 * with no bindable variables. The entries and the cancel text are final public fields, so whoever
 * holds the binding can attach click handling to each of them. Nothing in this class sets
 * listeners or content. Creation goes through the inflate overloads or bind, which pass this
 * layout's id to ViewDataBinding so that the concrete subclass fills every field.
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
 * Base binding for dialog_clzg_share: the views with ids, no variables.
 */
public abstract class DialogClzgShareBinding extends ViewDataBinding {
  /**
   * Like the other eleven view fields, it is set once in the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.LinearLayout llInfoLiveWallper;

  @NonNull
  public final android.widget.LinearLayout llInfoMakeCard;

  @NonNull
  public final android.widget.LinearLayout llInfoShareCopyLink;

  @NonNull
  public final android.widget.LinearLayout llInfoShareJubao;

  @NonNull
  public final android.widget.LinearLayout llInfoShareMkmQq;

  @NonNull
  public final android.widget.LinearLayout llInfoShareMkmWeibo;

  @NonNull
  public final android.widget.LinearLayout llInfoShareOpenInBrsower;

  @NonNull
  public final android.widget.LinearLayout llInfoShareRefresh;

  @NonNull
  public final android.widget.LinearLayout llInfoShareToFriend;

  @NonNull
  public final android.widget.LinearLayout llInfoShareToWechatCircle;

  @NonNull
  public final android.widget.LinearLayout llInfoShareToWechatFriend;

  @NonNull
  public final android.widget.TextView tvCancel;


  /**
   * Parameters follow field-name order, which differs from the slot order used by the subclass.
   * The subclass must cast each slot to the matching parameter: all entries share one type, so a
   * swapped index would still compile and run, leaving one field pointing at the wrong entry.
   */
  protected DialogClzgShareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llInfoLiveWallper, android.widget.LinearLayout llInfoMakeCard, android.widget.LinearLayout llInfoShareCopyLink, android.widget.LinearLayout llInfoShareJubao, android.widget.LinearLayout llInfoShareMkmQq, android.widget.LinearLayout llInfoShareMkmWeibo, android.widget.LinearLayout llInfoShareOpenInBrsower, android.widget.LinearLayout llInfoShareRefresh, android.widget.LinearLayout llInfoShareToFriend, android.widget.LinearLayout llInfoShareToWechatCircle, android.widget.LinearLayout llInfoShareToWechatFriend, android.widget.TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInfoLiveWallper = llInfoLiveWallper;
    this.llInfoMakeCard = llInfoMakeCard;
    this.llInfoShareCopyLink = llInfoShareCopyLink;
    this.llInfoShareJubao = llInfoShareJubao;
    this.llInfoShareMkmQq = llInfoShareMkmQq;
    this.llInfoShareMkmWeibo = llInfoShareMkmWeibo;
    this.llInfoShareOpenInBrsower = llInfoShareOpenInBrsower;
    this.llInfoShareRefresh = llInfoShareRefresh;
    this.llInfoShareToFriend = llInfoShareToFriend;
    this.llInfoShareToWechatCircle = llInfoShareToWechatCircle;
    this.llInfoShareToWechatFriend = llInfoShareToWechatFriend;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogClzgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, then takes the same path as the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogClzgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the share layout id to ViewDataBinding; when attachToRoot is true, the new tree is
    // added to root.
    return ViewDataBinding.<DialogClzgShareBinding>inflateInternal(inflater, R.layout.dialog_clzg_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClzgShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static DialogClzgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root stays detached until the caller places it.
    return ViewDataBinding.<DialogClzgShareBinding>inflateInternal(inflater, R.layout.dialog_clzg_share, null, false, component);
  }

  public static DialogClzgShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static DialogClzgShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from the share layout; the layout id selects the binding
    // class, and the result is cast to this type.
    return (DialogClzgShareBinding)bind(component, view, R.layout.dialog_clzg_share);
  }
}
