/*
 * Shows the message notification settings screen: three switches for do-not-disturb, sound and
 * vibration, and a section that is shown or hidden along with the do-not-disturb switch. onCreate
 * first fills the switches from the SettingModel passed in the intent under "setting", and only
 * then attaches the listeners, so the initial fill sends nothing. Each listener writes "1" or "0"
 * for its member field to the server through MemberData. It shows the shared loading dialog until
 * the request finishes and passes the value to SetMessageRemindUtil only when the request
 * succeeds.
 */
package cn.zenribex.mkm.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.xutils.common.Callback;

import cn.zenribex.common.utils.ToastUtils;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseActivity;
import cn.zenribex.mkm.common.util.LoadingDialog;
import cn.zenribex.mkm.common.util.SetMessageRemindUtil;
import cn.zenribex.mkm.common.widget.TemplateTitleBar;
import cn.zenribex.mkm.model.SettingModel;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.model.httpresult.BaseJson;

public class SettingMessage extends BaseActivity {
    @BindView(R.id.tv_not_faze)
    TextView tvNotFaze;
    @BindView(R.id.tb_voice)
    ToggleButton tbVoice;
    @BindView(R.id.tb_shock)
    ToggleButton tbShock;
    @BindView(R.id.tb_disturb)
    ToggleButton tbDisturb;
    @BindView(R.id.ll_disturb_all)
    LinearLayout llDisturbDll;

     @BindView(R.id.profile_title)
    TemplateTitleBar profileTitle;
    /**
     * One dialog is shared by all three switches: each listener shows it, and the matching
     * onFinished dismisses it.
     */
    Dialog loading;


    /**
     * Read from the intent extras in onCreate; when it is null, the initial fill is skipped and
     * the switches keep their inflated state.
     */
    SettingModel settingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_message);
        ButterKnife.bind(this);
        loading = new LoadingDialog(this);
        Bundle bundle = getIntent().getExtras();
        settingModel = (SettingModel) bundle.getSerializable("setting");

        if (settingModel != null) {
            // 1 and 2 turn the switch on and hide the section; 0 and 3 turn it off and show it
            switch (Integer.parseInt(settingModel.getIs_newmsg_notice())) {
                case 0:
                    llDisturbDll.setVisibility(View.VISIBLE);
                    tbDisturb.setChecked(false);
                    break;
                case 1:
                case 2:
                    llDisturbDll.setVisibility(View.GONE);
                    tbDisturb.setChecked(true);
                    break;
                case 3:
                    llDisturbDll.setVisibility(View.VISIBLE);
                    tbDisturb.setChecked(false);
                    break;
            }

            // Only the exact string "1" turns the switch on; "0" or any other value leaves it off.
            tbVoice.setChecked(settingModel.getIs_newmsg_show_note().equals("1"));
            tbShock.setChecked(settingModel.getIs_newmsg_show_shock().equals("1"));
        }

        // Example: turning the switch on gives s = "1", which is sent as is_newmsg_notice, and
        // onFinished hides the section. Since this listener only ever writes 0 or 1, codes 2 and 3
        // can only come from the model.
        tbDisturb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            loading.show();
            String s = isChecked ? "1" : "0";
            MemberData.getInstance().updateMember("is_newmsg_notice", s, new Callback.CommonCallback<BaseJson<MemberModel>>() {
                @Override
                public void onSuccess(BaseJson<MemberModel> result) {
                    // Reached only after the server accepts the change, so the reminder helper
                    // gets the same string that was stored.
                    SetMessageRemindUtil setMessageRemindUtil = new SetMessageRemindUtil();
                    setMessageRemindUtil.setDisturb(s);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Only a toast is shown on failure; the switch stays in its new position.
                    ToastUtils.showToast(getApplicationContext(), "设置失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancellation. The dialog
                    // therefore closes in every case, and the section follows the switch position
                    // even when the update failed.
                    loading.dismiss();
                    if (s.equals("1")) {
                        llDisturbDll.setVisibility(View.GONE);
                    } else {
                        llDisturbDll.setVisibility(View.VISIBLE);
                    }
                }
            });
        });
        // Same flow as the do-not-disturb switch, but for is_newmsg_show_note and without touching
        // the section; on success the value goes to setMessageVoice.
        tbVoice.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            loading.show();
            String s = isChecked ? "1" : "0";
            MemberData.getInstance().updateMember("is_newmsg_show_note", s, new Callback.CommonCallback<BaseJson<MemberModel>>() {
                @Override
                public void onSuccess(BaseJson<MemberModel> result) {
                    SetMessageRemindUtil setMessageRemindUtil = new SetMessageRemindUtil();
                    setMessageRemindUtil.setMessageVoice(s);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast(getApplicationContext(), "设置失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    loading.dismiss();
                }
            });
        });
        // Same flow for is_newmsg_show_shock; on success the value goes to setMessageVibration.
        tbShock.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            loading.show();
            String s = isChecked ? "1" : "0";
            MemberData.getInstance().updateMember("is_newmsg_show_shock", s, new Callback.CommonCallback<BaseJson<MemberModel>>() {
                @Override
                public void onSuccess(BaseJson<MemberModel> result) {
                    SetMessageRemindUtil setMessageRemindUtil = new SetMessageRemindUtil();
                    setMessageRemindUtil.setMessageVibration(s);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast(getApplicationContext(), "设置失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    loading.dismiss();
                }
            });
        });
    }
}
