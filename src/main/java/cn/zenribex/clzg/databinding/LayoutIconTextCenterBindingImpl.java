/*
 * Connects three variables (a click listener, a drawable and a string) to the root LinearLayout,
 * an ImageView and a TextView. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the bits under the object's lock and
 * writes only the changed values to the views. The constructor maps the views before it calls
 * invalidateAll, so the first pass writes all three values, nulls included.
 */
package cn.zenribex.clzg.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binds layout_icon_text_center: the click listener goes to the root, the icon and the text to their views.
 */
public class LayoutIconTextCenterBindingImpl extends LayoutIconTextCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view here is found through its binding tag rather than an id, so
     * mapBindings fills slots 0 to 2 by tag.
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

    public LayoutIconTextCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 slots: slot 0 is the root, slot 1 the icon and slot 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutIconTextCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags the layout placed on the mapped views. setRootTag then marks the
        // root, so this binding can be found again from that view.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Makes sure the first executeBindings writes click, icon and text even if no setter has
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 means a full refresh. executeBindings tests it together with each
                // variable's bit, so bit 3 alone causes all three writes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings clears the flags, including straight after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves the views alone and returns false. A known id with a value of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        }
        else if (BR.text == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0
        // also reads the new listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules executeBindings instead of
        // touching the view now.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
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
            // Reads and clears the flags in one locked step. A setter that runs after this sets
            // its bit again and triggers another pass, so no change is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener click = mClick;
        Drawable icon = mIcon;
        String text = mText;
        // 0x9 is the click bit plus the refresh bit. For example, after setIcon alone the flags
        // are 0x2: 0x2 & 0x9 and 0x2 & 0xc are both 0, while 0x2 & 0xa is 0x2, so only the image
        // is set.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setOnClickListener(click);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, icon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): icon
        flag 2 (0x4L): text
        flag 3 (0x8L): null
    flag mapping end*/
}
