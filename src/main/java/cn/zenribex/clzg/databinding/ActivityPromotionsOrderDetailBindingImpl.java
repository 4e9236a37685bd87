/*
 * Maps the inflated order-detail views onto ActivityPromotionsOrderDetailBinding and drives five
 * included bindings: activity data, three payment items and the package list. mapBindings fills a
 * 19-slot array from the include table (slots 2 to 6, all inside slot 1) and the id table (slots 7
 * to 18). Dirty bits 0 to 4 record whole-object changes from the includes and bit 5 a full
 * invalidation. Only bit 5 causes new work here: the three payment items get their names from
 * string resources. Each executeBindings pass then rebinds all five includes in a fixed order.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class ActivityPromotionsOrderDetailBindingImpl extends ActivityPromotionsOrderDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 slots, 0 to 18, matching the size the constructor passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Names, slot indices and layout ids are parallel arrays of five, where index i describes
        // one include; layout_payment_item appears three times, and each copy gets its own slot
        // (3, 4, 5).
        sIncludes.setIncludes(1, 
            new String[] {"layout_activity_data", "layout_payment_item", "layout_payment_item", "layout_payment_item", "layout_order_detail_packages"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.layout_activity_data, R.layout.layout_payment_item, R.layout.layout_payment_item, R.layout.layout_payment_item, R.layout.layout_order_detail_packages});
        // View id to slot index for the views that have fields but are not includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel_order, 7);
        sViewsWithIds.put(R.id.btn_payment, 8);
        sViewsWithIds.put(R.id.v_content, 9);
        sViewsWithIds.put(R.id.tv_label_info, 10);
        sViewsWithIds.put(R.id.tv_label_name, 11);
        sViewsWithIds.put(R.id.tv_username, 12);
        sViewsWithIds.put(R.id.tv_label_phone, 13);
        sViewsWithIds.put(R.id.tv_phone, 14);
        sViewsWithIds.put(R.id.tv_pay_title, 15);
        sViewsWithIds.put(R.id.tv_label_package, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
        sViewsWithIds.put(R.id.tv_need_bill_top, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityPromotionsOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPromotionsOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per include; arguments follow the
        // superclass parameter order, so vPayAmount receives slot 5 and vPayType slot 3, the
        // reverse of the include table.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (cn.zenribex.common.views.MToolbar) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (cn.zenribex.clzg.databinding.LayoutActivityDataBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (cn.zenribex.clzg.databinding.LayoutOrderDetailPackagesBinding) bindings[6]
            , (cn.zenribex.clzg.databinding.LayoutPaymentItemBinding) bindings[5]
            , (cn.zenribex.clzg.databinding.LayoutPaymentItemBinding) bindings[4]
            , (cn.zenribex.clzg.databinding.LayoutPaymentItemBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 5 so the first pass loads the payment item names.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning clears bits 0 to 4; each include is invalidated on its own below, so
                // it still rebinds on the next pass.
                mDirtyFlags = 0x20L;
        }
        vActivityData.invalidateAll();
        vPayType.invalidateAll();
        vPayDate.invalidateAll();
        vPayAmount.invalidateAll();
        vPackage.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding first, then each include in turn, and returns at the first one with
        // pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vActivityData.hasPendingBindings()) {
            return true;
        }
        if (vPayType.hasPendingBindings()) {
            return true;
        }
        if (vPayDate.hasPendingBindings()) {
            return true;
        }
        if (vPayAmount.hasPendingBindings()) {
            return true;
        }
        if (vPackage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        vActivityData.setLifecycleOwner(lifecycleOwner);
        vPayType.setLifecycleOwner(lifecycleOwner);
        vPayDate.setLifecycleOwner(lifecycleOwner);
        vPayAmount.setLifecycleOwner(lifecycleOwner);
        vPackage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are not in constructor order: 0 pay type, 1 pay date, 2 package, 3 pay
        // amount, 4 activity data; each id n sets bit 1 << n, so pay amount (3) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeVPayType((cn.zenribex.clzg.databinding.LayoutPaymentItemBinding) object, fieldId);
            case 1 :
                return onChangeVPayDate((cn.zenribex.clzg.databinding.LayoutPaymentItemBinding) object, fieldId);
            case 2 :
                return onChangeVPackage((cn.zenribex.clzg.databinding.LayoutOrderDetailPackagesBinding) object, fieldId);
            case 3 :
                return onChangeVPayAmount((cn.zenribex.clzg.databinding.LayoutPaymentItemBinding) object, fieldId);
            case 4 :
                return onChangeVActivityData((cn.zenribex.clzg.databinding.LayoutActivityDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVPayType(cn.zenribex.clzg.databinding.LayoutPaymentItemBinding VPayType, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; a single-property change returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVPayDate(cn.zenribex.clzg.databinding.LayoutPaymentItemBinding VPayDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVPackage(cn.zenribex.clzg.databinding.LayoutOrderDetailPackagesBinding VPackage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVPayAmount(cn.zenribex.clzg.databinding.LayoutPaymentItemBinding VPayAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVActivityData(cn.zenribex.clzg.databinding.LayoutActivityDataBinding VActivityData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change reported while binding runs
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vPayAmountName = null;
        java.lang.String vPayDateName = null;
        java.lang.String vPayTypeName = null;

        // Only a full invalidation reloads the labels; for example, flags of 0x1 from a pay-type
        // change skip both blocks and only run the include rebinds below.
        if ((dirtyFlags & 0x20L) != 0) {

                // Strings come from the root view's resources, so they follow that context's
                // configuration.
                vPayAmountName = getRoot().getResources().getString(R.string.pay_amount);
                vPayDateName = getRoot().getResources().getString(R.string.pay_date);
                vPayTypeName = getRoot().getResources().getString(R.string.pay_type);
        }
        // Tests the same bit a second time: computing and applying are separate steps, and both
        // depend only on 0x20, so the names are never null when they are applied.
        if ((dirtyFlags & 0x20L) != 0) {

            // Hands each payment item its label; the includes are bound right afterwards by the
            // calls below.
            this.vPayAmount.setName(vPayAmountName);
            this.vPayDate.setName(vPayDateName);
            this.vPayType.setName(vPayTypeName);
        }
        // The includes run after the names are set, so the same pass can apply them.
        executeBindingsOn(vActivityData);
        executeBindingsOn(vPayType);
        executeBindingsOn(vPayDate);
        executeBindingsOn(vPayAmount);
        executeBindingsOn(vPackage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vPayType
        flag 1 (0x2L): vPayDate
        flag 2 (0x4L): vPackage
        flag 3 (0x8L): vPayAmount
        flag 4 (0x10L): vActivityData
        flag 5 (0x20L): null
    flag mapping end*/
}
