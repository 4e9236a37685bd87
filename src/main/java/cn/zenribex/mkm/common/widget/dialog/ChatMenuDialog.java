/*
 * Bottom menu for a one-to-one chat, built as a plain Dialog around the calling activity. The
 * constructor lays out a full-width sheet; onClick either opens the page for memId or hands
 * identify to ProfileSetting, then dismisses.
 */
package cn.zenribex.mkm.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.im.friend.ProfileSetting;

/**
 * 单聊右上角“更多”：查看对方主页、聊天设置
 */
public class ChatMenuDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    /**
     * 聊天对象的 IM 账号
     */
    private String identify;
    /**
     * 查看主页用的会员 ID
     */
    private String memId;

    public ChatMenuDialog(Activity activity, String identify) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        this.identify = identify;
        // Requested before setContentView, while the window still accepts features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mkm_core_dialog_chat_menu);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        findViewById(R.id.tv_chat_menu_page).setOnClickListener(this);
        findViewById(R.id.tv_chat_menu_setting).setOnClickListener(this);
    }

    /**
     * Must be called before the page entry is tapped, or memId is passed on as null.
     */
    public void setmemId(String memId) {
        this.memId = memId;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the page entry, that is the settings entry, takes the settings
        // branch.
        if (v.getId() == R.id.tv_chat_menu_page) {
            activity.startActivity(MinePageActivity.newIntent(activity, memId));
        } else {
            ProfileSetting.newInstance(activity, identify);
        }
        dismiss();
    }
}
