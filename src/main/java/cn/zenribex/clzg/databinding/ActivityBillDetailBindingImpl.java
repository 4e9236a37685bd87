/*
 * Concrete binding for the bill detail screen. It walks the inflated tree into a ten-slot array,
 * hands the slots to the abstract parent, and adopts the five included rows as child bindings.
 * mDirtyFlags carries one bit per row plus 0x20 for the first pass, which writes the fixed row
 * labels. Invalidation, the lifecycle owner and pending-work checks are all forwarded to every
 * row, so the screen and its rows rebind together.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

public class ActivityBillDetailBindingImpl extends ActivityBillDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root LinearLayout, 1 is the inner LinearLayout holding the includes,
        // 2 to 6 are the included rows, and 7 to 9 are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // All five includes are children of slot 1 and use layout_bill_detail_item; they land in
        // slots 2 to 6 in the order listed.
        sIncludes.setIncludes(1,
            new String[] {"layout_bill_detail_item", "layout_bill_detail_item", "layout_bill_detail_item", "layout_bill_detail_item", "layout_bill_detail_item"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.layout_bill_detail_item, R.layout.layout_bill_detail_item, R.layout.layout_bill_detail_item, R.layout.layout_bill_detail_item, R.layout.layout_bill_detail_item});
        // Views with an id but no binding expression are located by id and stored at the given
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_business, 8);
        sViewsWithIds.put(R.id.tv_amount, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityBillDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from the view tree before the private constructor picks the
        // slots apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityBillDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 2 vPayType, 3 vProductDescription, 4 vCreateDate, 5 vOrderNo, 6
        // vBusinessOrderNo, 7 toolbar, 8 tvBusiness, 9 tvAmount. The 5 passed first is the local
        // field count.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) bindings[6]
            , (cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) bindings[4]
            , (cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) bindings[5]
            , (cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) bindings[2]
            , (cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) bindings[3]
            );
        // Makes this binding the container of each row, so a row's rebind request is routed
        // through this binding.
        setContainedBinding(this.vBusinessOrderNo);
        setContainedBinding(this.vCreateDate);
        setContainedBinding(this.vOrderNo);
        setContainedBinding(this.vPayType);
        setContainedBinding(this.vProductDescription);
        // Slots 0 and 1 were found by their binding tags, and each tag is cleared once the view is
        // captured.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first pass, which writes the labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: only the first-pass bit is left set. The row
                // bits can be dropped because every pass runs each row's bindings anyway.
                mDirtyFlags = 0x20L;
        }
        vBusinessOrderNo.invalidateAll();
        vCreateDate.invalidateAll();
        vOrderNo.invalidateAll();
        vPayType.invalidateAll();
        vProductDescription.invalidateAll();
        // The rows are invalidated before the rebind is scheduled, so the single pass finds them
        // dirty too.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each row in turn; the first pending one ends the
            // check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vBusinessOrderNo.hasPendingBindings()) {
            return true;
        }
        if (vCreateDate.hasPendingBindings()) {
            return true;
        }
        if (vOrderNo.hasPendingBindings()) {
            return true;
        }
        if (vPayType.hasPendingBindings()) {
            return true;
        }
        if (vProductDescription.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is rejected with false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the rows observe LiveData with the same owner as the screen.
        super.setLifecycleOwner(lifecycleOwner);
        vBusinessOrderNo.setLifecycleOwner(lifecycleOwner);
        vCreateDate.setLifecycleOwner(lifecycleOwner);
        vOrderNo.setLifecycleOwner(lifecycleOwner);
        vPayType.setLifecycleOwner(lifecycleOwner);
        vProductDescription.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0 to 4 are the rows, in the order of the flag bits 0x1 to 0x10; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVBusinessOrderNo((cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) object, fieldId);
            case 1 :
                return onChangeVCreateDate((cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) object, fieldId);
            case 2 :
                return onChangeVOrderNo((cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) object, fieldId);
            case 3 :
                return onChangeVPayType((cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) object, fieldId);
            case 4 :
                return onChangeVProductDescription((cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVBusinessOrderNo(cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding VBusinessOrderNo, int fieldId) {
        // fieldId 0 means the whole object changed, and returning true asks the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVCreateDate(cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding VCreateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVOrderNo(cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding VOrderNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVPayType(cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding VPayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProductDescription(cn.zenribex.clzg.databinding.LayoutBillDetailItemBinding VProductDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The row labels are constants of the layout, written on the first pass.
        if ((dirtyFlags & 0x20L) != 0) {
            android.content.res.Resources res = getRoot().getResources();
            // The label text comes from the root's Resources, so it follows the current
            // configuration's locale.
            this.vPayType.setName(res.getString(R.string.bill_pay_type));
            this.vProductDescription.setName(res.getString(R.string.bill_product_description));
            this.vCreateDate.setName(res.getString(R.string.bill_create_date));
            this.vOrderNo.setName(res.getString(R.string.bill_order_no));
            this.vBusinessOrderNo.setName(res.getString(R.string.bill_business_order_no));
        }
        // Every row is asked to run its bindings on each pass, whichever bits were set.
        executeBindingsOn(vBusinessOrderNo);
        executeBindingsOn(vCreateDate);
        executeBindingsOn(vOrderNo);
        executeBindingsOn(vPayType);
        executeBindingsOn(vProductDescription);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x20 before any
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vBusinessOrderNo
        flag 1 (0x2L): vCreateDate
        flag 2 (0x4L): vOrderNo
        flag 3 (0x8L): vPayType
        flag 4 (0x10L): vProductDescription
        flag 5 (0x20L): null
    flag mapping end*/
}
