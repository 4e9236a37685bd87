/*
 * Concrete binding for activity_edit_signature. It finds toolbar, etSignature and tvTextLength in
 * one pass and passes them up to the parent constructor. Nothing in the layout is bound to data,
 * so invalidating and executing only set and clear a single flag.
 */
package cn.zenribex.mkm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.R;

public class ActivityEditSignatureBindingImpl extends ActivityEditSignatureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // Slots start at 1 because slot 0 holds the root LinearLayout, which is why mapBindings is
        // asked for 4 entries.
        sViewsWithIds.put(R.id.et_signature, 2);
        sViewsWithIds.put(R.id.tv_text_length, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditSignatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEditSignatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields. The casts pick slots by id, so etSignature is
        // read from slot 2 even though it is the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (cn.zenribex.common.views.MToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit. hasPendingBindings reports true until executeBindings
                // clears it, and requestRebind schedules that run.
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
        variableSet = false;
            return variableSet;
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
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
