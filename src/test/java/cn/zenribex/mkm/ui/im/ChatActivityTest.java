package cn.zenribex.mkm.ui.im;

import static cn.zenribex.mkm.ui.im.FriendJobsTest.await;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.idle;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.laidOut;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.rowShowing;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.CustomMessage;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.Conversation;
import cn.zenribex.mkm.ui.LoginPassword;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.group.GroupListActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The chat tab lists the IM's conversations of the seed member (林小溪, 1001); a text typed in the
 * chat with a friend goes out through the IM stand-in, shows in the chat and reaches the friend's
 * conversation; a received text is collected on the stand-in server under its sender. Right after a sign-in the chat
 * list names the friends and shows each conversation's last message. In a group chat each message names its sender.
 * A friend's text is notified under his name.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        // 阿周 wrote to 林小溪 before she signs in
        TIMMessage hello = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("路上见");
        hello.addElement(text);
        IMStandIn.sendFromServer("zhou02", TIMConversationType.C2C, "lin01", hello);
        idle();
        FriendJobsTest.signIn(server, "1001");
    }

    @After
    public void tearDown() {
        FriendJobsTest.signOut();
    }

    @Test
    public void theChatTabListsTheConversationsAndASentTextsOne() throws Exception {
        ListView conversations = chatTab();
        assertEquals(1, conversations.getAdapter().getCount());
        assertEquals("zhou02", ((Conversation) conversations.getAdapter().getItem(0)).getIdentify());

        Thread.sleep(1000); // the list puts the newest first, by the second
        send("chen03", "hello 陈晓");
        assertEquals(2, conversations.getAdapter().getCount());
        assertEquals("chen03", ((Conversation) conversations.getAdapter().getItem(0)).getIdentify());
    }

    @Test
    public void theChatTabShowsEachConversationsLastMessage() {
        ListView conversations = chatTab();
        assertTrue(shows(conversations.getAdapter().getView(0, null, conversations), "路上见"));
    }

    /** A conversation tapped in the chat list opens its chat, titled with the friend's name. */
    @Test
    public void aChatOpenedFromTheChatListIsTitledWithTheFriendsName() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_conversation).performClick();
        idle();
        ListView conversations = home.findViewById(R.id.lv_conversation);
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(shows(chat.findViewById(R.id.chat_title), "阿周"));
    }

    /** Right after a password sign-in, before the contacts are opened: the friend's name, and a collected text's sender. */
    @Test
    public void rightAfterASignInTheChatNamesTheFriendAndACollectedTextItsSender() throws Exception {
        FriendJobsTest.signOut();
        LoginPassword login = Robolectric.buildActivity(LoginPassword.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc12345");
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        ListView conversations = chatTab();
        assertTrue(shows(conversations.getAdapter().getView(0, null, conversations), "阿周"));

        assertEquals("1002", collect(chat("zhou02").findViewById(R.id.rv_char)));
    }

    @Test
    public void aSentTextReachesTheFriendsConversation() {
        ChatActivity chat = send("chen03", "hello 陈晓");
        RecyclerView list = chat.findViewById(R.id.rv_char);
        assertEquals(1, list.getAdapter().getItemCount());

        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().login("chen03", "sig-1003", null);
        idle();
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "lin01").getLastMsg();
        assertEquals("hello 陈晓", ((TIMTextElem) last.getElement(0)).getText());
    }

    @Test
    public void aReceivedTextIsCollectedUnderItsSender() throws Exception {
        // contacts → 阿周 → 发消息
        ContactActivity contacts = FriendJobsTest.openContacts();
        RecyclerView friends = contacts.findViewById(R.id.rv_friends);
        await(() -> shows(laidOut(friends), "阿周"));
        rowShowing(friends, "阿周").findViewById(R.id.ll_friend).performClick();
        FriendActivity profile = Robolectric.buildActivity(FriendActivity.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        await(() -> server.lastCall("get_friendinfo_byfid") != null);
        profile.findViewById(R.id.tv_chat).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("1002", collect(chat.findViewById(R.id.rv_char)));
        assertEquals("1002", server.find("collections", "collect_value", "路上见").get("from_member_id").getAsString());
    }

    /** A collect whose request fails (the backend not reachable) says it failed. */
    @Test
    public void aCollectThatFailsSaysSo() throws Exception {
        RecyclerView messages = chat("zhou02").findViewById(R.id.rv_char);
        await(() -> shows(laidOut(messages), "路上见"));
        rowShowing(messages, "路上见").findViewById(R.id.leftMessage).performLongClick();
        idle();
        String host = System.getProperty("mkm.host.api.app-backend.example");
        System.setProperty("mkm.host.api.app-backend.example", "http://127.0.0.1:1/api.app-backend.example");
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_collect).performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("mkm.host.api.app-backend.example", host);
        }
        assertEquals("收藏失败", ShadowToast.getTextOfLatestToast());
    }

    /** Once the contacts were open, in the chat tab a group's last message, a text, a picture or a voice, is led by its sender's name, not mine. */
    @Test
    public void theChatTabLeadsAGroupsLastMessageWithItsSender() throws Exception {
        RecyclerView friends = FriendJobsTest.openContacts().findViewById(R.id.rv_friends);
        await(() -> shows(laidOut(friends), "阿周"));
        groupText("zhou02", "周末湖边见");
        assertTrue(shows(groupRow(), "阿周:周末湖边见"));
        groupSend("zhou02", new TIMImageElem());
        assertTrue(shows(groupRow(), "阿周:[图片]"));
        groupSend("zhou02", new TIMSoundElem());
        assertTrue(shows(groupRow(), "阿周:[语音]"));
    }

    /** Contacts → 群聊 → the group: each member's message is labelled with its sender's name, not mine. */
    @Test
    public void aGroupChatNamesEachMessagesSender() throws Exception {
        groupText("zhou02", "周末湖边见");
        groupText("chen03", "我带三脚架");
        Intent next = FriendJobsTest.header(FriendJobsTest.openContacts(), R.id.ll_pub_group);
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, next).setup().get();
        idle();
        shadowOf((ListView) groups.findViewById(R.id.lv_group)).performItemClick(0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rv_char);
        await(() -> shows(laidOut(messages), "我带三脚架") && shows(messages, "陈晓"));
        assertTrue(shows(rowShowing(messages, "周末湖边见").findViewById(R.id.sender), "阿周"));
        assertTrue(shows(rowShowing(messages, "我带三脚架").findViewById(R.id.sender), "陈晓"));
    }

    /** A text from a friend in the contacts, after his chat was left, is announced under his name. */
    @Test
    public void aTextFromAFriendIsNotifiedUnderHisName() throws Exception {
        ContactActivity contacts = FriendJobsTest.openContacts();
        RecyclerView friends = contacts.findViewById(R.id.rv_friends);
        await(() -> shows(laidOut(friends), "阿周"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", "zhou02").putExtra("type", TIMConversationType.C2C);
        Robolectric.buildActivity(ChatActivity.class, intent).setup().pause().stop().destroy();
        idle();
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("到湖边了");
        message.addElement(text);
        IMStandIn.sendFromServer("zhou02", TIMConversationType.C2C, "lin01", message);
        idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("阿周", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("到湖边了", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /** A friend's text that comes in two parts, the second with a face, shows whole in the chat. */
    @Test
    public void aFriendsTextInTwoPartsShowsWhole() throws Exception {
        TIMMessage message = new TIMMessage();
        for (String part : new String[]{"到湖边了", "[微笑]"}) {
            TIMTextElem text = new TIMTextElem();
            text.setText(part);
            message.addElement(text);
        }
        IMStandIn.sendFromServer("zhou02", TIMConversationType.C2C, "lin01", message);
        idle();
        RecyclerView messages = chat("zhou02").findViewById(R.id.rv_char);
        await(() -> shows(laidOut(messages), "[微笑]"));
        assertTrue(shows(messages, "到湖边了[微笑]"));
    }

    /** A friend's card of a member who has no picture shows in the chat, with the member's name. */
    @Test
    public void aCardOfAMemberWithoutAPictureShowsInTheChat() throws Exception {
        MemberModel member = new MemberModel();
        member.setMember_id("1005");
        member.setMember_username("yang05");
        member.setMember_nickname("杨帆");
        IMStandIn.sendFromServer("zhou02", TIMConversationType.C2C, "lin01", new CustomMessage(member).getMessage());
        idle();
        RecyclerView messages = chat("zhou02").findViewById(R.id.rv_char);
        await(() -> shows(laidOut(messages), "杨帆"));
        assertTrue(shows(messages, "路上见"));
    }

    /** A friend's voice message shows its length in its bubble, and the time above it as the first message. */
    @Test
    public void aVoiceMessageShowsItsLengthAndTime() throws Exception {
        TIMMessage message = new TIMMessage();
        TIMSoundElem sound = new TIMSoundElem();
        sound.setDuration(5);
        message.addElement(sound);
        IMStandIn.sendFromServer("chen03", TIMConversationType.C2C, "lin01", message);
        idle();
        RecyclerView messages = chat("chen03").findViewById(R.id.rv_char);
        await(() -> shows(laidOut(messages), "5’"));
        View row = messages.getChildAt(0);
        assertTrue(shows(row, "5’"));
        TextView time = row.findViewById(R.id.tv_time);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(TimeUtil.getChatTimeStr(message.timestamp()), time.getText().toString());
    }

    /** A long chat pulled down shows its older messages above; then each row, down to the newest, shows its own message. */
    @Test
    public void olderMessagesPulledDownKeepEachRowsMessage() throws Exception {
        List<String> texts = new ArrayList<>(Collections.singletonList("路上见"));
        for (int i = 1; i <= 21; i++) {
            TIMMessage message = new TIMMessage();
            TIMTextElem text = new TIMTextElem();
            text.setText("第" + i + "条");
            message.addElement(text);
            IMStandIn.sendFromServer("zhou02", TIMConversationType.C2C, "lin01", message);
            texts.add("第" + i + "条");
        }
        idle();
        ChatActivity chat = chat("zhou02");
        RecyclerView messages = chat.findViewById(R.id.rv_char);
        await(() -> shows(laidOut(messages), "第21条"));
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(chat.findViewById(R.id.m_ptrframe))).onRefresh();
        await(() -> messages.getAdapter().getItemCount() == 22);
        laidOut(messages);
        messages.scrollToPosition(21);
        laidOut(messages);
        for (int i = 0; i < messages.getChildCount(); i++) {
            View row = messages.getChildAt(i);
            assertTrue(shows(row, texts.get(messages.getChildAdapterPosition(row))));
        }
    }

    private static void groupText(String from, String words) {
        TIMTextElem text = new TIMTextElem();
        text.setText(words);
        groupSend(from, text);
    }

    private static void groupSend(String from, TIMElem elem) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        IMStandIn.sendFromServer(from, TIMConversationType.Group, "@TGS#2001", message);
        idle();
    }

    /** The group's row in home's chat tab. */
    private static View groupRow() {
        ListView conversations = chatTab();
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if ("@TGS#2001".equals(((Conversation) conversations.getAdapter().getItem(i)).getIdentify())) {
                return conversations.getAdapter().getView(i, null, conversations);
            }
        }
        throw new AssertionError("no group in the chat tab");
    }

    /** Collects the friend's "路上见" from its long-press menu: the sender that the collect call names. */
    private String collect(RecyclerView messages) throws Exception {
        await(() -> shows(laidOut(messages), "路上见"));
        rowShowing(messages, "路上见").findViewById(R.id.leftMessage).performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_collect).performClick();
        await(() -> server.lastCall("user_collect") != null);
        return server.lastCall("user_collect").params.get("from_member_id").getAsString();
    }

    /** Home's chat tab: the list of conversations. */
    private static ListView chatTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_conversation).performClick();
        idle();
        return home.findViewById(R.id.lv_conversation);
    }

    /** The chat with the user. */
    private static ChatActivity chat(String user) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", user).putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        return chat;
    }

    /** A chat with the user, the text typed and sent. */
    private static ChatActivity send(String user, String text) {
        ChatActivity chat = chat(user);
        ((EditText) chat.findViewById(R.id.input)).setText(text);
        chat.findViewById(R.id.tv_send).performClick();
        idle();
        return chat;
    }
}
