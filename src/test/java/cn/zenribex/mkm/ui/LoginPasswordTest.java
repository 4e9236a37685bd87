package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * A1: phone + password sign-in against a loopback server standing in for the forum API; the member the
 * server returns is logged into the IM stand-in and home opens.
 * HttpServiceFactory reads the API's base URL once, when the class loads: the test runs in a sandbox of its
 * own (its own instrumentation configuration) so that the factory loads after the setting points at the
 * loopback server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.zenribex.clzg.http")
public class LoginPasswordTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\":0,\"msg\":\"ok\",\"access_token\":\"token-41\",\"data\":"
                + "{\"user_info\":{\"member_id\":\"41\",\"member_username\":\"user41\",\"member_nickname\":\"A41\",\"im_token\":\"sig-41\"}}}"));
        server.start();
        System.setProperty("mkm.host.api.service.example", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("mkm.host.api.service.example");
        TIMManager.getInstance().logout(null);
        GlobalData.isLogin = false;
        GlobalData.imIsLogin = false;
        MemberModel.clear();
    }

    @Test
    public void phoneAndPasswordSignInReachesHome() throws Exception {
        ActivityController<LoginPassword> controller = Robolectric.buildActivity(LoginPassword.class).setup();
        LoginPassword activity = controller.get();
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

        assertEquals("POST /v3/login HTTP/1.1", server.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getRequestLine());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user41", TIMManager.getInstance().getLoginUser());
        assertTrue(GlobalData.isLogin);
        assertTrue(activity.isFinishing());
    }
}
