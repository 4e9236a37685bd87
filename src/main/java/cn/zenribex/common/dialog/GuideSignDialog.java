/*
 * Shows a full-width, title-less guide overlay pinned to the top of the window and reports when
 * the user taps its acknowledge text. The constructor inflates the layout, keeps a reference to
 * that text view and fixes the window layout. show opens the dialog and attaches the handler.
 */
package cn.zenribex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenribex.common.R;

/**
 * 向导说明签章
 */
public class GuideSignDialog {
    private Context activity;

    private Dialog dialog;

    private TextView tvIknow;

    public GuideSignDialog(Context activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = View.inflate(activity, R.layout.guide_sign, null);
        tvIknow = (TextView) contentView.findViewById(R.id.tv_iknow);
        dialog.setContentView(contentView);
        // Outside taps are ignored, so the acknowledge text is the way out apart from the system
        // back action.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    public interface HotOnclic {
        void closeGuide();
    }

    /**
     * hotOnclic must be non-null. The tap dismisses first and then calls closeGuide, and calling
     * show again replaces the earlier handler.
     */
    public void show(final HotOnclic hotOnclic) {
        dialog.show();
        tvIknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hotOnclic.closeGuide();

            }
        });

    }

}
