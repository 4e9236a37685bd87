/*
 * Concrete binding for mine_info that finds the layout's views and sends one click listener to
 * seven of them. The constructor maps the root into a 13-slot array, fills the parent's final
 * fields from fixed slots, clears the lookup tags and marks the binding dirty. setClick, or
 * setVariable with id 3, sets the listener's dirty bit and requests a rebind; executeBindings
 * later copies and clears the flags under the object lock and, when either known bit is set, gives
 * the current listener to each clickable view.
 */
package cn.zenribex.mkm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.R;

public class MineInfoBindingImpl extends MineInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that only need an id are found by id and stored in slots 7 to 12; slots 0 to 6
        // hold the root and the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_head, 7);
        sViewsWithIds.put(R.id.iv_auth, 8);
        sViewsWithIds.put(R.id.tv_nickname, 9);
        sViewsWithIds.put(R.id.iv_level, 10);
        sViewsWithIds.put(R.id.iv_setting_2qr, 11);
        sViewsWithIds.put(R.id.iv_setting_badge, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MineInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root at 0, six tagged views at 1 to 6 and the six id lookups
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MineInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (cn.zenribex.clzg.widget.NumImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            );
        // Each view that received a listener had a tag used only for lookup; clearing it leaves
        // the tag free for the app's own use.
        this.flAvatar.setTag(null);
        this.ib2qr.setTag(null);
        this.ivAuthType.setTag(null);
        this.ivScan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPersonalCenter.setTag(null);
        this.tvSetting.setTag(null);
        setRootTag(root);
        // Forces a first rebind, so the views get the listener, still null unless setClick ran,
        // without waiting for a variable to change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still passes the 0x3 test in executeBindings,
                // so a full pass runs.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 3 is the variable id this binding accepts as the click listener; any other id returns
        // false so the caller knows the variable is not handled here.
        if (3 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // listener; until it runs, the views keep the previous one.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a setClick arriving mid-update
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;

        // 0x3 covers the click flag and the initial flag; for example, right after construction
        // the flags are 0x2, 0x2 & 0x3 is 0x2, so the listener, possibly null, is still applied.
        if ((dirtyFlags & 0x3L) != 0) {

            this.flAvatar.setOnClickListener(click);
            this.ib2qr.setOnClickListener(click);
            this.ivAuthType.setOnClickListener(click);
            this.ivScan.setOnClickListener(click);
            // The root layout also receives the listener, so a tap on any part of it reaches the
            // same handler as the child views.
            this.mboundView0.setOnClickListener(click);
            this.tvPersonalCenter.setOnClickListener(click);
            this.tvSetting.setOnClickListener(click);
        }
    }
    /**
     * All bits set at first, but the constructor's invalidateAll replaces this with 0x2 before any
     * rebind can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
