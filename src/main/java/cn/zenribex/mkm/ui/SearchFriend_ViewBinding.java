/*
 * Binds SearchFriend's title bar and six clickable views from the given root. The search, code,
 * phone-contact, add-public-number and my-info rows, plus the nickname text, all forward clicks to
 * the screen's single onClick through debouncing listeners. unbind nulls every bound field,
 * detaches the six listeners and refuses a second call.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;

/**
 * Holds the target and one reference per clickable view; target becomes null once unbind has run.
 */
public class SearchFriend_ViewBinding implements Unbinder {
    private SearchFriend target;

    /**
     * Kept only so that unbind can clear this view's listener; the other five view fields serve
     * the same purpose.
     */
    private View view7f09050f;

    private View view7f090492;

    private View view7f0904f8;

    private View view7f090475;

    private View view7f0908b9;

    private View view7f0904e2;

    @UiThread
    public SearchFriend_ViewBinding(SearchFriend target) {
        // Takes the decor view as root, so the target's layout has to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFriend_ViewBinding(final SearchFriend target, View source) {
        this.target = target;

        View view;
        // The title bar is bound as a field only and gets no click listener here.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TemplateTitleBar.class);
        // The lookup throws if the layout lacks this id or the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view7f09050f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onClick'");
        target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        view7f090492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone_contact, "field 'llPhoneContact' and method 'onClick'");
        target.llPhoneContact = Utils.castView(view, R.id.ll_phone_contact, "field 'llPhoneContact'", LinearLayout.class);
        view7f0904f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_pub_num, "field 'llAddPubNum' and method 'onClick'");
        target.llAddPubNum = Utils.castView(view, R.id.ll_add_pub_num, "field 'llAddPubNum'", LinearLayout.class);
        view7f090475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike the rows, this is a TextView, yet its taps reach the same onClick; all six views
        // share one handler that receives the tapped view.
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onClick'");
        target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view7f0908b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_myinfo, "field 'llMyInfo' and method 'onClick'");
        target.llMyInfo = Utils.castView(view, R.id.ll_myinfo, "field 'llMyInfo'", LinearLayout.class);
        view7f0904e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFriend target = this.target;
        // Guards against a second unbind, after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.llSearch = null;
        target.llCode = null;
        target.llPhoneContact = null;
        target.llAddPubNum = null;
        target.tvNickname = null;
        target.llMyInfo = null;

        // Detaching each listener drops the anonymous classes' hold on the target, and the view
        // fields are then cleared as well.
        view7f09050f.setOnClickListener(null);
        view7f09050f = null;
        view7f090492.setOnClickListener(null);
        view7f090492 = null;
        view7f0904f8.setOnClickListener(null);
        view7f0904f8 = null;
        view7f090475.setOnClickListener(null);
        view7f090475 = null;
        view7f0908b9.setOnClickListener(null);
        view7f0908b9 = null;
        view7f0904e2.setOnClickListener(null);
        view7f0904e2 = null;
    }
}
