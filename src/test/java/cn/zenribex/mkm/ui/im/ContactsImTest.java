package cn.zenribex.mkm.ui.im;

import static cn.zenribex.mkm.ui.im.FriendJobsTest.await;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.header;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.openContacts;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.row;
import static cn.zenribex.mkm.ui.im.FriendJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import cn.zenribex.mkm.AppApiServer;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.ui.PhoneContactActivity;
import cn.zenribex.mkm.ui.PubNumDetail;
import cn.zenribex.mkm.ui.PubNumList;
import cn.zenribex.mkm.ui.SearchFriend;
import cn.zenribex.mkm.ui.TagEdit;
import cn.zenribex.mkm.ui.TagList;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * K6, K3, K5: the contacts reached from the chat tab's "更多" menu: the stored friends, a friend tag edited
 * on the app's API (a loopback server) and not sent without a name, a followed public account unfollowed;
 * the phone's contacts matched with members.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsImTest {

    private final AppApiServer server = new AppApiServer();

    @Before
    public void setUp() {
        FriendJobsTest.signIn("ci-me", "921");
        FriendJobsTest.storeFriend("922", "ci-b", "Bob", 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        FriendJobsTest.signOut();
    }

    @Test
    public void theContactsListTheStoredFriendAndOpenHisProfile() throws Exception {
        server.reply("get_friendinfo_byfid", "{\"member_id\":\"921\",\"friend_id\":\"922\",\"img_list\":[\"a.jpg\"],"
                + "\"user_info\":{\"member_id\":\"922\",\"member_username\":\"ci-b\",\"member_nickname\":\"Bob\","
                + "\"member_mobile\":\"13800000922\",\"avatar\":\"\"}}").start();
        ContactActivity contacts = openContacts();
        View friend = row(contacts.findViewById(R.id.rv_friends), 1);
        assertTrue(shows(friend, "Bob"));

        friend.findViewById(R.id.ll_friend).performClick();
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ci-b", next.getStringExtra(FriendActivity.IM_ID));
        FriendActivity profile = Robolectric.buildActivity(FriendActivity.class, next).setup().get();
        TextView mobile = profile.findViewById(R.id.tv_moble);
        await(() -> "13800000922".contentEquals(mobile.getText()));
        assertEquals("922", server.call("get_friendinfo_byfid").getString("friend_id"));
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
    }

    @Test
    public void aTagSavesWithoutTheFriendTakenOut() throws Exception {
        server.reply("get_taglist_bymemid", "[{\"tag_id\":\"31\",\"tag_name\":\"同学\"}]")
                .reply("get_friendlist_bytagid", "[{\"member_id\":\"921\",\"friend_id\":\"922\","
                        + "\"user_info\":{\"member_id\":\"922\",\"member_username\":\"ci-b\",\"member_nickname\":\"Bob\",\"avatar\":\"\"}}]")
                .reply("opt_friendtag_bytagid", "[]").start();
        TagList tags = Robolectric.buildActivity(TagList.class, header(openContacts(), R.id.ll_tag)).setup().get();
        RecyclerView rvTags = tags.findViewById(R.id.rv_tags);
        await(() -> rvTags.getAdapter().getItemCount() == 1);
        row(rvTags, 0).performClick();

        Intent edit = shadowOf(tags).getNextStartedActivityForResult().intent;
        TagEdit tagEdit = Robolectric.buildActivity(TagEdit.class, edit).setup().get();
        RecyclerView members = tagEdit.findViewById(R.id.rv_tag_members);
        await(() -> members.getAdapter().getItemCount() == 3); // Bob, then the + and - buttons
        row(members, 2).performClick();
        row(members, 0).findViewById(R.id.iv_del).performClick();
        tagEdit.findViewById(R.id.tv_button).performClick();
        await(tagEdit::isFinishing);

        JSONObject saved = server.call("opt_friendtag_bytagid");
        assertEquals("31", saved.getString("tag_id"));
        assertEquals("同学", saved.getString("tag_name"));
        assertEquals("[\"922\"]", saved.getString("del_user_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(tagEdit).getResultCode());
    }

    @Test
    public void aNewTagWithoutANameIsNotSent() throws Exception {
        server.start();
        TagList tags = Robolectric.buildActivity(TagList.class, header(openContacts(), R.id.ll_tag)).setup().get();
        tags.findViewById(R.id.tv_button).performClick();
        TagEdit tagEdit = Robolectric.buildActivity(TagEdit.class, shadowOf(tags).getNextStartedActivityForResult().intent).setup().get();
        tagEdit.findViewById(R.id.tv_button).performClick();

        assertEquals("请输入标签名字", ShadowToast.getTextOfLatestToast());
        assertFalse(tagEdit.isFinishing());
        assertNull(server.call("add_tag_friend_byuser"));
    }

    @Test
    public void thePhoneContactsAreMatchedWithMembersAndListed() throws Exception {
        server.reply("txl_sch", "[{\"member_id\":\"924\",\"member_username\":\"ci-d\",\"member_nickname\":\"Dora\","
                + "\"member_mobile\":\"13800000924\",\"avatar\":\"\"}]").start();
        MatrixCursor phone = new MatrixCursor(new String[]{"display_name", "data1"});
        phone.addRow(new Object[]{"Dora", "138-0000-0924"});
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return phone; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        SearchFriend add = Robolectric.buildActivity(SearchFriend.class, FriendJobsTest.chatMenu(R.id.tv_add_friend)).setup().get();
        add.findViewById(R.id.ll_phone_contact).performClick();
        PhoneContactActivity contacts = Robolectric.buildActivity(PhoneContactActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rv_phone_contact);
        await(() -> list.getAdapter() != null && shows(FriendJobsTest.laidOut(list), "Dora"));

        assertEquals("[\"13800000924\"]", server.call("txl_sch").getString("xtel"));
        assertTrue(shows(FriendJobsTest.laidOut(list), "Dora"));
    }

    @Test
    public void aFollowedPublicAccountIsUnfollowedFromItsPage() throws Exception {
        server.reply("api_user_unfollow_mp", "[]").start();
        FriendJobsTest.storeFriend("923", "ci-pub", "Campus", 1);
        PubNumList pubNums = Robolectric.buildActivity(PubNumList.class, header(openContacts(), R.id.ll_pub_num)).setup().get();
        row(pubNums.findViewById(R.id.rv_pub_num), 0).findViewById(R.id.ll_friend).performClick();
        PubNumDetail detail = Robolectric.buildActivity(PubNumDetail.class, shadowOf(pubNums).getNextStartedActivity()).setup().get();
        TextView follow = detail.findViewById(R.id.tv_follow);
        assertEquals("取消关注", follow.getText().toString());

        follow.performClick();
        await(() -> "关注".contentEquals(follow.getText()));
        assertEquals("关注", follow.getText().toString());
        assertEquals("923", server.call("api_user_unfollow_mp").getString("mp_member_id"));
        assertFalse(FriendData.getInstance().isFrined("923"));
    }
}
