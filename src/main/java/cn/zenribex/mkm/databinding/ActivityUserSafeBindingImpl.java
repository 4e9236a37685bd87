/*
 * Concrete binding for activity_user_safe. It locates the root and five id-tagged views, hands
 * them up as typed fields, and maintains one dirty flag. Because the layout has no variables and
 * no observed fields, the binding callbacks only report fixed results or clear the flag. The
 * constructor maps the views, then tags the root with this binding, then marks everything dirty.
 */
package cn.zenribex.mkm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.R;

public class ActivityUserSafeBindingImpl extends ActivityUserSafeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a bindings-array slot starting at 1, since slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_edit_password, 2);
        sViewsWithIds.put(R.id.tv_weichat, 3);
        sViewsWithIds.put(R.id.tv_bind, 4);
        sViewsWithIds.put(R.id.ll_cancel_account, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityUserSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and the five ids. mapBindings stores each view from the tree whose
        // id matches into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUserSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map. For example, ll_cancel_account is in slot 5 and becomes
        // llCancelAccount, and tv_edit_password is in slot 2 and becomes tvEditPassword.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (cn.zenribex.common.views.MToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under the lock shared with hasPendingBindings. The rebind is
        // requested once the lock is released.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables declared, the arguments are ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views receive values here. Resetting the flag is the only effect, so
        // hasPendingBindings reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
