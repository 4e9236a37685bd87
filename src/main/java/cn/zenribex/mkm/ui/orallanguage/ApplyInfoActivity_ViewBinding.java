/*
 * Wires ApplyInfoActivity's view fields to views in a layout and clears them again. A constructor
 * looks up each view by its resource ID under a root view and assigns it to the matching activity
 * field; unbind nulls those fields and releases the target, and may be called once.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class ApplyInfoActivity_ViewBinding implements Unbinder {
  private ApplyInfoActivity target;

  public ApplyInfoActivity_ViewBinding(ApplyInfoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyInfoActivity_ViewBinding(ApplyInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the description string names the
    // field in the failure message if it does not.
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.guideline3 = Utils.findRequiredViewAsType(source, R.id.guideline3, "field 'guideline3'", Guideline.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.textView13 = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'textView13'", TextView.class);
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", TextView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.guideline5 = Utils.findRequiredViewAsType(source, R.id.guideline5, "field 'guideline5'", Guideline.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyInfoActivity target = this.target;
    // A second unbind call finds the target already null and throws, so each binding can be
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they are no longer held
    // through it after unbind.
    target.ttbWelcome = null;
    target.textView11 = null;
    target.guideline3 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.textView9 = null;
    target.textView10 = null;
    target.textView13 = null;
    target.textView14 = null;
    target.textView15 = null;
    target.textView16 = null;
    target.textView17 = null;
    target.textView18 = null;
    target.textView19 = null;
    target.cardView = null;
    target.guideline5 = null;
    target.btnSubmit = null;
  }
}
