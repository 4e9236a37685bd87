/*
 * Concrete binding for the company authentication layout: it locates every view in one walk, fills
 * the five include bindings with fixed strings and drawables, and coordinates their rebinding. The
 * static tables tell mapBindings which slots hold includes and which view IDs map to which slot,
 * and the private constructor casts the resulting array into the superclass fields. invalidateAll,
 * the onChange handlers and executeBindings all share one long of dirty bits, guarded by
 * synchronized(this). Bit 0x20 requests the resource setup and the lower five bits record include
 * changes. The constructor's call to invalidateAll arms the first pass, and each pass then runs
 * pending work in every include and, once inflated, in the success stub's binding.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class FragmentClzgCompanyAuthBindingImpl extends FragmentClzgCompanyAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 is the total slot count of the bindings array and must equal the size passed to
        // mapBindings: slots 0 and 1 are the two ConstraintLayouts, 2 to 6 the includes, and 7 to
        // 14 the views with IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The includes sit inside the view at slot 1. The three edit includes take slots 2, 3 and
        // 4, preview takes 5 and upload takes 6, so the constructor's casts must read these same
        // indices.
        sIncludes.setIncludes(1, 
            new String[] {"include_clzg_personal_auth_edit", "include_clzg_personal_auth_edit", "include_clzg_personal_auth_edit", "include_clzg_auth_preview", "include_clzg_personal_auth_upload"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.include_clzg_personal_auth_edit, R.layout.include_clzg_personal_auth_edit,
                R.layout.include_clzg_personal_auth_edit, R.layout.include_clzg_auth_preview, R.layout.include_clzg_personal_auth_upload});
        // Maps each view ID to its slot, 7 to 14, which the constructor reads back by these
        // numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.nsv_content, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_label_category, 10);
        sViewsWithIds.put(R.id.et_category, 11);
        sViewsWithIds.put(R.id.tv_label_material, 12);
        sViewsWithIds.put(R.id.btn_submit, 13);
        sViewsWithIds.put(R.id.v_success, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inner container at slot 1 that holds the five includes; it is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentClzgCompanyAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 15-entry array indexed by the slot numbers
        // from the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentClzgCompanyAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one for each include, matching cases 0 to 4 in
        // onFieldChange. Slot 4 feeds vOffice and slot 3 feeds vOrganization, the reverse of their
        // parameter order.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (cn.zenribex.common.views.MToolbar) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding) bindings[2]
            , (cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding) bindings[4]
            , (cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding) bindings[3]
            , (cn.zenribex.clzg.databinding.IncludeClzgAuthPreviewBinding) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , (cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on this view for mapBindings to find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tells the binding that the stub creates on inflation which parent it belongs to, so its
        // rebind requests are routed here.
        this.vSuccess.setContainingBinding(this);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x20 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending include bits are dropped; the includes
                // are instead invalidated directly below.
                mDirtyFlags = 0x20L;
        }
        vCategory.invalidateAll();
        vOrganization.invalidateAll();
        vOffice.invalidateAll();
        vPreview.invalidateAll();
        vUpload.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each include in turn, and returns true at
            // the first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vCategory.hasPendingBindings()) {
            return true;
        }
        if (vOrganization.hasPendingBindings()) {
            return true;
        }
        if (vOffice.hasPendingBindings()) {
            return true;
        }
        if (vPreview.hasPendingBindings()) {
            return true;
        }
        if (vUpload.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts no variables: nothing is stored, and true is returned for every variableId and
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each include explicitly, in the same order that executeBindings
        // rebinds them.
        super.setLifecycleOwner(lifecycleOwner);
        vCategory.setLifecycleOwner(lifecycleOwner);
        vOrganization.setLifecycleOwner(lifecycleOwner);
        vOffice.setLifecycleOwner(lifecycleOwner);
        vPreview.setLifecycleOwner(lifecycleOwner);
        vUpload.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects one of the five includes as numbered in the flag mapping; any other
        // ID returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeVCategory((cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding) object, fieldId);
            case 1 :
                return onChangeVPreview((cn.zenribex.clzg.databinding.IncludeClzgAuthPreviewBinding) object, fieldId);
            case 2 :
                return onChangeVUpload((cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding) object, fieldId);
            case 3 :
                return onChangeVOrganization((cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding) object, fieldId);
            case 4 :
                return onChangeVOffice((cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVCategory(cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding VCategory, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty. For example, fieldId
        // BR._all sets bit 0x1 and returns true, while any other fieldId returns false and sets no
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVPreview(cn.zenribex.clzg.databinding.IncludeClzgAuthPreviewBinding VPreview, int fieldId) {
        // Same rule as onChangeVCategory, recording bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVUpload(cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding VUpload, int fieldId) {
        // Same rule, recording bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVOrganization(cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding VOrganization, int fieldId) {
        // Same rule, recording bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVOffice(cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding VOffice, int fieldId) {
        // Same rule, recording bit 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit loads the resources. For example, dirtyFlags of 0x8 from an
        // organization change skips this block, but the include calls below still run.
        if ((dirtyFlags & 0x20L) != 0) {
                this.vCategory.setHint(getRoot().getResources().getString(R.string.clzg_auth_hint_choice_category));
                // getDrawableFromResource resolves the drawable through the root view's context.
                this.vCategory.setActionIcon(getDrawableFromResource(getRoot(), R.drawable.clzg_ic_auth_choice_profession));
                this.vCategory.setName(getRoot().getResources().getString(R.string.clzg_auth_category));
                this.vOffice.setHint(getRoot().getResources().getString(R.string.clzg_auth_hint_input_office));
                this.vOffice.setName(getRoot().getResources().getString(R.string.clzg_auth_office));
                this.vOrganization.setHint(getRoot().getResources().getString(R.string.clzg_auth_hint_input_organization));
                this.vOrganization.setName(getRoot().getResources().getString(R.string.clzg_auth_organization));
                this.vUpload.setAddName(getRoot().getResources().getString(R.string.clzg_auth_add_profession_image));
                this.vUpload.setDefaultDrawable(getDrawableFromResource(getRoot(), R.drawable.clzg_bg_auth_company_upload_default));
        }
        // Every include is processed on every pass, whatever bits were set; executeBindingsOn runs
        // only the bindings that include itself has pending.
        executeBindingsOn(vCategory);
        executeBindingsOn(vOrganization);
        executeBindingsOn(vOffice);
        executeBindingsOn(vPreview);
        executeBindingsOn(vUpload);
        // The stub's binding stays null until the stub is inflated, so it is skipped until then.
        if (vSuccess.getBinding() != null) {
            executeBindingsOn(vSuccess.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vCategory
        flag 1 (0x2L): vPreview
        flag 2 (0x4L): vUpload
        flag 3 (0x8L): vOrganization
        flag 4 (0x10L): vOffice
        flag 5 (0x20L): null
    flag mapping end*/
}
