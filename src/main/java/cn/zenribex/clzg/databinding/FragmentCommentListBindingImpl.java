/*
 * Concrete binding for fragment_comment_list. A static table maps each view id to a slot, and the
 * public constructor has the runtime fill a slot array by walking the inflated tree. The private
 * constructor then casts each slot into the typed fields of the parent class. The click variable
 * is only stored as a listener and no expression updates any view, so a binding pass just clears
 * the dirty flags, which are read and written while synchronized on this instance.
 */
package cn.zenribex.clzg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

public class FragmentCommentListBindingImpl extends FragmentCommentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built by mapBindings; slot 0 is the root and slots 1 to 23
        // are the views listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_aera, 1);
        sViewsWithIds.put(R.id.v_gone, 2);
        sViewsWithIds.put(R.id.tv_comment_num, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.status_view, 7);
        sViewsWithIds.put(R.id.btn_scroll_to_top, 8);
        sViewsWithIds.put(R.id.ll_comment, 9);
        sViewsWithIds.put(R.id.et_comment, 10);
        sViewsWithIds.put(R.id.btn_choice_user, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.ll_bottom_bar, 13);
        sViewsWithIds.put(R.id.ll_scroll_to_comment, 14);
        sViewsWithIds.put(R.id.tv_comment_number, 15);
        sViewsWithIds.put(R.id.iv_comments, 16);
        sViewsWithIds.put(R.id.tv_write_comment, 17);
        sViewsWithIds.put(R.id.iv_like, 18);
        sViewsWithIds.put(R.id.tv_like_num, 19);
        sViewsWithIds.put(R.id.iv_collect, 20);
        sViewsWithIds.put(R.id.tv_collect_num, 21);
        sViewsWithIds.put(R.id.iv_share, 22);
        sViewsWithIds.put(R.id.heart_layout, 23);
    }

    public FragmentCommentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the slot array at 24 to cover the root plus the 23 mapped ids; adding a view id
        // needs both a new table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCommentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: slot 11 becomes
        // btnChoiceUser, slot 8 btnScrollToTop, slot 1 commentAera. Zero local fields means no
        // observable objects are tracked, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (cn.zenribex.common.views.SoftInputChangeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget.like.TCHeartLayout) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (com.jaren.lib.view.LikeView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (com.jaren.lib.view.LikeView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (cn.zenribex.common.widget.WrapperRecyclerView) bindings[6]
            , (cn.zenribex.common.widget.AppSwipeRefreshLayout) bindings[5]
            , (cn.zenribex.common.views.MultipleStatusView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[2]
            );
        // content is slot 0, the root view; this clears the tag the layout left on it once mapping
        // is done.
        this.content.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones initial flags and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With this bit set, hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click id is accepted and any other id returns false; a value that is not an
        // OnClickListener throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // Stores the listener without touching the dirty flags or requesting a rebind.
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view takes a value from a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
