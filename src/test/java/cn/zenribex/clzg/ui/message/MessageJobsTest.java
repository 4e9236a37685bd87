package cn.zenribex.clzg.ui.message;

import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.ui.MineJobsTest.find;
import static cn.zenribex.mkm.ui.MineJobsTest.home;
import static cn.zenribex.mkm.ui.MineJobsTest.open;
import static cn.zenribex.mkm.ui.MineJobsTest.shows;
import static cn.zenribex.mkm.ui.MineJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.ui.SettingPrivacy;
import cn.zenribex.mkm.ui.main.MainActivity;
import cn.zenribex.mkm.ui.presenter.FriendshipManagerPresenter;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The message centre, signed in as a seed user, against the stand-in server and the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Reset follows start so each test begins from the seed data rather than from what an
        // earlier test wrote.
        server.reset();
        signIn("13800000001");
    }

    @After
    public void tearDown() {
        // Signs out after every test so the next test's `signIn` starts from a signed-out app.
        MkmApplication.logout(null, false);
    }

    /** A message sent to me (lin01) through the IM's server side. */
    private static void sendToMe(String from, com.tencent.imsdk.TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        // Sent as a one-to-one (C2C) message addressed to lin01, the signed-in seed user, so it
        // lands in that user's conversation list.
        IMStandIn.sendFromServer(from, TIMConversationType.C2C, "lin01", msg);
    }

    /**
     * Signed in, the message tab shows the centre, not the guest's prompt: 阿周's chat, the new-follower count a
     * system notice brought (and my fans behind it), the blocked users; a conversation is deleted.
     */
    @Test
    public void theCentreListsChatsCountsAndBlockedUsers() throws Exception {
        TIMCustomElem notice = new TIMCustomElem();
        // A single follow notice from the public account, so the follower badge checked below
        // should read exactly 1.
        notice.setData("{\"type\":\"clzg\",\"option\":\"follow\"}".getBytes(StandardCharsets.UTF_8));
        sendToMe(GlobalData.MkmPubNumId, notice);
        TIMTextElem text = new TIMTextElem();
        text.setText("晚上一起骑车吗");
        sendToMe("zhou02", text);
        // One blocked user, so the block-list entry should read a count of 1 and its list should
        // hold one row.
        FriendshipManagerPresenter.addBlackList(Collections.singletonList("wang03"), null);

        MainActivity home = home(R.id.fl_tab_message);
        assertTrue(shows(home, "晚上一起骑车吗"));
        // The guest's sign-in prompt must be absent, proving the signed-in centre replaced it.
        assertNull(find(home.getWindow().getDecorView(), "登录后查看消息"));
        View follow = home.findViewById(R.id.v_follow);
        assertEquals("1", ((TextView) follow.findViewById(R.id.tv_number)).getText().toString());
        // Checked as well as the text, since the badge could hold the number while hidden.
        assertTrue(follow.findViewById(R.id.tv_number).isShown());
        assertTrue(shows(open(home, follow), "阿周"));

        assertTrue(shows(home, "黑名单(1)"));
        Activity blocked = open(home, find(home.getWindow().getDecorView(), "黑名单(1)"));
        RecyclerView rows = blocked.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so `await` polls until the adapter holds exactly the one
        // blocked user.
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));

        // The text view is not the long-click target; the loop climbs its parents to the row that
        // handles long clicks.
        View row = find(home.getWindow().getDecorView(), "晚上一起骑车吗");
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        // Idling the main looper lets the dialog posted by the long click appear before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog delete = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the dialog's list is taken as the delete action.
        delete.getListView().performItemClick(null, 0, 0);
        assertTrue(await(() -> find(home.getWindow().getDecorView(), "晚上一起骑车吗") == null));
        // Beyond the row vanishing, the IM side must hold no conversation with zhou02 any more.
        assertTrue(TIMManager.getInstance().getConversationList().stream().noneMatch(c -> "zhou02".equals(c.getPeer())));
    }

    /** The notices list mine; one opens with its text and is marked read. */
    @Test
    public void aNoticeOpensAndIsMarkedRead() throws Exception {
        MainActivity home = home(R.id.fl_tab_message);
        Activity notices = open(home, home.findViewById(R.id.v_notice));
        assertTrue(shows(notices, "欢迎来到湖城社区"));
        Activity detail = open(notices, find(notices.getWindow().getDecorView(), "欢迎来到湖城社区"));
        assertTrue(shows(detail, "欢迎来到湖城社区"));
        // Opening the detail marks the notice read on the server; this polls until notify_id 1 has
        // read_status 1.
        assertTrue(await(() -> "1".equals(server.find("notices", "notify_id", "1").get("read_status").getAsString())));
    }

    /** The block list opens from Settings → privacy too. */
    @Test
    public void theBlockListOpensFromThePrivacySettings() throws Exception {
        FriendshipManagerPresenter.addBlackList(Collections.singletonList("wang03"), null);
        MainActivity home = home(R.id.fl_tab_mine);
        Activity settings = open(home, home.findViewById(R.id.tv_setting));
        shadowOf(Looper.getMainLooper()).idle();
        // Settings fetches the user setting config; the privacy entry is tapped only after that
        // call arrives.
        assertTrue(await(() -> server.lastCall("get_user_setting_config") != null));
        while (shadowOf(settings).getNextStartedActivity() != null) ; // the sign-in's home screen
        // A one-element array lets the lambda pass the started intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(await(() -> { // the privacy page opens once the setting has come
            // The click is repeated on each poll because the privacy page opens only once the
            // setting has arrived; earlier clicks start nothing.
            settings.findViewById(R.id.ll_setting_privacy).performClick();
            return (next[0] = shadowOf(settings).getNextStartedActivity()) != null;
        }));
        // Robolectric records started intents without launching them, so the privacy screen is
        // built from the captured one.
        Activity privacy = Robolectric.buildActivity(SettingPrivacy.class, next[0]).setup().get();
        Activity blocked = open(privacy, privacy.findViewById(R.id.tv_black_list));
        RecyclerView rows = blocked.findViewById(R.id.recycler_view);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
    }
}
