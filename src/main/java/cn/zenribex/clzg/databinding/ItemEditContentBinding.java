/*
 * Exposes the views of one editor paragraph as public final fields, including two nested
 * LayoutPostingMenuBinding instances for the insert menus. The constructor stores each view and
 * registers both nested bindings as contained ones, so their rebinds are driven through this
 * binding. Static inflate and bind overloads create or attach the binding for item_edit_content.
 * The short forms pass DataBindingUtil's default component.
 */
package cn.zenribex.clzg.databinding;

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

import cn.zenribex.clzg.R;

/**
 * Binding for item_edit_content: one paragraph of the post editor (picture or map, text, play buttons, cover button) with its controls and the insert menus above and below it; no variables.
 */
public abstract class ItemEditContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnContentAdd;

  @NonNull
  public final ImageView btnContentPlayAudio;

  @NonNull
  public final ImageView btnContentPlayVideo;

  /**
   * Declared a TextView rather than an image, unlike the other btn fields.
   */
  @NonNull
  public final TextView btnSetCover;

  @NonNull
  public final ImageButton ibBottomAdd;

  @NonNull
  public final ImageButton ibDel;

  @NonNull
  public final ImageButton ibMove;

  @NonNull
  public final ImageButton ibSetting;

  @NonNull
  public final ImageButton ibTopAdd;

  @NonNull
  public final ImageView ivContentImg;

  @NonNull
  public final ImageView ivRelation;

  @NonNull
  public final TextView tvContentText;

  /**
   * Nested binding of the lower menu; its own views are reached through its fields.
   */
  @NonNull
  public final LayoutPostingMenuBinding vBottom;

  /**
   * Nested binding of the upper menu, handled the same way as vBottom.
   */
  @NonNull
  public final LayoutPostingMenuBinding vTop;

  /**
   * Arguments come in alphabetical field order; the caller maps them from layout slots.
   */
  protected ItemEditContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnContentAdd,
      ImageView btnContentPlayAudio,
      ImageView btnContentPlayVideo,
      TextView btnSetCover,
      ImageButton ibBottomAdd,
      ImageButton ibDel,
      ImageButton ibMove,
      ImageButton ibSetting,
      ImageButton ibTopAdd,
      ImageView ivContentImg,
      ImageView ivRelation,
      TextView tvContentText,
      LayoutPostingMenuBinding vBottom,
      LayoutPostingMenuBinding vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContentAdd = btnContentAdd;
    this.btnContentPlayAudio = btnContentPlayAudio;
    this.btnContentPlayVideo = btnContentPlayVideo;
    this.btnSetCover = btnSetCover;
    this.ibBottomAdd = ibBottomAdd;
    this.ibDel = ibDel;
    this.ibMove = ibMove;
    this.ibSetting = ibSetting;
    this.ibTopAdd = ibTopAdd;
    this.ivContentImg = ivContentImg;
    this.ivRelation = ivRelation;
    this.tvContentText = tvContentText;
    this.vBottom = vBottom;
    // Registering the nested binding makes it belong to this one, so its rebind requests are
    // forwarded here and run inside this binding's pass.
    setContainedBinding(this.vBottom);
    this.vTop = vTop;
    setContainedBinding(this.vTop);
  }

  /**
   * attachToRoot decides whether the new root joins the given parent, which may be null.
   */
  @NonNull
  public static ItemEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditContentBinding>inflateInternal(inflater, R.layout.item_edit_content, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent that uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root gets no layout parameters from a parent.
    return ViewDataBinding.<ItemEditContentBinding>inflateInternal(inflater, R.layout.item_edit_content, null, false, component);
  }

  @NonNull
  public static ItemEditContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEditContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_edit_content and casts the result to this type.
    return (ItemEditContentBinding)bind(component, view, R.layout.item_edit_content);
  }
}
