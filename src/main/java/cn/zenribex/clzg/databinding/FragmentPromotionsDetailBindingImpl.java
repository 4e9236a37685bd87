/*
 * Builds the concrete binding for the promotions detail layout. It finds every view in one pass
 * over the inflated tree and hands them to the abstract parent. On each binding pass it sets the
 * label and icon of the two included icon-text buttons from resources. State is kept in
 * mDirtyFlags, guarded by synchronized(this): bit 0x8 requests the resource step, and bits 0x1,
 * 0x2 and 0x4 record whole-object changes reported by viewSend, btnComment and btnFavorite.
 * Invalidation, pending checks, the lifecycle owner and binding execution are all forwarded to
 * those three child bindings.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class FragmentPromotionsDetailBindingImpl extends FragmentPromotionsDetailBinding  {

    /**
     * Describes the includes found under slot 0, the root. Slots 1 and 2 receive
     * layout_icon_text_center bindings and slot 3 receives the
     * fragment_activity_botton_sendmessage binding. The size of 30 must match the slot count
     * passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"layout_icon_text_center", "layout_icon_text_center", "fragment_activity_botton_sendmessage"},
            new int[] {1, 2, 3},
            new int[] {cn.zenribex.clzg.R.layout.layout_icon_text_center, cn.zenribex.clzg.R.layout.layout_icon_text_center, cn.zenribex.clzg.R.layout.fragment_activity_botton_sendmessage});
        // Maps each view id to its slot in the bindings array, covering slots 4 through 29; a view
        // whose id is not listed here is not captured.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.zenribex.clzg.R.id.refresh_layout, 4);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.v_scroll, 5);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.cl_content, 6);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.iv_image, 7);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_title, 8);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_browse_num, 9);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_price, 10);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_deadline, 11);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_address, 12);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_apply_max_num, 13);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_organizer, 14);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.ll_apply_usr, 15);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_more_apply, 16);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.rv_member_list, 17);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_label_detail, 18);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.rv_content_list, 19);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.tv_comment_tab_num, 20);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.rv_comment, 21);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.btn_more_comment, 22);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.ll_video, 23);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.jz_video, 24);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.btn_my_promotion, 25);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.btn_send_post, 26);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.btn_apply, 27);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.ll_live_ing, 28);
        sViewsWithIds.put(cn.zenribex.clzg.R.id.ll_menu, 29);
    }

    public FragmentPromotionsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 30-entry array filled according to the two
        // static tables; that array is then handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentPromotionsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local observable field count, one for each child binding watched in
        // onFieldChange. Arguments follow the parent constructor's order, not slot order. For
        // example, btnComment takes slot 2 and btnFavorite takes slot 1, so swapping the includes
        // in sIncludes would swap these two fields.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[27]
            , (cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding) bindings[2]
            , (cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (cn.zenribex.clzg.widget.MyJzvdStd) bindings[24]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[23]
            , (cn.zenribex.common.widget.AppSwipeRefreshLayout) bindings[4]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[21]
            , (android.webkit.WebView) bindings[19]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (cn.zenribex.common.views.SoftInputChangeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding) bindings[3]
            );
        // Slot 0 is the root view, stored as vContent. Its tag is cleared, and setRootTag records
        // this binding on root so a later lookup on that view finds it.
        this.vContent.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which is the pass that applies the resource text and icons to
        // the two buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it also replaces the all-ones initial value.
                // Only 0x8 is kept, because the resource step is the only one executeBindings
                // tests, and the children are reset by their own invalidateAll calls below.
                mDirtyFlags = 8L;
        }
        btnFavorite.invalidateAll();
        btnComment.invalidateAll();
        viewSend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the lock first, then each child in turn. A single
        // pending child is enough to report true even when this binding's own flags are 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (btnFavorite.hasPendingBindings()) {
            return true;
        }
        if (btnComment.hasPendingBindings()) {
            return true;
        }
        if (viewSend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // After super stores the owner here, forwarding it keeps all three included bindings on
        // the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        btnFavorite.setLifecycleOwner(lifecycleOwner);
        btnComment.setLifecycleOwner(lifecycleOwner);
        viewSend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot from the flag mapping: 0 is viewSend, 1 is btnComment and 2 is
        // btnFavorite. Any other id falls through and returns false, which means no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewSend((cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding) object, fieldId);
            case 1 :
                return onChangeBtnComment((cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding) object, fieldId);
            case 2 :
                return onChangeBtnFavorite((cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewSend(cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding ViewSend, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit, and narrower field ids are not
        // recorded. Returning true tells the base class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnComment(cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding BtnComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnFavorite(cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding BtnFavorite, int fieldId) {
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
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a change reported while this pass runs
        // sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String btnCommentCharSequenceCommentAndroidStringCommentString = null;
        android.graphics.drawable.Drawable btnCommentIconAndroidXAppCompatResourcesAppCompatResourcesGetDrawableBtnCommentContextIcIcMoreCommentTypedValue = null;
        java.lang.String btnFavoriteCharSequenceCollectAndroidStringCollectString = null;
        android.graphics.drawable.Drawable btnFavoriteIconAndroidXAppCompatResourcesAppCompatResourcesGetDrawableBtnFavoriteContextDrawableBtnPostDetailCollectSelectorTypedValue = null;

        // Only bit 0x8 is tested here. After construction mDirtyFlags is 8, so 8 & 8 = 8 and the
        // strings and drawables are loaded. A later pass caused only by btnComment has flags 0x2,
        // and 0x2 & 0x8 = 0, so nothing is reloaded. Bits 0x1 to 0x4 are cleared by the snapshot
        // without any further test.
        if ((dirtyFlags & 0x8L) != 0) {
            btnCommentCharSequenceCommentAndroidStringCommentString = getRoot().getResources().getString(R.string.comment);
            // Drawables are resolved from the root view, while strings come from its Resources.
            btnCommentIconAndroidXAppCompatResourcesAppCompatResourcesGetDrawableBtnCommentContextIcIcMoreCommentTypedValue = getDrawableFromResource(getRoot(), R.drawable.ic_more_comment);
            btnFavoriteCharSequenceCollectAndroidStringCollectString = getRoot().getResources().getString(R.string.collect);
            btnFavoriteIconAndroidXAppCompatResourcesAppCompatResourcesGetDrawableBtnFavoriteContextDrawableBtnPostDetailCollectSelectorTypedValue = getDrawableFromResource(getRoot(), R.drawable.btn_post_detail_collect_selector);
        }
        // All values are loaded first and applied in a second block under the same test, so every
        // resource lookup finishes before any child setter runs.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnComment.setText(btnCommentCharSequenceCommentAndroidStringCommentString);
            this.btnComment.setIcon(btnCommentIconAndroidXAppCompatResourcesAppCompatResourcesGetDrawableBtnCommentContextIcIcMoreCommentTypedValue);
            this.btnFavorite.setText(btnFavoriteCharSequenceCollectAndroidStringCollectString);
            this.btnFavorite.setIcon(btnFavoriteIconAndroidXAppCompatResourcesAppCompatResourcesGetDrawableBtnFavoriteContextDrawableBtnPostDetailCollectSelectorTypedValue);
        }
        // Children run on every pass regardless of which bits were set, so their own pending
        // changes are flushed together with the parent's.
        executeBindingsOn(btnFavorite);
        executeBindingsOn(btnComment);
        executeBindingsOn(viewSend);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewSend
        flag 1 (0x2L): btnComment
        flag 2 (0x4L): btnFavorite
        flag 3 (0x8L): null
    flag mapping end*/
}
