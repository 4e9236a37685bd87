/*
 * Connects WebBrowserMoreDialog's five TextView fields to views under a given root and sends
 * clicks on each of them to the dialog's onClick. unbind() reverses all of this. For each id, the
 * constructor looks up the view, fails if it is missing or not a TextView, and stores it in the
 * dialog and in a private field. It then attaches a debouncing click listener. unbind() nulls the
 * dialog's fields, uses the private fields to detach the listeners, and may run only once per
 * binding.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class WebBrowserMoreDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already released.
   */
  private WebBrowserMoreDialog target;

  /**
   * These five view fields keep the clicked views, so unbind can remove their listeners after the
   * dialog's own fields are cleared.
   */
  private View view2131298304;

  private View view2131298322;

  private View view2131298516;

  private View view2131298633;

  private View view2131298645;

  @UiThread
  public WebBrowserMoreDialog_ViewBinding(WebBrowserMoreDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_send_friend, "field 'tvSendFriend' and method 'onClick'");
    // castView throws if the found view is not a TextView, so a layout change to another view type
    // fails at bind time.
    target.tvSendFriend = Utils.castView(view, R.id.tv_send_friend, "field 'tvSendFriend'", TextView.class);
    view2131298633 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_circle, "field 'tvShareCircle' and method 'onClick'");
    target.tvShareCircle = Utils.castView(view, R.id.tv_share_circle, "field 'tvShareCircle'", TextView.class);
    view2131298645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    view2131298304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_url, "field 'tvCopyUrl' and method 'onClick'");
    target.tvCopyUrl = Utils.castView(view, R.id.tv_copy_url, "field 'tvCopyUrl'", TextView.class);
    view2131298322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_web, "field 'tvOpenWeb' and method 'onClick'");
    target.tvOpenWeb = Utils.castView(view, R.id.tv_open_web, "field 'tvOpenWeb'", TextView.class);
    view2131298516 = view;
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
    WebBrowserMoreDialog target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that were
    // set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendFriend = null;
    target.tvShareCircle = null;
    target.tvCollection = null;
    target.tvCopyUrl = null;
    target.tvOpenWeb = null;

    // Each anonymous listener captured target, so clearing the listeners stops the views from
    // keeping a reference to the dialog.
    view2131298633.setOnClickListener(null);
    view2131298633 = null;
    view2131298645.setOnClickListener(null);
    view2131298645 = null;
    view2131298304.setOnClickListener(null);
    view2131298304 = null;
    view2131298322.setOnClickListener(null);
    view2131298322 = null;
    view2131298516.setOnClickListener(null);
    view2131298516 = null;
  }
}
