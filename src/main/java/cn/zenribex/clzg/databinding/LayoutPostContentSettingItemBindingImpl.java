/*
 * Concrete binding that writes name into tvName and summary into tvSummary. Each setter stores its
 * value, ORs in its bit (summary 0x1, name 0x2), notifies property observers and requests a
 * rebind. invalidateAll sets 0x4, and both update checks include that bit. executeBindings takes
 * and clears the mask under the lock, then updates only the views whose bits are set.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class LayoutPostContentSettingItemBindingImpl extends LayoutPostContentSettingItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 3 is v_switch; slots 0 to 2 have no entry and are found by their binding tags.
    sViewsWithIds.put(R.id.v_switch, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // growable long property
  private long mDirtyFlags = -1L;

  public LayoutPostContentSettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 slots: root, name, summary and switch.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutPostContentSettingItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]
        , (SwitchCompat) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The binding tags are cleared on the two bound text views once they are held.
    this.tvName.setTag(null);
    this.tvSummary.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit; both masks in executeBindings include it, so both views are
        // rewritten.
        mDirtyFlags = 4;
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
    // The ids differ, so the order of these checks doesn't matter; an unknown id changes nothing
    // and returns false.
    if (BR.summary == variableId) {
      setSummary((String) variable);
    }
    else if (BR.name == variableId) {
      setName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSummary(@Nullable String Summary) {
    this.mSummary = Summary;
    synchronized(this) {
      // Set under the lock that executeBindings uses to read and reset the mask.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.summary);
    super.requestRebind();
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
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
      // Snapshot and reset happen together under the lock, so a setter that runs during this pass
      // sets a new bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String summary = mSummary;
    java.lang.String name = mName;
    // 0x6 is the name bit 0x2 plus the full bit 0x4. After only setSummary, dirtyFlags is 0x1: 0x1
    // & 0x6 = 0 leaves tvName alone, while 0x1 & 0x5 = 1 updates tvSummary.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.tvName, name);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.tvSummary, summary);
    }
  }
  /* flag mapping
      flag 0 (0x1L): summary
      flag 1 (0x2L): name
      flag 2 (0x4L): null
    flag mapping end*/
}
