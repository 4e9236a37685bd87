/*
 * Binds the views of a Login screen to its fields and sends clicks on nine of them to its onClick,
 * then undoes this in unbind. The constructor looks each id up under the source view, casts it to
 * the declared type and assigns it to the target. Views with click handling are also kept in
 * private fields so their listeners can be detached later. Any missing id or wrong view type
 * throws during construction, leaving the fields that come after it unassigned. unbind clears the
 * target's fields and listeners and may only run once.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.zenribex.mkm.R;

public class Login_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private Login target;

  /**
   * The view_* fields hold only the views that got a click listener, so unbind can remove it.
   */
  private View view_tv_login;

  private View view_ib_back;

  private View view_tv_register;

  private View view_tv_sms;

  private View view_tv_get_code;

  private View view_ib_login_short_message;

  private View view_ib_login_cailong;

  private View view_ib_login_weixin;

  private View view_tv_reset;

  @UiThread
  public Login_ViewBinding(Login target) {
    // Relies on the decor view already containing the inflated layout, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login_ViewBinding(final Login target, View source) {
    this.target = target;

    View view;
    // Plain fields are only looked up and cast; they get no listener and no view_* field.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvOnelogin = Utils.findRequiredViewAsType(source, R.id.tv_onelogin, "field 'tvOnelogin'", TextView.class);
    target.llSmsLogin = Utils.findRequiredViewAsType(source, R.id.ll_sms_login, "field 'llSmsLogin'", LinearLayout.class);
    // castView throws IllegalStateException if the view found under ib_login_cailong is not a
    // TextView, so the layout type and this cast must change together.
    view = Utils.findRequiredView(source, R.id.ib_login_cailong, "field 'ibLoginCailong' and method 'onClick'");
    target.ibLoginCailong = Utils.castView(view, R.id.ib_login_cailong, "field 'ibLoginCailong'", TextView.class);
    view_ib_login_cailong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_login_weixin, "field 'ibLoginWeixin' and method 'onClick'");
    target.ibLoginWeixin = Utils.castView(view, R.id.ib_login_weixin, "field 'ibLoginWeixin'", TextView.class);
    view_ib_login_weixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tvShortLogin is bound to id ib_login_short_message; field and id names differ, so
    // trace layout changes by id.
    view = Utils.findRequiredView(source, R.id.ib_login_short_message, "field 'tvShortLogin' and method 'onClick'");
    target.tvShortLogin = Utils.castView(view, R.id.ib_login_short_message, "field 'tvShortLogin'", TextView.class);
    view_ib_login_short_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view_tv_get_code = view;
    // Every listener forwards to the same target.onClick, which must tell the sources apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // ivClean is bound here without a listener, so clicks on it are not routed to onClick by this
    // binding.
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The field keeps the name tv_login as written; a rename in Login must be matched here.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    view_tv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbLogin = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'pbLogin'", ProgressBar.class);
    target.ivLoginIng = Utils.findRequiredViewAsType(source, R.id.iv_login_ing, "field 'ivLoginIng'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    view_ib_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view_tv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_user_privacy, "field 'tvUserPrivacy'", TextView.class);
    target.tvUserArticle = Utils.findRequiredViewAsType(source, R.id.tv_user_article, "field 'tvUserArticle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view_tv_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tvSms' and method 'onClick'");
    target.tvSms = Utils.castView(view, R.id.tv_sms, "field 'tvSms'", TextView.class);
    view_tv_sms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvHelp is bound to id ib_more as a plain field, with no click listener attached.
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'tvHelp'", ImageButton.class);
  }

  @Override
  public void unbind() {
    Login target = this.target;
    // A second unbind fails here rather than clearing fields of an already unbound target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.cbAgree = null;
    target.tvOnelogin = null;
    target.llSmsLogin = null;
    target.ibLoginCailong = null;
    target.ibLoginWeixin = null;
    target.tvShortLogin = null;
    target.tvGetCode = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etCode = null;
    target.tv_login = null;
    target.pbLogin = null;
    target.ivLoginIng = null;
    target.ibBack = null;
    target.tvRegister = null;
    target.tvUserPrivacy = null;
    target.tvUserArticle = null;
    target.tvReset = null;
    target.tvSms = null;
    target.tvHelp = null;

    // The view_* fields are always set by the constructor, because findRequiredView either returns
    // a view or throws, so these calls reach a view on the one allowed unbind.
    view_tv_login.setOnClickListener(null);
    view_tv_login = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_tv_register.setOnClickListener(null);
    view_tv_register = null;
    view_tv_sms.setOnClickListener(null);
    view_tv_sms = null;
    view_tv_get_code.setOnClickListener(null);
    view_tv_get_code = null;
    view_ib_login_short_message.setOnClickListener(null);
    view_ib_login_short_message = null;
    view_ib_login_cailong.setOnClickListener(null);
    view_ib_login_cailong = null;
    view_ib_login_weixin.setOnClickListener(null);
    view_ib_login_weixin = null;
    view_tv_reset.setOnClickListener(null);
    view_tv_reset = null;
  }
}
