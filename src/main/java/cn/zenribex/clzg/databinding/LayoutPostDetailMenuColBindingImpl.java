/*
 * Connects one click listener to the root LinearLayout of the layout, and uses a two-bit dirty
 * mask to track what has to be reapplied. setClick and setVariable set bit 0x1, invalidateAll sets
 * 0x2, and each asks for a rebind. executeBindings later takes the mask and clears it under the
 * lock, and it reapplies the listener when either bit was set. The LikeView and TextView are only
 * handed to the base class, and nothing here writes to them.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binds layout_post_detail_menu_col: the click listener goes to the root (whose id is the include's id).
 */
public class LayoutPostDetailMenuColBindingImpl extends LayoutPostDetailMenuColBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id: mapBindings finds all three slots by the tags
     * placed on the views in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPostDetailMenuColBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: 0 the root LinearLayout, 1 the LikeView, 2 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPostDetailMenuColBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaren.lib.view.LikeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags once the views are mapped, on the icon, the root and the title
        // alike.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to its root view, then marks everything dirty so the first pass
        // applies the current listener, even a null one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is folded into the full rebind; it
                // also replaces the all-ones start value set by the field initializer.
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
        // Only BR.click is accepted; any other id returns false so the caller knows this layout
        // has no such variable, and a value that is not a View.OnClickListener fails the cast with
        // ClassCastException.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        // The view is not touched here; the listener reaches the root only when the scheduled pass
        // runs executeBindings.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change at once, before the view itself is updated.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0, so no observable is watched and no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step, so a setClick arriving during this pass
        // sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        // Mask 0x3 covers both bits: after setClick the mask is 0x1, and 0x1 & 0x3 is nonzero;
        // after invalidateAll it is 0x2; with neither set the listener is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(click);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
