/*
 * Shows a bottom sheet of article actions: several share targets, copy link, open in browser and
 * refresh, plus a Cancel entry. onCreateDialog stores the dialog and inflates the layout. It then
 * looks up every view via bindView, pins the window to the bottom at full width, and slides and
 * fades the panel in with loadAnimator. Finally bindClickEvent forwards each tap to the
 * InfoShareDialogListener. This order matters: bindView reads the stored dialog, and the later
 * steps use the views it finds.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.InfoShareDialogListener;

/**
 * 文章更多分享操作窗口
 */
public class InfoShareDialog extends DialogFragment {
    /**
     * Each action has a row container and an image button. Click handlers are attached to the
     * image buttons, not to the rows.
     */
    LinearLayout llInfoShareMkmCircle;
    LinearLayout llInfoShareToFriend;
    ImageButton ibInfoShareToFriend;
    LinearLayout llInfoShareToWechatCircle;
    ImageButton ibInfoShareToWechatCircle;
    LinearLayout llInfoShareToWechatFriend;
    ImageButton ibInfoShareToWechatFriend;
    LinearLayout llInfoShareCopyLink;
    ImageButton ibInfoShareCopyLink;
    LinearLayout llInfoShareOpenInBrsower;
    ImageButton ibInfoShareOpenInBrsower;
    LinearLayout llInfoShareRefresh;
    ImageButton ibInfoShareRefresh;

    /**
     * Only the tvCancel label handles taps. A tap on the llCancel row outside the label does
     * nothing.
     */
    LinearLayout llCancel;
    TextView tvCancel;

    /**
     * This is the panel that loadAnimator slides in, so it must exist in dialog_info_share.
     */
    LinearLayout llInfoShare;

    /**
     * Stored so that bindView can look up views without a parameter. It is replaced each time
     * onCreateDialog runs.
     */
    private Dialog dialog;
    /**
     * A plain field, so it is not kept across fragment recreation and stays null until setListener
     * is called again.
     */
    private InfoShareDialogListener listener;

    public InfoShareDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog theme, together with the bottom gravity and full width set below, shows
        // the dialog as a sheet along the screen's bottom edge.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info_share);
        dialog.setCanceledOnTouchOutside(true);

        // Must run after setContentView, because findViewById searches the content just set.
        bindView();
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        win.setAttributes(params);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        //加载动画
        loadAnimator();
        // Each button forwards to the listener only when one is set; setListener should be called
        // before the user can tap any button. Only Cancel closes the dialog; the share actions
        // leave it open.
        bindClickEvent();


        return dialog;
    }

    /**
     * Fills every view field from the dialog's content. Any id missing from the layout leaves its
     * field null, and bindClickEvent or loadAnimator would then throw when it uses that field.
     */
    private void bindView() {
        llInfoShareMkmCircle = (LinearLayout) dialog.findViewById(R.id.ll_info_share_mkm_circle);


        llInfoShareToFriend = (LinearLayout) dialog.findViewById(R.id.ll_info_share_to_friend);
        ibInfoShareToFriend = (ImageButton) dialog.findViewById(R.id.ib_info_share_to_friend);

        llInfoShareToWechatCircle = (LinearLayout) dialog.findViewById(R.id.ll_info_share_to_wechat_circle);
        ibInfoShareToWechatCircle = (ImageButton) dialog.findViewById(R.id.ib_info_share_to_wechat_circle);

        llInfoShareToWechatFriend = (LinearLayout) dialog.findViewById(R.id.ll_info_share_to_wechat_friend);
        ibInfoShareToWechatFriend = (ImageButton) dialog.findViewById(R.id.ib_info_share_to_wechat_friend);

        llInfoShareCopyLink = (LinearLayout) dialog.findViewById(R.id.ll_info_share_copy_link);
        ibInfoShareCopyLink = (ImageButton) dialog.findViewById(R.id.ib_info_share_copy_link);

        llInfoShareOpenInBrsower = (LinearLayout) dialog.findViewById(R.id.ll_info_share_open_in_brsower);
        ibInfoShareOpenInBrsower = (ImageButton) dialog.findViewById(R.id.ib_info_share_open_in_brsower);

        llInfoShareRefresh = (LinearLayout) dialog.findViewById(R.id.ll_info_share_refresh);
        ibInfoShareRefresh = (ImageButton) dialog.findViewById(R.id.ib_info_share_refresh);

        llCancel = (LinearLayout) dialog.findViewById(R.id.ll_cancel);
        tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        llInfoShare = (LinearLayout) dialog.findViewById(R.id.ll_info_share);
    }

    private void bindClickEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the fragment's dismiss so that the fragment is removed along with
                // the dialog.
                dismiss();
            }
        });

        ibInfoShareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickShareToMkmFriend();
            }
        });

        ibInfoShareToWechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickShareToWeChatCircle();
            }
        });

        ibInfoShareToWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickShareToWeChatFriend();
            }
        });

        ibInfoShareCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickCopyLink();
            }
        });

        ibInfoShareOpenInBrsower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickOpenInBrowser();
            }
        });

        ibInfoShareRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickRefresh();
            }
        });
    }


    /**
     * Plays a 100 ms fade from 10% to full opacity together with a 200 ms vertical slide. The
     * TranslateAnimation arguments are pixel offsets; here the scale values, normally 1.0, are
     * used as the x offsets and the final y. On a display 1920 px tall, the panel starts 1920 px
     * below its place and ends 1 px below it. AnimationSet(true) gives both animations one shared
     * interpolator.
     */
    public void loadAnimator() {
        //透明度动画
        Animation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(100);
        Animation translateAnimation = new TranslateAnimation(
                llInfoShare.getScaleX(), llInfoShare.getScaleX(),
                getActivity().getWindowManager().getDefaultDisplay().getHeight(), llInfoShare.getScaleY());
        translateAnimation.setDuration(200);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.start();
        // Attaching the set to llInfoShare is what makes it play when the view is next drawn.
        llInfoShare.startAnimation(animationSet);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setListener(InfoShareDialogListener listener) {
        this.listener = listener;
    }
}
