/*
 * Completes the collection-details binding. Static tables tell mapBindings which three sub-layouts
 * are included and which 27 id'd views go to indices 6–32, and the constructor passes the
 * resulting 33-entry array to the parent class. The layout has no expressions of its own, so
 * mDirtyFlags only signals that work is pending. invalidateAll sets bit 0x8, onFieldChange sets
 * bits 0x1–0x4 when a child is fully invalidated, and executeBindings clears the flags and runs
 * each child's bindings. Lifecycle owner and pending checks are passed on to all three children.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class ActivityCollectionDetailsBindingImpl extends ActivityCollectionDetailsBinding {

    /**
     * Has 33 slots, one per binding index. Only indices 0, 1 and 2 contain includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // Index 0 (the root CoordinatorLayout) includes the publish-status layout at binding index
        // 5.
        sIncludes.setIncludes(0, 
            new String[] {"collection_details_publish_status"},
            new int[] {5},
            new int[] {R.layout.collection_details_publish_status});
        // Index 1 (llShare) includes the comment-header layout at binding index 3.
        sIncludes.setIncludes(1, 
            new String[] {"item_post_detail_comment_header"},
            new int[] {3},
            new int[] {R.layout.item_post_detail_comment_header});
        // Index 2 (llUserdata) includes the author layout at binding index 4.
        sIncludes.setIncludes(2, 
            new String[] {"layout_post_detail_author"},
            new int[] {4},
            new int[] {R.layout.layout_post_detail_author});
        // The remaining views with ids get indices 6 through 32. For example, R.id.avatar maps to
        // 22, which is why avatar is cast from bindings[22] below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_scroll, 6);
        sViewsWithIds.put(R.id.tv_post_title, 7);
        sViewsWithIds.put(R.id.tv_sort, 8);
        sViewsWithIds.put(R.id.iv_sort, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.tv_getMore, 11);
        sViewsWithIds.put(R.id.tv_no_data, 12);
        sViewsWithIds.put(R.id.rv_recommend_post, 13);
        sViewsWithIds.put(R.id.v_appbar, 14);
        sViewsWithIds.put(R.id.view_fake, 15);
        sViewsWithIds.put(R.id.iv_bg, 16);
        sViewsWithIds.put(R.id.iv_bg_fake, 17);
        sViewsWithIds.put(R.id.sb_collection_num, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.tv_sns, 20);
        sViewsWithIds.put(R.id.rl_user, 21);
        sViewsWithIds.put(R.id.avatar, 22);
        sViewsWithIds.put(R.id.username, 23);
        sViewsWithIds.put(R.id.iv_level, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.v_user, 26);
        sViewsWithIds.put(R.id.title, 27);
        sViewsWithIds.put(R.id.iv_more, 28);
        sViewsWithIds.put(R.id.btn_send_post, 29);
        sViewsWithIds.put(R.id.waveLoadingView, 30);
        sViewsWithIds.put(R.id.tv_progress, 31);
        sViewsWithIds.put(R.id.iv_header_bg, 32);
    }

    public ActivityCollectionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 33 must cover the highest index in the tables (32) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityCollectionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 is the number of observed local fields, matching the three nested bindings
        // and cases 0–2 in onFieldChange. The casts follow the parent constructor's parameter
        // order, not index order.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[29]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (cn.zenribex.clzg.widget.NumImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[21]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[13]
            , (top.androidman.SuperButton) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (cn.zenribex.common.views.MToolbar) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBinding) bindings[4]
            , (cn.zenribex.clzg.widget.CustomNestedScrollView) bindings[6]
            , (cn.zenribex.clzg.databinding.ItemPostDetailCommentHeaderBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.view.View) bindings[15]
            , (cn.zenribex.clzg.databinding.CollectionDetailsPublishStatusBinding) bindings[5]
            , (me.itangqi.waveloadingview.WaveLoadingView) bindings[30]
            );
        // Only the three views that have binding indices but no ids (0, 1 and 2) had tags set for
        // mapBindings, so only these are cleared.
        this.container.setTag(null);
        this.llShare.setTag(null);
        this.llUserdata.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 has no variable behind it. It only makes hasPendingBindings report true
                // until the next executeBindings.
                mDirtyFlags = 0x8L;
        }
        vShare.invalidateAll();
        vAuthor.invalidateAll();
        viewPs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true if this binding has dirty bits or if any child has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vShare.hasPendingBindings()) {
            return true;
        }
        if (vAuthor.hasPendingBindings()) {
            return true;
        }
        if (viewPs.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each nested binding so that they all observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        vShare.setLifecycleOwner(lifecycleOwner);
        vAuthor.setLifecycleOwner(lifecycleOwner);
        viewPs.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each slot to a bit: slot 0, viewPs, sets 0x1; slot 1, vShare, sets 0x2; slot 2,
        // vAuthor, sets 0x4. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewPs((cn.zenribex.clzg.databinding.CollectionDetailsPublishStatusBinding) object, fieldId);
            case 1 :
                return onChangeVShare((cn.zenribex.clzg.databinding.ItemPostDetailCommentHeaderBinding) object, fieldId);
            case 2 :
                return onChangeVAuthor((cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewPs(cn.zenribex.clzg.databinding.CollectionDetailsPublishStatusBinding ViewPs, int fieldId) {
        // Only a whole-child invalidation (BR._all) marks this binding dirty. Any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVShare(cn.zenribex.clzg.databinding.ItemPostDetailCommentHeaderBinding VShare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVAuthor(cn.zenribex.clzg.databinding.LayoutPostDetailAuthorBinding VAuthor, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // The children run on every pass, and each one skips binding if it has nothing pending.
        executeBindingsOn(vShare);
        executeBindingsOn(vAuthor);
        executeBindingsOn(viewPs);
    }

    // The layout declares no variables; every id is reported as set.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewPs
        flag 1 (0x2L): vShare
        flag 2 (0x4L): vAuthor
        flag 3 (0x8L): null
    flag mapping end*/
}
