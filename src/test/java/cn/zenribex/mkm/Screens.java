package cn.zenribex.mkm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * What the job tests do on the app's screens against the stand-in server: sign in, wait for its answers, find a
 * text, tap, go on to the screen a tap opened, open an item of home's feed.
 */
public final class Screens {

    private Screens() {
    }

    /** Signed in as the member: a session of the server, its token, live permission and id where a sign-in leaves them. */
    public static void signIn(StandInServer server, String memberId) {
        JsonObject session = new JsonObject();
        session.addProperty("token", "t" + memberId);
        session.addProperty("member_id", memberId);
        server.insert("sessions", "id", session);
        ShareClzgPreferences.getInstance().setAccessToken("t" + memberId);
        JsonObject user = server.find("users", "member_id", memberId);
        ShareClzgPreferences.setLiveAuth(user.has("live_auth") ? user.get("live_auth").getAsInt() : 0);
        MemberModel.getInstance().setMember_id(memberId);
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    public static void signOut() {
        ShareClzgPreferences.getInstance().setAccessToken("");
        MemberModel.clear();
        cn.zenribex.im.config.GlobalData.isLogin = false;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A shown TextView with the text (spaces around it aside), or null. */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()) && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Waits for the text in the window, then taps it (or the first of its parents that takes taps). */
    public static void tap(View root, String text) throws InterruptedException {
        waitFor(() -> findText(root, text) != null);
        tap(clickable(findText(root, text)));
    }

    private static View clickable(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    /** A tap, then the main looper runs. */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity opened, built and started. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Home, its feed's local column, and the screen its item with the subject opens. */
    public static <T extends Activity> T openFromFeed(String subject, Class<T> expected) throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = home.getWindow().getDecorView();
        waitFor(() -> {
            TextView local = findText(root, "本地");
            if (local != null && findText(root, subject) == null) tap(clickable(local));
            return findText(root, subject) != null;
        });
        tap(root, subject);
        return next(home, expected);
    }
}
