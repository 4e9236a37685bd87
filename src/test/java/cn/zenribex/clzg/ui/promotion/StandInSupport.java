package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.model.MemberModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the event and contest job tests share: the stand-in server at its seed, a signed-in member, waiting for replies. */
public final class StandInSupport {

    private StandInSupport() {
    }

    /** The stand-in server back at its seed, and nobody signed in. */
    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        ShareClzgPreferences.getInstance().cleanAccessToken();
        cn.zenribex.im.config.GlobalData.isLogin = false;
        MemberModel.clear();
        return server;
    }

    /** The member of the seed signed in, as a sign-in leaves it: a session token and the member. */
    public static void signIn(StandInServer server, String memberId) {
        JsonObject session = new JsonObject();
        session.addProperty("token", "t" + memberId);
        session.addProperty("member_id", memberId);
        server.insert("sessions", "id", session);
        ShareClzgPreferences.getInstance().setAccessToken("t" + memberId);
        ShareClzgPreferences.setLoginPhone(server.find("users", "member_id", memberId).get("phone").getAsString());
        MemberModel.getInstance().setMemberModel(new Gson().fromJson(server.find("users", "member_id", memberId), MemberModel.class));
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    /** Runs the main looper until the condition holds (the replies come on other threads). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /** Waits for a shown text under the root and gives its view. */
    public static TextView shown(View root, String text) throws InterruptedException {
        assertTrue("not shown: " + text, await(() -> find(root, text) != null));
        return find(root, text);
    }

    /** Waits for a shown text under the root and gives the view that takes its click. */
    public static View tap(View root, String text) throws InterruptedException {
        View v = shown(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    public static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row of a list (the child of the RecyclerView) that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The screen the activity started last (asserting its class), set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened from " + from.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(next.toString(), type.getName(), String.valueOf(next.getComponent() == null ? null : next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
