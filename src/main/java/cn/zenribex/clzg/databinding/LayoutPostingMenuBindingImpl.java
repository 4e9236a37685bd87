/*
 * Maps the root LinearLayout and six TextViews of the menu layout into seven slots, matching each
 * view id to an index, and hands the six views to the base class. The dirty mask is set to 0x1 by
 * invalidateAll and cleared by executeBindings. Nothing is ever applied to a view, so a pass only
 * marks the binding as current.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Slot 0 is the root LinearLayout, 1 to 6 the six insert choices; no expressions are bound.
 */
public class LayoutPostingMenuBindingImpl extends LayoutPostingMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_text, 1);
        sViewsWithIds.put(R.id.add_image, 2);
        sViewsWithIds.put(R.id.add_video, 3);
        sViewsWithIds.put(R.id.add_location, 4);
        sViewsWithIds.put(R.id.add_audio, 5);
        sViewsWithIds.put(R.id.add_post_content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPostingMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids put into the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutPostingMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order, not the slot order: addAudio gets bindings[5] because
        // add_audio was put at 5, addImage 2, addLocation 4, addPostContent 6, addText 1, addVideo
        // 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's lookup tag, binds this object to the root and queues a first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id is reported as set, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so there is nothing to observe and no change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only effect is to reset the mask, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
