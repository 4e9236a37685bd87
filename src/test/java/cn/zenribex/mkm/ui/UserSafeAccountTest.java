/*
 * Drives account and security under Robolectric: changing the password with an SMS code, the
 * password-check dialog, WeChat binding and unbinding, and closing the account. setUp starts the
 * server through AccountScreensTest, signs in member 1001 and keeps that member's JSON row. Tests
 * edit that row before opening screens and read it afterwards to see what the server stored. Each
 * step clicks a row and takes the following screen from next; tearDown signs out through
 * MkmApplication.logout.
 */
package cn.zenribex.mkm.ui;

import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.ui.AccountScreensTest.awaitCall;
import static cn.zenribex.mkm.ui.AccountScreensTest.next;
import static cn.zenribex.mkm.ui.AccountScreensTest.nextIntent;
import static cn.zenribex.mkm.ui.AccountScreensTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.widget.dialog.PwdDialog;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Settings → account and security (change password, WeChat binding, close the account),
 * signed in as the seed's member 1001, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSafeAccountTest {

    private StandInServer server;
    /**
     * The tests treat this as the server's live row for 1001. Edits made here set what the server
     * answers, and its writes show up here.
     */
    private JsonObject member;

    @Before
    public void setUp() throws Exception {
        server = AccountScreensTest.start();
        AccountScreensTest.signIn(server, "1001");
        member = server.find("users", "member_id", "1001");
    }

    @After
    public void tearDown() {
        // Signs out after every test, so one test's login does not carry into the next.
        MkmApplication.logout(null, false);
    }

    /** Home → Me tab → settings → account and security. */
    private UserSafe openUserSafe() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Me tab must be shown, through the click and idle above, before its tv_setting row
        // can open MineSetting.
        home.findViewById(R.id.tv_setting).performClick();
        MineSetting setting = next(home, MineSetting.class);
        setting.findViewById(R.id.ll_user_safe).performClick();
        return next(setting, UserSafe.class);
    }

    /** The code sent to the bound phone sets a new password; a confirmation that differs sends nothing. */
    @Test
    public void passwordIsChangedWithTheCodeSentToThePhone() throws Exception {
        UserSafe safe = openUserSafe();
        safe.findViewById(R.id.tv_edit_password).performClick();
        EditPassword edit = next(safe, EditPassword.class);
        // The code has to be requested first. smsCode then reads from the server the code issued
        // for the bound phone 13800000001.
        edit.findViewById(R.id.tv_get_code).performClick();
        ((EditText) edit.findViewById(R.id.et_code)).setText(smsCode(server, "13800000001"));
        ((EditText) edit.findViewById(R.id.et_password)).setText("newpass01");
        ((EditText) edit.findViewById(R.id.et_password_confirm)).setText("newpass10");
        edit.findViewById(R.id.tv_submit).performClick();
        // A confirmation that differs only shows the mismatch toast, and the password route is
        // never called.
        assertEquals(edit.getString(R.string.edit_pwd_not_same), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("user_edit_password_by_tel_code"));

        ((EditText) edit.findViewById(R.id.et_password_confirm)).setText("newpass01");
        edit.findViewById(R.id.tv_submit).performClick();
        assertTrue(await(edit::isFinishing));
        // The server stored the new password on the member's row.
        assertEquals("newpass01", member.get("password").getAsString());
    }

    /** The password dialog answers either way: a wrong password shows the server's text and fails, the member's passes. */
    @Test
    public void passwordDialogReportsAWrongPassword() throws Exception {
        UserSafe safe = openUserSafe();
        List<Boolean> results = new ArrayList<>();
        PwdDialog dialog = new PwdDialog();
        // The listener records true only when the check passed and came back with type 7, the type
        // it was registered with. A wrong type would therefore also read false.
        dialog.setPwdVerificationListener((pass, type) -> results.add(pass && type == 7), 7);
        dialog.show(safe.getSupportFragmentManager(), "pwd");
        // Idling lets the dialog create its view before getView is used.
        shadowOf(Looper.getMainLooper()).idle();
        EditText password = dialog.getView().findViewById(R.id.et_password);
        password.setText("wrong-pass");
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        assertTrue(await(() -> results.size() == 1));
        assertFalse(results.get(0));
        // The toast carries the server's own error text for a wrong password.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // abc12345 is the member's password, so the second check passes.
        password.setText("abc12345");
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        assertTrue(await(() -> results.size() == 2));
        assertTrue(results.get(1));
    }

    /** A bound WeChat shows its nickname and is unbound from the account screen. */
    @Test
    public void boundWechatIsShownAndUnbound() throws Exception {
        // Setting these fields before the screen opens makes the server report a bound WeChat with
        // this nickname.
        member.addProperty("weixin_bound", "1");
        member.addProperty("weixin_nickname", "微信01");
        UserSafe safe = openUserSafe();
        TextView wechat = safe.findViewById(R.id.tv_weichat);
        // The bind state loads after the screen opens, so the test waits for the nickname rather
        // than reading it at once.
        assertTrue(await(() -> "微信01".contentEquals(wechat.getText())));

        safe.findViewById(R.id.tv_bind).performClick();
        assertTrue(await(() -> safe.getString(R.string.user_safe_bind)
                .contentEquals(((TextView) safe.findViewById(R.id.tv_bind)).getText())));
        // The unbind reached the server: the row's weixin_bound is back to 0, and the button's
        // label has changed to the bind text.
        assertEquals("0", member.get("weixin_bound").getAsString());
    }

    /** Back from WeChat's authorisation (WXEntryActivity opens settings with it), the WeChat is bound. */
    @Test
    public void authorisedWechatIsBound() throws Exception {
        // The intent from MineSetting.newIntent carries the WeChat authorisation. Building the
        // activity with it sends the bind request without any tap.
        Robolectric.buildActivity(MineSetting.class, MineSetting.newIntent(RuntimeEnvironment.getApplication(),
                "weixin_auth", "wx-open-63", "微信63", "", "{\"openid\":\"wx-open-63\"}")).setup();
        // Waits for the open_auth bind call before reading the fields it stores.
        awaitCall(server, "POST user/open_auth?option=bind");
        assertTrue(await(() -> member.has("weixin_auth")));
        assertEquals("wx-open-63", member.get("weixin_auth").getAsString());
        assertEquals("1", member.get("weixin_bound").getAsString());
    }

    /** The phone's code and a reason lead to the notice; confirming it closes the account and signs out. */
    @Test
    public void accountIsClosedAfterTheNoticeIsConfirmed() throws Exception {
        UserSafe safe = openUserSafe();
        safe.findViewById(R.id.ll_cancel_account).performClick();
        ActivityCancelAccount cancel = next(safe, ActivityCancelAccount.class);
        // The bound phone is shown grouped as 3, 4 and 4 digits.
        assertEquals("138 0000 0001", ((TextView) cancel.findViewById(R.id.et_phone)).getText().toString());
        cancel.findViewById(R.id.tv_reset_code).performClick();
        ((EditText) cancel.findViewById(R.id.et_code)).setText(smsCode(server, "13800000001"));
        ((EditText) cancel.findViewById(R.id.et_idea)).setText("不再使用");
        cancel.findViewById(R.id.btn_next).performClick();

        ActivityCancelConfirm confirm = next(cancel, ActivityCancelConfirm.class);
        TextView ok = confirm.findViewById(R.id.tv_ok);
        // Waits until the button shows its final label before clicking it.
        assertTrue(await(() -> "仍要注销".contentEquals(ok.getText())));
        ok.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming the dialog sends the user to Login. The stored reason and the cleared login
        // flag show the closure went through.
        assertEquals(Login.class.getName(), nextIntent(confirm).getComponent().getClassName());
        JsonObject apply = server.find("unregister_applies", "member_id", "1001");
        assertEquals("不再使用", apply.get("reason").getAsString());
        assertFalse(GlobalData.isLogin);
    }
}
