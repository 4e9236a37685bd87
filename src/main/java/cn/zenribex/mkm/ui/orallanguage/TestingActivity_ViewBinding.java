/*
 * Connects TestingActivity to its layout: textView5 is looked up and cast, and clicks on
 * imageButton, btn_match_record and btn_begin_testing all go to onViewClicked through debouncing
 * listeners. Those three views are stored only here, so unbind can remove their listeners. unbind
 * clears the field and may be called once; a second call throws IllegalStateException.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class TestingActivity_ViewBinding implements Unbinder {
  private TestingActivity target;

  private View imageButtonView;
  private View matchRecordView;
  private View beginTestingView;

  public TestingActivity_ViewBinding(TestingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestingActivity_ViewBinding(final TestingActivity target, View source) {
    this.target = target;

    View view;
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    // This view has no matching activity field; only its click handler is bound, yet a missing id
    // still fails the required lookup.
    view = Utils.findRequiredView(source, R.id.imageButton, "method 'onViewClicked'");
    imageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match_record, "method 'onViewClicked'");
    matchRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_begin_testing, "method 'onViewClicked'");
    beginTestingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes any later unbind hit the check above.
    this.target = null;

    target.textView5 = null;

    imageButtonView.setOnClickListener(null);
    imageButtonView = null;
    matchRecordView.setOnClickListener(null);
    matchRecordView = null;
    beginTestingView.setOnClickListener(null);
    beginTestingView = null;
  }
}
