/*
 * Concrete binding for the personal authentication layout: it locates every view in one walk,
 * fills the name, number and two upload includes with fixed text, and coordinates their rebinding.
 * The static tables give mapBindings the include slots and the ID-to-slot mapping, and the private
 * constructor casts that array into the superclass fields. One long of dirty bits, guarded by
 * synchronized(this), is shared by invalidateAll, the onChange handlers and executeBindings. Bit
 * 0x10 requests the text setup and the lower four bits record include changes. The constructor's
 * invalidateAll arms the first pass, after which each pass runs pending work in every include and,
 * once inflated, in the stub's binding.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class FragmentClzgPersonalAuthBindingImpl extends FragmentClzgPersonalAuthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots in total: 0 is the root, 1 the inner container, 2 to 5 the includes, and 6 to
        // 13 the views with IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The name include takes slot 2, the edit include slot 3 and the two upload includes slots
        // 4 and 5; the constructor reads vUsername, vNumber, vUploadHandheld and vUploadIdCard
        // from these slots.
        sIncludes.setIncludes(1, 
            new String[] {"include_clzg_personal_auth_name", "include_clzg_personal_auth_edit", "include_clzg_personal_auth_upload", "include_clzg_personal_auth_upload"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.include_clzg_personal_auth_name, R.layout.include_clzg_personal_auth_edit,
                R.layout.include_clzg_personal_auth_upload, R.layout.include_clzg_personal_auth_upload});
        // Maps each view ID to its slot, 6 to 13, which the constructor reads back by number.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.nsv_content, 7);
        sViewsWithIds.put(R.id.tv_label_info, 8);
        sViewsWithIds.put(R.id.v_line, 9);
        sViewsWithIds.put(R.id.tv_label_image, 10);
        sViewsWithIds.put(R.id.btn_submit, 11);
        sViewsWithIds.put(R.id.tv_warring, 12);
        sViewsWithIds.put(R.id.v_success, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inner container at slot 1 that holds the four includes; it is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentClzgPersonalAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 14-entry array indexed by the static table
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentClzgPersonalAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields, matching cases 0 to 3 in onFieldChange. The arguments follow
        // the superclass parameter order, so slot 2 comes last as vUsername.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (cn.zenribex.common.views.MToolbar) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
            , (cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding) bindings[4]
            , (cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding) bindings[5]
            , (cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthNameBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout placed on this view for mapBindings to find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tells the binding that the stub creates on inflation which parent it belongs to, so its
        // rebinds are routed here.
        this.vSuccess.setContainingBinding(this);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending include bits are dropped; the includes are
                // invalidated directly below instead.
                mDirtyFlags = 0x10L;
        }
        vUsername.invalidateAll();
        vNumber.invalidateAll();
        vUploadHandheld.invalidateAll();
        vUploadIdCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each include in turn, and returns true at
            // the first with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vUsername.hasPendingBindings()) {
            return true;
        }
        if (vNumber.hasPendingBindings()) {
            return true;
        }
        if (vUploadHandheld.hasPendingBindings()) {
            return true;
        }
        if (vUploadIdCard.hasPendingBindings()) {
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
        vUsername.setLifecycleOwner(lifecycleOwner);
        vNumber.setLifecycleOwner(lifecycleOwner);
        vUploadHandheld.setLifecycleOwner(lifecycleOwner);
        vUploadIdCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects one include as numbered in the flag mapping; any other ID returns
        // false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeVUploadHandheld((cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding) object, fieldId);
            case 1 :
                return onChangeVNumber((cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding) object, fieldId);
            case 2 :
                return onChangeVUploadIdCard((cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding) object, fieldId);
            case 3 :
                return onChangeVUsername((cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVUploadHandheld(cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding VUploadHandheld, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; any other fieldId
        // returns false with no bit set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording bit 0x2.
     */
    private boolean onChangeVNumber(cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthEditBinding VNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording bit 0x4.
     */
    private boolean onChangeVUploadIdCard(cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthUploadBinding VUploadIdCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording bit 0x8.
     */
    private boolean onChangeVUsername(cn.zenribex.clzg.databinding.IncludeClzgPersonalAuthNameBinding VUsername, int fieldId) {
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
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive during this pass
            // carry over to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit sets the text. For example, dirtyFlags of 0x6 from vNumber
        // and vUploadIdCard skips this block, and only the include calls below run.
        if ((dirtyFlags & 0x10L) != 0) {
                this.vNumber.setHint(getRoot().getResources().getString(R.string.clzg_auth_hint_input_id_number));
                // 18 is passed straight to the number include's setTextLength, a value fixed here
                // rather than read from resources.
                this.vNumber.setTextLength(18);
                this.vNumber.setName(getRoot().getResources().getString(R.string.clzg_auth_id_number));
                this.vUploadHandheld.setName(getRoot().getResources().getString(R.string.clzg_auth_label_id_image));
                this.vUploadIdCard.setName(getRoot().getResources().getString(R.string.clzg_auth_add_handheld));
                this.vUsername.setName(getRoot().getResources().getString(R.string.clzg_auth_actual_name));
                this.vUsername.setHint(getRoot().getResources().getString(R.string.clzg_auth_hint_input_actual_name));
        }
        // Every include is processed on every pass; executeBindingsOn runs only the bindings that
        // include has pending.
        executeBindingsOn(vUsername);
        executeBindingsOn(vNumber);
        executeBindingsOn(vUploadHandheld);
        executeBindingsOn(vUploadIdCard);
        // The stub's binding stays null until inflation, so it is skipped until then.
        if (vSuccess.getBinding() != null) {
            executeBindingsOn(vSuccess.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vUploadHandheld
        flag 1 (0x2L): vNumber
        flag 2 (0x4L): vUploadIdCard
        flag 3 (0x8L): vUsername
        flag 4 (0x10L): null
    flag mapping end*/
}
