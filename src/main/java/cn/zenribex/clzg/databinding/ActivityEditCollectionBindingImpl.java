/*
 * Finds the sixteen identified views of activity_edit_collection in an inflated hierarchy, hands
 * them to the abstract binding, and then runs a rebind cycle that has nothing to bind.
 * sViewsWithIds maps each view id to a slot in the array that mapBindings fills, and the private
 * constructor casts each slot to the type its field declares. invalidateAll sets mDirtyFlags,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.R;

public class ActivityEditCollectionBindingImpl extends ActivityEditCollectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so ids take slots 1 to 16. The constructor's casts must
        // use the same numbers; for example, anchor_btn_cancel at 16 becomes anchorBtnCancel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.anchor_btn_cover, 1);
        sViewsWithIds.put(R.id.anchor_pic_tips, 2);
        sViewsWithIds.put(R.id.anchor_tv_title, 3);
        sViewsWithIds.put(R.id.anchor_tv_location, 4);
        sViewsWithIds.put(R.id.anchor_btn_status, 5);
        sViewsWithIds.put(R.id.tv_open, 6);
        sViewsWithIds.put(R.id.tv_private, 7);
        sViewsWithIds.put(R.id.tv_input_post, 8);
        sViewsWithIds.put(R.id.tv_input_activity, 9);
        sViewsWithIds.put(R.id.rv_relation_list, 10);
        sViewsWithIds.put(R.id.anchor_btn_tips, 11);
        sViewsWithIds.put(R.id.anchor_btn_publish, 12);
        sViewsWithIds.put(R.id.sb_import, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.anchor_btn_cancel, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityEditCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the 16 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEditCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.TCCustomSwitch) bindings[5]
            , (top.androidman.SuperButton) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[10]
            , (top.androidman.SuperButton) bindings[13]
            , (cn.zenribex.common.views.MToolbar) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on root so
        // that later lookups from the view find it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so a first rebind is requested even though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping below.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, since no view depends on a variable. hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
