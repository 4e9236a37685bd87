/*
 * Connects the message-screen layout to code by filling a nine-slot array from the inflated views:
 * one ConstraintLayout, two text views, a list view, and four copies of the same message-item
 * layout included at indices 2–5. All state lives in mDirtyFlags. invalidateAll sets bit 0x10 and
 * invalidates the four children, while onFieldChange sets one lower bit per child. executeBindings
 * takes a snapshot of the flags, sets each child's icon and name only when 0x10 is set, and then
 * runs every child's bindings. Lifecycle-owner changes and pending-binding checks are passed on to
 * all four child bindings.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class ActivityClzgMessageBindingImpl extends ActivityClzgMessageBinding {

    /**
     * Has one entry per binding index from 0 to 8, but only index 1 lists included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine must equal the array size passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 1 (the ConstraintLayout) holds four includes of the same item layout, which land
        // at binding indices 2, 3, 4 and 5. The three arrays are matched by position, so they must
        // stay the same length and in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"clzg_layout_message_item", "clzg_layout_message_item", "clzg_layout_message_item", "clzg_layout_message_item"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.clzg_layout_message_item, R.layout.clzg_layout_message_item,
                R.layout.clzg_layout_message_item, R.layout.clzg_layout_message_item});
        // Views that have ids but no binding expressions get indices 6–8, which lets mapBindings
        // place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_shrot_message, 6);
        sViewsWithIds.put(R.id.tv_back_list, 7);
        sViewsWithIds.put(R.id.wv_short_list, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityClzgMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree using both static tables and returns the filled
        // nine-element array that the private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityClzgMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 4 is the number of observed local fields, one for each included binding, and
        // it matches cases 0–3 in onFieldChange. Each cast entry must match the parent
        // constructor's parameter at the same position.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding) bindings[3]
            , (cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding) bindings[2]
            , (cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding) bindings[5]
            , (cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding) bindings[4]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[8]
            );
        // Clears the tag that mapBindings used to find this view, leaving the tag free for other
        // uses.
        this.clContent.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this object.
        setRootTag(root);
        // Called last, once every field is assigned, to schedule the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces the all-ones starting value with only
                // the resource bit. Child changes are not lost, because each child is invalidated
                // directly below.
                mDirtyFlags = 0x10L;
        }
        vFollow.invalidateAll();
        vFavorAndComment.invalidateAll();
        vPrivate.invalidateAll();
        vNotice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vFollow.hasPendingBindings()) {
            return true;
        }
        if (vFavorAndComment.hasPendingBindings()) {
            return true;
        }
        if (vPrivate.hasPendingBindings()) {
            return true;
        }
        if (vNotice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children receive the same owner, so anything they observe follows the same lifecycle as
        // the parent.
        vFollow.setLifecycleOwner(lifecycleOwner);
        vFavorAndComment.setLifecycleOwner(lifecycleOwner);
        vPrivate.setLifecycleOwner(lifecycleOwner);
        vNotice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id selects the dirty bit 1 << id. For example, id 1 is vPrivate, which
        // sets 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeVFavorAndComment((cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding) object, fieldId);
            case 1 :
                return onChangeVPrivate((cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding) object, fieldId);
            case 2 :
                return onChangeVFollow((cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding) object, fieldId);
            case 3 :
                return onChangeVNotice((cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVFavorAndComment(cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding VFavorAndComment, int fieldId) {
        // Only BR._all (the whole child invalidated) marks this binding dirty. Any other field id
        // returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVPrivate(cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding VPrivate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVFollow(cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding VFollow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVNotice(cn.zenribex.clzg.databinding.ClzgLayoutMessageItemBinding VNotice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change that arrives
        // during binding sets new bits and triggers another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Drawables and strings are loaded only after a full invalidation. A change reported by a
        // child alone (bits 0x1–0x8) skips this block.
        if ((dirtyFlags & 0x10L) != 0) {

                this.vFavorAndComment.setIcon(getDrawableFromResource(getRoot(), R.drawable.clzg_ic_message_favor_comment));
                this.vFavorAndComment.setName(getRoot().getResources().getString(R.string.clzg_message_favor_comment));
                this.vFollow.setIcon(getDrawableFromResource(getRoot(), R.drawable.clzg_ic_message_follow));
                this.vNotice.setIcon(getDrawableFromResource(getRoot(), R.drawable.clzg_ic_message_notice));
                this.vNotice.setName(getRoot().getResources().getString(R.string.clzg_message_notice));
                this.vPrivate.setIcon(getDrawableFromResource(getRoot(), R.drawable.clzg_ic_atme));
                this.vPrivate.setName(getRoot().getResources().getString(R.string.clzg_message_private_letter));
        }
        // Runs on every pass whatever the flags are, so each child's own pending work is still
        // carried out.
        executeBindingsOn(vFollow);
        executeBindingsOn(vFavorAndComment);
        executeBindingsOn(vPrivate);
        executeBindingsOn(vNotice);
    }

    // The layout declares no variables; every id is reported as set.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vFavorAndComment
        flag 1 (0x2L): vPrivate
        flag 2 (0x4L): vFollow
        flag 3 (0x8L): vNotice
        flag 4 (0x10L): null
    flag mapping end*/
}
