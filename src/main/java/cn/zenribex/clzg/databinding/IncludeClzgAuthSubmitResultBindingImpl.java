/*
 * Concrete binding for include_clzg_auth_submit_result. A single mapBindings pass fills a
 * four-slot array, which holds the root ConstraintLayout and the success text, summary text and
 * close button. The constructor reorders these into the parent's fields, tags the root with this
 * binding and schedules a first rebind. With no variables, every rebind just clears the dirty
 * flag.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public class IncludeClzgAuthSubmitResultBindingImpl extends IncludeClzgAuthSubmitResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slots follow the order of the views in the layout: tv_success 1, tv_summary 2,
        // btn_close 3; slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_success, 1);
        sViewsWithIds.put(R.id.tv_summary, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeClzgAuthSubmitResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root and three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeClzgAuthSubmitResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (the button) goes first because the parent's parameters are alphabetical:
        // btnClose, then tvSuccess at slot 1 and tvSummary at slot 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout marker tag that mapBindings read to identify the root.
        this.mboundView0.setTag(null);
        // Records the binding on the root for later lookups by bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit so that hasPendingBindings stays true until
                // executeBindings runs.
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
            // Reports success for any id without storing a value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole binding pass, since no view takes its value from
            // data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
