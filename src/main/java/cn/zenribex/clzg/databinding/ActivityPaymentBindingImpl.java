/*
 * Binds the payment screen to its views. A static table maps view ids and two included layouts to
 * slots in the 20-entry array that mapBindings fills, and the constructor casts those slots into
 * the base-class fields. The dirty-flag bits record which of the two included child bindings
 * reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * forward to both child bindings, so the included layouts refresh together with this one. The
 * screen declares no variables, so setVariable returns true for any id without storing anything.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 20 matches the slot count that the constructor passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Layouts included inside the view at slot 1 (the inner ConstraintLayout kept as
        // mboundView1) are placed in slots 2 and 3, in the same order as the layout names and
        // layout resources listed here.
        sIncludes.setIncludes(1, 
            new String[] {"layout_activity_data", "layout_order_detail_package"},
            new int[] {2, 3},
            new int[] {R.layout.layout_activity_data,
                R.layout.layout_order_detail_package});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match a cast in the private constructor; for example,
        // btn_go_pay goes to slot 4, which becomes the Button argument.
        sViewsWithIds.put(R.id.btn_go_pay, 4);
        sViewsWithIds.put(R.id.tv_total, 5);
        sViewsWithIds.put(R.id.tv_label_total, 6);
        sViewsWithIds.put(R.id.v_content, 7);
        sViewsWithIds.put(R.id.rg_pay, 8);
        sViewsWithIds.put(R.id.rb_alipay, 9);
        sViewsWithIds.put(R.id.rb_weixin_pay, 10);
        sViewsWithIds.put(R.id.rb_no_need_pay, 11);
        sViewsWithIds.put(R.id.tv_label_info, 12);
        sViewsWithIds.put(R.id.tv_label_name, 13);
        sViewsWithIds.put(R.id.tv_username, 14);
        sViewsWithIds.put(R.id.tv_label_phone, 15);
        sViewsWithIds.put(R.id.tv_phone, 16);
        sViewsWithIds.put(R.id.tv_label_package, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.tv_need_bill_top, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array of 20 slots, with slot 0
        // holding the root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields observed: the included bindings vPackage and
        // vActivityData, handled as field ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[8]
            , (cn.zenribex.common.views.MToolbar) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (cn.zenribex.clzg.databinding.LayoutActivityDataBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (cn.zenribex.clzg.databinding.LayoutOrderDetailPackageBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on both containers and then calling setRootTag leaves the root
        // pointing at this binding instead of at the layout's binding tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2, which has no variable behind it. It makes mDirtyFlags nonzero so
                // a pass is pending. The value is assigned rather than ORed, which drops bits 0
                // and 1, but the children are invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        vActivityData.invalidateAll();
        vPackage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding's own flags are set, or if either child binding
            // has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vActivityData.hasPendingBindings()) {
            return true;
        }
        if (vPackage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, the id and value are ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the included bindings observe with the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        vActivityData.setLifecycleOwner(lifecycleOwner);
        vPackage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is vPackage and 1 is vActivityData. Any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVPackage((cn.zenribex.clzg.databinding.LayoutOrderDetailPackageBinding) object, fieldId);
            case 1 :
                return onChangeVActivityData((cn.zenribex.clzg.databinding.LayoutActivityDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVPackage(cn.zenribex.clzg.databinding.LayoutOrderDetailPackageBinding VPackage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only BR._all, meaning the whole child changed, sets bit 0x1. Other
                        // property ids fall through and return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVActivityData(cn.zenribex.clzg.databinding.LayoutActivityDataBinding VActivityData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Same rule as for vPackage, using bit 0x2.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change reported after
            // this point sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of each child, the activity-data layout first and then the
        // package layout.
        executeBindingsOn(vActivityData);
        executeBindingsOn(vPackage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vPackage
        flag 1 (0x2L): vActivityData
        flag 2 (0x4L): null
    flag mapping end*/
}
