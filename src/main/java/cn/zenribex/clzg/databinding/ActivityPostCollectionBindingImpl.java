/*
 * Fills ActivityPostCollectionBinding's view fields from a 20-slot array. sViewsWithIds maps each
 * view id to a slot, mapBindings walks the root and places views there, and the private
 * constructor casts each slot into the matching base-class field. The layout has no variables,
 * observed fields or included layouts. As a result, the dirty flag only records that the first
 * pass is still pending, and executeBindings just clears it.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.R;

public class ActivityPostCollectionBindingImpl extends ActivityPostCollectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 19 hold views with ids and slot 0 holds the root. For example,
        // anchor_btn_cancel is put in slot 19, which becomes the first view argument in the
        // constructor.
        sViewsWithIds.put(R.id.anchor_btn_cover, 1);
        sViewsWithIds.put(R.id.anchor_pic_tips, 2);
        sViewsWithIds.put(R.id.ll_add_pic, 3);
        sViewsWithIds.put(R.id.anchor_tv_title, 4);
        sViewsWithIds.put(R.id.rl_status, 5);
        sViewsWithIds.put(R.id.anchor_tv_location, 6);
        sViewsWithIds.put(R.id.anchor_btn_status, 7);
        sViewsWithIds.put(R.id.tv_open, 8);
        sViewsWithIds.put(R.id.tv_private, 9);
        sViewsWithIds.put(R.id.tv_input_post, 10);
        sViewsWithIds.put(R.id.tv_input_activity, 11);
        sViewsWithIds.put(R.id.sb_import, 12);
        sViewsWithIds.put(R.id.rv_relation_list, 13);
        sViewsWithIds.put(R.id.anchor_btn_tips, 14);
        sViewsWithIds.put(R.id.anchor_btn_publish, 15);
        sViewsWithIds.put(R.id.sb_import_article, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.iv_back, 18);
        sViewsWithIds.put(R.id.anchor_btn_cancel, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPostCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: 19 views with ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPostCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing observable is bound; the slot indices below must match the
        // table above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.TCCustomSwitch) bindings[7]
            , (top.androidman.SuperButton) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[13]
            , (top.androidman.SuperButton) bindings[12]
            , (top.androidman.SuperButton) bindings[16]
            , (cn.zenribex.common.views.MToolbar) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root container's tag before setRootTag leaves the root tagged with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 corresponds to no variable; it only makes the flag nonzero.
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
        // Returns true for any id and discards the value, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because nothing in the layout is bound to
            // data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
