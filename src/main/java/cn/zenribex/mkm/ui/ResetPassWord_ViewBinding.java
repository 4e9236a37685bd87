/*
 * Connects ResetPassWord's views to its fields and click handler. The constructor looks up each
 * required view under the given root, assigns the six fields, and puts a debouncing listener on
 * four views that all call target.onClick, keeping those views so unbind can detach them. unbind
 * clears fields and listeners and works once only.
 */
package cn.zenribex.mkm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;

public class ResetPassWord_ViewBinding implements Unbinder {
	private ResetPassWord target;

	private View view2131298613;
	private View view2131296588;
	private View view2131296997;
	private View view2131297028;

	public ResetPassWord_ViewBinding(ResetPassWord target) {
		// Uses the window's decor view as the root, so the content view must already be set when
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	public ResetPassWord_ViewBinding(final ResetPassWord target, View source) {
		this.target = target;

		View view;
		// The findRequired lookups throw if a view id is missing or the view has the wrong type,
		// and the message names the field.
		target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_reset_code, "field 'tvResetCode' and method 'onClick'");
		target.tvResetCode = Utils.castView(view, R.id.tv_reset_code, "field 'tvResetCode'", TextView.class);
		view2131298613 = view;
		// DebouncingOnClickListener drops repeat clicks that come in quick succession, before
		// onClick and SingleClickAspect see them.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
		target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
		view2131296588 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
		target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
		view2131296997 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// ib_more gets a listener but no field, so only its view reference is kept here.
		view = Utils.findRequiredView(source, R.id.ib_more, "method 'onClick'");
		view2131297028 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ResetPassWord target = this.target;
		// target is nulled before the fields are cleared, so a second unbind throws
		// IllegalStateException instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.loadingProgress = null;
		target.etPhone = null;
		target.etCode = null;
		target.tvResetCode = null;
		target.btnNext = null;
		target.ibBack = null;

		view2131298613.setOnClickListener(null);
		view2131298613 = null;
		view2131296588.setOnClickListener(null);
		view2131296588 = null;
		view2131296997.setOnClickListener(null);
		view2131296997 = null;
		view2131297028.setOnClickListener(null);
		view2131297028 = null;
	}
}
