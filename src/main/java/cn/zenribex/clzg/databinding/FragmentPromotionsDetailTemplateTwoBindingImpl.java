/*
 * Binds the promotions detail layout's views to typed fields and keeps one included sub-binding,
 * viewSend, in step with this one. The constructor maps the inflated tree into a 25-slot array and
 * hands those slots to the base constructor. It then registers the include as a contained binding
 * and marks everything dirty. Two bits in mDirtyFlags drive the work: 0x1 records that the include
 * changed and 0x2 records a full invalidation. executeBindings clears both bits and then runs the
 * include's pending bindings, since this layout has no variables of its own.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binding of fragment_promotions_detail_template_two with no variables; the included layouts are observed as local fields.
 */
public class FragmentPromotionsDetailTemplateTwoBindingImpl extends FragmentPromotionsDetailTemplateTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 25 slots: slot 0 is the root LinearLayout, slot 1 is the included binding
        // and slots 2 to 24 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The include declared inside the view at slot 0 has its binding stored in slot 1 and is
        // inflated from fragment_activity_botton_sendmessage.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_activity_botton_sendmessage"},
            new int[] {1},
            new int[] {R.layout.fragment_activity_botton_sendmessage});
        // Each id maps to a slot index, and the private constructor casts by those same indices.
        // Changing a number here without changing the matching cast would hand a field the wrong
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.v_appbar, 3);
        sViewsWithIds.put(R.id.v_toolbar_layout, 4);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.iv_cover, 6);
        sViewsWithIds.put(R.id.jz_video, 7);
        sViewsWithIds.put(R.id.tv_activity_title, 8);
        sViewsWithIds.put(R.id.tv_deadline, 9);
        sViewsWithIds.put(R.id.tv_post_number, 10);
        sViewsWithIds.put(R.id.btn_content_detail, 11);
        sViewsWithIds.put(R.id.tv_content_detail, 12);
        sViewsWithIds.put(R.id.tv_help, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.ll_live_ing, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.tabs, 17);
        sViewsWithIds.put(R.id.group_type, 18);
        sViewsWithIds.put(R.id.rbtn_all, 19);
        sViewsWithIds.put(R.id.rbtn_image_text, 20);
        sViewsWithIds.put(R.id.rbtn_video, 21);
        sViewsWithIds.put(R.id.tabcontent, 22);
        sViewsWithIds.put(R.id.ll_menu, 23);
        sViewsWithIds.put(R.id.btn_send_post, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPromotionsDetailTemplateTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of the given size, which must be at least
        // the highest slot used (24) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentPromotionsDetailTemplateTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, field 0, which holds viewSend and
        // which the case 0 in onFieldChange relies on.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.Button) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RadioGroup) bindings[18]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (cn.zenribex.clzg.widget.MyJzvdStd) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (cn.zenribex.common.views.MToolbar) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding) bindings[1]
            );
        // Links the include to this binding so that its rebind requests are routed through this
        // binding rather than scheduled separately.
        setContainedBinding(this.viewSend);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings finds bound views through their tags; clearing the tag afterwards leaves it
        // free for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind or getBinding on the same view returns
        // it.
        setRootTag(root);
        // Guarantees that a first executeBindings pass runs, which also rebinds the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags is made under the instance lock.
        synchronized(this) {
                // The flags are assigned rather than ORed because a full invalidation makes the
                // include bit 0x1 redundant.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so its own views are refreshed on the next pass.
        viewSend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts whether it is in this binding's flags or in the include's flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewSend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted, ignored and reported as set.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the include ties its lifecycle-aware observations to the same
        // owner.
        viewSend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is viewSend; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewSend((cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewSend(cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding ViewSend, int fieldId) {
        // Only a whole-object change (BR._all) of the include sets 0x1. A change to one specific
        // property returns false and schedules nothing here.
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
            // The flags are cleared before the work runs, so a change made during the pass marks
            // the binding dirty again rather than being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the include's pending bindings now, so both layouts update in the
        // same pass.
        executeBindingsOn(viewSend);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewSend
        flag 1 (0x2L): null
    flag mapping end*/
}
