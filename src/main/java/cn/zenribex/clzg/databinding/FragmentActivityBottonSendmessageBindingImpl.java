/*
 * Concrete binding for fragment_activity_botton_sendmessage that owns four included menu bindings.
 * The constructor maps the views, registers each include as a contained binding and clears the
 * tags of the root and the bar container. It then calls invalidateAll, which sets bit 0x10,
 * invalidates every include and requests a rebind. The layout has no expressions of its own, so
 * executeBindings only clears the flags and runs each include's pending bindings. The flag bits
 * matter for hasPendingBindings.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binding of fragment_activity_botton_sendmessage with no variables; the included layouts are observed as local fields.
 */
public class FragmentActivityBottonSendmessageBindingImpl extends FragmentActivityBottonSendmessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The includes sit inside the view at slot 1, the bar container, not inside the root: the
        // plain menu is at slot 2, col at 3, fav at 4 and a second plain menu at 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_post_detail_menu", "layout_post_detail_menu_col", "layout_post_detail_menu_fav", "layout_post_detail_menu"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.layout_post_detail_menu, R.layout.layout_post_detail_menu_col, R.layout.layout_post_detail_menu_fav, R.layout.layout_post_detail_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        // The plain ids follow the includes at slots 6 to 8, so mapBindings needs nine entries.
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.iv_k, 7);
        sViewsWithIds.put(R.id.tv_write_comment, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentActivityBottonSendmessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentActivityBottonSendmessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observed local fields, one per include; slot 5 becomes btnScrollToComment
        // and slot 2 btnShare, although both have the plain menu type.
        super(bindingComponent, root, 4
            , (cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBinding) bindings[4]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBinding) bindings[3]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding) bindings[5]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            );
        setContainedBinding(this.btnShare);
        setContainedBinding(this.btnFavorite);
        setContainedBinding(this.btnFavor);
        setContainedBinding(this.btnScrollToComment);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // llBottomBar has no entry in the id table yet fills slot 1, so it was located through its
        // tag; the tag is cleared once the view is stored.
        this.llBottomBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full invalidation bit, while bits 0x1 to 0x8 belong to the
                // includes.
                mDirtyFlags = 0x10L;
        }
        btnShare.invalidateAll();
        btnFavorite.invalidateAll();
        btnFavor.invalidateAll();
        btnScrollToComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An include with pending work makes this binding pending even when its own flags are
        // zero.
        if (btnShare.hasPendingBindings()) {
            return true;
        }
        if (btnFavorite.hasPendingBindings()) {
            return true;
        }
        if (btnFavor.hasPendingBindings()) {
            return true;
        }
        if (btnScrollToComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        btnShare.setLifecycleOwner(lifecycleOwner);
        btnFavorite.setLifecycleOwner(lifecycleOwner);
        btnFavor.setLifecycleOwner(lifecycleOwner);
        btnScrollToComment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 are btnShare, btnFavorite, btnFavor and btnScrollToComment, matching
        // bits 0x1, 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeBtnShare((cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding) object, fieldId);
            case 1 :
                return onChangeBtnFavorite((cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBinding) object, fieldId);
            case 2 :
                return onChangeBtnFavor((cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBinding) object, fieldId);
            case 3 :
                return onChangeBtnScrollToComment((cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnShare(cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding BtnShare, int fieldId) {
        // Only a BR._all change from the include sets its bit. For example, a change from btnFavor
        // ORs 0x4 into the flags and keeps any bits already set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnFavorite(cn.zenribex.clzg.databinding.LayoutPostDetailMenuColBinding BtnFavorite, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnFavor(cn.zenribex.clzg.databinding.LayoutPostDetailMenuFavBinding BtnFavor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnScrollToComment(cn.zenribex.clzg.databinding.LayoutPostDetailMenuBinding BtnScrollToComment, int fieldId) {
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
        synchronized(this) {
            // The flags are discarded without being read, since no expressions depend on them; the
            // includes still run below.
            mDirtyFlags = 0;
        }
        // Each include executes its own pending bindings here, after this binding's flags have
        // been cleared.
        executeBindingsOn(btnShare);
        executeBindingsOn(btnFavorite);
        executeBindingsOn(btnFavor);
        executeBindingsOn(btnScrollToComment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnShare
        flag 1 (0x2L): btnFavorite
        flag 2 (0x4L): btnFavor
        flag 3 (0x8L): btnScrollToComment
        flag 4 (0x10L): null
    flag mapping end*/
}
