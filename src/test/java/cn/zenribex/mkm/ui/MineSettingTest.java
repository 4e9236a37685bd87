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

/**
 * A13 (settings, M3): logging out from the settings screen signs the user out of the app and the IM and
 * returns to home as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    @Test
    public void logoutSignsOutAndReturnsHome() {
        TIMManager.getInstance().login("setting-71", "sig-71", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShareClzgPreferences.getInstance().setAccessToken("token-71");
        MemberModel.getInstance().setMember_id("71");
        GlobalData.isLogin = true;

        MineSetting setting = Robolectric.buildActivity(MineSetting.class).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(GlobalData.isLogin);
        assertFalse(LoginStatusUtil.isLogin());
        assertEquals("", TIMManager.getInstance().getLoginUser());
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
