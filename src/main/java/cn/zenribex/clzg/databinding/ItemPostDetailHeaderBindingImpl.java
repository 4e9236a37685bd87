/*
 * Maps item_post_detail_header into four slots: the root at 0, the included author layout at 1,
 * and the title and info text views at 2 and 3. The author binding is the only moving part. It is
 * attached as a contained binding, observed as local field 0, and reached by every invalidate,
 * pending check, lifecycle change and rebind. Bit 0x1 of mDirtyFlags tracks the author and 0x2
 * tracks this binding itself.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binding of item_post_detail_header with no variables; the included layouts are observed as local fields.
 */
public class ItemPostDetailHeaderBindingImpl extends ItemPostDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four entries, one per slot. Only the root (index 0) hosts an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The author layout resolves to slot 1, which the constructor passes on as vAuthor.
        sIncludes.setIncludes(0, 
            new String[] {"layout_post_detail_author"},
            new int[] {1},
            new int[] {R.layout.layout_post_detail_author});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_post_info, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPostDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPostDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for the author binding watched in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBinding) bindings[1]
            );
        // Makes this binding the author's container, so a rebind the author requests runs through
        // this binding.
        setContainedBinding(this.vAuthor);
        // The root must be a LinearLayout. Its mapping tag is then cleared and setRootTag records
        // this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only this binding's bit (0x2) and leaves the author to mark itself.
                mDirtyFlags = 0x2L;
        }
        vAuthor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flags show nothing pending.
        if (vAuthor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The author binding shares this owner so both observe one lifecycle.
        vAuthor.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVAuthor((cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVAuthor(cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBinding VAuthor, int fieldId) {
        // Only BR._all counts. For example, flags of 0x2 become 0x3, and any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the author rebinds, so the author's pending bindings always
            // run after this binding's clear.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vAuthor);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vAuthor
        flag 1 (0x2L): null
    flag mapping end*/
}
