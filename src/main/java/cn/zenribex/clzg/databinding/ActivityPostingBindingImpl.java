/*
 * Connects the activity_posting view tree to its base binding. A static table gives each view with
 * an id a slot number, the public constructor has the library walk the tree once into an array of
 * that many slots, and the private constructor casts each slot into the matching base field. With
 * no variables or observed fields, the remaining methods only keep the dirty flag that tells the
 * library whether a rebind is pending.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Binding of activity_posting with no variables, so a rebind only clears the dirty flag.
 */
public class ActivityPostingBindingImpl extends ActivityPostingBinding {

    /**
     * The layout includes no other layouts, so the id table alone is enough to map the views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot; slot 0 is kept for the root, so the ids use 1 to
        // 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_activity_title, 2);
        sViewsWithIds.put(R.id.tv_progress, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.rv_post_content, 6);
        sViewsWithIds.put(R.id.tv_tags, 7);
        sViewsWithIds.put(R.id.tv_at_users, 8);
        sViewsWithIds.put(R.id.tv_activities, 9);
        sViewsWithIds.put(R.id.tv_location, 10);
        sViewsWithIds.put(R.id.ib_add_content, 11);
        sViewsWithIds.put(R.id.btn_choice_user, 12);
        sViewsWithIds.put(R.id.btn_choice_label, 13);
        sViewsWithIds.put(R.id.btn_choice_activity, 14);
        sViewsWithIds.put(R.id.btn_choice_location, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPostingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: 15 id slots plus the root at slot 0. A new id in the layout
        // needs a new entry in the table and a larger count here, or its slot would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPostingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked per field, not in order. For example, the first argument,
        // btnChoiceActivity, comes from slot 14 because btn_choice_activity was given 14 in the
        // table. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[6]
            , (cn.zenribex.common.views.MToolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 holds the root LinearLayout, which has no id and therefore no public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout once mapping has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind or DataBindingUtil lookup on the
        // same view returns this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first, empty rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single flag this class uses.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later; the flag stays set until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag; the
            // lock keeps this read consistent with those writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag under the same lock is
            // the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
