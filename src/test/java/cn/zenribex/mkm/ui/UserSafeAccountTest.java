package cn.zenribex.mkm.ui;

import static cn.zenribex.mkm.ui.AccountScreensTest.awaitCall;
import static cn.zenribex.mkm.ui.AccountScreensTest.next;
import static cn.zenribex.mkm.ui.AccountScreensTest.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.AppApiServer;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings → account and security (A10 change password, A12 WeChat binding, A14 close the account),
 * signed in, against the loopback forum API and app API.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSafeAccountTest {

    private final AppApiServer api = new AppApiServer();

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        api.start();
        TIMManager.getInstance().login("user61", "sig-61", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShareClzgPreferences.getInstance().setAccessToken("token-61");
        MemberModel.getInstance().setMember_id("61");
        MemberModel.getInstance().setMember_mobile("13800000061");
        MemberModel.getInstance().setAvatar("");
        GlobalData.isLogin = true;
        AccountScreensTest.forgetLastClick();
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
        TIMManager.getInstance().logout(null);
        GlobalData.isLogin = false;
        MemberModel.clear();
    }

    /** Home → Me tab → settings → account and security. */
    private UserSafe openUserSafe() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_setting).performClick();
        MineSetting setting = next(home, MineSetting.class);
        setting.findViewById(R.id.ll_user_safe).performClick();
        return next(setting, UserSafe.class);
    }

    /** A10: a code sent to the bound phone lets the user set a new password. */
    @Test
    public void passwordIsChangedWithTheCodeSentToThePhone() throws Exception {
        api.reply("send_code", "{}").reply("user_edit_password_by_tel_code", "{}");
        UserSafe safe = openUserSafe();
        safe.findViewById(R.id.tv_edit_password).performClick();
        EditPassword edit = next(safe, EditPassword.class);
        edit.findViewById(R.id.tv_get_code).performClick();
        assertTrue(ForumServer.await(() -> api.call("send_code") != null));
        assertEquals("13800000061", api.call("send_code").getString("member_mobile"));

        ((EditText) edit.findViewById(R.id.et_code)).setText("6161");
        ((EditText) edit.findViewById(R.id.et_password)).setText("newpass61");
        ((EditText) edit.findViewById(R.id.et_password_confirm)).setText("newpass61");
        edit.findViewById(R.id.tv_submit).performClick();
        assertTrue(ForumServer.await(edit::isFinishing));
        JSONObject params = api.call("user_edit_password_by_tel_code");
        assertEquals("6161", params.getString("verify"));
        assertEquals("newpass61", params.getString("member_pass"));
    }

    /** A12: a bound WeChat shows its nickname and is unbound from the account screen. */
    @Test
    public void boundWechatIsShownAndUnbound() throws Exception {
        ForumServer.reply("user/open_auth", "{\"nickname\":\"微信61\"}");
        UserSafe safe = openUserSafe();
        TextView wechat = safe.findViewById(R.id.tv_weichat);
        assertTrue(ForumServer.await(() -> "微信61".contentEquals(wechat.getText())));
        assertTrue(ForumServer.call("POST", "user/open_auth").params.contains("\"type\":\"weixin\""));

        ForumServer.CALLS.clear();
        safe.findViewById(R.id.tv_bind).performClick();
        assertTrue(awaitCall("POST", "user/open_auth").params.contains("\"option\":\"unbind\""));
        assertTrue(ForumServer.await(() -> safe.getString(R.string.user_safe_bind)
                .contentEquals(((TextView) safe.findViewById(R.id.tv_bind)).getText())));
    }

    /** A12: back from WeChat's authorisation (WXEntryActivity opens settings with it), the WeChat is bound. */
    @Test
    public void authorisedWechatIsBound() throws Exception {
        Robolectric.buildActivity(MineSetting.class, MineSetting.newIntent(RuntimeEnvironment.getApplication(),
                "weixin_auth", "wx-open-63", "微信63", "", "{\"openid\":\"wx-open-63\"}")).setup();
        String params = awaitCall("POST", "user/open_auth").params;
        assertTrue(params, params.contains("\"option\":\"bind\"") && params.contains("\"auth_id\":\"wx-open-63\""));
    }

    /** A10: a confirmation that differs from the new password sends nothing. */
    @Test
    public void differingConfirmationSendsNoPassword() throws Exception {
        EditPassword edit = Robolectric.buildActivity(EditPassword.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_code)).setText("6464");
        ((EditText) edit.findViewById(R.id.et_password)).setText("newpass64");
        ((EditText) edit.findViewById(R.id.et_password_confirm)).setText("newpass46");
        edit.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(edit.getString(R.string.edit_pwd_not_same), ShadowToast.getTextOfLatestToast());
        assertTrue(api.calls.isEmpty());
    }

    /** A14: the phone's code and a reason lead to the notice; confirming it closes the account and signs out. */
    @Test
    public void accountIsClosedAfterTheNoticeIsConfirmed() throws Exception {
        ForumServer.reply("unregister/notice", "{\"content\":\"<p>notice</p>\",\"confirm_title\":\"确认注销\","
                + "\"confirm_contetn\":\"注销后无法恢复\",\"button\":[{\"text\":\"仍要注销\"},{\"text\":\"再想想\"}]}");
        ForumServer.reply("unregister/cancelapply", "{\"title\":\"已提交\",\"content\":\"注销申请已提交\"}");
        UserSafe safe = openUserSafe();
        safe.findViewById(R.id.ll_cancel_account).performClick();
        ActivityCancelAccount cancel = next(safe, ActivityCancelAccount.class);
        assertEquals("138 0000 0061", ((TextView) cancel.findViewById(R.id.et_phone)).getText().toString());
        cancel.findViewById(R.id.tv_reset_code).performClick();
        awaitCall("POST", "login/sendMsg");
        ((EditText) cancel.findViewById(R.id.et_code)).setText("6262");
        ((EditText) cancel.findViewById(R.id.et_idea)).setText("不再使用");
        cancel.findViewById(R.id.btn_next).performClick();

        ActivityCancelConfirm confirm = next(cancel, ActivityCancelConfirm.class);
        TextView ok = confirm.findViewById(R.id.tv_ok);
        assertTrue(ForumServer.await(() -> "仍要注销".contentEquals(ok.getText())));
        ok.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String params = awaitCall("POST", "unregister/cancelapply").params;
        assertTrue(params, params.contains("\"vcode\":\"6262\"") && params.contains("不再使用"));
        assertEquals(Login.class.getName(), nextIntent(confirm).getComponent().getClassName());
        assertFalse(GlobalData.isLogin);
    }
}
