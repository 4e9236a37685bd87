/*
 * Generated binding for the tags-list layout. It collects the views once and then only toggles a
 * dirty bit. mapBindings fills an eight-slot array in which slot 0 is the root and slots 1 to 7
 * follow sViewsWithIds. The root is kept here in mboundView0, and the other seven go to the parent
 * constructor. invalidateAll, hasPendingBindings and executeBindings all share mDirtyFlags under
 * this object's lock.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public class ActivityMineTagsListBindingImpl extends ActivityMineTagsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's value is its slot in the bindings array. For example, rv_recommend_tag goes to
        // slot 7, which the constructor passes as the parent's rvRecommendTag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_mine_tag, 1);
        sViewsWithIds.put(R.id.tv_no_follow, 2);
        sViewsWithIds.put(R.id.iv_header_bg, 3);
        sViewsWithIds.put(R.id.fl_head_bg, 4);
        sViewsWithIds.put(R.id.iv_user_head, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.rv_recommend_tag, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityMineTagsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 means the root plus the seven ided views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMineTagsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices are reordered to fit the parent's parameters: slot 4 becomes flHeadBg, slot
        // 1 becomes rvMineTag, and so on. Slot 0 stays in this class.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[1]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[7]
            , (cn.zenribex.common.views.MToolbar) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is set to null before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty bit set and a rebind requested, so a pending binding exists until
        // executeBindings runs.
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
        // Returns true for every id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change falls through to false and nothing
        // is rebound.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
