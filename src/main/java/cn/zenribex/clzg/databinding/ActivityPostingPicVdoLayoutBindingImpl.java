/*
 * Concrete binding for the video layout. mapBindings fills a 7-slot array, with slot 0 as the root
 * LinearLayout and slots 1 to 6 as the views in sViewsWithIds, and the private constructor passes
 * those slots to the parent in parameter order. It has no variables, includes or observed fields,
 * so its only state is one dirty bit, which invalidateAll sets and executeBindings clears.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public class ActivityPostingPicVdoLayoutBindingImpl extends ActivityPostingPicVdoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so the includes table is left null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_postvdo_video, 1);
        sViewsWithIds.put(R.id.iv_postvdo_cover, 2);
        sViewsWithIds.put(R.id.iv_postvdo_play, 3);
        sViewsWithIds.put(R.id.tv_postvdo_edit_back, 4);
        sViewsWithIds.put(R.id.tv_postvdo_title, 5);
        sViewsWithIds.put(R.id.tv_postvdo_content, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPostingPicVdoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPostingPicVdoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange always returns
        // false. Slot 2, the cover image, is the first argument because it matches the parent's
        // first parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the full-rebind bit, and is the only flag this binding uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
