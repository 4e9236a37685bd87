/*
 * Fills ConversationFragment's view fields from a root view and clears them again. The constructor
 * looks up each id in source and assigns the view to the matching field, cast to that field's type
 * where it needs one. unbind drops the target reference first and then nulls every field, so a
 * second unbind throws IllegalStateException instead of touching the fragment again.
 */
package cn.zenribex.mkm.ui.im;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ConversationFragment_ViewBinding implements Unbinder {
    private ConversationFragment target;

    public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from source. The three plain View fields use findRequiredView, which does no cast.
        target.lvConversation = Utils.findRequiredViewAsType(source, R.id.lv_conversation, "field 'lvConversation'", ListView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llLogin = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.llLoading = Utils.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
        target.llLoginIM = Utils.findRequiredView(source, R.id.ll_login_im, "field 'llLoginIM'");
        target.logIm = Utils.findRequiredViewAsType(source, R.id.ll_lg_im_btn, "field 'logIm'", Button.class);
    }

    @Override
    public void unbind() {
        ConversationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvConversation = null;
        target.llContent = null;
        target.llLogin = null;
        target.tvRegister = null;
        target.tvLogin = null;
        target.llLoading = null;
        target.llLoginIM = null;
        target.logIm = null;
    }
}
