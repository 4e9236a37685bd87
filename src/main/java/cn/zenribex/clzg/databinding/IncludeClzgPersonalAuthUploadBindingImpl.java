/*
 * Holds five variables of one upload row and writes them onto an image, a warning text and three
 * text-view controls for add, edit and delete. Each setter stores a value, sets one bit in
 * mDirtyFlags, notifies and requests a rebind. executeBindings takes and clears the bits under the
 * lock and updates only the matching views. Bit 0x20 stands for all views and is set by
 * invalidateAll from the constructor. isShowAdd switches the row between an add control and an
 * edit-plus-delete pair, and the onClick listener is shared by all three controls.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binds include_clzg_personal_auth_upload: the variables are written to their views in executeBindings.
 */
public class IncludeClzgPersonalAuthUploadBindingImpl extends IncludeClzgPersonalAuthUploadBinding {

    /**
     * There are no included layouts and no id-only views; all six views are found by their binding
     * tags.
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

    public IncludeClzgPersonalAuthUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root ConstraintLayout, 1 to 3 are the add, delete and edit text
        // views, 4 is the image and 5 is the warning text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeClzgPersonalAuthUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // ivAdd, ivDelete and ivEdit are TextViews despite their prefix, which is why setText can
        // be applied to ivAdd.
        this.ivAdd.setTag(null);
        this.ivDelete.setTag(null);
        this.ivEdit.setTag(null);
        this.ivImage.setTag(null);
        this.tvWarring.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask tested in executeBindings, so this value alone makes
                // the next pass write all views.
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
        // Unknown ids return false and change nothing. A null for isShowAdd is unboxed into the
        // boolean parameter and throws NullPointerException.
        boolean variableSet = true;
        if (BR.addName == variableId) {
            setAddName((String) variable);
        }
        else if (BR.defaultDrawable == variableId) {
            setDefaultDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.isShowAdd == variableId) {
            setIsShowAdd((Boolean) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddName(@Nullable String AddName) {
        this.mAddName = AddName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.addName);
        super.requestRebind();
    }

    @Override
    public void setDefaultDrawable(@Nullable android.graphics.drawable.Drawable DefaultDrawable) {
        this.mDefaultDrawable = DefaultDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.defaultDrawable);
        super.requestRebind();
    }

    @Override
    public void setIsShowAdd(boolean IsShowAdd) {
        this.mIsShowAdd = IsShowAdd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isShowAdd);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing outside the setters marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together keeps any bits set by concurrent setters for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String addName = mAddName;
        android.graphics.drawable.Drawable defaultDrawable = mDefaultDrawable;
        boolean isShowAdd = mIsShowAdd;
        String name = mName;
        android.view.View.OnClickListener onClick = mOnClick;
        if ((dirtyFlags & 0x21L) != 0) {
            // A null addName skips the call, so the add control keeps whatever text it already
            // shows.
            if (addName != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivAdd, addName);
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Likewise, a null drawable leaves the current image in place rather than clearing it.
            if (defaultDrawable != null) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivImage, defaultDrawable);
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // With isShowAdd true, the add control shows and edit and delete are GONE. With false
            // it is the other way round, so only one of the two states is ever visible.
            this.ivAdd.setVisibility(isShowAdd ? View.VISIBLE : View.GONE);
            this.ivEdit.setVisibility(isShowAdd ? View.GONE : View.VISIBLE);
            this.ivDelete.setVisibility(isShowAdd ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // name goes to the warning text; a null is passed on as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWarring, name);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // One listener serves all three controls, so it has to tell them apart by the clicked
            // view.
            this.ivAdd.setOnClickListener(onClick);
            this.ivEdit.setOnClickListener(onClick);
            this.ivDelete.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addName
        flag 1 (0x2L): defaultDrawable
        flag 2 (0x4L): isShowAdd
        flag 3 (0x8L): name
        flag 4 (0x10L): onClick
        flag 5 (0x20L): null
    flag mapping end*/
}
