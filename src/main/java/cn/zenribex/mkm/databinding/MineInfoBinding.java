/*
 * Holds typed references to the views of the mine_info layout and the one click listener they
 * share, and offers static factories that either inflate that layout or bind a view already
 * inflated from it. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component on to the overloads that take one, and those hand the layout id to
 * ViewDataBinding's own inflate and bind helpers. The concrete subclass supplies setClick, which
 * must store the listener in mClick for getClick to return it.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.widget.NumImageView;
import cn.zenribex.mkm.R;

public abstract class MineInfoBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final ImageButton ib2qr;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final ImageView ivAuthType;

  @NonNull
  public final NumImageView ivLevel;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSetting2qr;

  @NonNull
  public final ImageView ivSettingBadge;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPersonalCenter;

  @NonNull
  public final ImageView tvSetting;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Receives each view already resolved by the subclass, in parameter order; the fields are final,
   * so they stay fixed for the life of the binding.
   */
  protected MineInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAvatar, ImageButton ib2qr, ImageView ivAuth, ImageView ivAuthType,
      NumImageView ivLevel, ImageView ivScan, ImageView ivSetting2qr, ImageView ivSettingBadge,
      ImageView ivUserHead, TextView tvNickname, TextView tvPersonalCenter, ImageView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.ib2qr = ib2qr;
    this.ivAuth = ivAuth;
    this.ivAuthType = ivAuthType;
    this.ivLevel = ivLevel;
    this.ivScan = ivScan;
    this.ivSetting2qr = ivSetting2qr;
    this.ivSettingBadge = ivSettingBadge;
    this.ivUserHead = ivUserHead;
    this.tvNickname = tvNickname;
    this.tvPersonalCenter = tvPersonalCenter;
    this.tvSetting = tvSetting;
  }

  /**
   * Implementations store the listener in mClick and schedule a rebind, because getClick only
   * reads that field back.
   */
  public abstract void setClick(@Nullable View.OnClickListener Click);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static MineInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding from these factories describes mine_info
    // whatever parent is passed.
    return ViewDataBinding.<MineInfoBinding>inflateInternal(inflater, R.layout.mine_info, root, attachToRoot, component);
  }

  @NonNull
  public static MineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated unattached, so its root's layout params are not
    // resolved against any container.
    return ViewDataBinding.<MineInfoBinding>inflateInternal(inflater, R.layout.mine_info, null, false, component);
  }

  public static MineInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from mine_info, since the binding is looked up by
    // that layout id.
    return (MineInfoBinding)bind(component, view, R.layout.mine_info);
  }
}
