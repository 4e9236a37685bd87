/*
 * Binds and releases the views of SignUpForm2Activity for ButterKnife: the constructor looks up
 * each required view under a root and assigns it to the activity's field, and unbind nulls those
 * fields again. ButterKnife.bind(this) in the activity finds this class by its name, and the
 * fields it writes must not be private because it assigns them directly.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class SignUpForm2Activity_ViewBinding implements Unbinder {
  private SignUpForm2Activity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public SignUpForm2Activity_ViewBinding(SignUpForm2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpForm2Activity_ViewBinding(SignUpForm2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.etGroup = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'etGroup'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.etGuideTeacher = Utils.findRequiredViewAsType(source, R.id.et_guide_teacher, "field 'etGuideTeacher'", EditText.class);
    target.guideline4 = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'guideline4'", Guideline.class);
    target.button7 = Utils.findRequiredViewAsType(source, R.id.button7, "field 'button7'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
  }

  @Override
  public void unbind() {
    SignUpForm2Activity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttbWelcome = null;
    target.imageView4 = null;
    target.etGroup = null;
    target.etSchool = null;
    target.etGuideTeacher = null;
    target.guideline4 = null;
    target.button7 = null;
    target.btnSubmit = null;
    target.etArea = null;
  }
}
