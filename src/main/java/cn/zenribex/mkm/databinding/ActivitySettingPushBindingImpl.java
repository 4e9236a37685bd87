/*
 * Concrete binding for activity_setting_push. It finds the root and four id-tagged views, hands
 * them to the parent constructor as typed fields, and tracks a single dirty flag. The layout
 * declares no variables or observed fields, so setting, observing and executing bindings only
 * report or clear that flag. The constructor maps the views, tags the root with this binding and
 * marks it dirty, in that order.
 */
package cn.zenribex.mkm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.R;

public class ActivitySettingPushBindingImpl extends ActivitySettingPushBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids start at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_gex, 2);
        sViewsWithIds.put(R.id.anchor_btn_gex, 3);
        sViewsWithIds.put(R.id.anchor_btn_message, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingPushBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above. mapBindings walks the view tree and stores
        // each view whose id matches into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySettingPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow sViewsWithIds. For example, anchor_btn_gex is in slot 3 and becomes
        // anchorBtnGex, and toolbar is in slot 1 and becomes toolbar. The 0 means no local fields
        // are observed.
        super(bindingComponent, root, 0
            , (cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.TCCustomSwitch) bindings[3]
            , (cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.TCCustomSwitch) bindings[4]
            , (cn.zenribex.common.views.MToolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and the root is then tagged with
        // this binding so the binding can be retrieved from that view later.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes here consistent with the read in hasPendingBindings. requestRebind
        // runs after the lock is released.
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
        // The layout has no variables, so the id and value are ignored and true is returned for
        // any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions write into views, so executing only clears the flag, and
        // hasPendingBindings then reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
