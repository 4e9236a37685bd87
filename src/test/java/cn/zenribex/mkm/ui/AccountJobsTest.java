package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A1 and A8 against a loopback server standing in for the forum API: signing in with phone + password
 * logs the member the server returns into the IM stand-in and opens home; registering returns the phone
 * number to the sign-in page.
 * HttpServiceFactory reads the API's base URL once, when the class loads: the tests run in a sandbox of
 * their own (their own instrumentation configuration) and share one server, set before the factory loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.zenribex.clzg.http")
public class AccountJobsTest {

    private static final MockWebServer server = new MockWebServer();
    /** The forum API setting as a former test left it (ForumServer's, which later tests still use). */
    private static String formerHost;

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/v3/login")) {
                    return new MockResponse().setBody("{\"error\":0,\"msg\":\"ok\",\"access_token\":\"token-41\",\"data\":"
                            + "{\"user_info\":{\"member_id\":\"41\",\"member_username\":\"user41\",\"member_nickname\":\"A41\",\"im_token\":\"sig-41\"}}}");
                }
                return new MockResponse().setBody("{\"error\":0,\"msg\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        formerHost = System.getProperty("mkm.host.api.service.example");
        System.setProperty("mkm.host.api.service.example", "http://127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        if (formerHost == null) System.clearProperty("mkm.host.api.service.example");
        else System.setProperty("mkm.host.api.service.example", formerHost);
    }

    @After
    public void tearDown() {
        TIMManager.getInstance().logout(null);
        GlobalData.isLogin = false;
        GlobalData.imIsLogin = false;
        MemberModel.clear();
    }

    @Test
    public void phoneAndPasswordSignInReachesHome() throws Exception {
        LoginPassword activity = Robolectric.buildActivity(LoginPassword.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000041");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret41");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.tv_login).performClick();

        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }

        assertEquals("POST /v3/login HTTP/1.1", server.takeRequest(5, TimeUnit.SECONDS).getRequestLine());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user41", TIMManager.getInstance().getLoginUser());
        assertTrue(GlobalData.isLogin);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeringReturnsThePhoneNumberToSignIn() throws Exception {
        Register activity = Robolectric.buildActivity(Register.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000042");
        ((EditText) activity.findViewById(R.id.v_sms_code).findViewById(R.id.et_code)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret42");
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        activity.findViewById(R.id.tv_register).performClick();

        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!activity.isFinishing()) Thread.sleep(20);
        }

        assertEquals("POST /v3/register HTTP/1.1", server.takeRequest(5, TimeUnit.SECONDS).getRequestLine());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("13800000042", shadow.getResultIntent().getStringExtra("login_name"));
    }
}
