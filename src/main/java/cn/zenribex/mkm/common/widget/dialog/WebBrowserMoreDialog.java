/*
 * A small menu dialog pinned to the top-right corner that forwards a tap on any of its five items
 * to a WebBrowseMoreListener and then closes. onCreateDialog builds the dialog from its own layout
 * and binds the annotated fields and click handler to it. The item views therefore exist only
 * after the dialog is created. The listener must be set through setOnWebBrowseMoreListener before
 * any item is tapped, because onClick calls it without a null check.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.WebBrowseMoreListener;

/**
 * <p/>
 * 对话框   网页浏览右上角的
 */
public class WebBrowserMoreDialog extends DialogFragment {

    @BindView(R.id.tv_send_friend)
    TextView tvSendFriend;
    @BindView(R.id.tv_share_circle)
    TextView tvShareCircle;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_copy_url)
    TextView tvCopyUrl;
    @BindView(R.id.tv_open_web)
    TextView tvOpenWeb;
    /**
     * Assigned only by setOnWebBrowseMoreListener and null until then.
     */
    WebBrowseMoreListener webBrowseMoreListener;

    public WebBrowserMoreDialog() {
    }

    public void setOnWebBrowseMoreListener(WebBrowseMoreListener webBrowseMoreListener) {
        this.webBrowseMoreListener = webBrowseMoreListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is set on the dialog itself rather than returned from onCreateView, which is
        // why the binding at the end targets the dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.AddDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_web_browse_more);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Top and right gravity plus a wrap-content width pin the window to the upper-right
        // corner, sized to its content. The transparent background lets the layout's own drawing
        // show.
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Binding has to follow setContentView, since the item views are looked up inside the
        // dialog's content.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @OnClick({R.id.tv_send_friend, R.id.tv_share_circle, R.id.tv_collection, R.id.tv_copy_url, R.id.tv_open_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_friend:
                webBrowseMoreListener.sendFriend();
                break;
            case R.id.tv_share_circle:
                webBrowseMoreListener.shareCircle();
                break;
            case R.id.tv_collection:
                webBrowseMoreListener.collection();
                break;
            case R.id.tv_copy_url:
                webBrowseMoreListener.copyUrl();
                break;
            case R.id.tv_open_web:
                webBrowseMoreListener.openWeb();
                break;
        }
        // Runs after any tap, including an id not matched above, so one choice closes the menu.
        dismiss();
    }

}
