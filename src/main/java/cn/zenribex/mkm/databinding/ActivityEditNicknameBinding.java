/*
 * Gives typed access to the nickname EditText and toolbar in activity_edit_nickname. The static
 * inflate and bind methods all route to ViewDataBinding with R.layout.activity_edit_nickname. The
 * short overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. The subclass resolves both views and passes them to the constructor.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

public abstract class ActivityEditNicknameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final MToolbar toolbar;

  /**
   * The views are fixed here in final fields: etNickname first, then toolbar, matching the
   * subclass's call.
   */
  protected ActivityEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNickname, MToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNickname = etNickname;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters, and it may be null.
   */
  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the common target of the three-argument overload and carries component straight into
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditNicknameBinding>inflateInternal(inflater, R.layout.activity_edit_nickname, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent and false are hard-coded, so the caller must attach the resulting root view.
   */
  @Deprecated
  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditNicknameBinding>inflateInternal(inflater, R.layout.activity_edit_nickname, null, false, component);
  }

  public static ActivityEditNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated activity_edit_nickname layout, or the cast fails.
   */
  @Deprecated
  public static ActivityEditNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditNicknameBinding)bind(component, view, R.layout.activity_edit_nickname);
  }
}
