/*
 * Wires the match item detail screen. mapBindings fills 23 slots with the root, two included
 * sub-bindings and twenty id-bearing views, and the private constructor passes them to the base
 * class in its parameter order. The two includes, btnComment and viewSend, are the only observed
 * local fields (0 and 1). Their changes, invalidation, pending state, lifecycle owner and
 * execution are therefore all forwarded from this binding. The dirty bits follow the flag map at
 * the end: 0x1 and 0x2 mark a changed include, and 0x4 marks a full invalidation.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binding of fragment_match_item_detail with no variables; the included layouts are observed as local fields.
 */
public class FragmentMatchItemDetailBindingImpl extends FragmentMatchItemDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 23 slots are: index 0 for the SoftInputChangeLayout root, 1 and 2 for the includes,
        // and 3 to 22 for the views mapped below.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Declares that the view in slot 0 contains the includes tagged layout_icon_text_center
        // and fragment_activity_botton_sendmessage. mapBindings binds them with the given layouts
        // and stores those bindings in slots 1 and 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_icon_text_center", "fragment_activity_botton_sendmessage"},
            new int[] {1, 2},
            new int[] {R.layout.layout_icon_text_center, R.layout.fragment_activity_botton_sendmessage});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.v_scroll, 4);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.iv_image, 6);
        sViewsWithIds.put(R.id.ll_video, 7);
        sViewsWithIds.put(R.id.jz_video, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_browse_num, 10);
        sViewsWithIds.put(R.id.tv_price, 11);
        sViewsWithIds.put(R.id.tv_more_apply, 12);
        sViewsWithIds.put(R.id.rv_member_list, 13);
        sViewsWithIds.put(R.id.tv_label_detail, 14);
        sViewsWithIds.put(R.id.rv_content_list, 15);
        sViewsWithIds.put(R.id.tv_comment_tab_num, 16);
        sViewsWithIds.put(R.id.rv_comment, 17);
        sViewsWithIds.put(R.id.btn_more_comment, 18);
        sViewsWithIds.put(R.id.btn_apply, 19);
        sViewsWithIds.put(R.id.btn_score, 20);
        sViewsWithIds.put(R.id.btn_exercise, 21);
        sViewsWithIds.put(R.id.ll_menu, 22);
    }
    // views

    public FragmentMatchItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMatchItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields, the two includes. Each cast must match its slot,
        // for example bindings[1] is the LayoutIconTextCenterBinding passed as btnComment, and
        // bindings[0] is the root passed as vContent.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[19]
            , (cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (cn.zenribex.clzg.widget.MyJzvdStd) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (cn.zenribex.common.widget.AppSwipeRefreshLayout) bindings[3]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[17]
            , (android.webkit.WebView) bindings[15]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (cn.zenribex.common.views.SoftInputChangeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding) bindings[2]
            );
        // Makes each include a child of this binding, so a rebind it requests is routed here and
        // runs from executeBindings below.
        setContainedBinding(this.btnComment);
        setContainedBinding(this.viewSend);
        // The root's plain mapping tag is cleared before setRootTag attaches this binding to it.
        this.vContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidation bit 0x4 is set here, and the include bits stay clear,
                // because the includes are invalidated directly on the next lines.
                mDirtyFlags = 0x4L;
        }
        btnComment.invalidateAll();
        viewSend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any bit set or if either include still has
            // work. The includes are checked outside the lock, after the local flags.
            if (mDirtyFlags != 0) {
                return true;
            }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id and value are ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to both includes, so anything they observe follows the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        btnComment.setLifecycleOwner(lifecycleOwner);
        viewSend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of the local fields: 0 is btnComment and 1 is viewSend.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBtnComment((cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding) object, fieldId);
            case 1 :
                return onChangeViewSend((cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBtnComment(cn.zenribex.clzg.databinding.LayoutIconTextCenterBinding BtnComment, int fieldId) {
        // BR._all means that the include changed as a whole. Only then is 0x1 set and true
        // returned, so that a rebind is requested, and specific field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewSend(cn.zenribex.clzg.databinding.FragmentActivityBottonSendmessageBinding ViewSend, int fieldId) {
        // Same rule as for btnComment, but marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the includes are flushed. This binding
            // has no expressions of its own, so the work is the same whichever bits were set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(btnComment);
        executeBindingsOn(viewSend);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnComment
        flag 1 (0x2L): viewSend
        flag 2 (0x4L): null
    flag mapping end*/
}
