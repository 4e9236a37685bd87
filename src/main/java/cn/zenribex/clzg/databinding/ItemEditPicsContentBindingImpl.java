/*
 * Ties an item view's fifteen binding slots to two layout_posting_menu child bindings, vTop and
 * vBottom, and keeps them in step with this binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding's own dirty flags first and then
 * repeat the same call on both menus. The menus are observed as local fields 0 and 1. A change
 * notice from either menu sets its own bit in mDirtyFlags, and the next executeBindings clears
 * every bit before running the menus' pending bindings.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Slot 0 is the root LinearLayout; the two insert menus are includes of layout_posting_menu hosted by the root, the top one before the bottom one; no expressions are bound, so rebinding only flushes the two menus.
 */
public class ItemEditPicsContentBindingImpl extends ItemEditPicsContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 15 must match the slot count passed to mapBindings. Index 0 of this table is
        // the root, the only view that hosts includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The three arrays line up by position, so both menus resolve to layout_posting_menu and
        // land in slots 2 and 14.
        sIncludes.setIncludes(0, 
            new String[] {"layout_posting_menu", "layout_posting_menu"},
            new int[] {2, 14},
            new int[] {R.layout.layout_posting_menu,
                R.layout.layout_posting_menu});
        // mapBindings stores each view found under the root at the slot paired with its id here,
        // and the constructor casts those slots back by the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_top_add, 1);
        sViewsWithIds.put(R.id.iv_content_img, 3);
        sViewsWithIds.put(R.id.btn_content_play_video, 4);
        sViewsWithIds.put(R.id.btn_content_play_audio, 5);
        sViewsWithIds.put(R.id.btn_content_add, 6);
        sViewsWithIds.put(R.id.btn_set_cover, 7);
        sViewsWithIds.put(R.id.iv_relation, 8);
        sViewsWithIds.put(R.id.tv_content_text, 9);
        sViewsWithIds.put(R.id.ib_setting, 10);
        sViewsWithIds.put(R.id.ib_move, 11);
        sViewsWithIds.put(R.id.ib_del, 12);
        sViewsWithIds.put(R.id.ib_bottom_add, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemEditPicsContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemEditPicsContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, one for each menu, and they match the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (cn.zenribex.clzg.databinding.LayoutPostingMenuBinding) bindings[14]
            , (cn.zenribex.clzg.databinding.LayoutPostingMenuBinding) bindings[2]
            );
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that was read during mapping is cleared, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first rebind also runs the menus' pending bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is not used by either menu handler (those use 0x1 and 0x2). Setting it
                // replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        // Both children are invalidated outside the lock, before this binding makes its single
        // rebind request.
        vTop.invalidateAll();
        vBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock; the menus are asked only when this binding has
            // nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vTop.hasPendingBindings()) {
            return true;
        }
        if (vBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vTop.setLifecycleOwner(lifecycleOwner);
        vBottom.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Any local field id other than 0 or 1 reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVTop((cn.zenribex.clzg.databinding.LayoutPostingMenuBinding) object, fieldId);
            case 1 :
                return onChangeVBottom((cn.zenribex.clzg.databinding.LayoutPostingMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVTop(cn.zenribex.clzg.databinding.LayoutPostingMenuBinding VTop, int fieldId) {
        // Only a whole-object notice (BR._all) marks the menu dirty. For example, flags of 0x4
        // become 0x5, and the true return asks for a rebind. Any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVBottom(cn.zenribex.clzg.databinding.LayoutPostingMenuBinding VBottom, int fieldId) {
        // Same rule as onChangeVTop, but the bottom menu uses bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the menus run, so a notice that arrives during their rebind
            // leaves a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vTop);
        executeBindingsOn(vBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
