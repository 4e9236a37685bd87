/*
 * Concrete binding for dialog_post_content_setting that owns two included item bindings and drives
 * them. The constructor maps the views, registers both includes as contained bindings and calls
 * invalidateAll, which marks this binding and each include dirty and requests a rebind.
 * executeBindings copies and clears the flags under the lock. It writes the name and summary
 * strings into the includes only when bit 0x4 is set, then always runs the includes' own pending
 * bindings.
 */
package cn.zenribex.clzg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.BR;
import cn.zenribex.clzg.R;

/**
 * Binding of dialog_post_content_setting with no variables; the included layouts are observed as local fields.
 */
public class DialogPostContentSettingBindingImpl extends DialogPostContentSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root at slot 0 contains the two includes at slots 1 and 2, both of
        // layout_post_content_setting_item; btn_close then takes slot 3, so mapBindings needs four
        // slots.
        sIncludes.setIncludes(0, 
            new String[] {"layout_post_content_setting_item", "layout_post_content_setting_item"},
            new int[] {1, 2},
            new int[] {R.layout.layout_post_content_setting_item, R.layout.layout_post_content_setting_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPostContentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPostContentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields; slot 2 becomes vCommentSetting and slot 1 vLoginSetting, the
        // reverse of parameter order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding) bindings[2]
            , (cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding) bindings[1]
            );
        setContainedBinding(this.vLoginSetting);
        setContainedBinding(this.vCommentSetting);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        vLoginSetting.invalidateAll();
        vCommentSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock, then each include, so a pending include
        // makes this binding pending too.
        if (vLoginSetting.hasPendingBindings()) {
            return true;
        }
        if (vCommentSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both includes receive the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        vLoginSetting.setLifecycleOwner(lifecycleOwner);
        vCommentSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is vLoginSetting and 1 is vCommentSetting, matching dirty bits 0x1 and
        // 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeVLoginSetting((cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding) object, fieldId);
            case 1 :
                return onChangeVCommentSetting((cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVLoginSetting(cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding VLoginSetting, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty; any other field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVCommentSetting(cn.zenribex.clzg.databinding.LayoutPostContentSettingItemBinding VCommentSetting, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so a flag set while the
            // rebind runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full invalidation bit applies the strings. For example, flags of 0x1 from an
        // include change skip this block but still reach executeBindingsOn below.
        if ((dirtyFlags & 0x4L) != 0) {
                this.vLoginSetting.setName(getRoot().getResources().getString(R.string.clzg_a_setting_need_login));
                this.vLoginSetting.setSummary(getRoot().getResources().getString(R.string.clzg_a_setting_need_login_summary));
                this.vCommentSetting.setName(getRoot().getResources().getString(R.string.clzg_a_setting_need_comment));
                this.vCommentSetting.setSummary(getRoot().getResources().getString(R.string.clzg_a_setting_need_comment_summary));
        }
        // The includes run after their name and summary are set, so they show the new text in the
        // same pass.
        executeBindingsOn(vLoginSetting);
        executeBindingsOn(vCommentSetting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vLoginSetting
        flag 1 (0x2L): vCommentSetting
        flag 2 (0x4L): null
    flag mapping end*/
}
