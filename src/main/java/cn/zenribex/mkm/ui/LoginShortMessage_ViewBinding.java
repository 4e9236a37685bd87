/*
 * Binds the views of a LoginShortMessage screen to its fields, routes their clicks to its onClick,
 * and releases everything on unbind. The constructor looks up each required id under the source
 * view, casts it to the field's type and stores it on the target. Five clickable views also get a
 * debouncing listener and are kept in private fields so unbind can detach them later. unbind must
 * be called only once; after it the target's bound fields are null, and a second call throws.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.zenribex.mkm.R;

public class LoginShortMessage_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private LoginShortMessage target;

  /**
   * Clickable views are kept apart from the target's fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View view_tv_reset_code;

  private View view_btn_next;

  private View view_ib_back;

  private View view_iv_clean;

  private View view_ib_more;

  @UiThread
  public LoginShortMessage_ViewBinding(LoginShortMessage target) {
    // The window's decor view is the lookup root, so the activity must already have called
    // setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginShortMessage_ViewBinding(final LoginShortMessage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string only
    // appears in that exception's message.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'btBack' and method 'onClick'");
    target.btBack = Utils.castView(view, R.id.ib_back, "field 'btBack'", ImageButton.class);
    view_ib_back = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so rapid taps reach onClick once; all five views share target.onClick, which
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_code, "field 'tvResetCode' and method 'onClick'");
    target.tvResetCode = Utils.castView(view, R.id.tv_reset_code, "field 'tvResetCode'", TextView.class);
    view_tv_reset_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.pbLogin = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'pbLogin'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.ivLoginIng = Utils.findRequiredViewAsType(source, R.id.iv_login_ing, "field 'ivLoginIng'", ImageView.class);
    target.tvUserArticle = Utils.findRequiredViewAsType(source, R.id.tv_user_article, "field 'tvUserArticle'", TextView.class);
    target.tvUserPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_user_privacy, "field 'tvUserPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'imageButton' and method 'onClick'");
    target.imageButton = Utils.castView(view, R.id.ib_more, "field 'imageButton'", ImageButton.class);
    view_ib_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onClick'");
    target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    view_iv_clean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginShortMessage target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a target that is no
    // longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btBack = null;
    target.etPhone = null;
    target.tvResetCode = null;
    target.etCode = null;
    target.pbLogin = null;
    target.btnNext = null;
    target.loadingProgress = null;
    target.ivLoginIng = null;
    target.tvUserArticle = null;
    target.tvUserPrivacy = null;
    target.imageButton = null;
    target.ivClean = null;
    target.cbAgree = null;

    // The anonymous listeners capture target, so they are removed to stop the view tree from
    // keeping the activity reachable.
    view_tv_reset_code.setOnClickListener(null);
    view_tv_reset_code = null;
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_iv_clean.setOnClickListener(null);
    view_iv_clean = null;
    view_ib_more.setOnClickListener(null);
    view_ib_more = null;
  }
}
