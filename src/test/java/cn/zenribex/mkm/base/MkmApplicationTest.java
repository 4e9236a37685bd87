/*
 * Calls MkmApplication.loginSuccess with a member built here and a callback that records which way
 * the IM login went, then checks the IM login user, the member singleton and the two GlobalData
 * flags. A non-empty im_token leads to success, and an empty one to failure.
 */
package cn.zenribex.mkm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * After the server accepts a login, MkmApplication.loginSuccess logs the member into Tencent IM with the
 * signature the server gave (im_token); only an IM login that succeeds makes the app logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class MkmApplicationTest {

    /**
     * Written by the callback as ok or error; null until it has run.
     */
    private String result;

    @After
    public void logOutOfIm() {
        // Runs after each test: logs out of IM and resets the static flags and the member, so the
        // next test starts logged out.
        TIMManager.getInstance().logout(null);
        GlobalData.isLogin = false;
        GlobalData.imIsLogin = false;
        MemberModel.clear();
    }

    @Test
    public void loginSuccessLogsTheMemberIntoIm() {
        MkmApplication.loginSuccess(RuntimeEnvironment.getApplication(), member("sig-12"), "13800000012", callback());
        // Idling the main looper lets the login's posted work and the callback run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ok", result);
        assertTrue(MkmApplication.getInstance().isImLogined());
        // The IM user is the member's username, not its id.
        assertEquals("user12", TIMManager.getInstance().getLoginUser());
        assertEquals("12", MemberModel.getInstance().getMember_id());
        assertTrue(GlobalData.isLogin);
        assertTrue(GlobalData.imIsLogin);
    }

    @Test
    public void anImLoginThatFailsLeavesTheAppLoggedOut() {
        // An empty im_token makes the IM login fail, and the app flags stay false.
        MkmApplication.loginSuccess(RuntimeEnvironment.getApplication(), member(""), "13800000012", callback());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("error", result);
        assertFalse(MkmApplication.getInstance().isImLogined());
        assertFalse(GlobalData.isLogin);
        assertFalse(GlobalData.imIsLogin);
    }

    private static MemberModel member(String imToken) {
        MemberModel member = new MemberModel();
        member.setMember_id("12");
        member.setMember_username("user12");
        member.setIm_token(imToken);
        return member;
    }

    private TIMCallBack callback() {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                result = "error";
            }

            @Override
            public void onSuccess() {
                result = "ok";
            }
        };
    }
}
