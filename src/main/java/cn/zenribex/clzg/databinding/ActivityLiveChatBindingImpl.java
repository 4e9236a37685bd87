/*
 * Locates the views of activity_live_chat, including an included send-message layout, and keeps
 * the nested binding in step with this one. mapBindings fills a 14-slot array, using sIncludes for
 * the included layout and sViewsWithIds for views found by id. The private constructor casts those
 * slots into the abstract binding's fields. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings all pass through to viewSend, and a whole-object change on viewSend sets a
 * dirty bit here under the instance lock.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class ActivityLiveChatBindingImpl extends ActivityLiveChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 matches the slot count given to mapBindings. The include is declared under slot 0,
        // the root, and its binding lands in slot 3, which the constructor casts for viewSend.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_activity_botton_sendmessage"},
            new int[] {3},
            new int[] {R.layout.fragment_activity_botton_sendmessage});
        // Slots 0, 1 and 3 have no id entry here: 0 is the root, 1 is the content layout, and 3
        // holds the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_fans, 2);
        sViewsWithIds.put(R.id.v_appbar, 4);
        sViewsWithIds.put(R.id.v_toolbar_layout, 5);
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.jz_video, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tl_mine_column, 9);
        sViewsWithIds.put(R.id.tv_onlinenum, 10);
        sViewsWithIds.put(R.id.vp_mine_list, 11);
        sViewsWithIds.put(R.id.ll_live_ing, 12);
        sViewsWithIds.put(R.id.ll_menu, 13);
    }
    @NonNull
    private final cn.zenribex.common.views.SoftInputChangeLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public ActivityLiveChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLiveChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, numbered 0, which onFieldChange routes to viewSend.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (cn.zenribex.clzg.widget.MyJzvdStd) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (cn.zenribex.common.views.MToolbar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.rootLayout = (cn.zenribex.common.views.SoftInputChangeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no public field; it is kept privately, and its tag is cleared the same way as
        // the root's.
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag the mapping below gives to this binding itself. viewSend is
                // invalidated next so the included layout is rebound too.
                mDirtyFlags = 0x2L;
        }
        viewSend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (viewSend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        viewSend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The only local field id is 0; any other id falls through to false.
                return onChangeViewSend((cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewSend(cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding ViewSend, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. Any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Called after the flags are cleared, so the included binding still updates even though
        // this binding evaluates nothing of its own.
        executeBindingsOn(viewSend);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewSend
        flag 1 (0x2L): null
    flag mapping end*/
}
