package cn.zenribex.mkm.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View view2131297417;

  private View view2131297496;

  private View view2131297507;

  private View view2131297491;

  private View view2131297425;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onClick'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_look, "field 'llLook' and method 'onClick'");
    target.llLook = Utils.castView(view, R.id.ll_look, "field 'llLook'", LinearLayout.class);
    view2131297496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby, "field 'll_nearby' and method 'onClick'");
    target.ll_nearby = Utils.castView(view, R.id.ll_nearby, "field 'll_nearby'", LinearLayout.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onClick'");
    target.llLive = Utils.castView(view, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvCircleUnread = Utils.findRequiredViewAsType(source, R.id.tv_circle_unread, "field 'tvCircleUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clzg, "method 'onClick'");
    view2131297425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCircle = null;
    target.llLook = null;
    target.ll_nearby = null;
    target.llLive = null;
    target.llContent = null;
    target.tvCircleUnread = null;

    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297496.setOnClickListener(null);
    view2131297496 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297425.setOnClickListener(null);
    view2131297425 = null;
  }
}
