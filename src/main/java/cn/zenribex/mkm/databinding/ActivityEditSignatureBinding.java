/*
 * Gives typed access to the three views of the activity_edit_signature layout. It also provides
 * the static factories that produce a binding, either by inflating the layout or by wrapping a
 * view tree already inflated from it. All overloads lead into ViewDataBinding helpers with
 * R.layout.activity_edit_signature. The subclass built there fills the final fields through the
 * protected constructor.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

/**
 * Binding for R.layout.activity_edit_signature.
 */
public abstract class ActivityEditSignatureBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSignature;

  @NonNull
  public final MToolbar toolbar;

  @NonNull
  public final TextView tvTextLength;

  /**
   * Receives views the subclass has already located; because the fields are final, they cannot be
   * swapped after construction.
   */
  protected ActivityEditSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSignature,
      MToolbar toolbar,
      TextView tvTextLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSignature = etSignature;
    this.toolbar = toolbar;
    this.tvTextLength = tvTextLength;
  }

  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component from DataBindingUtil; the deprecated overload below
    // does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditSignatureBinding>inflateInternal(inflater, R.layout.activity_edit_signature, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEditSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditSignatureBinding>inflateInternal(inflater, R.layout.activity_edit_signature, null, false, component);
  }

  public static ActivityEditSignatureBinding bind(@NonNull View view) {
    // Use this when the activity_edit_signature tree already exists, for example after the
    // activity set it as content; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditSignatureBinding)bind(component, view, R.layout.activity_edit_signature);
  }
}
