/*
 * Drives the account screens under Robolectric against a StandInServer that
 * AccountScreensTest.start resets before each test, then checks both the app's state and the
 * server's tables. One test signs in with phone and password, one registers a new number using the
 * SMS code read back from the server, and one shows ForceDialog over home and clicks its sign-in
 * button. Each test signs the app out afterwards.
 */
package cn.zenribex.mkm.ui;

import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.ui.AccountScreensTest.nextIntent;
import static cn.zenribex.mkm.ui.AccountScreensTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.common.widget.dialog.ForceDialog;
import cn.zenribex.mkm.common.widget.listener.ForceDialogListener;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Against the stand-in server: phone + password sign in a seed member, who reaches home with a
 * session token and the app's config; registering stores the member and returns the number to the sign-in page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The tests query its sessions, users and sms_codes tables to check what the screens sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // start also signs out and zeroes XClickUtil's last click id, so the first click of a test
        // is not taken for a double click.
        server = AccountScreensTest.start();
    }

    @After
    public void tearDown() {
        // start signs out before each test as well, so a sign-in made here does not carry into the
        // next test.
        MkmApplication.logout(null, false);
    }

    /** Home's Me tab as a guest → sign-in → password: a wrong password is refused, the right one reaches home. */
    @Test
    public void phoneAndPasswordSignInReachesHome() throws Exception {
        LoginPassword activity = AccountScreensTest.openLoginPassword();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong123");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        // The server refuses the wrong password, and the screen reports it as a toast.
        activity.findViewById(R.id.tv_login).performClick();
        // await polls until the toast text appears, since the request answers asynchronously.
        assertTrue(await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));

        ((EditText) activity.findViewById(R.id.et_password)).setText("abc12345");
        activity.findViewById(R.id.tv_login).performClick();
        // nextIntent skips intents with no component and returns the first screen started, which
        // must be home.
        assertEquals(MainActivity.class.getName(), nextIntent(activity).getComponent().getClassName());
        // The IM sign-in used member 1001's IM id.
        assertEquals("lin01", TIMManager.getInstance().getLoginUser());
        assertTrue(GlobalData.isLogin);
        // The token the app stored must name a session row on the server, and that row must belong
        // to member 1001.
        JsonObject session = server.find("sessions", "token", ShareClzgPreferences.getInstance().getAccessToken());
        assertEquals("1001", session.get("member_id").getAsString());
        // The user config fetched at sign-in was stored, with a clzg tag length of 10.
        assertEquals(10, ShareClzgPreferences.getUserConfig().getClzgTagLength());
    }

    /** Sign-in → register: the code the server sent registers the number, which goes back to sign-in. */
    @Test
    public void registeringReturnsThePhoneNumberToSignIn() throws Exception {
        Login login = AccountScreensTest.openLogin();
        login.findViewById(R.id.tv_register).performClick();
        // The register screen is built from the intent that the sign-in screen started, so it gets
        // the same extras.
        Register activity = Robolectric.buildActivity(Register.class, nextIntent(login)).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000042");
        // The code button sits inside the v_sms_code view, and the server records the code it
        // sends in sms_codes.
        activity.findViewById(R.id.v_sms_code).findViewById(R.id.btn_code).performClick();
        // smsCode waits for a row for this number and returns the last code sent to it.
        String code = smsCode(server, "13800000042");
        ((EditText) activity.findViewById(R.id.v_sms_code).findViewById(R.id.et_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret42");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.tv_register).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // Register closes itself with a result rather than starting a new screen.
        assertTrue(await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the new number under login_name.
        assertEquals("13800000042", shadow.getResultIntent().getStringExtra("login_name"));
        JsonObject member = server.find("users", "phone", "13800000042");
        assertNotNull(member);
        // The password must be stored on the server exactly as typed.
        assertEquals("secret42", member.get("password").getAsString());
    }

    /** The signed-out-elsewhere dialog shows over home, and its "sign in again" reaches its listener. */
    @Test
    public void theSignedOutElsewhereDialogShowsAndOffersToSignInAgain() throws Exception {
        // Home is set up so the dialog has an activity and a fragment manager to show in.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous listener record the click, because a local
        // variable it captures must be effectively final.
        boolean[] login = {false};
        ForceDialog dialog = new ForceDialog();
        dialog.setForceDialogListener(new ForceDialogListener() {
            @Override
            public void login() {
                login[0] = true;
            }

            @Override
            public void logout() {
            }
        });
        // getFragmentManager returns the framework FragmentManager, so the transaction is a
        // framework one.
        dialog.show(home.getFragmentManager().beginTransaction(), "force");
        // The commit is posted to the main looper; idling runs it, so getDialog returns the shown
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        // The dialog's tv_login button must reach the listener's login, not its logout.
        dialog.getDialog().findViewById(R.id.tv_login).performClick();
        assertTrue(login[0]);
    }
}
