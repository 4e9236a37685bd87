/*
 * Drives the app's friend screens under Robolectric against a StandInServer, reset before each
 * test with member 1001 signed in, and checks what the screens show, what reached the server and
 * what the IM SDK holds. Each test moves from screen to screen the way a user would: a tap records
 * an Intent on the launching activity's shadow, and the next step passes that Intent to
 * Robolectric.buildActivity. The public static helpers are shared with the chat tests and keep no
 * state. Their callers rely on the main looper being drained after each action. API answers arrive
 * off the main thread, so any wait on them polls through await.
 */
package cn.zenribex.mkm.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.MkmApplication;
import cn.zenribex.mkm.event.FriendshipEvent;
import cn.zenribex.mkm.model.FriendSettingModel;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.CaptureActivity;
import cn.zenribex.mkm.ui.EditRemark;
import cn.zenribex.mkm.ui.Mine2QR;
import cn.zenribex.mkm.ui.SearchFriend;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.FriendShipListActivity;
import cn.zenribex.mkm.ui.im.friend.ProfileSetting;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * A friend's profile reached from the contacts, his remark set and cleared, deleted through the IM;
 * the black list switch of the chat settings; a code scanned from "new friends"; my own code. The member
 * (林小溪, 1001) and his friends come from the stand-in server's seed, which it also puts into the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server is reset before signIn, because signIn inserts a session into it and the
        // tests read its calls and rows afterwards.
        server = StandInServer.start();
        server.reset();
        signIn(server, "1001");
    }

    @After
    public void tearDown() {
        // Signing out after each test keeps the IM login and the kept member from carrying into
        // the next test.
        signOut();
    }

    @Test
    public void aRemarkIsSavedShownOnTheNextVisitAndCleared() throws Exception {
        FriendActivity profile = openProfile("阿周");
        setRemark(profile, "老同学");
        // The remark is checked in three places: the server's friends row with id 1 (field
        // r_remake), the local FriendData cache looked up by member id 1002, and the profile's
        // label.
        assertEquals("老同学", server.find("friends", "id", "1").get("r_remake").getAsString());
        assertEquals("老同学", FriendData.getInstance().getFriendById("1002").getRemark());
        assertEquals("老同学", ((TextView) profile.findViewById(R.id.tv_remark)).getText().toString());

        // the next visit keeps the remark over the nickname the server sends
        FriendActivity again = openProfile("老同学");
        assertEquals("老同学", ((TextView) again.findViewById(R.id.tv_remark)).getText().toString());
        // Saving an empty remark clears it, and the label falls back to the nickname 阿周.
        setRemark(again, "");
        assertEquals("阿周", ((TextView) again.findViewById(R.id.tv_remark)).getText().toString());
    }

    @Test
    public void aRemarkTheServerRefusesIsNotKept() throws Exception {
        // 王一 (1004) is no friend of 1001: the server has no relation to change
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditRemark.class)
                .putExtra("friend_member_id", "1004").putExtra("remark", "");
        EditRemark editRemark = Robolectric.buildActivity(EditRemark.class, edit).setup().get();
        ((EditText) editRemark.findViewById(R.id.et_remark)).setText("被拒的备注");
        editRemark.findViewById(R.id.tv_button).performClick();
        // await returns once the request has reached the server, and idle then runs the answer's
        // callback on the main thread, so the isFinishing check sees the editor's reaction.
        await(() -> server.lastCall("set_friendinfo_byfid") != null);
        idle();

        // A refused save leaves the editor open rather than finishing it.
        assertFalse(editRemark.isFinishing());
        assertEquals("1004", server.lastCall("set_friendinfo_byfid").params.get("friend_id").getAsString());
    }

    @Test
    public void aFriendDeletedFromHisProfileLeavesTheIMAndTheProfileCloses() throws Exception {
        FriendActivity profile = openProfile("阿周");
        // The delete button opens a confirm dialog fragment tagged "edit_email_dialog", whose
        // confirm button is pressed next.
        profile.findViewById(R.id.tv_del).performClick();
        idle();
        ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("edit_email_dialog"))
                .getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();

        assertTrue(profile.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The result Intent carries the friend's IM id and the operation "DEL" for whoever started
        // the profile.
        Intent result = shadowOf(profile).getResultIntent();
        assertEquals("zhou02", result.getStringExtra(FriendActivity.IM_ID));
        assertEquals("DEL", result.getStringExtra("OPER"));
        // Only the first remaining IM friend is compared. subList throws if the list comes back
        // empty, so that case fails too.
        assertEquals(Collections.singletonList("chen03"), imFriends(false).subList(0, 1));
        assertFalse(FriendData.getInstance().isFrined("1002"));
    }

    @Test
    public void theBlackListSwitchOfTheChatSettingsPutsTheFriendOnAndOff() throws Exception {
        ProfileSetting setting = chatSettings("zhou02");

        // Each click flips the switch, and idle lets the IM callback finish before imFriends reads
        // the black list.
        setting.findViewById(R.id.tb_blacklist).performClick();
        idle();
        assertEquals(Collections.singletonList("zhou02"), imFriends(true));
        setting.findViewById(R.id.tb_blacklist).performClick();
        idle();
        assertTrue(imFriends(true).isEmpty());
    }

    @Test
    public void theTopAndQuietSwitchesOfTheChatSettingsShowWhatWasSavedAndKeepEachOther() throws Exception {
        openContacts();
        idle();
        chatSettings("zhou02").findViewById(R.id.tb_message_top).performClick();
        // A freshly built settings screen must show the saved top flag. The quiet switch is then
        // set, and both flags must read 1, so setting one does not clear the other.
        ProfileSetting again = chatSettings("zhou02");
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_message_top)).isChecked());
        again.findViewById(R.id.tb_without_interruption).performClick();

        FriendSettingModel saved = FriendData.getInstance().getFriendSettingById("1002");
        assertEquals(1, saved.getIs_top());
        assertEquals(1, saved.getIs_not_disturb());
    }

    @Test
    public void doNotDisturbSetFirstIsKeptForThatFriend() throws Exception {
        openContacts();
        idle();
        chatSettings("chen03").findViewById(R.id.tb_without_interruption).performClick();

        // isRemind is asked by IM id (chen03), whereas getFriendSettingById in the previous test
        // is asked by member id (1002).
        assertTrue(FriendData.getInstance().isRemind("chen03"));
        assertTrue(((ToggleButton) chatSettings("chen03").findViewById(R.id.tb_without_interruption)).isChecked());
    }

    @Test
    public void aCodeScannedFromNewFriendsOpensTheStrangersPage() throws Exception {
        ContactActivity contacts = openContacts();
        FriendShipListActivity requests = Robolectric.buildActivity(FriendShipListActivity.class,
                header(contacts, R.id.ll_new_friend)).setup().get();
        requests.findViewById(R.id.tv_button).performClick();
        SearchFriend add = Robolectric.buildActivity(SearchFriend.class, shadowOf(requests).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.ll_code).performClick();
        // The scanner is started for a result, so its Intent is read from the started-for-result
        // record.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // CaptureActivity is only built to show that the scanner starts. The scan itself is
        // replaced by handing a result back to the add-friend page.
        Robolectric.buildActivity(CaptureActivity.class, scan).setup();

        Intent result = new Intent().putExtra("result", "wjkm://app?type=member&option=open&member_username=wang04");
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, result);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(StrangerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wang04", next.getStringExtra(StrangerActivity.IM_ID));
        StrangerActivity stranger = Robolectric.buildActivity(StrangerActivity.class, next).setup().get();
        TextView name = stranger.findViewById(R.id.tv_nickname);
        await(() -> "王一".contentEquals(name.getText()));
        assertEquals("王一", name.getText().toString());
    }

    @Test
    public void closedContactsAndFriendScreensNoLongerHearFriendshipEvents() throws Exception {
        Intent open = chatMenu(R.id.tv_contact);
        // The observer count is taken before any of the four screens exist. Destroying them all,
        // newest first, must bring the count back to this number.
        int before = FriendshipEvent.getInstance().countObservers();
        ActivityController<ContactActivity> contacts = Robolectric.buildActivity(ContactActivity.class, open).setup();
        ActivityController<FriendShipListActivity> requests = Robolectric.buildActivity(FriendShipListActivity.class,
                header(contacts.get(), R.id.ll_new_friend)).setup();
        Intent friend = new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class).putExtra(FriendActivity.IM_ID, "zhou02");
        ActivityController<FriendActivity> profile = Robolectric.buildActivity(FriendActivity.class, friend).setup();
        Intent stranger = new Intent(RuntimeEnvironment.getApplication(), StrangerActivity.class).putExtra(StrangerActivity.IM_ID, "wang04");
        ActivityController<StrangerActivity> strangers = Robolectric.buildActivity(StrangerActivity.class, stranger).setup();
        idle();

        strangers.pause().stop().destroy();
        profile.pause().stop().destroy();
        requests.pause().stop().destroy();
        contacts.pause().stop().destroy();
        assertEquals(before, FriendshipEvent.getInstance().countObservers());
    }

    @Test
    public void myCodeOnTheAddFriendsPageIsAskedForMe() throws Exception {
        SearchFriend add = Robolectric.buildActivity(SearchFriend.class, chatMenu(R.id.tv_add_friend)).setup().get();
        add.findViewById(R.id.ll_myinfo).performClick();
        Mine2QR mine = Robolectric.buildActivity(Mine2QR.class, shadowOf(add).getNextStartedActivity()).setup().get();
        await(() -> server.lastCall("api_get_qrcode_by_member") != null);

        // The QR code is requested for the signed-in member's id, 1001.
        assertEquals("1001", server.lastCall("api_get_qrcode_by_member").params.get("member_id").getAsString());
        assertEquals("林小溪", ((TextView) mine.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** Contacts → the friend's row: his profile, once the server's details are shown. */
    private FriendActivity openProfile(String name) throws Exception {
        ContactActivity contacts = openContacts();
        RecyclerView list = contacts.findViewById(R.id.rv_friends);
        // Rows exist only once the list is measured and laid out, so laidOut runs inside the
        // condition on every poll.
        await(() -> shows(laidOut(list), name));
        rowShowing(list, name).findViewById(R.id.ll_friend).performClick();
        FriendActivity profile = Robolectric.buildActivity(FriendActivity.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        TextView mobile = profile.findViewById(R.id.tv_moble);
        // The wait covers both the filled mobile label and the details call, so later checks see
        // the server's data rather than the first render.
        await(() -> mobile.getText().length() > 0 && server.lastCall("get_friendinfo_byfid") != null);
        return profile;
    }

    /** The friend's chat → "更多" → the chat settings. */
    private ProfileSetting chatSettings(String identify) {
        // These are the same extras the chat tests use to open a one-to-one chat with a user name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", identify).putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        idle();
        chat.findViewById(R.id.ib_more).performClick();
        // The "更多" button shows a dialog, and its settings entry starts ProfileSetting.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_chat_menu_setting).performClick();
        return Robolectric.buildActivity(ProfileSetting.class, shadowOf(chat).getNextStartedActivity()).setup().get();
    }

    /** The profile's remark row → the remark editor, saved; its result handed back to the profile. */
    private void setRemark(FriendActivity profile, String remark) throws Exception {
        profile.findViewById(R.id.ll_remark).performClick();
        // The editor is started for a result, so the Intent is taken from the started-for-result
        // record.
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        EditRemark editRemark = Robolectric.buildActivity(EditRemark.class, edit).setup().get();
        ((EditText) editRemark.findViewById(R.id.et_remark)).setText(remark);
        editRemark.findViewById(R.id.tv_button).performClick();
        await(editRemark::isFinishing);
        // receiveResult hands the editor's result to the profile, since the two activities are
        // built separately and nothing else links them.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(editRemark).getResultIntent());
    }

    /** The signed-in user's IM friends (or black list), by user name. */
    public static List<String> imFriends(boolean black) {
        // The list is filled only in onSuccess. An IM error leaves it empty, which reads the same
        // as having no friends.
        List<String> names = new ArrayList<>();
        TIMValueCallBack<List<TIMFriend>> callBack = new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMFriend> friends) {
                for (TIMFriend friend : friends) names.add(friend.getIdentifier());
            }
        };
        if (black) TIMFriendshipManager.getInstance().getBlackList(callBack);
        else TIMFriendshipManager.getInstance().getFriendList(callBack);
        // idle runs the callback on the main looper before the list is returned.
        idle();
        return names;
    }

    // ---- shared by the IM job tests ----

    /**
     * Signs in as a member of the stand-in server's seed the way the app's login ends: the forum's access token
     * (a session of the server), the member kept, then the IM login.
     */
    public static void signIn(StandInServer server, String memberId) {
        JsonObject session = new JsonObject();
        // The token is "token-" plus the member id, e.g. "token-1001". The row that insert returns
        // supplies the token kept as the access token.
        session.addProperty("token", "token-" + memberId);
        session.addProperty("member_id", memberId);
        ShareClzgPreferences.getInstance().setAccessToken(server.insert("sessions", "id", session).get("token").getAsString());
        // The member model is built from the server's users row with that member id.
        MemberModel member = new Gson().fromJson(server.find("users", "member_id", memberId), MemberModel.class);
        MkmApplication.loginSuccess(RuntimeEnvironment.getApplication(), member, null, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // Draining the looper lets the IM login inside loginSuccess finish before the test goes
        // on.
        idle();
    }

    public static void signOut() {
        // idle lets the logout's queued work run before the next test signs in.
        MkmApplication.logout(null, false);
        idle();
    }

    /** Home → chat tab → "更多" → 通讯录. */
    public static ContactActivity openContacts() {
        return Robolectric.buildActivity(ContactActivity.class, chatMenu(R.id.tv_contact)).setup().get();
    }

    /** Home → chat tab → "更多" → the entry: the Intent it starts. */
    public static Intent chatMenu(int entry) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_conversation).performClick();
        idle();
        // The toolbar menu's first item is "更多". Performing it opens a dialog fragment tagged
        // "add_dialog", whose entries start the screens.
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        idle();
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("add_dialog"))
                .getDialog().findViewById(entry).performClick();
        idle();
        // Only the Intent is returned, and the caller decides whether to build the activity.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The contacts' header entry tapped: the Intent it starts. */
    public static Intent header(ContactActivity contacts, int entry) {
        // The contacts header is adapter position 0 of the friends list, and the entry is a view
        // inside that row.
        row(contacts.findViewById(R.id.rv_friends), 0).findViewById(entry).performClick();
        return shadowOf(contacts).getNextStartedActivity();
    }

    /** The row of the list that shows the text. */
    public static View rowShowing(RecyclerView list, String text) {
        // Only rows currently attached are searched, so a row scrolled out of view is not found
        // and the call throws.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // reading itemView would then throw.
        return ((RecyclerView) laidOut(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    public static void idle() {
        // Runs every task queued on the main looper that is due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the API answers on xUtils' threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. On timeout nothing fails here, and the
        // caller's next assertion reports the failure.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // A last idle runs whatever arrived with the final check.
        idle();
    }

    public static View laidOut(View view) {
        idle();
        // An exact 1080 by 1920 measure and layout makes a RecyclerView create its rows. Without
        // it, getChildCount stays 0 in these tests.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Whether the view or one of its children shows the text. */
    public static boolean shows(View view, String text) {
        // The match is on the whole text of a TextView, so "阿周" does not match a view showing
        // "阿周:周末湖边见". Children are searched depth-first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
