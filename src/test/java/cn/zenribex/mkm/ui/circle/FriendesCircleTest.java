/*
 * Drives the friend-circle screen with Robolectric against a freshly reset server. Each test signs
 * member 1001 in and reaches FriendesCircle, either from the home screen's discover tab or
 * directly, then waits for the moments, which load asynchronously, to appear in the RecyclerView.
 * The second test changes friendships under two sign-ins through the stranger, friendship and
 * friend-profile screens. It then signs 1001 in again so the circle is loaded from the server's
 * new friend set. All assertions read the screen through the recursive shows helper, which checks
 * every TextView under a view.
 */
package cn.zenribex.mkm.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.im.ContactActivity;
import cn.zenribex.mkm.ui.im.FriendJobsTest;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.FriendShipActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * From home's discover tab a signed-in member of the stand-in server's seed opens the friend circle,
 * which shows his and his friends' moments of the seed with their comments; after friends are accepted and deleted
 * in the app, the friend circle of the next sign-in follows.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendesCircleTest {

    /**
     * Shared by the tests of one instance and reset in setUp, so each test starts from the same
     * seed rows.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The reset runs before the sign-in so the test starts from the seed data, not from rows
        // left by an earlier test.
        server.reset();
        FriendJobsTest.signIn(server, "1001");
    }

    @After
    public void tearDown() {
        // Signs out after each test so the next setUp's sign-in starts with no member carried
        // over.
        FriendJobsTest.signOut();
    }

    @Test
    public void theDiscoverTabOpensTheFriendCircleWithItsMoments() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_find).performClick();
        // Idling the main looper lets the work posted by the tab switch run, so the discover page
        // and its ll_circle entry exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_circle).performClick();
        // The click only records the started intent; the circle activity is then built from that
        // intent so any extras it carries reach FriendesCircle.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendesCircle.class.getName(), next.getComponent().getClassName());

        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class, next).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        // RecyclerView adds rows only during layout, so each of up to 250 passes runs queued
        // main-thread work, forces a 1080×1920 measure and layout, and sleeps 20 ms for background
        // threads. This bounds the wait at roughly 5 seconds before the assertion below fails.
        for (int i = 0; i < 250 && !shows(list, "湖边的早晨"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue(shows(list, "湖边的早晨"));
        assertTrue(shows(list, "好美的湖"));
        assertFalse(shows(list, "老街的新书店")); // 王一 is no friend
        // Checks that the moment list was requested with the signed-in member's id.
        assertEquals("1001", server.lastCall("get_pyqlist_bymemid").params.get("member_id").getAsString());
    }

    /** 林小溪 accepts 王一 and deletes 阿周 in the app; the friend circle of her next sign-in follows. */
    @Test
    public void aNewSignInsFriendCircleFollowsTheFriendsChangedInTheApp() throws Exception {
        // Member 1004 sends a friend request to lin01 from the stranger page. After the switch
        // back, 1001 accepts the request on the friendship page for wang04.
        FriendJobsTest.signOut();
        FriendJobsTest.signIn(server, "1004");
        Robolectric.buildActivity(StrangerActivity.class, new Intent(RuntimeEnvironment.getApplication(), StrangerActivity.class)
                .putExtra(StrangerActivity.IM_ID, "lin01")).setup().get().findViewById(R.id.tv_add).performClick();
        FriendJobsTest.signOut();
        FriendJobsTest.signIn(server, "1001");
        Robolectric.buildActivity(FriendShipActivity.class, new Intent(RuntimeEnvironment.getApplication(), FriendShipActivity.class)
                .putExtra(FriendShipActivity.IM_ID, "wang04")).setup().get().findViewById(R.id.tv_add).performClick();
        // The delete goes through the contacts list because the profile is built from the intent a
        // row click starts, and that intent carries the friend's id.
        ContactActivity contacts = FriendJobsTest.openContacts();
        RecyclerView friends = contacts.findViewById(R.id.rv_friends);
        FriendJobsTest.await(() -> shows(FriendJobsTest.laidOut(friends), "阿周"));
        FriendJobsTest.rowShowing(friends, "阿周").findViewById(R.id.ll_friend).performClick();
        FriendActivity profile = Robolectric.buildActivity(FriendActivity.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        // Waits until the profile's mobile number has loaded before the delete is tapped.
        FriendJobsTest.await(() -> ((TextView) profile.findViewById(R.id.tv_moble)).length() > 0);
        profile.findViewById(R.id.tv_del).performClick();
        // Idling lets the delete click show its confirmation dialog fragment, tagged
        // edit_email_dialog, whose confirm button is pressed next.
        FriendJobsTest.idle();
        ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("edit_email_dialog")).getDialog().findViewById(R.id.btn_confirm).performClick();
        FriendJobsTest.idle();

        // A fresh sign-in makes the circle load from the server's friendships rather than from
        // state on earlier screens.
        FriendJobsTest.signOut();
        FriendJobsTest.signIn(server, "1001");
        // Built without the home screen's intent; setup runs the lifecycle that starts the moment
        // load.
        RecyclerView list = Robolectric.buildActivity(FriendesCircle.class).setup().get().findViewById(R.id.rv_circle);
        FriendJobsTest.await(() -> shows(FriendJobsTest.laidOut(list), "老街的新书店")); // 王一's
        assertTrue(shows(list, "老街的新书店"));
        assertFalse(shows(list, "环湖骑行的路上")); // 阿周's
    }

    /** Whether a row of the list shows the text. */
    private static boolean shows(View view, String text) {
        // Matches by substring, so a TextView holding longer text still counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Searches depth first and returns on the first match; a null view or an empty group
            // yields false.
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
