/*
 * Binds the promotion-manage screen's inflated views to the fields of
 * ActivityPromotionManageBinding and keeps one included header binding in step with it. The static
 * tables tell mapBindings which array slot each view lands in: the include inside slot 1 puts the
 * header binding at slot 2, and the id-tagged views fill slots 3 to 16. The constructor hands
 * those slots to the superclass, then marks everything dirty and schedules a rebind. Dirty state
 * lives in mDirtyFlags under the instance lock. Bit 0 records a whole-object change reported by
 * the header, bit 1 a full invalidation, and executeBindings clears both and then rebinds the
 * header.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class ActivityPromotionManageBindingImpl extends ActivityPromotionManageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the total slot count (0 to 16) and must equal the size passed to mapBindings in
        // the constructor; a view given a new index needs both raised.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The include lives inside the LinearLayout at slot 1, and its binding object is stored at
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_promotion_manage_headers"},
            new int[] {2},
            new int[] {R.layout.layout_promotion_manage_headers});
        // Maps a view id to its slot in the bindings array; a view that is neither listed here nor
        // part of an include gets no slot and no field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_scroll, 3);
        sViewsWithIds.put(R.id.iv_header_bg, 4);
        sViewsWithIds.put(R.id.tv_remain_days, 5);
        sViewsWithIds.put(R.id.tv_activity_title, 6);
        sViewsWithIds.put(R.id.tv_post, 7);
        sViewsWithIds.put(R.id.itl_user, 8);
        sViewsWithIds.put(R.id.itl_post_article, 9);
        sViewsWithIds.put(R.id.itl_commentmanage, 10);
        sViewsWithIds.put(R.id.itl_post, 11);
        sViewsWithIds.put(R.id.itl_check, 12);
        sViewsWithIds.put(R.id.itl_check_de, 13);
        sViewsWithIds.put(R.id.itl_no_check, 14);
        sViewsWithIds.put(R.id.itl_qrocde, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityPromotionManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 17-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPromotionManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the header being local field 0 in
        // onFieldChange; the casts follow the superclass parameter order, not slot order, so each
        // cast must stay paired with its parameter.
        super(bindingComponent, root, 1
            , (cn.zenribex.clzg.widget.IconTitleLayout) bindings[12]
            , (cn.zenribex.clzg.widget.IconTitleLayout) bindings[13]
            , (cn.zenribex.clzg.widget.IconTitleLayout) bindings[10]
            , (cn.zenribex.clzg.widget.IconTitleLayout) bindings[14]
            , (cn.zenribex.clzg.widget.IconTitleLayout) bindings[11]
            , (cn.zenribex.clzg.widget.IconTitleLayout) bindings[9]
            , (cn.zenribex.clzg.widget.IconTitleLayout) bindings[15]
            , (cn.zenribex.clzg.widget.IconTitleLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (cn.zenribex.common.views.MToolbar) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (cn.zenribex.clzg.databinding.LayoutPromotionManageHeadersBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the view can be mapped back to its binding
        // later.
        setRootTag(root);
        // Starts dirty so the first frame binds the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any pending header bit; the header is
                // invalidated directly on the next line, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        vMineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the header makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vMineHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so every id is ignored and true is still
        // returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the header so both bindings observe with one lifecycle.
        vMineHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVMineHeader((cn.zenribex.clzg.databinding.LayoutPromotionManageHeadersBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVMineHeader(cn.zenribex.clzg.databinding.LayoutPromotionManageHeadersBinding VMineHeader, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; a change to a single header property
        // returns false and leaves the flags alone.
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
            // The flags are cleared without being read, because the only work here is rebinding
            // the header, and that happens whatever bits were set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vMineHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vMineHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
