/*
 * Concrete binding for fragment_sendmessage_pics. Its constructor walks the inflated tree once,
 * gathers the root ConstraintLayout and the two recycler views into an array, and hands the
 * recycler views to the abstract parent. The layout has no variables or observable fields, so the
 * dirty-flag cycle is minimal: construction marks the binding dirty and schedules a rebind, and
 * executeBindings only clears the flag without touching any view.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public class FragmentSendmessagePicsBindingImpl extends FragmentSendmessagePicsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is kept for the root,
        // so rv_cate lands at 1 and rv_pictures at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_cate, 1);
        sViewsWithIds.put(R.id.rv_pictures, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSendmessagePicsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array size: the root plus the two id-mapped views. It must grow if the id
        // table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSendmessagePicsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[1]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag that mapBindings used to recognise the root, so the view's
        // plain tag slot is left empty.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 1 is the only dirty bit; any non-zero value makes hasPendingBindings
                // return true until executeBindings resets it.
                mDirtyFlags = 0x1L;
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
            // Stores nothing and reports every variable id as accepted.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
