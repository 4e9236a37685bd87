/*
 * Concrete binding for fragment_mine. It wires one click listener into three included layouts and
 * two TextViews, and keeps those child bindings in step with itself. A five-bit dirty mask records
 * why a refresh is needed: one bit per child, one for the listener, and one for a full invalidate.
 * executeBindings takes the mask and pushes the listener only when its bit or the full bit is set.
 * Each child always runs its own pending bindings.
 */
package cn.zenribex.mkm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.mkm.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in total. The three included layouts sit inside the LinearLayout at slot
        // 1 and get slots 2, 3 and 4, with names and resources listed in the same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
            new String[] {"mine_info", "layout_mine_headers", "layout_mine_header"},
            new int[] {2, 3, 4},
            new int[] {R.layout.mine_info, R.layout.layout_mine_headers, R.layout.layout_mine_header});
        sViewsWithIds = new SparseIntArray();
        // Plain id'd views take slots 5 to 10. tvLogin and tvRegister, at slots 11 and 12, are
        // absent from this table and are located by mapBindings through their tags.
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.v_appbar, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
        sViewsWithIds.put(R.id.tl_mine_column, 8);
        sViewsWithIds.put(R.id.vp_mine_list, 9);
        sViewsWithIds.put(R.id.ll_loading, 10);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per child binding, matching cases 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (cn.zenribex.mkm.databinding.LayoutMineHeaderBinding) bindings[4]
            , (cn.zenribex.mkm.databinding.LayoutMineHeadersBinding) bindings[3]
            , (cn.zenribex.mkm.databinding.MineInfoBinding) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Makes this binding each child's container, so a rebind requested by a child is routed
        // through this binding.
        setContainedBinding(this.vMineHeader);
        setContainedBinding(this.vMineHeaders);
        setContainedBinding(this.vMineInfo);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvLogin.setTag(null);
        this.tvRegister.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. The children are invalidated too, so
                // executeBindingsOn later rebuilds them as well.
                mDirtyFlags = 0x10L;
        }
        vMineHeader.invalidateAll();
        vMineHeaders.invalidateAll();
        vMineInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, so a caller that waits on
        // hasPendingBindings also waits for the included layouts.
        if (vMineHeader.hasPendingBindings()) {
            return true;
        }
        if (vMineHeaders.hasPendingBindings()) {
            return true;
        }
        if (vMineInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id that setClick reports through notifyPropertyChanged; any other id is refused
        // with false.
        if (3 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x8 marks the listener as changed; together with 0x10 it makes up the 0x18 test in
            // executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layouts observe with the same lifecycle as this binding.
        vMineHeader.setLifecycleOwner(lifecycleOwner);
        vMineHeaders.setLifecycleOwner(lifecycleOwner);
        vMineInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVMineHeader((cn.zenribex.mkm.databinding.LayoutMineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeVMineHeaders((cn.zenribex.mkm.databinding.LayoutMineHeadersBinding) object, fieldId);
            case 2 :
                return onChangeVMineInfo((cn.zenribex.mkm.databinding.MineInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVMineHeader(cn.zenribex.mkm.databinding.LayoutMineHeaderBinding VMineHeader, int fieldId) {
        // Only a change reported with field id 0 sets this child's bit and returns true; any other
        // id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMineHeaders(cn.zenribex.mkm.databinding.LayoutMineHeadersBinding VMineHeaders, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMineInfo(cn.zenribex.mkm.databinding.MineInfoBinding VMineInfo, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener click = mClick;
        // 0x18 joins the listener bit 0x8 and the full-refresh bit 0x10. After setClick the mask
        // is 0x8, 0x8 & 0x18 is nonzero, and the listener is pushed. After a child change alone
        // the mask is 0x1, the test gives 0, and the push is skipped.
        if ((dirtyFlags & 0x18L) != 0) {
            this.vMineHeader.setClick(click);
            this.vMineHeaders.setClick(click);
            this.vMineInfo.setClick(click);
            this.tvLogin.setOnClickListener(click);
            this.tvRegister.setOnClickListener(click);
        }
        // Runs regardless of the mask, so each child applies whatever it has pending, including a
        // listener just handed to it.
        executeBindingsOn(vMineHeader);
        executeBindingsOn(vMineHeaders);
        executeBindingsOn(vMineInfo);
    }
    /**
     * Starts as all ones, so pending work is reported before the constructor's invalidateAll sets
     * it to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vMineHeader
        flag 1 (0x2L): vMineHeaders
        flag 2 (0x4L): vMineInfo
        flag 3 (0x8L): click
        flag 4 (0x10L): null
    flag mapping end*/
}
