/*
 * Drives a full logout through the UI: member 1001 is first signed in by hand on every layer the
 * app checks, which are the IM login on TIMManager, the access token, the member id and the
 * GlobalData flag. The test then walks home, the Me tab and settings, confirms the logout dialog,
 * and checks that each layer is cleared and home is started again.
 */
package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * Logging out from the settings screen (home → Me → settings) signs the user out of
 * the app and the IM and returns to home as a guest; against the stand-in server's seed user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    @Test
    public void logoutSignsOutAndReturnsHome() throws Exception {
        // Resets the server to its seed so user 1001 and its data match the assertions, whatever
        // earlier tests in the same JVM changed.
        StandInServer.start().reset();
        TIMManager.getInstance().login("lin01", "sig-1001", null);
        // Idles so work posted by the IM login has run before any screen is built.
        shadowOf(Looper.getMainLooper()).idle();
        ShareClzgPreferences.getInstance().setAccessToken("token-1001");
        MemberModel.getInstance().setMember_id("1001");
        GlobalData.isLogin = true;

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is built from the intent that the Me tab's settings entry starts;
        // ServiceJobsTest.open drops earlier started intents, so only that one comes back.
        MineSetting setting = Robolectric.buildActivity(MineSetting.class, ServiceJobsTest.open(home, home.findViewById(R.id.tv_setting))).setup().get();
        // Logout first asks for confirmation. The positive button of the latest dialog does the
        // signing out, and the idle after it lets posted logout work finish before the checks.
        setting.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(GlobalData.isLogin);
        assertFalse(LoginStatusUtil.isLogin());
        // An empty login user means the IM holds no signed-in account.
        assertEquals("", TIMManager.getInstance().getLoginUser());
        // Home must be the next screen started from the settings screen itself, not from home.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
