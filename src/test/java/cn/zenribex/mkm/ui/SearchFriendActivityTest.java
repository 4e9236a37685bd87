/*
 * Runs two friend flows through real screens, using FriendJobsTest's helpers for sign-in, idling,
 * waiting and finding rows. The first test is a two-account round trip: member 1001 sends a
 * request, then signs out, and 1004 signs in within the same JVM to find and accept it, so
 * sign-out must come before sign-in. setUp resets the server to its seed before every test and
 * tearDown signs out, so one test's friendships and session stay out of the next.
 */
package cn.zenribex.mkm.ui;

import static cn.zenribex.mkm.ui.im.FriendJobsTest.await;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.im.ContactActivity;
import cn.zenribex.mkm.ui.im.FriendJobsTest;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.FriendShipActivity;
import cn.zenribex.mkm.ui.im.friend.FriendShipListActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * A member of the stand-in server's seed searched by name from "new friends", asked to be a friend
 * through the IM stand-in; the one asked sees the request under his "new friends", opens it and accepts;
 * a found friend opens his profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        FriendJobsTest.signIn(server, "1001");
    }

    @After
    public void tearDown() {
        FriendJobsTest.signOut();
    }

    @Test
    public void theOneStrangerFoundIsAskedAndAcceptsTheRequest() throws Exception {
        SearchFriendActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_searchkey)).setText("wang04");
        search.findViewById(R.id.ll_search_key).performClick();
        Intent next = null; // the stranger's page (home may have started another screen meanwhile)
        // Polls up to 250 times, about 5 s of sleeps plus idling, and throws away other started
        // screens until the stranger page's intent shows up. If it never shows, next keeps the
        // last intent seen and the assertions below fail.
        for (int i = 0; i < 250 && (next == null || !String.valueOf(next.getComponent()).contains("StrangerActivity")); i++) {
            idle();
            next = shadowOf(search).getNextStartedActivity();
            // Sleeps only when nothing was started, so queued intents are drained without delay.
            if (next == null) Thread.sleep(20);
        }
        // The search by IM id finds exactly that member, who is not yet a friend, so the stranger
        // page opens straight away.
        assertEquals("wang04", next.getStringExtra(StrangerActivity.IM_ID));
        StrangerActivity stranger = Robolectric.buildActivity(StrangerActivity.class, next).setup().get();
        stranger.findViewById(R.id.tv_add).performClick();
        idle();
        // Sending the request closes the stranger page.
        assertTrue(stranger.isFinishing());

        // 王一 signs in: the request waits under his new friends
        FriendJobsTest.signOut();
        FriendJobsTest.signIn(server, "1004");
        ContactActivity contacts = FriendJobsTest.openContacts();
        FriendShipListActivity requests = Robolectric.buildActivity(FriendShipListActivity.class,
                FriendJobsTest.header(contacts, R.id.ll_new_friend)).setup().get();
        RecyclerView rows = requests.findViewById(R.id.rv_friendship);
        idle();
        // Rows exist only after layout, so the list is laid out before the request row is looked
        // up by its text.
        FriendJobsTest.rowShowing((RecyclerView) FriendJobsTest.laidOut(rows), "林小溪").performClick();
        // The request is opened for a result, so the list learns the answer.
        Intent open = shadowOf(requests).getNextStartedActivityForResult().intent;
        assertEquals("lin01", open.getStringExtra(FriendShipActivity.IM_ID));

        FriendShipActivity request = Robolectric.buildActivity(FriendShipActivity.class, open).setup().get();
        TextView name = request.findViewById(R.id.tv_nickname);
        // The result of await is not asserted; the remark check below fails if the requester's
        // profile never loaded.
        await(() -> "林小溪".contentEquals(name.getText()));
        assertEquals("我是林小溪", ((TextView) request.findViewById(R.id.tv_remark)).getText().toString());
        request.findViewById(R.id.tv_add).performClick();
        idle();
        assertTrue(request.isFinishing());
        // The OPER extra tells the request list that the request was accepted.
        assertEquals("ACCEPT", shadowOf(request).getResultIntent().getStringExtra("OPER"));
        // The requester's IM id must now be among the IM friends.
        assertTrue(FriendJobsTest.imFriends(false).contains("lin01"));
        // the contacts hear of the new friend from the IM
        RecyclerView friends = contacts.findViewById(R.id.rv_friends);
        // await's result is ignored here; the assertion after it is what fails if the contacts
        // never update.
        await(() -> FriendJobsTest.shows(FriendJobsTest.laidOut(friends), "林小溪"));
        assertTrue(FriendJobsTest.shows(friends, "林小溪"));
    }

    @Test
    public void aFriendAmongTheFoundOpensHisProfile() throws Exception {
        ContactActivity contacts = FriendJobsTest.openContacts();
        // Contacts are opened first and left to load the friend list before the search runs.
        await(() -> FriendJobsTest.shows(FriendJobsTest.laidOut(contacts.findViewById(R.id.rv_friends)), "阿周"));
        SearchFriendActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_searchkey)).setText("1380000000");
        // The number is searched; the friend among the results is then picked by the name shown.
        search.findViewById(R.id.ll_search_key).performClick();
        RecyclerView found = search.findViewById(R.id.rv_search);
        await(() -> FriendJobsTest.shows(FriendJobsTest.laidOut(found), "阿周"));

        FriendJobsTest.rowShowing(found, "阿周").performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // A found friend opens FriendActivity, not the stranger page.
        assertEquals(FriendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zhou02", next.getStringExtra(FriendActivity.IM_ID));
    }

    /** Contacts → 新的朋友 → its search bar. */
    private static SearchFriendActivity openSearch() {
        // Goes the way a user does: a fresh contacts screen's new-friends header starts the
        // request list, and its search bar starts the search screen. Each started intent builds
        // the next screen.
        FriendShipListActivity requests = Robolectric.buildActivity(FriendShipListActivity.class,
                FriendJobsTest.header(FriendJobsTest.openContacts(), R.id.ll_new_friend)).setup().get();
        requests.findViewById(R.id.ll_search).performClick();
        return Robolectric.buildActivity(SearchFriendActivity.class, shadowOf(requests).getNextStartedActivity()).setup().get();
    }
}
