package cn.zenribex.mkm.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.AppApiServer;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;
import cn.zenribex.mkm.ui.CaptureActivity;
import cn.zenribex.mkm.ui.EditRemark;
import cn.zenribex.mkm.ui.Mine2QR;
import cn.zenribex.mkm.ui.SearchFriend;
import cn.zenribex.mkm.ui.im.friend.FriendShipListActivity;
import cn.zenribex.mkm.ui.im.friend.ProfileSetting;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * K4, K5: a friend's remark set from the chat settings (and not kept when the server refuses it); a code
 * scanned from "new friends"; my own code. The friend is stored on the phone, the app's API is a loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    private final AppApiServer server = new AppApiServer();

    @Before
    public void setUp() {
        signIn("fj-me", "901");
        storeFriend("902", "fj-b", "Bob", 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        signOut();
    }

    @Test
    public void aRemarkSetFromTheChatSettingsIsSavedAndShown() throws Exception {
        server.reply("set_friendinfo_byfid", "[]").start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", "fj-b").putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        chat.findViewById(R.id.ib_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_menu_setting).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ProfileSetting.class.getName(), next.getComponent().getClassName());

        ProfileSetting setting = Robolectric.buildActivity(ProfileSetting.class, next).setup().get();
        setting.findViewById(R.id.ll_remark).performClick();
        Intent edit = shadowOf(setting).getNextStartedActivityForResult().intent;
        EditRemark editRemark = Robolectric.buildActivity(EditRemark.class, edit).setup().get();
        ((EditText) editRemark.findViewById(R.id.et_remark)).setText("老同学");
        editRemark.findViewById(R.id.tv_button).performClick();
        await(editRemark::isFinishing);

        JSONObject saved = server.call("set_friendinfo_byfid");
        assertEquals("902", saved.getString("friend_id"));
        assertEquals("r_remake", saved.getString("xatt"));
        assertEquals("老同学", saved.getString("xatt_val"));
        assertEquals("老同学", FriendData.getInstance().getFriendById("902").getRemark());
        shadowOf(setting).receiveResult(edit, Activity.RESULT_OK, shadowOf(editRemark).getResultIntent());
        assertEquals("老同学", ((TextView) setting.findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void aRemarkTheServerRefusesIsNotKept() throws Exception {
        server.start(); // answers set_friendinfo_byfid with data_code 0
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditRemark.class)
                .putExtra("friend_member_id", "902").putExtra("remark", "");
        EditRemark editRemark = Robolectric.buildActivity(EditRemark.class, edit).setup().get();
        ((EditText) editRemark.findViewById(R.id.et_remark)).setText("被拒的备注");
        editRemark.findViewById(R.id.tv_button).performClick();
        await(() -> server.call("set_friendinfo_byfid") != null);
        idle();

        assertFalse(editRemark.isFinishing());
        assertNotEquals("被拒的备注", FriendData.getInstance().getFriendById("902").getRemark());
    }

    @Test
    public void aCodeScannedFromNewFriendsOpensTheStrangersPage() throws Exception {
        server.start();
        ContactActivity contacts = openContacts();
        FriendShipListActivity requests = Robolectric.buildActivity(FriendShipListActivity.class,
                header(contacts, R.id.ll_new_friend)).setup().get();
        requests.findViewById(R.id.tv_button).performClick();
        SearchFriend add = Robolectric.buildActivity(SearchFriend.class, shadowOf(requests).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ll_code).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildActivity(CaptureActivity.class, scan).setup();

        Intent result = new Intent().putExtra("result", "wjkm://app?type=member&option=open&member_username=fj-c");
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, result);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(StrangerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fj-c", next.getStringExtra(StrangerActivity.IM_ID));
        Robolectric.buildActivity(StrangerActivity.class, next).setup();
    }

    @Test
    public void myCodeOnTheAddFriendsPageIsAskedForMe() throws Exception {
        server.reply("api_get_qrcode_by_member", "\"qr/901.png\"").start();
        SearchFriend add = Robolectric.buildActivity(SearchFriend.class, chatMenu(R.id.tv_add_friend)).setup().get();
        add.findViewById(R.id.ll_myinfo).performClick();
        Mine2QR mine = Robolectric.buildActivity(Mine2QR.class, shadowOf(add).getNextStartedActivity()).setup().get();
        await(() -> server.call("api_get_qrcode_by_member") != null);

        assertEquals("901", server.call("api_get_qrcode_by_member").getString("member_id"));
        assertEquals("Me901", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
    }

    // ---- shared by the IM job tests ----

    static void signIn(String user, String memberId) {
        TIMManager.getInstance().login(user, "sig", null);
        idle();
        MemberModel.getInstance().setMember_id(memberId);
        MemberModel.getInstance().setMember_username(user);
        MemberModel.getInstance().setMember_nickname("Me" + memberId);
        MemberModel.getInstance().setAvatar("");
        GlobalData.isLogin = true;
    }

    static void signOut() {
        TIMManager.getInstance().logout(null);
        idle();
        GlobalData.isLogin = false;
        MemberModel.clear();
    }

    /** A friend (user_type 0) or a followed public account (1) as the phone stores it. */
    static void storeFriend(String memberId, String user, String nickname, int userType) {
        MemberModel friend = new MemberModel();
        friend.setMember_id(memberId);
        friend.setMember_username(user);
        friend.setMember_nickname(nickname);
        friend.setAvatar("");
        friend.setUser_type(userType);
        MemberData.getInstance().saveMemberModel(Collections.singletonList(friend));
        FriendData.getInstance().saveFriendShip(memberId);
    }

    /** Home → chat tab → "更多" → 通讯录. */
    static ContactActivity openContacts() {
        return Robolectric.buildActivity(ContactActivity.class, chatMenu(R.id.tv_contact)).setup().get();
    }

    /** Home → chat tab → "更多" → the entry: the Intent it starts. */
    static Intent chatMenu(int entry) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_conversation).performClick();
        idle();
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        idle();
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("add_dialog"))
                .getDialog().findViewById(entry).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The contacts' header entry tapped: the Intent it starts. */
    static Intent header(ContactActivity contacts, int entry) {
        row(contacts.findViewById(R.id.rv_friends), 0).findViewById(entry).performClick();
        return shadowOf(contacts).getNextStartedActivity();
    }

    static View row(RecyclerView list, int position) {
        return ((RecyclerView) laidOut(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the API answers on xUtils' threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    static View laidOut(View view) {
        idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Whether the view or one of its children shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
