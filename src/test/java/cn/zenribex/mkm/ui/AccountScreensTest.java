package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.common.crypto.DES3;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.main.AgreeActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMManager;

import java.net.URLEncoder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in jobs (A2, A6, A7, A9, A15) against the loopback forum API, each screen opened with the
 * Intent its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        MemberModel.clear();
        ForumServer.reply("login", member("51"));
        ForumServer.reply("bindAuthAccount", member("52"));
        forgetLastClick();
    }

    /** XClickUtil keeps the last click in statics: a former test's click on the same id is not a double click. */
    static void forgetLastClick() throws Exception {
        java.lang.reflect.Field last = cn.zenribex.clzg.utils.XClickUtil.class.getDeclaredField("mLastClickViewId");
        last.setAccessible(true);
        last.setInt(null, 0);
    }

    @After
    public void tearDown() {
        TIMManager.getInstance().logout(null);
        GlobalData.isLogin = false;
        GlobalData.imIsLogin = false;
        MemberModel.clear();
    }

    private static String member(String id) {
        return "{\"user_info\":{\"member_id\":\"" + id + "\",\"member_username\":\"user" + id
                + "\",\"member_nickname\":\"A" + id + "\",\"im_token\":\"sig-" + id + "\"}}";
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
        assertTrue("nothing started from " + from.getClass().getSimpleName(), ForumServer.await(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        }));
        return next[0];
    }

    static ForumServer.Call awaitCall(String method, String path) throws Exception {
        assertTrue("no " + method + " " + path, ForumServer.await(() -> ForumServer.call(method, path) != null));
        return ForumServer.call(method, path);
    }

    /** Home → services tab → sign in, as a guest (the Me tab's layout has no sign-in button). */
    private static Login openLogin() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_login).performClick();
        return next(home, Login.class);
    }

    /** A2: Login → SMS login: the code is sent to the number, the number + code sign in and home opens. */
    @Test
    public void smsCodeSignInReachesHome() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.ib_login_short_message).performClick();
        LoginShortMessage sms = next(login, LoginShortMessage.class);
        ((EditText) sms.findViewById(R.id.et_phone)).setText("13800000051");
        sms.findViewById(R.id.tv_reset_code).performClick();
        assertTrue(awaitCall("POST", "login/sendMsg").params.contains("\"type\":3"));

        ((EditText) sms.findViewById(R.id.et_code)).setText("5151");
        ((CheckBox) sms.findViewById(R.id.cb_agree)).setChecked(true);
        sms.findViewById(R.id.btn_next).performClick();

        String params = awaitCall("POST", "login").params;
        assertTrue(params, params.contains("\"code\":\"5151\"") && params.contains("13800000051"));
        assertEquals(MainActivity.class.getName(), nextIntent(sms).getComponent().getClassName());
        assertEquals("user51", TIMManager.getInstance().getLoginUser());
        assertTrue(GlobalData.isLogin);
    }

    /** A9: password login → forgot password → the carrier check falls back to the SMS code → new password. */
    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        Login login = openLogin();
        login.findViewById(R.id.ib_login_cailong).performClick();
        LoginPassword password = next(login, LoginPassword.class);
        password.findViewById(R.id.tv_reset).performClick();
        ActivityAboutPassWord check = next(password, ActivityAboutPassWord.class);
        ((EditText) check.findViewById(R.id.et_phone)).setText("13800000053");
        check.findViewById(R.id.tv_next).performClick();
        ResetPassWord reset = next(check, ResetPassWord.class);
        assertTrue(awaitCall("POST", "login/sendMsg").params.contains("0053"));

        ((EditText) reset.findViewById(R.id.et_code)).setText("5353");
        reset.findViewById(R.id.btn_next).performClick();
        ResetPassWrodDetail detail = next(reset, ResetPassWrodDetail.class);
        assertTrue(awaitCall("POST", "checkSmsCode").params.contains("\"sms_code\":\"5353\""));
        ((EditText) detail.findViewById(R.id.et_password)).setText("newpass53");
        detail.findViewById(R.id.tv_reset).performClick();

        String params = awaitCall("POST", "register/forget").params;
        assertTrue(params, params.contains("\"password\":\"newpass53\"") && params.contains("\"code\":\"5353\""));
        assertEquals(MainActivity.class.getName(), nextIntent(detail).getComponent().getClassName());
    }

    /**
     * A6: a first WeChat sign-in (error 1013 in WXEntryActivity) asks for the phone: the carrier check
     * falls back to the SMS code, and the code binds the WeChat account and signs in.
     */
    @Test
    public void firstWechatSignInBindsThePhone() throws Exception {
        Intent oauth = ActivityAboutPassWord.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 3);
        oauth.putExtra("auth_id", "wx-open-52");
        oauth.putExtra("auth_type", "weixin_auth");
        oauth.putExtra("nickname", "微信52");
        oauth.putExtra("avatar", "");
        oauth.putExtra("oauth_info", "{\"openid\":\"wx-open-52\"}");
        ActivityAboutPassWord check = Robolectric.buildActivity(ActivityAboutPassWord.class, oauth).setup().get();
        ((EditText) check.findViewById(R.id.et_phone)).setText("13800000052");
        check.findViewById(R.id.tv_next).performClick();
        ResetPassWord bind = next(check, ResetPassWord.class);
        assertTrue(awaitCall("POST", "login/sendMsg").params.contains("\"type\":3"));

        ((EditText) bind.findViewById(R.id.et_code)).setText("5252");
        bind.findViewById(R.id.btn_next).performClick();

        String params = awaitCall("POST", "bindAuthAccount").params;
        assertTrue(params, params.contains("wx-open-52") && params.contains("\"code\":\"5252\"")
                && params.contains("\"oauth_info\":\"{"));
        assertEquals(MainActivity.class.getName(), nextIntent(bind).getComponent().getClassName());
        assertEquals("user52", TIMManager.getInstance().getLoginUser());
    }

    /** A15: the login screen's privacy link opens the policy, whose text the server gives. */
    @Test
    public void privacyPolicyShowsTheServersText() throws Exception {
        ForumServer.reply("get_text", "{\"title\":\"隐私政策(2026版)\",\"content\":\"<p>policy</p>\"}");
        Login login = openLogin();
        login.findViewById(R.id.tv_user_privacy).performClick();
        AgreeActivity agree = next(login, AgreeActivity.class);
        assertTrue(awaitCall("POST", "get_text").params.contains("\"type\":2"));
        assertTrue(ForumServer.await(() -> "隐私政策(2026版)".contentEquals(
                ((androidx.appcompat.widget.Toolbar) agree.findViewById(R.id.toolbar)).getTitle())));
    }

    /**
     * A7: a clzg account signs in at the passport, and the app API turns it into a member who reaches home.
     * Nothing in the app starts CailongLoginActivity, so it is opened directly. The app API is asked by GET
     * here (query, which AppApiServer does not read), so one loopback server answers both.
     */
    @Test
    public void clzgAccountSignInReachesHome() throws Exception {
        String ts = "1700000000";
        String member = URLEncoder.encode(DES3.encode("{\"member_id\":\"54\",\"member_username\":\"user54\",\"im_token\":\"sig-54\"}",
                ts, cn.zenribex.mkm.config.GlobalData.KEY), "UTF-8");
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errcode\":\"0\",\"data_arr\":{\"access_token\":\"clzg-54\","
                + "\"member_id\":\"c54\",\"member_nickname\":\"C54\",\"member_username\":\"clzg54\",\"timestamp\":\"1700000000\"}}"));
        server.enqueue(new MockResponse().setBody("{\"api_status\":1,\"data\":{\"data_code\":1,\"xtimestamp\":" + ts
                + ",\"xdata\":\"" + member + "\"}}"));
        server.start();
        String passportUrl = cn.zenribex.mkm.config.GlobalData.ClzgLoginUrl;
        cn.zenribex.mkm.config.GlobalData.ClzgLoginUrl = server.url("/api.php").toString();
        System.setProperty("mkm.host.api.app-backend.example", "http://127.0.0.1:" + server.getPort());
        try {
            CailongLoginActivity clzg = Robolectric.buildActivity(CailongLoginActivity.class).setup().get();
            ((EditText) clzg.findViewById(R.id.et_phone)).setText("clzg54");
            ((EditText) clzg.findViewById(R.id.et_password)).setText("secret54");
            clzg.findViewById(R.id.tv_login).performClick();

            assertEquals(MainActivity.class.getName(), nextIntent(clzg).getComponent().getClassName());
            String form = server.takeRequest().getBody().readUtf8();
            assertTrue(form, form.contains("member_string=clzg54") && form.contains("member_pass=secret54"));
            okhttp3.HttpUrl api = server.takeRequest().getRequestUrl();
            String params = DES3.decode(api.queryParameter("xdata"), api.queryParameter("xtimestamp"),
                    cn.zenribex.mkm.config.GlobalData.KEY);
            assertTrue(params, params.contains("\"a\":\"clzg_login_step_one\"") && params.contains("\"auth_id\":\"c54\""));
            assertEquals("user54", TIMManager.getInstance().getLoginUser());
        } finally {
            cn.zenribex.mkm.config.GlobalData.ClzgLoginUrl = passportUrl;
            System.clearProperty("mkm.host.api.app-backend.example");
            server.shutdown();
        }
    }
}
