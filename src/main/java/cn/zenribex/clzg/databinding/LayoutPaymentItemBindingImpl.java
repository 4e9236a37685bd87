/*
 * Concrete binding for the payment item: it maps the inflated views into an array, keeps a mask of
 * dirty bits, and in executeBindings copies the name string into tvLabelName. setName stores the
 * value, sets bit 0x1, notifies observers and requests a rebind; invalidateAll sets bit 0x2 to
 * force a full refresh. tvValue is found by id, but nothing here binds to it.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class LayoutPaymentItemBindingImpl extends LayoutPaymentItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is tv_value; slots 0 and 1 (root and label) carry no id here and are located through
    // their binding tags.
    sViewsWithIds.put(R.id.tv_value, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  // growable long property
  private long mDirtyFlags = -1L;

  public LayoutPaymentItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the number of view slots: root, label and value.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutPaymentItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tags used to find these views during mapping are cleared once the views are held.
    this.mboundView0.setTag(null);
    this.tvLabelName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x2 alone is enough because executeBindings tests 0x3, which
        // covers this bit.
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the name variable is known here; any other id changes nothing and returns false.
    if (BR.name == variableId) {
      setName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      // Set under the same lock that executeBindings uses to read and clear the mask, so the bit
      // can't be lost between the two.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.name);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    // 0x3 is the name bit 0x1 plus the full-refresh bit 0x2. After setName alone, dirtyFlags is
    // 0x1, and 0x1 & 0x3 = 1, so the label is updated; a null name is passed on as null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvLabelName, name);
    }
  }
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): null
    flag mapping end*/
}
