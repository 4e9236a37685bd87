/*
 * Connects PayTypeActivity's annotated fields and click handler to the views of its layout, and
 * later disconnects them. The constructor looks up each id under a root view and throws if a view
 * is missing or of the wrong type. It stores each view in the activity and, for the seven
 * clickable views, installs a listener that forwards to onViewClicked. Those seven views are also
 * kept here so unbind can remove their listeners. unbind may run only once per binding.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class PayTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private PayTypeActivity target;

  /**
   * Clickable views kept here so unbind can clear their listeners after the activity's fields have
   * already been nulled.
   */
  private View checkBox3Click;
  private View constraintLayout2Click;
  private View checkBox4Click;
  private View constraintLayout3Click;
  private View checkBox5Click;
  private View constraintLayout4Click;
  private View button9Click;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are looked up and cast in one step. The string names the field
    // in the exception thrown if the view is missing or of another type.
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
    target.imageView15 = Utils.findRequiredViewAsType(source, R.id.imageView15, "field 'imageView15'", ImageView.class);
    target.textView38 = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'textView38'", TextView.class);
    target.textView39 = Utils.findRequiredViewAsType(source, R.id.textView39, "field 'textView39'", TextView.class);
    // Clickable views are found first and then cast for the field, and the uncast reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.checkBox3, "field 'checkBox3' and method 'onViewClicked'");
    target.checkBox3 = Utils.castView(view, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    checkBox3Click = view;
    // DebouncingOnClickListener drops clicks that follow closely on an accepted one, so a quick
    // double tap on button9 starts one payment request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row container gets the same handler as its checkbox, so a tap anywhere on the row
    // selects that option.
    view = Utils.findRequiredView(source, R.id.constraintLayout2, "field 'constraintLayout2' and method 'onViewClicked'");
    target.constraintLayout2 = Utils.castView(view, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    constraintLayout2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guideline7 = Utils.findRequiredViewAsType(source, R.id.guideline7, "field 'guideline7'", Guideline.class);
    target.imageView16 = Utils.findRequiredViewAsType(source, R.id.imageView16, "field 'imageView16'", ImageView.class);
    target.textView40 = Utils.findRequiredViewAsType(source, R.id.textView40, "field 'textView40'", TextView.class);
    target.textView41 = Utils.findRequiredViewAsType(source, R.id.textView41, "field 'textView41'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkBox4, "field 'checkBox4' and method 'onViewClicked'");
    target.checkBox4 = Utils.castView(view, R.id.checkBox4, "field 'checkBox4'", CheckBox.class);
    checkBox4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout3, "field 'constraintLayout3' and method 'onViewClicked'");
    target.constraintLayout3 = Utils.castView(view, R.id.constraintLayout3, "field 'constraintLayout3'", ConstraintLayout.class);
    constraintLayout3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guideline8 = Utils.findRequiredViewAsType(source, R.id.guideline8, "field 'guideline8'", Guideline.class);
    target.imageView17 = Utils.findRequiredViewAsType(source, R.id.imageView17, "field 'imageView17'", ImageView.class);
    target.textView42 = Utils.findRequiredViewAsType(source, R.id.textView42, "field 'textView42'", TextView.class);
    target.textView43 = Utils.findRequiredViewAsType(source, R.id.textView43, "field 'textView43'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkBox5, "field 'checkBox5' and method 'onViewClicked'");
    target.checkBox5 = Utils.castView(view, R.id.checkBox5, "field 'checkBox5'", CheckBox.class);
    checkBox5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout4, "field 'constraintLayout4' and method 'onViewClicked'");
    target.constraintLayout4 = Utils.castView(view, R.id.constraintLayout4, "field 'constraintLayout4'", ConstraintLayout.class);
    constraintLayout4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is bound last; its handler runs the whole payment flow in onViewClicked.
    view = Utils.findRequiredView(source, R.id.button9, "field 'button9' and method 'onViewClicked'");
    target.button9 = Utils.castView(view, R.id.button9, "field 'button9'", Button.class);
    button9Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if called twice, since target is nulled on the first call. It clears every bound field,
   * so the activity no longer holds its views. It then removes each listener, because each
   * anonymous listener keeps a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbWelcome = null;
    target.guideline6 = null;
    target.imageView15 = null;
    target.textView38 = null;
    target.textView39 = null;
    target.checkBox3 = null;
    target.constraintLayout2 = null;
    target.guideline7 = null;
    target.imageView16 = null;
    target.textView40 = null;
    target.textView41 = null;
    target.checkBox4 = null;
    target.constraintLayout3 = null;
    target.guideline8 = null;
    target.imageView17 = null;
    target.textView42 = null;
    target.textView43 = null;
    target.checkBox5 = null;
    target.constraintLayout4 = null;
    target.button9 = null;

    // Listeners are removed through the saved views, because the activity fields are already null
    // at this point.
    checkBox3Click.setOnClickListener(null);
    checkBox3Click = null;
    constraintLayout2Click.setOnClickListener(null);
    constraintLayout2Click = null;
    checkBox4Click.setOnClickListener(null);
    checkBox4Click = null;
    constraintLayout3Click.setOnClickListener(null);
    constraintLayout3Click = null;
    checkBox5Click.setOnClickListener(null);
    checkBox5Click = null;
    constraintLayout4Click.setOnClickListener(null);
    constraintLayout4Click = null;
    button9Click.setOnClickListener(null);
    button9Click = null;
  }
}
