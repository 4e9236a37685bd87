/*
 * Declares the views and the one bindable value of a layout made of a LikeView icon and a
 * TextView, and leaves the wiring of the value to a subclass. Callers either inflate the layout
 * through the inflate overloads or wrap a view that already exists through bind. Each short
 * overload fills in DataBindingUtil's default component and forwards to the overload that takes
 * one, so all paths end in ViewDataBinding.inflateInternal or ViewDataBinding.bind. The two view
 * fields are final and set once in the constructor, while mClick changes only through the
 * subclass's setClick.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.clzg.R;
import com.jaren.lib.view.LikeView;

/**
 * Base binding for layout_post_detail_menu_col, the favourite button of the bottom bar: a checkable icon and its count, with the click variable.
 */
public abstract class LayoutPostDetailMenuColBinding extends ViewDataBinding {
  /**
   * Checkable icon view, set once by the constructor from the subclass's mapped views; never null.
   */
  @NonNull
  public final LikeView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mClick;

  protected LayoutPostDetailMenuColBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LikeView ivIcon, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the listener in mClick and schedules a rebind, so the root's click
   * handler changes only on the next binding pass.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the stored listener even when no rebind has yet passed it to a view, and null until
    // setClick is first called.
    return mClick;
  }

  @NonNull
  public static LayoutPostDetailMenuColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailMenuColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the new view is not added to root, but root still supplies its
    // layout parameters, as LayoutInflater does.
    return ViewDataBinding.<LayoutPostDetailMenuColBinding>inflateInternal(inflater, R.layout.layout_post_detail_menu_col, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostDetailMenuColBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutPostDetailMenuColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<LayoutPostDetailMenuColBinding>inflateInternal(inflater, R.layout.layout_post_detail_menu_col, null, false, component);
  }

  public static LayoutPostDetailMenuColBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutPostDetailMenuColBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding is looked up by this layout id, and the cast narrows the general ViewDataBinding
    // result to this type.
    return (LayoutPostDetailMenuColBinding)bind(component, view, R.layout.layout_post_detail_menu_col);
  }
}
