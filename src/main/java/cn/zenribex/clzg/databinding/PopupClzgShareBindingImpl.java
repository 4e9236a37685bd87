/*
 * Builds the concrete binding for popup_clzg_share. A static table numbers the eleven views with
 * ids from 1 to 11, mapBindings gathers them into an array by those numbers, and the private
 * constructor passes them to the base class in its parameter order. The root LinearLayout keeps
 * slot 0. With no variables, the single dirty bit only records a pending rebind.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Binding of popup_clzg_share with no variables, so a rebind only clears the dirty flag.
 */
public class PopupClzgShareBindingImpl extends PopupClzgShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The eleven slots plus the root at 0 give the array size of 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_info_share_to_friend, 1);
        sViewsWithIds.put(R.id.ll_info_share_to_wechat_friend, 2);
        sViewsWithIds.put(R.id.ll_info_share_to_wechat_circle, 3);
        sViewsWithIds.put(R.id.ll_info_share_mkm_qq, 4);
        sViewsWithIds.put(R.id.ll_info_share_mkm_weibo, 5);
        sViewsWithIds.put(R.id.ll_info_make_card, 6);
        sViewsWithIds.put(R.id.ll_info_share_copy_link, 7);
        sViewsWithIds.put(R.id.ll_info_share_open_in_brsower, 8);
        sViewsWithIds.put(R.id.ll_info_share_refresh, 9);
        sViewsWithIds.put(R.id.ll_info_share_jubao, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupClzgShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupClzgShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base order. llInfoMakeCard is 6, CopyLink 7, Jubao 10, MkmQq 4,
        // MkmWeibo 5, OpenInBrsower 8, Refresh 9, ToFriend 1, ToWechatCircle 3, ToWechatFriend 2
        // and tvCancel 11. The rows are all LinearLayout, so a wrong index here swaps rows without
        // any error.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it. invalidateAll
        // then queues the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initial value becomes 0x1 here, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true between any invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
