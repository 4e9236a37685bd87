/*
 * Holds the five variables of one name row and writes them onto an edit text, an action image and
 * a label text view. Each setter stores its value, sets its own bit in mDirtyFlags, sends a
 * property-change notice and requests a rebind. executeBindings later takes and clears those bits
 * under the lock and touches only the views whose bits are set. Bit 0x20 means all views, and the
 * constructor sets it through invalidateAll so the first pass writes everything. setVariable is
 * the by-id route into the same setters.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binds include_clzg_personal_auth_name: the variables are written to their views in executeBindings.
 */
public class IncludeClzgPersonalAuthNameBindingImpl extends IncludeClzgPersonalAuthNameBinding {

    /**
     * Both tables are null because there are no included layouts and no views found by id alone;
     * every bound view carries a binding tag instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeClzgPersonalAuthNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the edit text, 2 the action image and 3
        // the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeClzgPersonalAuthNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were only needed so mapBindings could locate the views, so they are cleared
        // here.
        this.etValue.setTag(null);
        this.ivAction.setTag(null);
        this.tvLabelName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned, not ORed: 0x20 lies in every mask that executeBindings
                // tests, so on its own it forces all five blocks to run.
                mDirtyFlags = 0x20L;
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
        // Ids not listed here leave the binding unchanged and return false. A null sent for
        // textLength is unboxed into the int parameter of setTextLength and throws
        // NullPointerException.
        boolean variableSet = true;
        if (BR.actionIcon == variableId) {
            setActionIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.hint == variableId) {
            setHint((String) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.onActionClick == variableId) {
            setOnActionClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.textLength == variableId) {
            setTextLength((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionIcon(@Nullable android.graphics.drawable.Drawable ActionIcon) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mActionIcon = ActionIcon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionIcon);
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setOnActionClick(@Nullable android.view.View.OnClickListener OnActionClick) {
        this.mOnActionClick = OnActionClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onActionClick);
        super.requestRebind();
    }

    @Override
    public void setTextLength(int TextLength) {
        this.mTextLength = TextLength;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.textLength);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only the setters ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one synchronized step means a setter that runs
            // during this pass sets its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable actionIcon = mActionIcon;
        String hint = mHint;
        String name = mName;
        android.view.View.OnClickListener onActionClick = mOnActionClick;
        int textLength = mTextLength;
        // Example: after only setActionIcon, dirtyFlags is 0x1. 0x1 & 0x21 is nonzero, so the icon
        // block runs, while 0x1 & 0x22 is zero, so the hint is left alone.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivAction, actionIcon);
            // A null icon hides the image with GONE, so it takes no space in the row.
            this.ivAction.setVisibility(actionIcon != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.etValue.setHint(hint);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelName, name);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.ivAction.setOnClickListener(onActionClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A length of 0 or less leaves the current filters as they are. A length of 20, for
            // example, replaces all filters with a single 20-character limit.
            if (textLength > 0) {
                this.etValue.setFilters(new android.text.InputFilter[]{new android.text.InputFilter.LengthFilter(textLength)});
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionIcon
        flag 1 (0x2L): hint
        flag 2 (0x4L): name
        flag 3 (0x8L): onActionClick
        flag 4 (0x10L): textLength
        flag 5 (0x20L): null
    flag mapping end*/
}
