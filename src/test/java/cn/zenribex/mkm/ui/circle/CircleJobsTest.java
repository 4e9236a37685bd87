package cn.zenribex.mkm.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.AppApiServer;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.ui.CollectionActivity;
import cn.zenribex.mkm.ui.NearbyActivity;
import cn.zenribex.mkm.ui.PicturesBrowse;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.android.material.tabs.TabLayout;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The friend circle's jobs past its feed (L2-L6: posting, a moment's detail, notices, a user's album, nearby and
 * look around, the picture viewer) and the Me tab's collection, each from its caller against the loopback APIs.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    private static final String MOMENT = "{\"mid\":\"801\",\"member_id\":\"82\",\"member_username\":\"user82\",\"member_nickname\":\"C82\","
            + "\"m_cont\":\"moment 801\",\"m_show_type\":0,\"add_time\":\"1700000000\",\"imgs\":[],\"comment\":[],\"zan\":[]}";

    private final AppApiServer server = new AppApiServer();

    @Before
    public void setUp() throws Exception {
        // the forum API (home's tabs, the collection) answers on loopback in every test, from the first client built on
        ForumServer.start();
        server.reply("get_pyqlist_bymemid", "[" + MOMENT + "]").reply("get_one_pyq", MOMENT);
        MemberModel.getInstance().setMember_id("81");
        MemberModel.getInstance().setMember_nickname("D81");
        MemberModel.getInstance().setAvatar("");
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        TIMManager.getInstance().logout(null);
        cn.zenribex.mkm.config.GlobalData.Friend_Circle_Message_Num = 0;
        LocationClient.setMockLocation(null);
        cn.zenribex.mkm.config.GlobalData.UserLocation.getLocationSucc = false;
        ShareClzgPreferences.getInstance().setAccessToken("");
        cn.zenribex.im.config.GlobalData.isLogin = false;
        MemberModel.clear();
    }

    /** L3: a long press saves a moment's text; its detail likes it, comments on it and deletes my comment. */
    @Test
    public void aMomentIsSavedLikedAndCommented() throws Exception {
        server.reply("get_one_pyq", MOMENT.replace("\"comment\":[]", "\"comment\":[{\"cid\":\"9\",\"mid\":\"801\",\"member_id\":\"81\","
                + "\"member_nickname\":\"D81\",\"c_cont\":\"my old comment\",\"comment_type\":0}]")).start();
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "moment 801") != null);
        find(list, "moment 801").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect_collect).performClick();
        await(list, () -> server.call("user_collect") != null);
        JSONObject saved = server.call("user_collect");
        assertEquals("moment 801", saved.getString("collect_value"));
        assertEquals("82", saved.getString("from_member_id"));

        row(find(list, "moment 801")).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(CircleDetail.class.getName(), next.getComponent().getClassName());

        CircleDetail detail = Robolectric.buildActivity(CircleDetail.class, next).setup().get();
        View root = detail.findViewById(android.R.id.content);
        await(root, () -> find(root, "moment 801") != null);
        detail.findViewById(R.id.iv_love).performClick();
        detail.findViewById(R.id.iv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment reply = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reply_dialog");
        EditText text = reply.getDialog().findViewById(R.id.et_reply);
        text.setText("nice");
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(root, () -> server.call("zan") != null && server.call("comments") != null);

        JSONObject zan = server.call("zan");
        assertEquals("801", zan.getString("mid"));
        assertEquals("82", zan.getString("to_member_id"));
        JSONObject comment = server.call("comments");
        assertEquals("801", comment.getString("mid"));
        assertEquals("nice", comment.getString("c_cont"));
        await(root, () -> find(root, "nice") != null);

        // a tap on my own comment deletes it
        TextView mine = find(root, "my old comment");
        ClickableSpan[] spans = ((Spanned) mine.getText()).getSpans(0, mine.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(mine);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del).performClick();
        await(root, () -> server.call("del_comment_pyq") != null);
        assertEquals("9", server.call("del_comment_pyq").getString("cid"));
        assertNull(find(root, "my old comment"));
    }

    /** L2: from the friend circle's camera button the user picks a photo, writes a text and posts the moment. */
    @Test
    public void aPickedPhotoIsPostedAsAMoment() throws Exception {
        server.reply("release_pyq_msg", "{\"mid\":\"901\",\"member_id\":\"81\",\"m_cont\":\"my moment\",\"m_show_type\":311}").start();
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        circle.findViewById(R.id.ib_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(circle).getNextStartedActivityForResult();
        File photo = new File(circle.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(circle).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(FriendCircleImage.class.getName(), next.getComponent().getClassName());

        FriendCircleImage post = Robolectric.buildActivity(FriendCircleImage.class, next).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("my moment");
        post.findViewById(R.id.tv_button).performClick();
        await(post.findViewById(android.R.id.content), post::isFinishing);

        JSONObject sent = server.call("release_pyq_msg");
        assertEquals("my moment", sent.getString("m_cont"));
        assertEquals(311, sent.getInt("m_show_type"));
        assertEquals(1, sent.getInt("pyq_imgs_count"));
        assertEquals("901", ((CircleModel) shadowOf(post).getResultIntent().getSerializableExtra("circle")).getMid());
    }

    /** L4 and L3 (delete): a notice pushed on a moment shows the badge, which opens the notices; one opens my moment, which I delete. */
    @Test
    public void theNoticeBadgeOpensTheNoticesOfMyMoments() throws Exception {
        server.reply("get_one_pyq", MOMENT.replace("\"member_id\":\"82\"", "\"member_id\":\"81\""));
        server.reply("api_get_system_notice", "[{\"id\":\"5\",\"option\":\"Comment\",\"add_time\":\"1700000000\",\"notice_info\":{\"mid\":\"801\","
                + "\"member_id\":\"81\",\"c_cont\":\"great photo\",\"userinfo\":{\"member_nickname\":\"C82\",\"avatar\":\"\"}},"
                + "\"msginfo\":{\"mid\":\"801\",\"m_cont\":\"moment 801\",\"m_show_type\":\"0\"}}]").start();
        // the public account's push of a comment on my moment, as the IM delivers it
        TIMManager.getInstance().login("user81", "sig-81", null);
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "moment 801") != null);
        TIMCustomElem push = new TIMCustomElem();
        push.setData(("{\"type\":\"pyq\",\"option\":\"Comment\",\"info\":{\"mid\":\"801\",\"cid\":\"12\",\"member_id\":\"81\","
                + "\"c_cont\":\"great photo\",\"add_time\":\"1700000000\",\"userinfo\":{\"member_id\":\"82\",\"member_nickname\":\"C82\",\"avatar\":\"\"}}}").getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(push);
        IMStandIn.sendFromServer(cn.zenribex.im.config.GlobalData.MkmPubNumId, TIMConversationType.C2C, "user81", message);
        await(list, () -> list.findViewById(R.id.cv_message) != null && list.findViewById(R.id.cv_message).isShown());
        list.findViewById(R.id.cv_message).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(CircleMessage.class.getName(), next.getComponent().getClassName());

        CircleMessage notices = Robolectric.buildActivity(CircleMessage.class, next).setup().get();
        RecyclerView rows = notices.findViewById(R.id.rv_message_list);
        await(rows, () -> find(rows, "great photo") != null);
        assertEquals("0", server.call("api_get_system_notice").getString("status"));
        row(find(rows, "great photo")).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(notices).getNextStartedActivityForResult();
        assertEquals(CircleDetail.class.getName(), detail.intent.getComponent().getClassName());

        // the moment is mine: its detail deletes it, and the notice of it leaves the list
        CircleDetail moment = Robolectric.buildActivity(CircleDetail.class, detail.intent).setup().get();
        await(rows, () -> moment.findViewById(R.id.tv_del).isShown());
        moment.findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(rows, () -> server.call("del_my_pyq") != null);
        assertEquals("801", server.call("del_my_pyq").getString("mid"));
        shadowOf(notices).receiveResult(detail.intent, shadowOf(moment).getResultCode(), shadowOf(moment).getResultIntent());
        await(rows, () -> find(rows, "great photo") == null);
    }

    /** L5: a moment's avatar opens its author's album, which lists the author's moments. */
    @Test
    public void anAvatarOpensItsAuthorsAlbum() throws Exception {
        server.reply("get_photo_bymemid", "[{\"mid\":\"802\",\"member_id\":\"82\",\"m_cont\":\"album 802\",\"m_show_type\":0,"
                + "\"m_show_type_new\":300,\"add_time\":\"1700000000\",\"imgs\":[]}]").start();
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "moment 801") != null);
        row(find(list, "moment 801")).findViewById(R.id.iv_user_head).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, next).setup().get();
        View root = album.findViewById(android.R.id.content);
        await(root, () -> find(root, "album 802") != null);
        assertEquals("82", server.call("get_photo_bymemid").getString("friend_id"));
    }

    /** L6: discover's "nearby" asks once, then lists the people near the place the phone reports. */
    @Test
    public void discoverNearbyListsThePeopleNearby() throws Exception {
        server.reply("api_get_nearby_list", "[{\"nearby_id\":\"3\",\"juli\":120,\"user\":{\"member_id\":\"83\",\"member_username\":\"user83\","
                + "\"member_nickname\":\"Near83\",\"avatar\":\"\",\"sign\":\"hi\"}}]")
                .reply("get_near_pyqmsg_lst", "[" + MOMENT.replace("801", "805") + "]").start();
        BDLocation here = new BDLocation();
        here.setLatitude(31.5);
        here.setLongitude(121.25);
        LocationClient.setMockLocation(here);
        LocationHelper.getInstance().stop(); // the app's one location helper starts afresh (an earlier test may have left it started)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_nearby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_near_open).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NearbyActivity.class.getName(), next.getComponent().getClassName());

        NearbyActivity nearby = Robolectric.buildActivity(NearbyActivity.class, next).setup().get();
        View root = nearby.findViewById(android.R.id.content);
        await(root, () -> find(root, "Near83") != null);
        JSONObject sent = server.call("api_get_nearby_list");
        assertEquals(31.5, sent.getDouble("nearby_lat"), 0);
        assertEquals(121.25, sent.getDouble("nearby_lng"), 0);

        // the moments tab lists the moments near the same place
        ((TabLayout) nearby.findViewById(R.id.tl_nearby)).getTabAt(1).select();
        await(root, () -> find(root, "moment 805") != null);
        assertEquals(31.5, server.call("get_near_pyqmsg_lst").getDouble("m_lat"), 0);
    }

    /** L6: discover's "look around" lists moments of all users; a moment's photo opens the picture viewer. */
    @Test
    public void lookAroundListsMomentsWhosePhotoOpensTheViewer() throws Exception {
        server.reply("get_sbgg_list", "[" + MOMENT.replace("801", "806").replace("\"m_show_type\":0", "\"m_show_type\":11")
                .replace("\"imgs\":[]", "\"imgs\":[{\"mid\":\"806\",\"file_url\":\"http://127.0.0.1:1/806.png\"}]") + "]").start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_look).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LookAround.class.getName(), next.getComponent().getClassName());

        LookAround look = Robolectric.buildActivity(LookAround.class, next).setup().get();
        RecyclerView list = look.findViewById(R.id.rv_look_around);
        await(list, () -> find(list, "moment 806") != null);
        row(find(list, "moment 806")).findViewById(R.id.iv_big_img).performClick();
        Intent viewer = shadowOf(look).getNextStartedActivity();
        assertEquals(PicturesBrowse.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/806.png", viewer.getStringArrayListExtra("img_path_list").get(0));
        Robolectric.buildActivity(PicturesBrowse.class, viewer).setup();
    }

    /** The Me tab's "collection" lists what the user saved. */
    @Test
    public void theMeTabOpensTheCollection() throws Exception {
        ForumServer.reply("user/get_user_collect_list", "[{\"id\":\"7\",\"collect_type\":\"5\",\"collect_value\":\"saved words\","
                + "\"collect_time\":\"1700000000\",\"from_member_id\":\"82\"}]");
        server.start();
        ShareClzgPreferences.getInstance().setAccessToken("token-81");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_collect).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, next).setup().get();
        View root = collection.findViewById(android.R.id.content);
        await(root, () -> find(root, "saved words") != null);
        assertTrue(ForumServer.call("GET", "user/get_user_collect_list").params.contains("81"));
    }

    /** Pumps the main looper (and lays the view out) until the condition holds. */
    private static void await(View view, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The text view under the view whose text holds the text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row holding the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
