/*
 * Exposes the close button, top image, cancel and update labels, remark text and divider view of
 * the activity_update_apk layout as final fields. It also provides static factories that either
 * inflate that layout or bind to an existing view from it. Every factory routes
 * R.layout.activity_update_apk through ViewDataBinding, which creates the concrete subclass that
 * fills the fields. The overloads without a component use DataBindingUtil's default component.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.R;

public abstract class ActivityUpdateApkBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersionRemark;

  @NonNull
  public final View vLine;

  /**
   * The subclass passes views in this exact parameter order. Three parameters are TextViews, so a
   * reordering would compile yet connect the cancel, update and remark fields to the wrong views.
   */
  protected ActivityUpdateApkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibClose, ImageView ivTopBg, TextView tvCancel, TextView tvUpdate,
      TextView tvVersionRemark, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibClose = ibClose;
    this.ivTopBg = ivTopBg;
    this.tvCancel = tvCancel;
    this.tvUpdate = tvUpdate;
    this.tvVersionRemark = tvVersionRemark;
    this.vLine = vLine;
  }

  @NonNull
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, the parent is used only for layout params, and the new root is
    // left unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_apk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned root is unattached and has no parent-derived
    // layout params.
    return ViewDataBinding.<ActivityUpdateApkBinding>inflateInternal(inflater, R.layout.activity_update_apk, null, false, component);
  }

  public static ActivityUpdateApkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateApkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_update_apk, because that layout
    // id determines which binding class is built.
    return (ActivityUpdateApkBinding)bind(component, view, R.layout.activity_update_apk);
  }
}
