/*
 * Calls LoginAspect and FastClickAspect directly with hand-built ProceedingJoinPoints, the way
 * advised methods call them, and checks whether the guarded body ran. WovenActivity's send and
 * click each build a join point over a Closure and pass it, with their own annotation, to the
 * aspect. When the aspect proceeds, Closure.run increments the counter for that method. A guest's
 * send must open Login for a result and leave sent at 0, a signed-in send must run once, and two
 * quick clicks must run once.
 */
package cn.zenribex.common.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.mkm.ui.Login;

/** The aspects as the woven code calls them (the same call shape as e.g. SendCommentFragment.sendComment). */
@RunWith(RobolectricTestRunner.class)
public class AspectsTest {

    @Test
    public void guestIsSentToLoginAndTheCallDoesNotRun() throws Throwable {
        // The token is cleared before the activity exists, so the aspect sees a guest.
        ShareClzgPreferences.getInstance().cleanAccessToken();
        WovenActivity activity = Robolectric.buildActivity(WovenActivity.class).setup().get();

        activity.send();

        assertEquals(0, activity.sent);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Login.class.getName(), started.intent.getComponent().getClassName());
        // Login must be started for a result, with the request code that CheckLogin declares.
        assertEquals(CheckLogin.REQUEST_LOGIN_CODE, started.requestCode);
        // Sending the guest to Login must not set a token.
        assertNull(ShareClzgPreferences.getInstance().getAccessToken());
    }

    @Test
    public void signedInUserGoesThrough() throws Throwable {
        ShareClzgPreferences.getInstance().setAccessToken("token");
        WovenActivity activity = Robolectric.buildActivity(WovenActivity.class).setup().get();

        activity.send();

        assertEquals(1, activity.sent);
        // A signed-in call must not start Login.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void secondClickInsideTheWindowIsSwallowed() throws Throwable {
        WovenActivity activity = Robolectric.buildActivity(WovenActivity.class).setup().get();

        activity.click();
        // The two calls come straight after one another, so the second falls inside the aspect's
        // window.
        activity.click();

        assertEquals(1, activity.clicks);
    }

    /** An activity with two advised methods, woven the way ajc weaves the app's classes. */
    public static class WovenActivity extends Activity {
        /**
         * These static parts of the two join points are made once per class by the AspectJ
         * Factory.
         */
        private static final JoinPoint.StaticPart SEND;
        private static final JoinPoint.StaticPart CLICK;

        static {
            Factory factory = new Factory("AspectsTest.java", WovenActivity.class);
            SEND = factory.makeSJP("method-execution", factory.makeMethodSig("1", "send", WovenActivity.class.getName(), "", "", "", "void"), 1);
            CLICK = factory.makeSJP("method-execution", factory.makeMethodSig("1", "click", WovenActivity.class.getName(), "", "", "", "void"), 1);
        }

        int sent;
        int clicks;

        @CheckLogin
        public void send() throws Throwable {
            // The state array is what Closure.run receives, with the activity first and the join
            // point second; which = 0 marks send.
            ProceedingJoinPoint joinPoint = new Closure(new Object[]{this, Factory.makeJP(SEND, this, this)}, 0).linkClosureAndJoinPoint(69648);
            LoginAspect.aspectOf().checkLoginMethod(joinPoint, WovenActivity.class.getDeclaredMethod("send").getAnnotation(CheckLogin.class));
        }

        @CheckFastClick
        public void click() throws Throwable {
            ProceedingJoinPoint joinPoint = new Closure(new Object[]{this, Factory.makeJP(CLICK, this, this)}, 1).linkClosureAndJoinPoint(69648);
            // The annotation is read by reflection from the method itself, so its values reach the
            // aspect as they would on a real call.
            FastClickAspect.aspectOf().checkFastClickMethod(joinPoint, WovenActivity.class.getDeclaredMethod("click").getAnnotation(CheckFastClick.class));
        }
    }

    /**
     * Plays the advised body. When the aspect proceeds, AspectJ's AroundClosure calls run with the
     * state array, and which chooses the counter: 0 for sent, any other value for clicks.
     */
    static class Closure extends AroundClosure {
        private final int which;

        Closure(Object[] state, int which) {
            super(state);
            this.which = which;
        }

        @Override
        public Object run(Object[] state) {
            WovenActivity activity = (WovenActivity) state[0];
            if (which == 0) {
                activity.sent++;
            } else {
                activity.clicks++;
            }
            return null;
        }
    }
}
