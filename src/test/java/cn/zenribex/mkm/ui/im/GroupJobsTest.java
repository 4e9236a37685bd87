/*
 * Covers the group screens and sharing a web page, reusing FriendJobsTest's sign-in and navigation
 * helpers and its main-looper waits. Each test signs member 1001 in against a freshly reset
 * StandInServer, then either reads the Intent a screen starts or asks the IM SDK directly (group
 * members, a conversation's last message) to see the outcome. The web-page tests keep the
 * WebBrowser activity in a field because the picker's follow-up screens are started from it.
 * Sending to a friend is checked on the receiver's side by logging the IM in as that friend.
 */
package cn.zenribex.mkm.ui.im;

import static cn.zenribex.mkm.ui.im.FriendJobsTest.await;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.idle;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.laidOut;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.rowShowing;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.im.group.ChooseFriendActivity;
import cn.zenribex.mkm.ui.im.group.Group2QR;
import cn.zenribex.mkm.ui.im.group.GroupDetail;
import cn.zenribex.mkm.ui.im.group.GroupListActivity;
import cn.zenribex.mkm.ui.im.group.GroupSelect;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import standin.server.StandInServer;

/**
 * The seed member's groups (the stand-in server's seed, put into the IM stand-in) listed from the
 * contacts, a group created from "发起群聊", a group's detail with its members, code and settings, and a web page
 * shared through the friend picker to a friend or a group, delivered by the IM.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /**
     * IM id of the seed group that member 1001 belongs to.
     */
    private static final String GROUP = "@TGS#2001";
    private StandInServer server;
    /**
     * Set by openFriendPicker; the tests read the activities the picker starts through this host.
     */
    private WebBrowser web;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        // Same sign-in as the friend tests: a server session, then the IM login.
        FriendJobsTest.signIn(server, "1001");
    }

    @After
    public void tearDown() {
        FriendJobsTest.signOut();
    }

    @Test
    public void theContactsListMyGroupsWhichOpenTheirChat() {
        // The group entry in the contacts header starts GroupListActivity.
        Intent next = FriendJobsTest.header(FriendJobsTest.openContacts(), R.id.ll_pub_group);
        assertEquals(GroupListActivity.class.getName(), next.getComponent().getClassName());
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, next).setup().get();
        idle();
        ListView list = groups.findViewById(R.id.lv_group);
        // The seed gives the member exactly one group.
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the group starts its chat with id, title and the Group conversation type as
        // extras.
        shadowOf(list).performItemClick(0);

        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(GROUP, chat.getStringExtra("identify"));
        assertEquals("湖边摄影小组", chat.getStringExtra("title"));
        assertEquals(TIMConversationType.Group, chat.getSerializableExtra("type"));
    }

    @Test
    public void aChatStartedWithOneChosenFriendOpensHisChat() throws Exception {
        // One chosen friend creates no group; the picker starts a C2C chat with him.
        ChooseFriendActivity activity = chooseFriends("阿周");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("zhou02", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("type"));
    }

    @Test
    public void aChatStartedWithTwoFriendsCreatesTheGroupAndOpensItsChat() throws Exception {
        ChooseFriendActivity activity = chooseFriends("阿周", "陈晓");
        // Lets the IM's create-group callback run and start the chat.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        String group = next.getStringExtra("identify");
        assertEquals(TIMConversationType.Group, next.getSerializableExtra("type"));
        // The title joins the chosen friends' names with "、" in the order they were picked.
        assertEquals("阿周、陈晓", next.getStringExtra("title"));
        // The IM lists the creator first, then the friends in the order they were chosen.
        assertEquals(Arrays.asList("lin01", "zhou02", "chen03"), members(group));

        // the group is known to the chat: its title opens the group's detail
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        // The chat knows the new group: its group button opens the detail for the same id.
        chat.findViewById(R.id.ib_group).performClick();
        assertEquals(group, shadowOf(chat).getNextStartedActivity().getStringExtra("identify"));
    }

    @Test
    public void aGroupsDetailShowsItsMembersItsCodeAndKeepsItsSettings() throws Exception {
        // Opened directly as a Group conversation on the seed group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", GROUP).putExtra("type", TIMConversationType.Group);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.ib_group).performClick();
        // The group button starts GroupDetail, which is built from that Intent.
        GroupDetail detail = Robolectric.buildActivity(GroupDetail.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView members = detail.findViewById(R.id.rv_group_user);
        // Members load asynchronously; the list is laid out and searched until the last member's
        // name appears.
        await(() -> shows(laidOut(members), "陈晓"));
        assertEquals("湖边摄影小组", ((TextView) detail.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals(5, members.getAdapter().getItemCount()); // three members, then + and - for the owner
        assertEquals("林小溪", ((TextView) detail.findViewById(R.id.tv_group_nickname)).getText().toString());

        // The do-not-disturb switch saves a per-member group setting on the server.
        detail.findViewById(R.id.tb_message_disturb).performClick();
        await(() -> server.lastCall("user_setting_group") != null);
        // Reads the first row of group_settings, which after reset can only be this one.
        assertEquals(GROUP, server.table("group_settings").get(0).getAsJsonObject().get("gid").getAsString());
        // The switch turned on is stored as group_msg_notice "1".
        assertEquals("1", server.table("group_settings").get(0).getAsJsonObject().get("group_msg_notice").getAsString());

        detail.findViewById(R.id.ll_group_code).performClick();
        Intent code = shadowOf(detail).getNextStartedActivity();
        assertEquals(Group2QR.class.getName(), code.getComponent().getClassName());
        // Group2QR is built only so that it requests the code; the request is checked, not the
        // image.
        Robolectric.buildActivity(Group2QR.class, code).setup();
        await(() -> server.lastCall("api_get_qrcode_by_im_gid") != null);
        assertEquals(GROUP, server.lastCall("api_get_qrcode_by_im_gid").params.get("g_groupid_im").getAsString());
    }

    @Test
    public void aWebPageSentToAGroupReachesTheGroupChat() throws Exception {
        // Before sharing, another member sends a plain text message into the group, so the group
        // already has a conversation.
        TIMMessage hello = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hi");
        hello.addElement(text);
        IMStandIn.sendFromServer("zhou02", TIMConversationType.Group, GROUP, hello);
        idle();
        DialogFragment picker = openFriendPicker();
        // Choosing a group from the picker starts GroupSelect from the web activity, not from the
        // picker.
        picker.getView().findViewById(R.id.tv_select_group).performClick();
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(GroupSelect.class.getName(), next.getComponent().getClassName());

        GroupSelect select = Robolectric.buildActivity(GroupSelect.class, next).setup().get();
        ListView groups = select.findViewById(R.id.lv_group);
        // Picks the first listed group, which is the seed group.
        shadowOf(groups).performItemClick(0);
        idle();
        Intent chat = shadowOf(select).getNextStartedActivity();
        assertEquals(GROUP, chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.Group, chat.getSerializableExtra("type"));
        // The share arrives as the conversation's last message, carried in a custom element.
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.Group, GROUP).getLastMsg();
        // The element's data bytes, read as a string, must contain the shared page's URL.
        assertTrue(new String(((TIMCustomElem) last.getElement(0)).getData()).contains("https://page.example/a"));
    }

    @Test
    public void aWebPageSentToAFriendReachesHisChat() throws Exception {
        FriendData.getInstance().delFriendShip("1002"); // stored by an earlier test's contacts: the picker takes him in itself
        DialogFragment picker = openFriendPicker();
        RecyclerView friends = picker.getView().findViewById(R.id.rv_friends);
        // The picker loads friends on its own; the list is laid out until the friend's row
        // appears.
        await(() -> shows(laidOut(friends), "阿周"));
        rowShowing(friends, "阿周").findViewById(R.id.ll_friend).performClick();
        // Confirms the single chosen friend, which sends the page and starts his chat.
        picker.getView().findViewById(R.id.tv_button).performClick();
        idle();

        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("zhou02", chat.getStringExtra("identify"));
        // Switches the IM login to the receiver, so the message is read from his conversation with
        // lin01.
        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().login("zhou02", "sig", null);
        idle();
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "lin01").getLastMsg();
        assertTrue(new String(((TIMCustomElem) last.getElement(0)).getData()).contains("https://page.example/a"));
    }

    /** Contacts (which take the IM's friends in), then home's "发起群聊" with the friends chosen and confirmed. */
    private ChooseFriendActivity chooseFriends(String... names) throws Exception {
        // Opening contacts first makes the app take in the IM's friends that the picker lists.
        ContactActivity contacts = FriendJobsTest.openContacts();
        // Waits until the contacts show a seeded friend, which means the friends have been loaded.
        await(() -> shows(laidOut(contacts.findViewById(R.id.rv_friends)), "陈晓"));
        ChooseFriendActivity activity = Robolectric.buildActivity(ChooseFriendActivity.class,
                FriendJobsTest.chatMenu(R.id.tv_create_group)).setup().get();
        RecyclerView friends = activity.findViewById(R.id.rv_friends);
        // Lays the list out so that rowShowing can find the rows.
        laidOut(friends);
        // Each name is clicked once; the picker's selection follows these clicks.
        for (String name : names) rowShowing(friends, name).findViewById(R.id.ll_friend).performClick();
        // Confirms the selection; what it starts depends on how many friends were chosen.
        activity.findViewById(R.id.tv_button).performClick();
        return activity;
    }

    /** The group's members, as the IM tells them. */
    private static List<String> members(String group) {
        // Filled only in onSuccess; an IM error leaves it empty.
        List<String> users = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupMembers(group, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> infos) {
                for (TIMGroupMemberInfo info : infos) users.add(info.getUser());
            }
        });
        // Runs the posted callback before the list is returned.
        idle();
        return users;
    }

    /** A web page's "更多" → 发送给朋友: the friend picker with the page to share. */
    private DialogFragment openFriendPicker() {
        // The page to share is passed by URL; the tests later look for it in the sent message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowser.class);
        intent.putExtra("url", "https://page.example/a");
        web = Robolectric.buildActivity(WebBrowser.class, intent).setup().get();
        // Simulates the toolbar's more item with a RoboMenuItem instead of tapping the menu.
        web.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        // Commits the more dialog fragment before it is looked up by tag.
        idle();
        ((DialogFragment) web.getFragmentManager().findFragmentByTag("web_browse_more"))
                .getDialog().findViewById(R.id.tv_send_friend).performClick();
        // Commits the picker fragment that the send-to-friend entry shows.
        idle();
        // Looked up through the framework FragmentManager, because both dialogs are android.app
        // fragments; the tag is used as it stands.
        return (DialogFragment) web.getFragmentManager().findFragmentByTag("select_friendes");
    }
}
