/*
 * Helpers for the screen tests: server() resets the StandInServer and the app's sign-in state, and
 * signIn writes a matching session on both sides. The rest wait for, find and tap views under
 * Robolectric. Because the server answers on other threads, every wait polls a condition while
 * idling the main looper, so posted UI work runs between checks. next turns the latest started
 * intent into a running activity, which is how a test moves to the screen a tap opened.
 */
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * What the job tests do on the app's screens against the stand-in server: start it at its seed, sign in, wait for
 * its answers, find a text, tap, go on to the screen a tap opened, open an item of home's feed.
 */
public final class Screens {

    private Screens() {
    }

    /** The stand-in server back at its seed, and nobody signed in. */
    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start();
        // reset comes after start, so each caller gets the seed whatever earlier tests changed.
        server.reset();
        // The app's side is cleared as well: the token, the login flag and the member model.
        ShareClzgPreferences.getInstance().cleanAccessToken();
        cn.zenribex.im.config.GlobalData.isLogin = false;
        MemberModel.clear();
        return server;
    }

    /**
     * Signed in as the member, as a sign-in leaves it: a session of the server and its token, the member, its phone
     * and live permission.
     */
    public static void signIn(StandInServer server, String memberId) {
        JsonObject session = new JsonObject();
        // The same token goes into the server's sessions and into the app's preferences: member
        // "1002" gives "t1002" on both sides, so the app's requests resolve to that member.
        session.addProperty("token", "t" + memberId);
        session.addProperty("member_id", memberId);
        server.insert("sessions", "id", session);
        ShareClzgPreferences.getInstance().setAccessToken("t" + memberId);
        // The member must already be in the server's users table with a phone; live_auth is taken
        // as 0 when it is absent.
        JsonObject user = server.find("users", "member_id", memberId);
        ShareClzgPreferences.setLoginPhone(user.get("phone").getAsString());
        ShareClzgPreferences.setLiveAuth(user.has("live_auth") ? user.get("live_auth").getAsInt() : 0);
        MemberModel.getInstance().setMemberModel(new Gson().fromJson(user, MemberModel.class));
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    /**
     * Undoes signIn on the app's side only; the session row stays on the server.
     */
    public static void signOut() {
        ShareClzgPreferences.getInstance().setAccessToken("");
        MemberModel.clear();
        cn.zenribex.im.config.GlobalData.isLogin = false;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads), at most 20 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 800 rounds with a 25 ms sleep each give the 20 s limit, plus the time the idles take.
        for (int i = 0; i < 800; i++) {
            // The looper idles before each check, so work posted by the latest answer has run
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /** {@link #await} that fails when the condition does not come, then the main looper runs. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", await(condition));
        // One more idle runs any work that the condition's own step may have posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A shown TextView with the text (spaces around it aside), or null. */
    public static TextView findText(View v, String text) {
        // Searches depth-first in child order and returns the first match; the text is trimmed
        // before it is compared.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()) && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Waits for a shown text under the root and gives its view. */
    public static TextView shown(View root, String text) throws InterruptedException {
        assertTrue("not shown: " + text, await(() -> findText(root, text) != null));
        // Searches again after the wait, so the view returned is the first match at that moment.
        return findText(root, text);
    }

    /** Waits for the text in the window, then taps it (or the first of its parents that takes taps). */
    public static void tap(View root, String text) throws InterruptedException {
        tap(clickable(shown(root, text)));
    }

    /** The view, or the first of its parents, that takes taps. */
    public static View clickable(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        // Returns the first view on the way up that has a click listener or is clickable; the walk
        // expects one to exist.
        return v;
    }

    /** A tap, then the main looper runs. */
    public static void tap(View v) {
        // performClick runs the listener at once, and the idle then runs what the listener posted.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list (the child of the RecyclerView) that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // The walk expects v to sit inside a RecyclerView. The view returned is that list's direct
        // child, so other buttons of the same row can be found from it.
        return v;
    }

    /** The screen the activity opened, built and started. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so a second call from the same
        // activity gets the next intent it started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), intent);
        // Fails with the intent's text when the intent targets another class.
        assertEquals(intent.toString(), expected.getName(), String.valueOf(intent.getComponent() == null ? null : intent.getComponent().getClassName()));
        // The activity is built from that same intent, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Home, its feed's local column, and the screen its item with the subject opens. */
    public static <T extends Activity> T openFromFeed(String subject, Class<T> expected) throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = home.getWindow().getDecorView();
        // On each round of the wait, 本地 is tapped again while the subject is not yet shown, which
        // covers a feed that loads after the first tap.
        waitFor(() -> {
            TextView local = findText(root, "本地");
            if (local != null && findText(root, subject) == null) tap(clickable(local));
            return findText(root, subject) != null;
        });
        tap(root, subject);
        return next(home, expected);
    }
}
