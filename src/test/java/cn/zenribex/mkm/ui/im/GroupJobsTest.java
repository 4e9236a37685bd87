package cn.zenribex.mkm.ui.im;

import static cn.zenribex.mkm.ui.im.FriendJobsTest.await;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.idle;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.WebBrowser;
import cn.zenribex.mkm.ui.im.group.ChooseFriendActivity;
import cn.zenribex.mkm.ui.im.group.GroupListActivity;
import cn.zenribex.mkm.ui.im.group.GroupSelect;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * K7, K8: the groups entry of the contacts, a chat started from "发起群聊", and a web page shared through
 * the friend picker to a friend or a group, delivered by the IM (its in-process stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    private WebBrowser web;

    @Before
    public void setUp() {
        FriendJobsTest.signIn("gj-me", "911");
        FriendJobsTest.storeFriend("912", "gj-b", "Bea", 0);
    }

    @After
    public void tearDown() {
        FriendJobsTest.signOut();
    }

    @Test
    public void theContactsOpenTheGroupList() {
        Intent next = FriendJobsTest.header(FriendJobsTest.openContacts(), R.id.ll_pub_group);
        assertEquals(GroupListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Private", next.getStringExtra("type"));
        Robolectric.buildActivity(GroupListActivity.class, next).setup();
    }

    @Test
    public void aChatStartedWithOneChosenFriendOpensHisChat() {
        Intent choose = FriendJobsTest.chatMenu(R.id.tv_create_group);
        ChooseFriendActivity activity = Robolectric.buildActivity(ChooseFriendActivity.class, choose).setup().get();
        row(activity.findViewById(R.id.rv_friends), 0).findViewById(R.id.ll_friend).performClick();
        activity.findViewById(R.id.tv_button).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("gj-b", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("type"));
    }

    @Test
    public void aWebPageSentToAGroupReachesTheGroupChat() throws Exception {
        IMStandIn.addGroupMembers("gj-g1", "gj-me", "gj-b");
        TIMMessage hello = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hi");
        hello.addElement(text);
        IMStandIn.sendFromServer("gj-b", TIMConversationType.Group, "gj-g1", hello);
        idle();
        DialogFragment picker = openFriendPicker();
        picker.getView().findViewById(R.id.tv_select_group).performClick();
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(GroupSelect.class.getName(), next.getComponent().getClassName());

        GroupSelect select = Robolectric.buildActivity(GroupSelect.class, next).setup().get();
        ListView groups = select.findViewById(R.id.lv_group);
        shadowOf(groups).performItemClick(0);
        idle();
        Intent chat = shadowOf(select).getNextStartedActivity();
        assertEquals("gj-g1", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.Group, chat.getSerializableExtra("type"));
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.Group, "gj-g1").getLastMsg();
        assertTrue(new String(((TIMCustomElem) last.getElement(0)).getData()).contains("https://page.example/a"));
    }

    @Test
    public void aWebPageSentToAFriendReachesHisChat() throws Exception {
        DialogFragment picker = openFriendPicker();
        RecyclerView friends = picker.getView().findViewById(R.id.rv_friends);
        await(() -> friends.getAdapter().getItemCount() == 1);
        row(friends, 0).findViewById(R.id.ll_friend).performClick();
        picker.getView().findViewById(R.id.tv_button).performClick();
        idle();

        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("gj-b", chat.getStringExtra("identify"));
        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().login("gj-b", "sig", null);
        idle();
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "gj-me").getLastMsg();
        assertTrue(new String(((TIMCustomElem) last.getElement(0)).getData()).contains("https://page.example/a"));
    }

    /** A web page's "更多" → 发送给朋友: the friend picker with the page to share. */
    private DialogFragment openFriendPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowser.class);
        intent.putExtra("url", "https://page.example/a");
        web = Robolectric.buildActivity(WebBrowser.class, intent).setup().get();
        web.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        idle();
        ((DialogFragment) web.getFragmentManager().findFragmentByTag("web_browse_more"))
                .getDialog().findViewById(R.id.tv_send_friend).performClick();
        idle();
        return (DialogFragment) web.getFragmentManager().findFragmentByTag("select_friendes");
    }
}
