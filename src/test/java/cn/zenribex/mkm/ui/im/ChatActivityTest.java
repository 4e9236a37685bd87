package cn.zenribex.mkm.ui.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.Conversation;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * K2: a text typed in the chat with a friend goes out through the IM (the in-process stand-in), shows in
 * the chat, and reaches the friend's conversation with the sender; K1: the chat tab lists that conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void tearDown() {
        TIMManager.getInstance().logout(null);
        shadowOf(Looper.getMainLooper()).idle();
        GlobalData.isLogin = false;
        MemberModel.clear();
    }

    @Test
    public void theChatTabListsTheConversationOfASentText() {
        TIMManager.getInstance().login("chat-a62", "sig-a62", null);
        shadowOf(Looper.getMainLooper()).idle();
        MemberModel.getInstance().setMember_id("62");
        MemberModel.getInstance().setMember_nickname("A62");
        MemberModel.getInstance().setAvatar("");
        GlobalData.isLogin = true;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_conversation).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", "chat-b62");
        intent.putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.input)).setText("hello b62");
        chat.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView conversations = home.findViewById(R.id.lv_conversation);
        assertEquals(1, conversations.getAdapter().getCount());
        assertEquals("chat-b62", ((Conversation) conversations.getAdapter().getItem(0)).getIdentify());
    }

    @Test
    public void aSentTextReachesTheFriendsConversation() {
        TIMManager.getInstance().login("chat-a61", "sig-a61", null);
        shadowOf(Looper.getMainLooper()).idle();
        MemberModel.getInstance().setMember_id("61");
        MemberModel.getInstance().setMember_username("chat-a61");
        MemberModel.getInstance().setMember_nickname("A61");
        MemberModel.getInstance().setAvatar("");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", "chat-b61");
        intent.putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) chat.findViewById(R.id.input)).setText("hello b61");
        chat.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = chat.findViewById(R.id.rv_char);
        assertEquals(1, list.getAdapter().getItemCount());

        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().login("chat-b61", "sig-b61", null);
        shadowOf(Looper.getMainLooper()).idle();
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "chat-a61").getLastMsg();
        assertEquals("hello b61", ((TIMTextElem) last.getElement(0)).getText());
    }
}
