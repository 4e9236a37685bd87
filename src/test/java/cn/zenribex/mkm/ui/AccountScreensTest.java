package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zenribex.mkm.Screens.await;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.ui.main.AgreeActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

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
 * The sign-in jobs against the stand-in server, from home's Me tab as a guest;
 * the helpers here serve the other account tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        MkmApplication.logout(null, false);
    }

    /** The stand-in server back at its seed, the app signed out. */
    static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        MkmApplication.logout(null, false);
        // XClickUtil keeps the last click in statics: a former test's click on the same id is not a double click
        java.lang.reflect.Field last = cn.zenribex.clzg.utils.XClickUtil.class.getDeclaredField("mLastClickViewId");
        last.setAccessible(true);
        last.setInt(null, 0);
        return server;
    }

    /** Signs the seed's member in as the app does after a sign-in, with a session of the server. */
    static void signIn(StandInServer server, String memberId) throws Exception {
        JsonObject session = new JsonObject();
        session.addProperty("token", "token-" + memberId);
        session.addProperty("member_id", memberId);
        server.insert("sessions", "id", session);
        ShareClzgPreferences.getInstance().setAccessToken("token-" + memberId);
        JsonObject user = server.find("users", "member_id", memberId);
        MkmApplication.loginSuccess(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, MemberModel.class),
                user.get("phone").getAsString(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
        assertTrue(await(() -> GlobalData.isLogin));
    }

    /** The last code the server sent to the number. */
    static String smsCode(StandInServer server, String phone) throws Exception {
        assertTrue("no code for " + phone, await(() -> server.find("sms_codes", "phone", phone) != null));
        JsonArray codes = server.table("sms_codes");
        String code = null;
        for (int i = 0; i < codes.size(); i++) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (phone.equals(c.get("phone").getAsString())) code = c.get("code").getAsString();
        }
        return code;
    }

    /** Waits for the screen the activity starts, checks its class and opens it with that Intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent next = nextIntent(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The next screen the activity starts (intents to other apps left aside). */
    static Intent nextIntent(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue("nothing started from " + from.getClass().getSimpleName(), await(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        }));
        return next[0];
    }

    static StandInServer.Call awaitCall(StandInServer server, String route) throws Exception {
        assertTrue("no " + route, await(() -> server.lastCall(route) != null));
        return server.lastCall(route);
    }

    /** Home → the Me tab as a guest: sign-in opens and home stays on its tab. */
    static Login openLogin() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        Login login = next(home, Login.class);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.vp_main_content)).getCurrentItem());
        return login;
    }

    /** Login → password sign-in. */
    static LoginPassword openLoginPassword() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.ib_login_cailong).performClick();
        return next(login, LoginPassword.class);
    }

    /** Login → SMS login: a wrong code is refused, the code the server sent signs in and home opens. */
    @Test
    public void smsCodeSignInReachesHome() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.ib_login_short_message).performClick();
        LoginShortMessage sms = next(login, LoginShortMessage.class);
        ((EditText) sms.findViewById(R.id.et_phone)).setText("13800000002");
        sms.findViewById(R.id.tv_reset_code).performClick();
        String code = smsCode(server, "13800000002");
        ((CheckBox) sms.findViewById(R.id.cb_agree)).setChecked(true);

        ((EditText) sms.findViewById(R.id.et_code)).setText("000000");
        sms.findViewById(R.id.btn_next).performClick();
        assertTrue(await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) sms.findViewById(R.id.et_code)).setText(code);
        sms.findViewById(R.id.btn_next).performClick();

        assertEquals(MainActivity.class.getName(), nextIntent(sms).getComponent().getClassName());
        assertEquals("zhou02", TIMManager.getInstance().getLoginUser());
        assertNotNull(server.find("sessions", "token", ShareClzgPreferences.getInstance().getAccessToken()));
    }

    /** A space typed after the digits of the SMS sign-in's number is dropped, the number keeps its 3-4-4 form. */
    @Test
    public void spaceTypedIntoTheSmsSignInsNumberIsDropped() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.ib_login_short_message).performClick();
        LoginShortMessage sms = next(login, LoginShortMessage.class);
        EditText phone = sms.findViewById(R.id.et_phone);
        phone.setText("13800");
        phone.append(" ");
        assertEquals("138 00", phone.getText().toString());
    }

    /** The sign-in screen's own SMS panel signs in with the number and the code it sent. */
    @Test
    public void smsPanelOfTheSignInScreenSignsIn() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.tv_sms).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.tv_get_code).performClick();
        ((EditText) login.findViewById(R.id.et_code)).setText(smsCode(server, "13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();

        assertTrue(await(login::isFinishing));
        assertEquals("13800000001", awaitCall(server, "POST login?type=2").params.get("mobile").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("lin01", TIMManager.getInstance().getLoginUser());
    }

    /** A wrong code on the sign-in screen's SMS panel opens the SMS sign-in and leaves no loading dialog behind. */
    @Test
    public void wrongCodeOnTheSmsPanelEndsTheLoading() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.tv_sms).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.tv_get_code).performClick();
        smsCode(server, "13800000001");
        ((EditText) login.findViewById(R.id.et_code)).setText("000000");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();

        assertEquals(LoginShortMessage.class.getName(), nextIntent(login).getComponent().getClassName());
        assertFalse("loading still shown", login.loading.isShowing());
    }

    /** One-tap sign-in (OnePass) and one-login ask their stand-ins, which have no operator: the SMS sign-in opens. */
    @Test
    public void oneTapSignInsFallBackToTheSmsSignIn() throws Exception {
        Login login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginShortMessage.class.getName(), nextIntent(login).getComponent().getClassName());

        login.findViewById(R.id.tv_onelogin).performClick();
        assertEquals(LoginShortMessage.class.getName(), nextIntent(login).getComponent().getClassName());
    }

    /** WeChat sign-in, once its notice is confirmed, asks WeChat, which is not installed: sign-in stays. */
    @Test
    public void wechatSignInFindsNoWechat() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.ib_login_weixin).performClick();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs(); // the phone permission's notice, then WeChat's
        ((AlertDialog) dialogs.get(dialogs.size() - 1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((MkmApplication) login.getApplication()).getApi().isWXAppInstalled());
        for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        assertFalse(login.isFinishing());
    }

    /**
     * Forgot password, from password sign-in or sign-in, checks the number typed there; the carrier check
     * falls back to the SMS code, which sets a new password, and the result shows.
     */
    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        LoginPassword password = openLoginPassword();
        ((EditText) password.findViewById(R.id.et_phone)).setText("13800000002");
        password.findViewById(R.id.tv_reset).performClick();
        ActivityAboutPassWord typed = next(password, ActivityAboutPassWord.class);
        assertEquals("138 0000 0002", ((EditText) typed.findViewById(R.id.et_phone)).getText().toString());

        Login login = openLogin();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.tv_reset).performClick();
        ActivityAboutPassWord check = next(login, ActivityAboutPassWord.class);
        check.findViewById(R.id.tv_next).performClick();
        ResetPassWord reset = next(check, ResetPassWord.class);

        ((EditText) reset.findViewById(R.id.et_code)).setText(smsCode(server, "13800000001"));
        reset.findViewById(R.id.btn_next).performClick();
        ResetPassWrodDetail detail = next(reset, ResetPassWrodDetail.class);
        ((EditText) detail.findViewById(R.id.et_password)).setText("newpass01");
        while (shadowOf(detail).getNextStartedActivity() != null) ; // the screens opened before
        detail.findViewById(R.id.tv_reset).performClick();
        // the screen closes only once the sign-out is done and the result opened
        for (int i = 0; i < 800 && !detail.isFinishing(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(25); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNotNull("closed before the result opened", shadowOf(detail).peekNextStartedActivity());

        assertEquals(ResetPassWrodResult.class.getName(), nextIntent(detail).getComponent().getClassName());
        assertEquals("newpass01", server.find("users", "member_id", "1001").get("password").getAsString());
    }

    /**
     * A first WeChat sign-in (error 1013 in WXEntryActivity, which the WeChat stand-in never reaches, so
     * the screen is opened with its Intent) asks for the phone: the SMS code binds the WeChat account and signs in.
     */
    @Test
    public void firstWechatSignInBindsThePhone() throws Exception {
        Intent oauth = ActivityAboutPassWord.newIntent(RuntimeEnvironment.getApplication(), 3);
        oauth.putExtra("auth_id", "wx-open-52");
        oauth.putExtra("auth_type", "weixin_auth");
        oauth.putExtra("nickname", "微信52");
        oauth.putExtra("avatar", "");
        oauth.putExtra("oauth_info", "{\"openid\":\"wx-open-52\"}");
        ActivityAboutPassWord check = Robolectric.buildActivity(ActivityAboutPassWord.class, oauth).setup().get();
        ((EditText) check.findViewById(R.id.et_phone)).setText("13800000002");
        check.findViewById(R.id.tv_next).performClick();
        ResetPassWord bind = next(check, ResetPassWord.class);

        ((EditText) bind.findViewById(R.id.et_code)).setText(smsCode(server, "13800000002"));
        bind.findViewById(R.id.btn_next).performClick();

        assertEquals(MainActivity.class.getName(), nextIntent(bind).getComponent().getClassName());
        assertEquals("zhou02", TIMManager.getInstance().getLoginUser());
        assertEquals("wx-open-52", server.find("users", "member_id", "1002").get("weixin_auth").getAsString());
    }

    /** The sign-in screen's privacy link opens the policy, whose text the server gives. */
    @Test
    public void privacyPolicyShowsTheServersText() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.tv_user_privacy).performClick();
        AgreeActivity agree = next(login, AgreeActivity.class);
        assertTrue(await(() -> "隐私政策".contentEquals(
                ((androidx.appcompat.widget.Toolbar) agree.findViewById(R.id.toolbar)).getTitle())));
    }

    /**
     * Password sign-in → the clzg account's link: a wrong password is refused; a clzg account bound to a
     * member signs that member in (the Me tab shows him), one not yet bound binds a phone by its SMS code first.
     */
    @Test
    public void clzgAccountSignsInOrBindsItsPhoneFirst() throws Exception {
        LoginPassword password = openLoginPassword();
        password.findViewById(R.id.tv_cailong_login).performClick();
        CailongLoginActivity clzg = next(password, CailongLoginActivity.class);
        ((EditText) clzg.findViewById(R.id.et_phone)).setText("zhou_clzg");
        ((EditText) clzg.findViewById(R.id.et_password)).setText("wrong");
        clzg.findViewById(R.id.tv_login).performClick();
        assertTrue(await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) clzg.findViewById(R.id.et_password)).setText("clzg3002");
        clzg.findViewById(R.id.tv_login).performClick();

        BindingPhoneActivity bind = next(clzg, BindingPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000002");
        bind.findViewById(R.id.tv_get_code).performClick();
        ((EditText) bind.findViewById(R.id.et_code)).setText(smsCode(server, "13800000002"));
        bind.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), nextIntent(bind).getComponent().getClassName());
        assertEquals("c3002", server.find("users", "member_id", "1002").get("clzg_auth").getAsString());

        MkmApplication.logout(null, false);
        CailongLoginActivity again = Robolectric.buildActivity(CailongLoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_phone)).setText("zhou_clzg");
        ((EditText) again.findViewById(R.id.et_password)).setText("clzg3002");
        again.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), nextIntent(again).getComponent().getClassName());
        assertEquals("zhou02", TIMManager.getInstance().getLoginUser());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        assertTrue(await(() -> cn.zenribex.mkm.Screens.findText(home.getWindow().getDecorView(), "阿周") != null));
    }
}
