/*
 * Binds the activity_post_detail screen, whose four included button layouts are owned by this
 * binding and observed as local fields 0 to 3. All pending work lives in mDirtyFlags: bits 0x1 to
 * 0x8 mark a changed include, 0x10 a new click listener and 0x20 a full invalidation. setClick and
 * invalidateAll set bits and request a rebind. executeBindings takes and clears the bits under the
 * lock, pushes the listener and, on a full invalidation, the fixed icons into the includes, then
 * runs each include's own pending bindings. hasPendingBindings and setLifecycleOwner also reach
 * all four includes.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binding of activity_post_detail: the four included bottom-bar buttons are observed as local fields
 * and get the click variable; the comment and share buttons get their icons on a full rebind.
 */
public class ActivityPostDetailBindingImpl extends ActivityPostDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 23 slots are the root at 0, the LinearLayout holding the includes at 1, the four
        // includes at 2 to 5 and the id views at 6 to 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // All four includes sit inside the view at slot 1. layout_post_detail_menu appears twice,
        // at slots 2 and 5, so two buttons share LayoutPostDetailMenuBinding, while slots 3 and 4
        // use the fav and col variants.
        sIncludes.setIncludes(1, 
            new String[] {"layout_post_detail_menu", "layout_post_detail_menu_fav", "layout_post_detail_menu_col", "layout_post_detail_menu"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.layout_post_detail_menu, R.layout.layout_post_detail_menu_fav, R.layout.layout_post_detail_menu_col, R.layout.layout_post_detail_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.v_user, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.iv_level, 10);
        sViewsWithIds.put(R.id.username, 11);
        sViewsWithIds.put(R.id.btn_add_attention, 12);
        sViewsWithIds.put(R.id.tv_choice_model, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
        sViewsWithIds.put(R.id.rv_fake, 15);
        sViewsWithIds.put(R.id.ll_live_ing, 16);
        sViewsWithIds.put(R.id.btn_scroll_to_top, 17);
        sViewsWithIds.put(R.id.heart_layout, 18);
        sViewsWithIds.put(R.id.view_like, 19);
        sViewsWithIds.put(R.id.ll_heji, 20);
        sViewsWithIds.put(R.id.ll_bottom_bar, 21);
        sViewsWithIds.put(R.id.tv_write_comment, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityPostDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With sIncludes given, mapBindings binds each included layout and stores its binding
        // object, not a view, in slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPostDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per include, matching the ids onFieldChange handles.
        // The casts follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBinding) bindings[3]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBinding) bindings[4]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding) bindings[5]
            , (cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout) bindings[18]
            , (cn.zenribex.clzg.widget.NumImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[14]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Both unnamed views had their tags read by mapBindings; they are cleared before the root
        // is tagged with this binding.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but executeBindings tests 0x30 before pushing the listener, so
                // a full invalidation reapplies both the listener and the icons.
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated as well, so its own views are rebound in the same pass as
        // this binding's.
        btnScrollToComment.invalidateAll();
        btnFavor.invalidateAll();
        btnFavorite.invalidateAll();
        btnShare.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After this binding's own bits, each include is checked in turn, and the first one with
        // pending work makes the answer true.
        if (btnScrollToComment.hasPendingBindings()) {
            return true;
        }
        if (btnFavor.hasPendingBindings()) {
            return true;
        }
        if (btnFavorite.hasPendingBindings()) {
            return true;
        }
        if (btnShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted; any other id leaves this binding unchanged and returns false,
        // telling the caller the variable was not taken.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Only 0x10 is added, so the next executeBindings pushes the listener but skips the
            // icon step. A null listener is stored and passed on as is.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told about the new value before the rebind is scheduled.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner as this binding, so its observations follow the same
        // lifecycle.
        btnScrollToComment.setLifecycleOwner(lifecycleOwner);
        btnFavor.setLifecycleOwner(lifecycleOwner);
        btnFavorite.setLifecycleOwner(lifecycleOwner);
        btnShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the four includes, in the order of flag bits 0x1, 0x2, 0x4 and 0x8;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBtnScrollToComment((cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding) object, fieldId);
            case 1 :
                return onChangeBtnFavor((cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBinding) object, fieldId);
            case 2 :
                return onChangeBtnFavorite((cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBinding) object, fieldId);
            case 3 :
                return onChangeBtnShare((cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnScrollToComment(cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding BtnScrollToComment, int fieldId) {
        // Only a whole-binding change (BR._all) marks the include dirty and returns true, which
        // lets the library schedule a rebind; a change to one property of the include returns
        // false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnFavor(cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBinding BtnFavor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnFavorite(cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBinding BtnFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnShare(cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding BtnShare, int fieldId) {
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
        // Copying and clearing happen in one locked step, so a setClick that arrives during
        // execution sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, so all four includes receive the same value in this pass.
        android.view.View.OnClickListener click = mClick;
        // The four bottom-bar buttons share the one click listener; each is told apart by its
        // include id (btn_scroll_to_comment, btn_favor, btn_favorite, btn_share).
        if ((dirtyFlags & 0x30L) != 0) {
                // Example: after setClick alone the flags are 0x10, and 0x10 & 0x30 is nonzero, so
                // each include receives the new listener.
                this.btnFavor.setClick(click);
                this.btnFavorite.setClick(click);
                this.btnScrollToComment.setClick(click);
                this.btnShare.setClick(click);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // The icons never change, so they are set only on a full invalidation (0x20),
                // which includes the first pass after construction; a setClick-only pass skips
                // them. getDrawableFromResource resolves each drawable through the root view.
                this.btnScrollToComment.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_clzg_a_comment));
                this.btnShare.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_clzg_a_share));
        }
        // Each include's pending bindings run now, in this same pass, whether or not its flag bit
        // was set; bits 0x1 to 0x8 only cause this pass to happen.
        executeBindingsOn(btnScrollToComment);
        executeBindingsOn(btnFavor);
        executeBindingsOn(btnFavorite);
        executeBindingsOn(btnShare);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnScrollToComment
        flag 1 (0x2L): btnFavor
        flag 2 (0x4L): btnFavorite
        flag 3 (0x8L): btnShare
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
