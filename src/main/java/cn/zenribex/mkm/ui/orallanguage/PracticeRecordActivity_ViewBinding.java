/*
 * Connects the annotated fields of PracticeRecordActivity to views in its layout and sends taps on
 * the title field to onViewClicked. unbind clears the fields and the listener, and it may be
 * called only once.
 */
package cn.zenribex.mkm.ui.orallanguage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.OLTemplateTitleBar;

public class PracticeRecordActivity_ViewBinding implements Unbinder {
    private PracticeRecordActivity target;

    private View view2131298697;

    public PracticeRecordActivity_ViewBinding(PracticeRecordActivity target) {
        // Uses the window's decor view as the root, so the lookups search the activity's whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public PracticeRecordActivity_ViewBinding(final PracticeRecordActivity target, View source) {
        this.target = target;

        View view;
        target.ttbWelcome = Utils.findRequiredViewAsType(source, R.id.ttb_welcome, "field 'ttbWelcome'", OLTemplateTitleBar.class);
        // A single lookup serves both the field and the click handler; the description string goes
        // into the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", EditText.class);
        // Kept so that unbind can detach the click listener from the same view.
        view2131298697 = view;
        // The debouncing listener drops taps that arrive before the previous one has been handled,
        // so a burst of taps opens a single date dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llPracticeRecord = Utils.findRequiredViewAsType(source, R.id.ll_practice_record, "field 'llPracticeRecord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PracticeRecordActivity target = this.target;
        // The target is nulled below, so a second call to unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttbWelcome = null;
        target.tvTitle = null;
        target.llPracticeRecord = null;

        view2131298697.setOnClickListener(null);
        view2131298697 = null;
    }
}
