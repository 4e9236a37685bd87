/*
 * Wires SearchFriendActivity to its layout. Each annotated field is looked up in the given root
 * view and cast to its type, and the cancel button, search row and clear icon get debouncing click
 * listeners that forward to the activity's onClick. unbind reverses this by nulling the fields and
 * removing those listeners, and it may run only once.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
    private SearchFriendActivity target;

    /**
     * The three clickable views are kept only so that unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    private View view7f0907df;

    private View view7f090510;

    private View view7f090309;

    @UiThread
    public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
        // Uses the window's decor view as root, so the content view must already be set; onCreate
        // calls setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout or the view has
        // another type, so the layout and these fields must change together.
        target.etSearchkey = Utils.findRequiredViewAsType(source, R.id.et_searchkey, "field 'etSearchkey'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f0907df = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap runs onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_noResult, "field 'tvNoResult'", TextView.class);
        target.tvSearchkey = Utils.findRequiredViewAsType(source, R.id.tv_searchkey, "field 'tvSearchkey'", TextView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.llSaerchResult = Utils.findRequiredViewAsType(source, R.id.ll_saerch_result, "field 'llSaerchResult'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search_key, "field 'llSearchKey' and method 'onClick'");
        target.llSearchKey = Utils.castView(view, R.id.ll_search_key, "field 'llSearchKey'", LinearLayout.class);
        view7f090510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_search_clear, "field 'ibSearchClear' and method 'onClick'");
        target.ibSearchClear = Utils.castView(view, R.id.ib_search_clear, "field 'ibSearchClear'", ImageView.class);
        view7f090309 = view;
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
        SearchFriendActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchkey = null;
        target.tvCancel = null;
        target.llSearch = null;
        target.tvNoResult = null;
        target.tvSearchkey = null;
        target.rvSearch = null;
        target.llSaerchResult = null;
        target.llSearchKey = null;
        target.ibSearchClear = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        view7f0907df.setOnClickListener(null);
        view7f0907df = null;
        view7f090510.setOnClickListener(null);
        view7f090510 = null;
        view7f090309.setOnClickListener(null);
        view7f090309 = null;
    }
}
