/*
 * Exercises the contacts area, and the screens reached from it, with Robolectric against a freshly
 * reset server, signed in as member 1001. Most tests start from FriendJobsTest.openContacts and
 * follow the intent each click starts into the next activity, so every screen is built the way the
 * app starts it. Assertions check the rendered lists and also the requests and table rows the
 * server recorded: tag edits, phone matching, public account events and unfollowing. One test
 * installs a mock position in LocationClient, which tearDown clears.
 */
package cn.zenribex.mkm.ui.im;

import static cn.zenribex.mkm.ui.im.FriendJobsTest.await;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.header;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.idle;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.laidOut;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.openContacts;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.row;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.rowShowing;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.PhoneContactActivity;
import cn.zenribex.mkm.ui.PubNumDetail;
import cn.zenribex.mkm.ui.PubNumList;
import cn.zenribex.mkm.ui.SearchFriend;
import cn.zenribex.mkm.ui.TagEdit;
import cn.zenribex.mkm.ui.TagList;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.view.ChatInput;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The contacts reached from the chat tab's "更多" menu: the IM's friends of the seed member, a
 * friend tag edited on the stand-in server and not sent without a name, the followed public account's menu
 * in its chat and its unfollowing; the phone's contacts matched with members.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsImTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        FriendJobsTest.signIn(server, "1001");
    }

    @After
    public void tearDown() {
        // The mock location is set through a static call, so it is cleared after every test.
        LocationClient.setMockLocation(null);
        FriendJobsTest.signOut();
    }

    @Test
    public void theContactsListTheIMsFriendsAndOpenAProfile() throws Exception {
        ContactActivity contacts = openContacts();
        RecyclerView list = contacts.findViewById(R.id.rv_friends);
        // Waits for both friends so the list has finished loading before checking what it leaves
        // out.
        await(() -> shows(laidOut(list), "阿周") && shows(list, "陈晓"));
        assertFalse(shows(list, "城市服务")); // the public account is listed under 公众号
        View friend = rowShowing(list, "阿周");

        friend.findViewById(R.id.ll_friend).performClick();
        Intent next = shadowOf(contacts).getNextStartedActivity();
        // The row click carries the friend's IM id, and the profile is built from this intent.
        assertEquals("zhou02", next.getStringExtra(FriendActivity.IM_ID));
        FriendActivity profile = Robolectric.buildActivity(FriendActivity.class, next).setup().get();
        TextView mobile = profile.findViewById(R.id.tv_moble);
        // Polls until the mobile number shows; the profile request is then checked by its
        // friend_id, which is 1002 for zhou02.
        await(() -> "13800000002".contentEquals(mobile.getText()));
        assertEquals("1002", server.lastCall("get_friendinfo_byfid").params.get("friend_id").getAsString());
        RecyclerView photos = profile.findViewById(R.id.rv_photos);
        await(() -> photos.getAdapter().getItemCount() == 1); // the mobile shows from the local friend first
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void aTagSavesWithoutTheFriendTakenOut() throws Exception {
        TagList tags = Robolectric.buildActivity(TagList.class, header(openContacts(), R.id.ll_tag)).setup().get();
        RecyclerView rvTags = tags.findViewById(R.id.rv_tags);
        // One seed tag is expected; clicking row 0 starts its editor for a result.
        await(() -> rvTags.getAdapter().getItemCount() == 1);
        row(rvTags, 0).performClick();

        Intent edit = shadowOf(tags).getNextStartedActivityForResult().intent;
        TagEdit tagEdit = Robolectric.buildActivity(TagEdit.class, edit).setup().get();
        RecyclerView members = tagEdit.findViewById(R.id.rv_tag_members);
        await(() -> members.getAdapter().getItemCount() == 3); // 阿周, then the + and - buttons
        // Tapping the - button at position 2 comes before tapping iv_del on member row 0, which
        // removes the only member.
        row(members, 2).performClick();
        row(members, 0).findViewById(R.id.iv_del).performClick();
        tagEdit.findViewById(R.id.tv_button).performClick();
        // The save finishes the editor; await polls isFinishing so the server call has been made
        // before the checks.
        await(tagEdit::isFinishing);

        // Tag 31 keeps its name 同学 while the tag_friends table ends up empty, since its one member
        // was removed.
        assertEquals("31", server.lastCall("opt_friendtag_bytagid").params.get("tag_id").getAsString());
        assertEquals(0, server.table("tag_friends").size());
        assertEquals("同学", server.find("friend_tags", "tag_id", "31").get("tag_name").getAsString());
        // RESULT_OK is what TagList, which started the editor for a result, receives.
        assertEquals(Activity.RESULT_OK, shadowOf(tagEdit).getResultCode());
    }

    @Test
    public void aNewTagWithoutANameIsNotSent() throws Exception {
        TagList tags = Robolectric.buildActivity(TagList.class, header(openContacts(), R.id.ll_tag)).setup().get();
        tags.findViewById(R.id.tv_button).performClick();
        TagEdit tagEdit = Robolectric.buildActivity(TagEdit.class, shadowOf(tags).getNextStartedActivityForResult().intent).setup().get();
        // Saving with the name left empty must be refused: a toast asks for the name, the editor
        // stays open and no add request reaches the server.
        tagEdit.findViewById(R.id.tv_button).performClick();

        assertEquals("请输入标签名字", ShadowToast.getTextOfLatestToast());
        assertFalse(tagEdit.isFinishing());
        assertNull(server.lastCall("add_tag_friend_byuser"));
    }

    @Test
    public void thePhoneContactsAreMatchedWithMembersAndListed() throws Exception {
        // One phone contact with the columns display_name and data1; its number is written with
        // dashes.
        MatrixCursor phone = new MatrixCursor(new String[]{"display_name", "data1"});
        phone.addRow(new Object[]{"小陈", "138-0000-0003"});
        // Registering this provider under the contacts authority makes every contacts query from
        // the app return that cursor, whatever its URI or selection.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return phone; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        // The add-friend screen is reached through the chat menu's tv_add_friend item.
        SearchFriend add = Robolectric.buildActivity(SearchFriend.class, FriendJobsTest.chatMenu(R.id.tv_add_friend)).setup().get();
        add.findViewById(R.id.ll_phone_contact).performClick();
        PhoneContactActivity contacts = Robolectric.buildActivity(PhoneContactActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rv_phone_contact);
        await(() -> list.getAdapter() != null && shows(laidOut(list), "陈晓"));

        // The number reaches txl_sch with its dashes stripped, inside a JSON array of strings.
        assertEquals("[\"13800000003\"]", server.lastCall("txl_sch").params.get("xtel").getAsString());
        assertTrue(shows(laidOut(list), "陈晓"));
    }

    /** The followed public account's page opens its chat, whose menu sends an event (the chat still empty). */
    @Test
    public void aPublicAccountsMenuInItsEmptyChatSendsTheEvent() throws Exception {
        BDLocation here = new BDLocation();
        here.setLatitude(25.04);
        here.setLongitude(102.71);
        // A fixed latitude and longitude are installed as the mock location, the shared
        // LocationHelper is stopped and both location permissions are granted, all before the
        // public account's chat opens.
        LocationClient.setMockLocation(here);
        LocationHelper.getInstance(3000).stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        PubNumDetail detail = openPubNum();
        detail.findViewById(R.id.tv_chat).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ChatInput input = chat.findViewById(R.id.input_panel);
        // Waits until the 附近网点 entry is built into the input panel's llMenu.
        await(() -> shows(input.llMenu, "附近网点"));
        // The extra 200 ms sleep and idle give pending background work time to settle before the
        // click.
        Thread.sleep(200);
        idle();

        // find needs an exact text match, and the click goes to the item's parent rather than to
        // the TextView.
        TextView item = find(input.llMenu, "附近网点");
        ((View) item.getParent()).performClick();
        await(() -> server.lastCall("api_mp_event") != null);
        idle();
        // The event carries the menu key key_3 and the account's member id 1009, and the latest
        // toast must not be the failure text 获取失败.
        assertEquals("key_3", server.lastCall("api_mp_event").params.get("m_key").getAsString());
        assertEquals("1009", server.lastCall("api_mp_event").params.get("mp_member_id").getAsString());
        assertNotEquals("获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFollowedPublicAccountIsUnfollowedFromItsPage() throws Exception {
        PubNumDetail detail = openPubNum();
        TextView follow = detail.findViewById(R.id.tv_follow);
        // The account starts out followed, so the button offers to cancel.
        assertEquals("取消关注", follow.getText().toString());

        follow.performClick();
        await(() -> "关注".contentEquals(follow.getText()));
        assertEquals("关注", follow.getText().toString());
        // After the click the request names account 1009, the mp_follows table is empty and
        // FriendData no longer counts 1009 as a friend.
        assertEquals("1009", server.lastCall("api_user_unfollow_mp").params.get("mp_member_id").getAsString());
        assertEquals(0, server.table("mp_follows").size());
        assertFalse(FriendData.getInstance().isFrined("1009"));
    }

    /** Contacts (which take the IM's friends in) → 公众号 → the followed public account. */
    private PubNumDetail openPubNum() throws Exception {
        ContactActivity contacts = openContacts();
        // The friend list must have loaded before the public account list opens.
        await(() -> shows(laidOut(contacts.findViewById(R.id.rv_friends)), "阿周"));
        PubNumList pubNums = Robolectric.buildActivity(PubNumList.class, header(contacts, R.id.ll_pub_num)).setup().get();
        RecyclerView accounts = pubNums.findViewById(R.id.rv_pub_num);
        // laidOut runs before rowShowing so the account's row exists as a child of the list.
        laidOut(accounts);
        View account = rowShowing(accounts, "城市服务");
        account.findViewById(R.id.ll_friend).performClick();
        return Robolectric.buildActivity(PubNumDetail.class, shadowOf(pubNums).getNextStartedActivity()).setup().get();
    }

    private static TextView find(View view, String text) {
        // Unlike shows, this matches the whole text and returns the first matching TextView found
        // depth first, or null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
