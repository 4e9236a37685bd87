/*
 * Makes the concrete binding for layout_mine_header. It maps the inflated tree into an array of
 * views, hands fourteen of them to the parent, and keeps the shared click listener applied to the
 * eight text rows. setClick and invalidateAll set bits in mDirtyFlags under a lock and then
 * request a rebind. executeBindings later takes and clears those bits, and if either bit is set it
 * gives the current listener to every row. The constructor ends with invalidateAll, so the first
 * pass always runs, even if setClick is never called; the rows then get a null listener.
 */
package cn.zenribex.mkm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.R;

public class LayoutMineHeaderBindingImpl extends LayoutMineHeaderBinding {

    /**
     * No included layouts, so mapBindings has no sub-bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. For example, R.id.iv_setting_sc goes to
        // slot 9, which the private constructor casts to ImageView and passes as ivSettingSc.
        // Slots 9 to 14 are the image views; slots 0 to 8 are the root and the text rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_setting_sc, 9);
        sViewsWithIds.put(R.id.iv_setting_like, 10);
        sViewsWithIds.put(R.id.iv_setting_look, 11);
        sViewsWithIds.put(R.id.iv_setting_actiivty, 12);
        sViewsWithIds.put(R.id.iv_setting_bill, 13);
        sViewsWithIds.put(R.id.iv_setting_push, 14);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMineHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 15 slots, one for each index 0 to
        // 14 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutMineHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must match the parent's parameter order: bindings[12] becomes
        // ivSettingActiivty and bindings[5] becomes tvActivity. If two indexes were swapped, a
        // field would get the wrong view or the cast would fail. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the mapped views after the lookup. setRootTag then records this
        // binding on the root, so a later bind on the same view can find it.
        this.tvActivity.setTag(null);
        this.tvBill.setTag(null);
        this.tvCollect.setTag(null);
        this.tvHot.setTag(null);
        this.tvLike.setTag(null);
        this.tvLookCount.setTag(null);
        this.tvPush.setTag(null);
        this.tvTicket.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass, so the listener is applied at least once after
        // inflation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value is replaced by bit 1.
                // executeBindings tests both bits with 0x3, so this still triggers a full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until an executeBindings pass has taken and cleared every bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only variable id this binding accepts, and it is the same id setClick reports
        // through notifyPropertyChanged. Any other id returns false and changes nothing.
        if (3 == variableId) {
            // A value that is not a View.OnClickListener throws ClassCastException here; null
            // passes through and clears the listener.
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0 marks the click variable as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings instead of running it now, so several calls to
        // setClick before the next pass lead to one update with the latest listener.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. If setClick runs during this pass, it sets
        // the bit again and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a listener set after this point still gets its own
        // pass.
        android.view.View.OnClickListener click = mClick;
        // After only setClick, the flags are 0x1, and 0x1 & 0x3 is nonzero, so all eight rows get
        // the listener. With 0, nothing is touched. The image views never get the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCollect.setOnClickListener(click);
            this.tvLike.setOnClickListener(click);
            this.tvLookCount.setOnClickListener(click);
            this.tvHot.setOnClickListener(click);
            this.tvActivity.setOnClickListener(click);
            this.tvTicket.setOnClickListener(click);
            this.tvBill.setOnClickListener(click);
            this.tvPush.setOnClickListener(click);
        }
    }
    /**
     * The all-ones start value is overwritten by invalidateAll in the constructor, because field
     * initialisers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
