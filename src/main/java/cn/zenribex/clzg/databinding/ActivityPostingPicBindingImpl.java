/*
 * Concrete binding for activity_posting_pic. On construction it walks the inflated tree once with
 * mapBindings into a 26-slot array, using sIncludes to place three included layouts and
 * sViewsWithIds to place views by resource id, then hands the slots to the parent constructor. It
 * declares no variables of its own, so executeBindings only clears its dirty bits and then runs
 * the three included bindings in a fixed order. mDirtyFlags, guarded by synchronized(this),
 * records what needs rebinding, and invalidateAll, hasPendingBindings and setLifecycleOwner each
 * fan out to the same three children.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class ActivityPostingPicBindingImpl extends ActivityPostingPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 matches the slot count passed to mapBindings: slots 0 and 1 are containers, 2 to 4
        // are included layouts and 5 to 25 are views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Inside the view in slot 0, the root LinearLayout, the layout_posting_collection_tip
        // include is placed in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_posting_collection_tip"},
            new int[] {4},
            new int[] {R.layout.layout_posting_collection_tip});
        // Inside slot 1, the ConstraintLayout, the video layout goes to slot 2 and the menu to
        // slot 3; the name, slot and layout-id arrays are parallel and must stay in step.
        sIncludes.setIncludes(1, 
            new String[] {"activity_posting_pic_vdo_layout", "layout_posting_menu"},
            new int[] {2, 3},
            new int[] {R.layout.activity_posting_pic_vdo_layout,
                R.layout.layout_posting_menu});
        // Maps each view id to its slot; changing an index means changing the matching cast in the
        // private constructor, for example toolbar is slot 5 and is passed as bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.cl_top_header, 6);
        sViewsWithIds.put(R.id.iv_cover, 7);
        sViewsWithIds.put(R.id.btn_top_play_video, 8);
        sViewsWithIds.put(R.id.tv_post_title, 9);
        sViewsWithIds.put(R.id.tv_delete_cover, 10);
        sViewsWithIds.put(R.id.btn_delete_video, 11);
        sViewsWithIds.put(R.id.tv_set_cover, 12);
        sViewsWithIds.put(R.id.ib_add_content, 13);
        sViewsWithIds.put(R.id.rv_post_content, 14);
        sViewsWithIds.put(R.id.ll_bottom_menu, 15);
        sViewsWithIds.put(R.id.btn_choice_user, 16);
        sViewsWithIds.put(R.id.btn_choice_activity, 17);
        sViewsWithIds.put(R.id.iv_hot, 18);
        sViewsWithIds.put(R.id.btn_choice_label, 19);
        sViewsWithIds.put(R.id.btn_choice_video, 20);
        sViewsWithIds.put(R.id.btn_choice_location, 21);
        sViewsWithIds.put(R.id.btn_choice_music, 22);
        sViewsWithIds.put(R.id.iv_new, 23);
        sViewsWithIds.put(R.id.btn_choice_collection, 24);
        sViewsWithIds.put(R.id.btn_help, 25);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityPostingPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array in which included layouts are already binding objects and
        // all other entries are views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityPostingPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the first,
        // btnChoiceActivity, is slot 17. The 3 local fields correspond to localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (cn.zenribex.clzg.databinding.LayoutPostingCollectionTipBinding) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[15]
            , (cn.zenribex.clzg.databinding.LayoutPostingMenuBinding) bindings[3]
            , (cn.zenribex.clzg.databinding.ActivityPostingPicVdoLayoutBinding) bindings[2]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[14]
            , (cn.zenribex.common.views.MToolbar) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapping relied on for this container; mboundView1 is treated
        // the same way.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it
        // instead of mapping the tree again.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is flag 3, the full-rebind bit. Assigning it instead of OR-ing clears any
                // child bits that were already set.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated first so that each is dirty when executeBindings later runs
        // executeBindingsOn for it.
        postVdoContent.invalidateAll();
        postMenu.invalidateAll();
        collectionTis.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock, then asks each child in turn, and returns true
            // at the first pending one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (postVdoContent.hasPendingBindings()) {
            return true;
        }
        if (postMenu.hasPendingBindings()) {
            return true;
        }
        if (collectionTis.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id and value are accepted without being stored and the
        // result is always true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that each included layout observes with the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        postVdoContent.setLifecycleOwner(lifecycleOwner);
        postMenu.setLifecycleOwner(lifecycleOwner);
        collectionTis.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 set flags 0x1, 0x2 and 0x4 respectively; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePostVdoContent((cn.zenribex.clzg.databinding.ActivityPostingPicVdoLayoutBinding) object, fieldId);
            case 1 :
                return onChangePostMenu((cn.zenribex.clzg.databinding.LayoutPostingMenuBinding) object, fieldId);
            case 2 :
                return onChangeCollectionTis((cn.zenribex.clzg.databinding.LayoutPostingCollectionTipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostVdoContent(cn.zenribex.clzg.databinding.ActivityPostingPicVdoLayoutBinding PostVdoContent, int fieldId) {
        // Only a whole-object notification, BR._all, marks the child dirty; a change to a single
        // field of the child returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePostMenu(cn.zenribex.clzg.databinding.LayoutPostingMenuBinding PostMenu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollectionTis(cn.zenribex.clzg.databinding.LayoutPostingCollectionTipBinding CollectionTis, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so an invalidation that arrives while
            // they execute leaves fresh bits set instead of being wiped.
            mDirtyFlags = 0;
        }
        // Children run in the order video layout, menu, collection tip.
        executeBindingsOn(postVdoContent);
        executeBindingsOn(postMenu);
        executeBindingsOn(collectionTis);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): postVdoContent
        flag 1 (0x2L): postMenu
        flag 2 (0x4L): collectionTis
        flag 3 (0x8L): null
    flag mapping end*/
}
