/*
 * Drives the organiser's screens for event 21 through Robolectric against StandInServer, and
 * checks each job by what the server's tables hold afterwards, not only by what the screen shows.
 * The @Before method signs in as member 1002 and adds one waiting sign and one unchecked ticket.
 * It then walks from the event's detail screen to the manage screen, kept in manage, where every
 * test starts. Each test taps a dashboard entry, takes the started screen with next, acts on a
 * list row found by its text, and polls with await until the server's record changes.
 */
package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.zenribex.mkm.Screens;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ui.promotion.ticket.CheckTicketActivity;
import cn.zenribex.clzg.ui.promotion.ticket.TicketListManageActivity;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.Screens.findText;
import static cn.zenribex.mkm.Screens.next;
import static cn.zenribex.mkm.Screens.row;
import static cn.zenribex.mkm.Screens.shown;
import static cn.zenribex.mkm.Screens.signIn;
import static cn.zenribex.mkm.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The organiser's jobs: the event's manage entry, then participants, comments, posts and tickets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PromotionManageJobsTest {
    /**
     * Tests both change its tables (insert, remove, add) and read them back to see what the
     * screens sent.
     */
    private StandInServer server;
    /**
     * Dashboard of event 21, opened in setup; each test's next screen is started from it.
     */
    private PromotionManageActivity manage;

    /** The organiser's bottom-menu entry opens the dashboard of the event, with its figures counted from its records. */
    @Before
    public void openTheDashboard() throws Exception {
        server = Screens.server();
        signIn(server, "1002");
        // A waiting sign (status 0) and an unchecked ticket (is_verify 0) for event 21 are added
        // before any screen loads, so the dashboard's figures must count them too.
        server.insert("signs", "id", JsonParser.parseString("{\"act_id\":21,\"member_id\":\"1003\",\"status\":0}").getAsJsonObject());
        server.insert("tickets", "id", JsonParser.parseString("{\"ticket_id\":\"100000000003\",\"act_id\":21,\"is_verify\":0}").getAsJsonObject());
        // newIntent carries event id 21, which the manage screen later sends as the id of GET
        // activity_admin/{id}.
        Activity detail = Robolectric.buildActivity(PromotionsDetailActivity.class,
                PromotionsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 21)).setup().get();
        // (the bottom menu is made when the event has loaded)
        tap(detail.getWindow().getDecorView(), "活动管理");
        // The manage entry starts its screen asynchronously, so the test polls until a started
        // intent is queued before next builds it.
        assertTrue("no dashboard", await(() -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null));
        manage = next(detail, PromotionManageActivity.class);
        shown(manage.getWindow().getDecorView(), "湖畔读书会");
        // Proves the dashboard asked for the event it was opened on.
        assertEquals("21", server.lastCall("GET activity_admin/{id}").params.get("id").getAsString());
        int[] figures = {R.id.itl_user, R.id.itl_post_article, R.id.itl_check_de, R.id.itl_no_check};
        String shownFigures = "";
        // Each tv_tips text is followed by a bar, so the string reads participants, posts, checked
        // tickets, unchecked tickets in that order, with a trailing bar.
        for (int id : figures) shownFigures += ((TextView) manage.findViewById(id).findViewById(R.id.tv_tips)).getText() + "|";
        // The unchecked 2 are ticket 100000000001 and the inserted 100000000003; the checked 1 is
        // 100000000002, which the checked list in aTicketIsCheckedIn shows beside the newly
        // checked ticket.
        assertEquals("3|1|1|2|", shownFigures);
    }

    /** A waiting participant is approved. */
    @Test
    public void aParticipantIsApproved() throws Exception {
        manage.findViewById(R.id.itl_user).performClick();
        Activity users = next(manage, ApplyUsrManageActivity.class);
        // row climbs from the name's text to its list row, so the button tapped is that
        // participant's.
        row(shown(users.getWindow().getDecorView(), "林小溪")).findViewById(R.id.tv_follow).performClick();
        // Read back from the signs table by record id 52 and polled, since the table changes only
        // once the request has been answered.
        assertTrue("not approved", await(() -> "1".equals(server.find("signs", "id", "52").get("status").getAsString())));
        assertEquals("1", server.find("signs", "id", "51").get("status").getAsString());
    }

    /** A comment is moderated. */
    @Test
    public void aCommentIsModerated() throws Exception {
        manage.findViewById(R.id.itl_commentmanage).performClick();
        Activity comments = next(manage, ManageCommentsActivity.class);
        // The comment row's tv_follow moderates it; the server then marks comment 62 with status
        // 1.
        row(shown(comments.getWindow().getDecorView(), "加微信领优惠券")).findViewById(R.id.tv_follow).performClick();
        assertTrue("not moderated", await(() -> "1".equals(server.find("activity_comments", "cid", "62").get("status").getAsString())));
    }

    /** A linked post is pinned and unlinked. */
    @Test
    public void aLinkedPostIsPinnedAndUnlinked() throws Exception {
        manage.findViewById(R.id.itl_post_article).performClick();
        Activity posts = next(manage, PostsManageActivity.class);
        // tv_top pins the post: its top_time leaves 0 and the button's label turns to the unpin
        // text, checked next.
        row(shown(posts.getWindow().getDecorView(), "读书会书单")).findViewById(R.id.tv_top).performClick();
        assertTrue("not pinned", await(() -> !"0".equals(server.find("activity_threads", "id", "71").get("top_time").getAsString())));
        assertTrue(await(() -> findText(posts.getWindow().getDecorView(), "取消置顶") != null));
        // The row is looked up again after pinning, since the list may have redrawn it; tv_follow
        // then unlinks the post, setting bind_status to 0.
        row(shown(posts.getWindow().getDecorView(), "读书会书单")).findViewById(R.id.tv_follow).performClick();
        assertTrue("not unlinked", await(() -> "0".equals(server.find("activity_threads", "id", "71").get("bind_status").getAsString())));
    }

    /** An unpin the server refuses (the post was deleted meanwhile) is told, and the row stays pinned. */
    @Test
    public void aRefusedUnpinLeavesThePostPinned() throws Exception {
        manage.findViewById(R.id.itl_post_article).performClick();
        Activity posts = next(manage, PostsManageActivity.class);
        row(shown(posts.getWindow().getDecorView(), "读书会书单")).findViewById(R.id.tv_top).performClick();
        assertTrue("not pinned", await(() -> findText(posts.getWindow().getDecorView(), "取消置顶") != null));
        // Deleting post 71 between the two taps makes the server refuse the unpin with its
        // not-found message, which the screen shows as a toast.
        server.table("activity_threads").remove(server.find("activity_threads", "id", "71"));
        row(shown(posts.getWindow().getDecorView(), "读书会书单")).findViewById(R.id.tv_top).performClick();
        assertTrue("refusal not told", await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast())));
        // The button still reads the unpin label, so a refused request leaves the row as it was.
        assertEquals("取消置顶", ((TextView) row(shown(posts.getWindow().getDecorView(), "读书会书单")).findViewById(R.id.tv_top)).getText().toString());
    }

    /** A ticket number typed in is pre-checked, then checked in; it is stored checked and listed so. */
    @Test
    public void aTicketIsCheckedIn() throws Exception {
        manage.findViewById(R.id.itl_check).performClick();
        CheckTicketActivity check = next(manage, CheckTicketActivity.class);
        EditText number = check.findViewById(R.id.et_input_ticket_num);
        // Appending one character at a time lets text watchers see each keystroke as if typed; the
        // pre-check is awaited only once all twelve digits are in.
        for (char c : "100000000001".toCharArray()) number.append(String.valueOf(c));
        assertTrue("not pre-checked", await(() -> server.lastCall("POST activity_admin/verify_ticket?is_pre_verify=1") != null));
        assertTrue(await(() -> check.findViewById(R.id.ll_look_ticket).isShown()));
        // Pre-checking only looks the ticket up: its is_verify is still 0.
        assertEquals("0", server.find("tickets", "ticket_id", "100000000001").get("is_verify").getAsString());
        long now = SystemClock.uptimeMillis();
        // The check-in control is driven by a raw ACTION_DOWN at (0,0) instead of performClick, so
        // the test relies on it acting on the touch itself.
        check.findViewById(R.id.fl_check_ticket).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue("not checked in", await(() -> "1".equals(server.find("tickets", "ticket_id", "100000000001").get("is_verify").getAsString())));
        // verify_time must leave 0 as well, so check-in stamps a time along with the flag.
        assertNotEquals("0", server.find("tickets", "ticket_id", "100000000001").get("verify_time").getAsString());

        // The checked list must now show the newly checked ticket beside 100000000002.
        manage.findViewById(R.id.itl_check_de).performClick();
        Activity checked = next(manage, TicketListManageActivity.class);
        shown(checked.getWindow().getDecorView(), "100000000001");
        shown(checked.getWindow().getDecorView(), "100000000002");
    }

    /** A check the server fails on (a broken record) is told as a failed check. */
    @Test
    public void aFailedCheckIsTold() throws Exception {
        // the ticket added above has its holder too, as the list shows each ticket's
        server.find("tickets", "ticket_id", "100000000003").add("user", server.find("tickets", "ticket_id", "100000000001").get("user"));
        manage.findViewById(R.id.itl_no_check).performClick();
        Activity unchecked = next(manage, TicketListManageActivity.class);
        // The row is taken before the table is broken, so the list has loaded normally.
        android.view.View ticket = row(shown(unchecked.getWindow().getDecorView(), "100000000001"));
        // A JsonNull entry is a record the server can't read as an object, so the check request
        // fails on the server.
        server.table("tickets").add(JsonNull.INSTANCE);
        // This toast carries its own view, so its text is read from that view's message TextView
        // instead of through getTextOfLatestToast.
        ticket.findViewById(R.id.iv_check).performClick();
        assertTrue("failure not told", await(() -> ShadowToast.getLatestToast() != null && "请求失败，请稍后重试".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(cn.zenribex.common.R.id.message)).getText().toString())));
    }

    /** A pre-checked ticket's details open in a dialog, which shows them again after the screen turns. */
    @Test
    public void aTicketsDetailsStayAfterARotation() throws Exception {
        manage.findViewById(R.id.itl_check).performClick();
        // Building through an ActivityController from the intent the manage screen started keeps
        // the controller, so the test can call recreate later.
        ActivityController<CheckTicketActivity> check = Robolectric.buildActivity(CheckTicketActivity.class,
                org.robolectric.Shadows.shadowOf(manage).getNextStartedActivity()).setup();
        EditText number = check.get().findViewById(R.id.et_input_ticket_num);
        for (char c : "100000000001".toCharArray()) number.append(String.valueOf(c));
        assertTrue(await(() -> check.get().findViewById(R.id.ll_look_ticket).isShown()));
        check.get().findViewById(R.id.ll_look_ticket).performClick();
        // The details dialog is a DialogFragment registered under the tag ticket_data.
        assertTrue("no details", await(() -> check.get().getSupportFragmentManager().findFragmentByTag("ticket_data") != null));
        shown(((DialogFragment) check.get().getSupportFragmentManager().findFragmentByTag("ticket_data")).getDialog().getWindow().getDecorView(), "湖畔读书会");
        // recreate tears the activity down and builds it anew, as a rotation does; the fragment
        // manager must restore the dialog under the same tag with the event name shown again.
        check.recreate();
        shown(((DialogFragment) check.get().getSupportFragmentManager().findFragmentByTag("ticket_data")).getDialog().getWindow().getDecorView(), "湖畔读书会");
    }
}
