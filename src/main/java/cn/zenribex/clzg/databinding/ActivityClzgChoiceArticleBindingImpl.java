/*
 * Binds the article-choice layout by locating the twelve id-tagged views plus the root, handing
 * them to the abstract parent, and then running a dirty-flag cycle in which nothing is bound,
 * since the layout declares no variables or expressions. Construction marks the binding dirty and
 * requests a rebind; executeBindings later just clears the flag.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.R;

public class ActivityClzgChoiceArticleBindingImpl extends ActivityClzgChoiceArticleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills, with slot 0 reserved
        // for the root; for example R.id.rb_gird goes to slot 4 and reaches the rbGird field as
        // bindings[4] cast to CheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.v_user, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.rb_gird, 4);
        sViewsWithIds.put(R.id.sv_search, 5);
        sViewsWithIds.put(R.id.tv_hint, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.status_view, 10);
        sViewsWithIds.put(R.id.sb_choice_list, 11);
        sViewsWithIds.put(R.id.anchor_btn_publish, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityClzgChoiceArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 covers the root plus the twelve ids above; a new id needs a larger
        // count and its own slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityClzgChoiceArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.CheckBox) bindings[4]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (top.androidman.SuperButton) bindings[11]
            , (cn.zenribex.common.views.MultipleStatusView) bindings[10]
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (cn.zenribex.common.views.MToolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view afterwards.
        setRootTag(root);
        // The field initializer set all flag bits before this body ran; this call narrows them to
        // 0x1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because the flags start nonzero
            // and only executeBindings zeroes them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
