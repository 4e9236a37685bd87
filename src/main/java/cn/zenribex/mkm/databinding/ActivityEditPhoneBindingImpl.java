/*
 * Concrete binding for activity_edit_phone. Its id table places toolbar, et_new_phone and
 * v_sms_code in slots 1 to 3 of a four-slot array, with the root in slot 0. The constructor casts
 * the slots into the parent's fields and requests a first rebind. A synchronized dirty flag tracks
 * pending work, and executeBindings only clears it.
 */
package cn.zenribex.mkm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.widget.SmsCodeView;
import cn.zenribex.common.views.MToolbar;
import cn.zenribex.mkm.R;

public class ActivityEditPhoneBindingImpl extends ActivityEditPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three ids plus the root in slot 0 need the 4 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.et_new_phone, 2);
        sViewsWithIds.put(R.id.v_sms_code, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEditPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEditPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is slot 2 (etNewPhone), slot 1 (toolbar), then slot 3 (vSmsCode), matching the
        // parent constructor rather than the slot numbers.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (MToolbar) bindings[1]
            , (SmsCodeView) bindings[3]
            );
        // The root LinearLayout comes from slot 0. Its tag is cleared, and setRootTag(root) then
        // links this binding to the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After the field initializer has set all ones, this narrows the flags to 0x1. The
                // rebind request follows outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, all ones or 0x1, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id is never checked, so any variable is reported as set while the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only effect is resetting the flags to 0, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
