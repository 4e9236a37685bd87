/*
 * Makes the concrete binding for layout_mine_headers. It maps the inflated tree into eight view
 * slots, passes seven of them to the parent, and keeps the click listener applied to the four
 * count text views. setClick and invalidateAll mark mDirtyFlags under a lock and request a rebind.
 * executeBindings takes and clears the flags and sets the current listener on every row when any
 * flag was set. The constructor ends with invalidateAll, so one pass always runs after inflation.
 */
package cn.zenribex.mkm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.R;

public class LayoutMineHeadersBindingImpl extends LayoutMineHeadersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 hold the image views found by id. Slots 0 to 4 are the root and the four
        // text rows.
        sViewsWithIds.put(R.id.iv_setting_fans, 5);
        sViewsWithIds.put(R.id.iv_setting_jifen, 6);
        sViewsWithIds.put(R.id.iv_setting_look, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutMineHeadersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMineHeadersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order follows the parent's parameters. For example, bindings[1] is passed as
        // tvFollowNum and bindings[2] as tvFansNum, so changing an index hands a field a different
        // view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the mapped views. setRootTag then records this binding on the root
        // view.
        this.tvFansNum.setTag(null);
        this.tvFollowNum.setTag(null);
        this.tvPoints.setTag(null);
        this.tvReadNum.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1, which the 0x3 test in executeBindings still
                // catches.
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
        // Accepts only variable id 3, the same id notified by setClick; any other id returns
        // false.
        if (3 == variableId) {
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
            // Bit 0 marks the click variable. The rebind request below is deferred, so repeated
            // calls collapse into one pass.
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
        // Taking and clearing the flags under the lock means a concurrent setClick sets the flag
        // again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // Only the four text views receive the listener, and they all get the same one, null
        // included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvFollowNum.setOnClickListener(click);
            this.tvFansNum.setOnClickListener(click);
            this.tvPoints.setOnClickListener(click);
            this.tvReadNum.setOnClickListener(click);
        }
    }
    /**
     * Overwritten by invalidateAll during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
