/*
 * Concrete binding for the popup: it maps ten slots (the root and the nine TextViews with ids) and
 * passes the TextViews up to the superclass. With no variables, setVariable reports success for
 * any id and executeBindings only clears the dirty mask. The single flag exists so
 * hasPendingBindings returns true until the first binding pass has run.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public class LayoutPopupCollectionReleaseBindingImpl extends LayoutPopupCollectionReleaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is an index into the array built by mapBindings; slot 0, the root, has no entry
    // here.
    sViewsWithIds.put(R.id.tv_release, 1);
    sViewsWithIds.put(R.id.tv_read, 2);
    sViewsWithIds.put(R.id.tv_read_num, 3);
    sViewsWithIds.put(R.id.tv_share, 4);
    sViewsWithIds.put(R.id.tv_share_num, 5);
    sViewsWithIds.put(R.id.tv_zan, 6);
    sViewsWithIds.put(R.id.tv_zan_num, 7);
    sViewsWithIds.put(R.id.tv_comment, 8);
    sViewsWithIds.put(R.id.tv_comment_num, 9);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  // growable long property
  private long mDirtyFlags = -1L;

  public LayoutPopupCollectionReleaseBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the root plus nine TextViews.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private LayoutPopupCollectionReleaseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the superclass parameters: slot 8 (tv_comment) comes first, and
    // slot 1 (tv_release) is the fifth argument.
    super(bindingComponent, root, 0, (TextView) bindings[8], (TextView) bindings[9]
        , (TextView) bindings[2], (TextView) bindings[3]
        , (TextView) bindings[1], (TextView) bindings[4]
        , (TextView) bindings[5], (TextView) bindings[6]
        , (TextView) bindings[7]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for no field; it only marks that a pass is due.
        mDirtyFlags = 1;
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
      // Returns true for every id, known or not, because there is no variable to assign.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so clearing the mask is all that makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
