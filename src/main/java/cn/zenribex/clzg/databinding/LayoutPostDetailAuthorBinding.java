/*
 * Abstract binding for the post-detail author layout, exposing eight views as public final fields
 * for callers to fill in directly: two ImageViews, a NumImageView, a TextView button, a TextView
 * label, two AppCompatTextViews and a plain View. It declares no bindable variables, so the
 * binding never writes to these views itself. The inflate and bind overloads without a component
 * supply DataBindingUtil's default component and delegate to the deprecated forms, which pass
 * layout_post_detail_author to ViewDataBinding.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.widget.NumImageView;

public abstract class LayoutPostDetailAuthorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btnAddAttention;

  @NonNull
  public final NumImageView ivLevel;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final AppCompatTextView username;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * A subclass must pass the views in this parameter order; because several share a type, a
   * misordered argument would compile but attach the wrong view to a field.
   */
  protected LayoutPostDetailAuthorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, TextView btnAddAttention, NumImageView ivLevel,
      ImageView ivVip, TextView tvLabel, AppCompatTextView tvRemark, AppCompatTextView username,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnAddAttention = btnAddAttention;
    this.ivLevel = ivLevel;
    this.ivVip = ivVip;
    this.tvLabel = tvLabel;
    this.tvRemark = tvRemark;
    this.username = username;
    this.view = view;
  }

  @NonNull
  public static LayoutPostDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through ViewDataBinding so the concrete binding for this layout is returned.
    return ViewDataBinding.<LayoutPostDetailAuthorBinding>inflateInternal(inflater, R.layout.layout_post_detail_author, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostDetailAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the inflated view has no parent.
    return ViewDataBinding.<LayoutPostDetailAuthorBinding>inflateInternal(inflater, R.layout.layout_post_detail_author, null, false, component);
  }

  @NonNull
  public static LayoutPostDetailAuthorBinding bind(@NonNull View view) {
    // Shortcut that supplies the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPostDetailAuthorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of layout_post_detail_author, since the base bind
    // chooses the binding class by layout id.
    return (LayoutPostDetailAuthorBinding)bind(component, view, R.layout.layout_post_detail_author);
  }
}
