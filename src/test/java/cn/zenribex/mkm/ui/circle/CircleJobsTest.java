package cn.zenribex.mkm.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.event.SystemEvent;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.event.FriendCircleEvent;
import cn.zenribex.mkm.loc.LocationHelper;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.model.datasources.CircleData;
import cn.zenribex.mkm.ui.AddressSelectorActivity;
import cn.zenribex.mkm.ui.CollectionActivity;
import cn.zenribex.mkm.ui.NearbyActivity;
import cn.zenribex.mkm.ui.PersonalSpaceActivity;
import cn.zenribex.mkm.ui.PicturesBrowse;
import cn.zenribex.mkm.ui.adapter.CircleAdapter;
import cn.zenribex.mkm.ui.im.FriendJobsTest;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMVideoElem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The friend circle's jobs past its feed (posting, a moment's detail, notices, a user's album and
 * personal space, nearby and look around, the picture viewer) and the Me tab's collection, each from its
 * caller, signed in as 林小溪 (1001) of the stand-in server's seed, on its moments.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        FriendJobsTest.signIn(server, "1001");
        // the screens of the tests before are left: their listeners go with them
        SystemEvent.getInstance().deleteObservers();
        FriendCircleEvent.getInstance().deleteObservers();
    }

    @After
    public void tearDown() throws Exception {
        cn.zenribex.mkm.config.GlobalData.Friend_Circle_Message_Num = 0;
        LocationClient.setMockLocation(null);
        cn.zenribex.mkm.config.GlobalData.UserLocation.getLocationSucc = false;
        FriendJobsTest.signOut();
    }

    /** A long press saves a moment's text; its detail likes it, comments on it and deletes my comment; the feed's row of it follows. */
    @Test
    public void aMomentIsSavedLikedAndCommented() throws Exception {
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "环湖骑行的路上") != null);
        find(list, "环湖骑行的路上").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect_collect).performClick();
        await(list, () -> server.lastCall("user_collect") != null);
        JsonObject saved = server.lastCall("user_collect").params;
        assertEquals("环湖骑行的路上", saved.get("collect_value").getAsString());
        assertEquals("1002", saved.get("from_member_id").getAsString());

        row(find(list, "环湖骑行的路上")).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(CircleDetail.class.getName(), next.getComponent().getClassName());

        CircleDetail detail = Robolectric.buildActivity(CircleDetail.class, next).setup().get();
        View root = detail.findViewById(android.R.id.content);
        await(root, () -> find(root, "环湖骑行的路上") != null);
        assertEquals(TimeUtil.getChatTimeStr(1700100000L), ((TextView) detail.findViewById(R.id.tv_release_time)).getText().toString());
        detail.findViewById(R.id.iv_love).performClick();
        detail.findViewById(R.id.iv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] replied = {false}; // the detail shows the moment the server answered the comment with, then tells this event
        FriendCircleEvent.getInstance().addObserver((o, data) -> replied[0] |= ((FriendCircleEvent.Data) data).type == FriendCircleEvent.EventType.REPLAY);
        DialogFragment reply = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reply_dialog");
        EditText text = reply.getDialog().findViewById(R.id.et_reply);
        text.setText("nice");
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(root, () -> server.lastCall("zan") != null && server.lastCall("comments") != null);

        assertEquals("1002", server.lastCall("zan").params.get("to_member_id").getAsString());
        assertEquals(2, count("pyq_zans", "801"));
        assertEquals(1, count("pyq_comments", "801"));
        await(root, () -> replied[0] && find(root, "nice") != null);
        // the friend circle behind takes the moment in again: once for the like, once for the comment
        await(root, () -> server.calls.stream().filter(c -> c.route.equals("get_one_pyq")).count() >= 3);
        assertEquals("1002", server.lastCall("get_one_pyq").params.get("member_id").getAsString());

        // a tap on my own comment deletes it
        TextView mine = find(root, "nice");
        ClickableSpan[] spans = ((Spanned) mine.getText()).getSpans(0, mine.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(mine);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_del).performClick();
        await(root, () -> server.lastCall("del_comment_pyq") != null);
        assertEquals("2", server.lastCall("del_comment_pyq").params.get("cid").getAsString());
        assertEquals(0, count("pyq_comments", "801"));
        await(root, () -> find(root, "nice") == null || !find(root, "nice").isShown());
        // the friend circle behind took the moment in again in its own row
        assertEquals(Arrays.asList("湖边的早晨", "周末去西山看日出", "环湖骑行的路上"), moments(list));
    }

    /**
     * From the friend circle's camera button the user picks a photo, writes a text and posts the moment with it, which
     * the friend circle then shows once; my older moment deleted on its detail leaves the friend circle.
     */
    @Test
    public void aPickedPhotoIsPostedAsAMoment() throws Exception {
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "湖边的早晨") != null);
        Intent next = pickAPhoto(circle);
        assertEquals(FriendCircleImage.class.getName(), next.getComponent().getClassName());

        FriendCircleImage post = Robolectric.buildActivity(FriendCircleImage.class, next).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("my moment");
        post.findViewById(R.id.tv_button).performClick();
        await(post.findViewById(android.R.id.content), post::isFinishing);

        JsonObject sent = server.lastCall("release_pyq_msg").params;
        assertEquals(311, sent.get("m_show_type").getAsInt());
        assertEquals(1, sent.get("pyq_imgs_count").getAsInt());
        String mid = ((CircleModel) shadowOf(post).getResultIntent().getSerializableExtra("circle")).getMid();
        assertEquals("my moment", server.find("moments", "mid", mid).get("m_cont").getAsString());
        assertEquals("1001", server.find("moments", "mid", mid).get("member_id").getAsString());
        // the photo is uploaded after the moment, and the upload's callback attaches it
        await(post.findViewById(android.R.id.content), () -> server.find("pyq_imgs", "mid", mid) != null);
        assertTrue(server.find("pyq_imgs", "mid", mid).get("file_url").getAsString().startsWith("http://images.example/"));

        // the upload's refresh put the moment into the friend circle before the post's result: it shows once
        await(list, () -> moments(list).size() == 4);
        shadowOf(circle).receiveResult(next, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        assertEquals(Arrays.asList("my moment", "湖边的早晨", "周末去西山看日出", "环湖骑行的路上"), moments(list));
        // my older moment, deleted on its detail, leaves its own row
        await(list, () -> find(list, "湖边的早晨") != null);
        row(find(list, "湖边的早晨")).performClick();
        CircleDetail detail = Robolectric.buildActivity(CircleDetail.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        await(list, () -> detail.findViewById(R.id.tv_del).isShown());
        detail.findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(Arrays.asList("my moment", "周末去西山看日出", "环湖骑行的路上"), moments(list));
    }

    /** A video the camera recorded for the friend circle is posted as a moment with its text. */
    @Test
    public void aRecordedVideoIsPostedAsAMoment() throws Exception {
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        File video = new File(cn.zenribex.mkm.config.GlobalData.ACCOUNT_DIR, "VID_clip.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        circle.showVideo(video.getName()); // as the camera's recording ends
        Intent next = shadowOf(circle).getNextStartedActivityForResult().intent;
        assertEquals(FriendCircleVideo.class.getName(), next.getComponent().getClassName());

        FriendCircleVideo post = Robolectric.buildActivity(FriendCircleVideo.class, next).setup().get();
        int[] uploaded = {0}; // the app hears the end of each upload: the video's and its thumbnail's
        FriendCircleEvent.getInstance().addObserver((o, data) -> uploaded[0] += ((FriendCircleEvent.Data) data).type == FriendCircleEvent.EventType.REFRESH ? 1 : 0);
        ((EditText) post.findViewById(R.id.et_title)).setText("湖上的风筝");
        post.findViewById(R.id.tv_button).performClick();
        await(post.findViewById(android.R.id.content), post::isFinishing);
        assertEquals(320, server.lastCall("release_pyq_msg").params.get("m_show_type").getAsInt());
        String mid = ((CircleModel) shadowOf(post).getResultIntent().getSerializableExtra("circle")).getMid();
        assertEquals("湖上的风筝", server.find("moments", "mid", mid).get("m_cont").getAsString());
        // the video is uploaded after the moment, and the upload's callback attaches it
        await(post.findViewById(android.R.id.content), () -> uploaded[0] == 2 && server.find("pyq_imgs", "mid", mid) != null);
    }

    /** A place near the phone is picked for a text moment from the places' list, made anew as on turning the phone. */
    @Test
    public void aPlaceNearbyIsPickedFromTheListMadeAnew() throws Exception {
        BDLocation here = new BDLocation();
        here.setLatitude(25.04);
        here.setLongitude(102.71);
        here.setAddress("中国", "云南省", "昆明市", "0871", "五华区", "翠湖南路", "1号", "云南省昆明市五华区翠湖南路1号");
        here.setPoiList(Arrays.asList(new Poi("翠湖公园"), new Poi("云南大学")));
        LocationClient.setMockLocation(here);
        LocationHelper.getInstance().stop();
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        circle.findViewById(R.id.ib_photo).performLongClick(); // a text moment
        FriendCircleImage post = Robolectric.buildActivity(FriendCircleImage.class, shadowOf(circle).getNextStartedActivityForResult().intent).setup().get();
        post.findViewById(R.id.ll_user_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<AddressSelectorActivity> places = Robolectric.buildActivity(AddressSelectorActivity.class,
                shadowOf(post).getNextStartedActivityForResult().intent).setup().recreate();
        ListView list = places.get().findViewById(R.id.lv_address);
        assertEquals(3, list.getCount()); // "不显示位置" and the two places
        list.performItemClick(null, 1, 1);
        assertEquals("昆明市·翠湖南路·翠湖公园", shadowOf(places.get()).getResultIntent().getStringExtra("address"));
    }

    /** A comment on a moment's detail whose request fails (the backend not reachable) does not stay shown. */
    @Test
    public void aCommentThatFailsOnTheDetailDoesNotStay() throws Exception {
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "环湖骑行的路上") != null);
        row(find(list, "环湖骑行的路上")).performClick();
        CircleDetail detail = Robolectric.buildActivity(CircleDetail.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        View root = detail.findViewById(android.R.id.content);
        await(root, () -> find(root, "环湖骑行的路上") != null);
        detail.findViewById(R.id.iv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment reply = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reply_dialog");
        EditText text = reply.getDialog().findViewById(R.id.et_reply);
        text.setText("没发出去");
        String host = System.getProperty("mkm.host.api.app-backend.example");
        System.setProperty("mkm.host.api.app-backend.example", "http://127.0.0.1:1/api.app-backend.example");
        try {
            text.onEditorAction(EditorInfo.IME_ACTION_SEND);
            RecyclerView replies = detail.findViewById(R.id.rv_reply); // the moment has no saved comment
            await(root, () -> replies.getAdapter().getItemCount() == 0);
        } finally {
            System.setProperty("mkm.host.api.app-backend.example", host);
        }
        assertTrue(find(root, "没发出去") == null || !find(root, "没发出去").isShown());
    }

    /** A text moment just posted, still without comments, takes my comment in its row. */
    @Test
    public void aJustPostedMomentTakesMyComment() throws Exception {
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "湖边的早晨") != null);
        circle.findViewById(R.id.ib_photo).performLongClick(); // a text moment
        Intent next = shadowOf(circle).getNextStartedActivityForResult().intent;
        FriendCircleImage post = Robolectric.buildActivity(FriendCircleImage.class, next).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("刚发的动态");
        post.findViewById(R.id.tv_button).performClick();
        await(post.findViewById(android.R.id.content), post::isFinishing);
        shadowOf(circle).receiveResult(next, Activity.RESULT_OK, shadowOf(post).getResultIntent());
        await(list, () -> find(list, "刚发的动态") != null);
        row(find(list, "刚发的动态")).findViewById(R.id.iv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment reply = (DialogFragment) circle.getSupportFragmentManager().findFragmentByTag("reply_dialog");
        EditText text = reply.getDialog().findViewById(R.id.et_reply);
        text.setText("沙发");
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(list, () -> find(row(find(list, "刚发的动态")), "沙发") != null);
    }

    /** On an empty friend circle my first photo moment shows, and a friend's comment pushed on it joins its row. */
    @Test
    public void aFirstPhotoMomentOnAnEmptyCircleShowsAndTakesAComment() throws Exception {
        while (server.table("moments").size() > 0) server.table("moments").remove(0);
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> server.lastCall("get_pyqlist_bymemid") != null);
        FriendCircleImage post = Robolectric.buildActivity(FriendCircleImage.class, pickAPhoto(circle)).setup().get();
        ((EditText) post.findViewById(R.id.et_title)).setText("my first moment");
        post.findViewById(R.id.tv_button).performClick();
        await(post.findViewById(android.R.id.content), post::isFinishing);
        // the upload's refresh puts the moment into the empty friend circle
        await(list, () -> find(list, "my first moment") != null);
        String mid = ((CircleModel) shadowOf(post).getResultIntent().getSerializableExtra("circle")).getMid();
        push("Comment", "\"mid\":\"" + mid + "\",\"cid\":\"9\",\"c_cont\":\"写得真好\"");
        await(list, () -> find(row(find(list, "my first moment")), "写得真好") != null);
        assertEquals("阿周 ：写得真好", find(list, "写得真好").getText().toString());
    }

    /**
     * A notice pushed on a moment shows the badge (counted once, though a friend circle was opened before),
     * which opens the notices; one opens my moment, which I delete.
     */
    @Test
    public void theNoticeBadgeOpensTheNoticesOfMyMoments() throws Exception {
        Robolectric.buildActivity(FriendesCircle.class).setup().pause().stop().destroy(); // a friend circle opened and left before
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "湖边的早晨") != null);
        // the public account's push of a reply on a moment the feed doesn't show, as the IM delivers it
        push("Comment", "\"mid\":\"804\",\"cid\":\"1\",\"c_cont\":\"好美的湖\"");
        await(list, () -> list.findViewById(R.id.cv_message) != null && list.findViewById(R.id.cv_message).isShown());
        assertEquals("1条新消息", ((TextView) list.findViewById(R.id.tv_message_num)).getText().toString());
        list.findViewById(R.id.cv_message).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(CircleMessage.class.getName(), next.getComponent().getClassName());

        CircleMessage notices = Robolectric.buildActivity(CircleMessage.class, next).setup().get();
        RecyclerView rows = notices.findViewById(R.id.rv_message_list);
        await(rows, () -> find(rows, "好美的湖") != null);
        assertEquals("lin01", server.lastCall("api_get_system_notice").params.get("member_username").getAsString());
        row(find(rows, "好美的湖")).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(notices).getNextStartedActivityForResult();
        assertEquals(CircleDetail.class.getName(), detail.intent.getComponent().getClassName());

        // the moment is mine: its detail deletes it, and the notice of it leaves the list
        CircleDetail moment = Robolectric.buildActivity(CircleDetail.class, detail.intent).setup().get();
        await(rows, () -> moment.findViewById(R.id.tv_del).isShown());
        moment.findViewById(R.id.tv_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        await(rows, () -> server.lastCall("del_my_pyq") != null);
        assertNull(server.find("moments", "mid", "803"));
        shadowOf(notices).receiveResult(detail.intent, shadowOf(moment).getResultCode(), shadowOf(moment).getResultIntent());
        await(rows, () -> find(rows, "好美的湖") == null);
    }

    /** A friend's comment and his reply to me, pushed on a moment the feed shows, join its row under his name, my name in it opening my space; his like is his. */
    @Test
    public void noticesOfACommentAndAReplyOnAShownMomentAddNamedRows() throws Exception {
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "湖边的早晨") != null);
        push("Comment", "\"mid\":\"803\",\"cid\":\"7\",\"c_cont\":\"晨光真好\"");
        push("Comment", "\"mid\":\"803\",\"cid\":\"8\",\"to_member_id\":\"1001\",\"c_cont\":\"早起拍的吗\"");
        await(list, () -> find(list, "早起拍的吗") != null);
        assertEquals("阿周 ：晨光真好", find(list, "晨光真好").getText().toString());
        assertEquals("阿周回复林小溪 : 早起拍的吗", find(list, "早起拍的吗").getText().toString());
        // the replied-to name opens the space of 林小溪 (verified), not as the unverified replier
        TextView reply = find(list, "早起拍的吗");
        int at = reply.getText().toString().indexOf("林小溪");
        ((Spanned) reply.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(reply);
        Intent to = shadowOf(circle).getNextStartedActivity();
        assertEquals(PersonalSpaceActivity.class.getName(), to.getComponent().getClassName());
        assertEquals("1001", to.getStringExtra("member_id"));
        CircleModel shown = ((CircleAdapter) list.getAdapter()).getItemObject(moments(list).indexOf("湖边的早晨") + 1);
        int likes = shown.getZan() == null ? 0 : shown.getZan().size();
        push("zan", "\"mid\":\"803\"");
        await(list, () -> shown.getZan() != null && shown.getZan().size() == likes + 1);
        assertEquals("1002", shown.getZan().get(likes).getMember_id());
    }

    /** A like taken back after the friend circle was opened leaves the moments it keeps for the next start too. */
    @Test
    public void aLikeTakenBackLeavesTheKeptFriendCircle() throws Exception {
        RecyclerView first = Robolectric.buildActivity(FriendesCircle.class).setup().get().findViewById(R.id.rv_circle);
        await(first, () -> find(first, "环湖骑行的路上") != null);
        JsonArray zans = server.table("pyq_zans"); // 陈晓 takes back his like of 阿周's moment
        for (int i = zans.size() - 1; i >= 0; i--) if ("801".equals(zans.get(i).getAsJsonObject().get("mid").getAsString())) zans.remove(i);
        RecyclerView list = Robolectric.buildActivity(FriendesCircle.class).setup().get().findViewById(R.id.rv_circle);
        await(list, () -> find(list, "环湖骑行的路上") != null && likes(((CircleAdapter) list.getAdapter())
                .getItemObject(moments(list).indexOf("环湖骑行的路上") + 1)) == 0);
        CircleModel kept = null; // what the next start shows before the server answers
        for (CircleModel moment : CircleData.getInstance().getFriendCircle()) if ("801".equals(moment.getMid())) kept = moment;
        assertEquals(0, likes(kept));
    }

    /** A moment's avatar opens its author's album, which lists the author's moments and opens his personal space. */
    @Test
    public void anAvatarOpensItsAuthorsAlbumAndSpace() throws Exception {
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "环湖骑行的路上") != null);
        row(find(list, "环湖骑行的路上")).findViewById(R.id.iv_user_head).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, next).setup().get();
        View root = album.findViewById(android.R.id.content);
        await(root, () -> find(root, "环湖骑行的路上") != null);
        assertEquals("1002", server.lastCall("get_photo_bymemid").params.get("friend_id").getAsString());

        album.findViewById(R.id.ib_more).performClick();
        Intent space = shadowOf(album).getNextStartedActivity();
        assertEquals(PersonalSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals("1002", space.getStringExtra("member_id"));
        Robolectric.buildActivity(PersonalSpaceActivity.class, space).setup();
        await(root, () -> server.calls.stream().filter(c -> c.route.equals("get_photo_bymemid")).count() == 2);
        assertEquals("1002", server.lastCall("get_photo_bymemid").params.get("friend_id").getAsString());
    }

    /** Discover's "nearby" asks once, then lists the people, moments and articles near the place the phone reports. */
    @Test
    public void discoverNearbyListsThePeopleNearby() throws Exception {
        BDLocation here = new BDLocation();
        here.setLatitude(25.04);
        here.setLongitude(102.71);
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
        await(root, () -> find(root, "陈晓") != null);
        assertEquals("0米", ((TextView) row(find(root, "陈晓")).findViewById(R.id.tv_distance)).getText().toString());
        JsonObject sent = server.lastCall("api_get_nearby_list").params;
        assertEquals(25.04, sent.get("nearby_lat").getAsDouble(), 0);
        assertEquals(102.71, sent.get("nearby_lng").getAsDouble(), 0);

        // the moments tab lists the moments near the same place, the articles tab the articles
        ((TabLayout) nearby.findViewById(R.id.tl_nearby)).getTabAt(1).select();
        await(root, () -> find(root, "周末去西山看日出") != null);
        assertEquals(25.04, server.lastCall("get_near_pyqmsg_lst").params.get("m_lat").getAsDouble(), 0);
        ((TabLayout) nearby.findViewById(R.id.tl_nearby)).getTabAt(2).select();
        await(root, () -> find(root, "翠湖边新开的书店") != null);
        assertEquals("1001", server.lastCall("get_near_newsmsg_lst").params.get("member_id").getAsString());
        assertEquals("阅读126", ((TextView) row(find(root, "翠湖边新开的书店")).findViewById(R.id.tv_dianzan_cunt)).getText().toString());
    }

    /** Nearby, made anew as on turning the phone, still lists the moments near the place on its moments tab. */
    @Test
    public void nearbyMadeAnewListsTheMomentsNearby() throws Exception {
        BDLocation here = new BDLocation();
        here.setLatitude(25.04);
        here.setLongitude(102.71);
        LocationClient.setMockLocation(here);
        LocationHelper.getInstance().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<NearbyActivity> controller = Robolectric.buildActivity(NearbyActivity.class).setup();
        View first = controller.get().findViewById(android.R.id.content);
        await(first, () -> find(first, "陈晓") != null);

        NearbyActivity nearby = controller.recreate().get();
        View root = nearby.findViewById(android.R.id.content);
        ((TabLayout) nearby.findViewById(R.id.tl_nearby)).getTabAt(1).select();
        await(root, () -> find(root, "周末去西山看日出") != null);
    }

    /** Discover's "look around" lists moments of all users; a moment's photo opens the picture viewer. */
    @Test
    public void lookAroundListsMomentsWhosePhotoOpensTheViewer() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_look).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LookAround.class.getName(), next.getComponent().getClassName());

        LookAround look = Robolectric.buildActivity(LookAround.class, next).setup().get();
        RecyclerView list = look.findViewById(R.id.rv_look_around);
        await(list, () -> find(list, "老街的新书店") != null);
        row(find(list, "老街的新书店")).findViewById(R.id.iv_big_img).performClick();
        Intent viewer = shadowOf(look).getNextStartedActivity();
        assertEquals(PicturesBrowse.class.getName(), viewer.getComponent().getClassName());
        assertEquals(cn.zenribex.mkm.config.GlobalData.url("http://images.example/pyq/804-1.jpg"), viewer.getStringArrayListExtra("img_path_list").get(0));
        Robolectric.buildActivity(PicturesBrowse.class, viewer).setup();
    }

    /** In look around, the single photo of a moment below the first opens in the viewer, whose long press saves it to the phone. */
    @Test
    public void aLookAroundPhotoBelowTheFirstIsSavedFromTheViewer() throws Exception {
        LookAround look = Robolectric.buildActivity(LookAround.class).setup().get();
        RecyclerView list = look.findViewById(R.id.rv_look_around);
        await(list, () -> find(list, "湖边的早晨") != null);
        row(find(list, "湖边的早晨")).findViewById(R.id.iv_big_img).performClick();
        PicturesBrowse viewer = Robolectric.buildActivity(PicturesBrowse.class, shadowOf(look).getNextStartedActivity()).setup().get();
        ViewGroup pager = viewer.findViewById(R.id.vp_imgages);
        await(pager, () -> pager.getChildCount() > 1 && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        pager.getChildAt(1).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File saved = new File(Environment.getExternalStorageDirectory(), "MKM_Images");
        int before = saved.exists() ? saved.list().length : 0;
        ((DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("image_browse")).getDialog().findViewById(R.id.btn_save_img).performClick();
        await(pager, () -> saved.exists() && saved.list().length == before + 1);
    }

    /** In "look around" a reply to another's comment joins the moment's comments. */
    @Test
    public void lookAroundTakesAReplyToAComment() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_look).performClick();
        LookAround look = Robolectric.buildActivity(LookAround.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = look.findViewById(R.id.rv_look_around);
        await(list, () -> find(list, "好美的湖") != null);
        TextView comment = find(list, "好美的湖");
        ClickableSpan[] spans = ((Spanned) comment.getText()).getSpans(0, comment.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(comment);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment reply = (DialogFragment) look.getSupportFragmentManager().findFragmentByTag("reply_dialog");
        EditText text = reply.getDialog().findViewById(R.id.et_reply);
        text.setText("早上好");
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(list, () -> find(list, "早上好") != null);
        assertEquals("林小溪回复阿周 : 早上好", find(list, "早上好").getText().toString());
        assertEquals("1", server.lastCall("comments").params.get("cid").getAsString());
    }

    /** A friend's video in the friend circle, long pressed and shared, reaches the chosen friend, who can play it. */
    @Test
    public void aFriendsVideoSharedFromTheFriendCircleReachesTheChosenFriend() throws Exception {
        JsonObject video = new JsonObject();
        video.addProperty("mid", "899");
        video.addProperty("member_id", "1002");
        video.addProperty("member_username", "zhou02");
        video.addProperty("member_nickname", "阿周");
        video.addProperty("m_cont", "风筝飞起来了");
        video.addProperty("m_show_type_new", 320);
        video.addProperty("m_video", "http://images.example/video/899.mp4");
        video.addProperty("m_video_img", "http://images.example/video/899.jpg");
        video.addProperty("add_time", "1700400000");
        server.insert("moments", "mid", video);
        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        await(list, () -> find(list, "风筝飞起来了") != null);
        row(find(list, "风筝飞起来了")).findViewById(R.id.iv_video_thumb).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect_share).performClick();
        await(list, () -> circle.getFragmentManager().findFragmentByTag("share") != null);

        android.app.DialogFragment picker = (android.app.DialogFragment) circle.getFragmentManager().findFragmentByTag("share");
        RecyclerView friends = picker.getView().findViewById(R.id.rv_friends);
        await(friends, () -> find(friends, "陈晓") != null);
        row(find(friends, "陈晓")).findViewById(R.id.ll_friend).performClick();
        picker.getView().findViewById(R.id.tv_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TIMManager.getInstance().logout(null);
        TIMManager.getInstance().login("chen03", "sig-1003", null);
        shadowOf(Looper.getMainLooper()).idle();
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "lin01").getLastMsg();
        boolean[] played = {false};
        ((TIMVideoElem) last.getElement(0)).getVideoInfo().getVideo(new File(circle.getCacheDir(), "899.mp4").getPath(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                played[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(played[0]);
    }

    /** The Me tab's "collection" lists what the user saved. */
    @Test
    public void theMeTabOpensTheCollection() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_collect).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, next).setup().get();
        View root = collection.findViewById(android.R.id.content);
        await(root, () -> find(root, "周末去西山看日出") != null);
        assertEquals("1001", server.lastCall("GET user/get_user_collect_list").params.get("uid").getAsString());
        assertEquals("陈晓", ((TextView) row(find(root, "周末去西山看日出")).findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** A friend's (阿周's) comment notice to me from the public account, as the IM delivers it: the info's own fields. */
    /** Picks a photo from the album through the friend circle's camera button; returns the posting screen's intent. */
    private static Intent pickAPhoto(FriendesCircle circle) throws Exception {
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
        return shadowOf(circle).getNextStartedActivityForResult().intent;
    }

    private static void push(String option, String fields) {
        TIMCustomElem push = new TIMCustomElem();
        push.setData(("{\"type\":\"pyq\",\"option\":\"" + option + "\",\"info\":{" + fields + ",\"member_id\":\"1001\",\"add_time\":\"1700310000\","
                + "\"userinfo\":{\"member_id\":\"1002\",\"member_nickname\":\"阿周\",\"avatar\":\"\"}}}").getBytes());
        TIMMessage message = new TIMMessage();
        message.addElement(push);
        IMStandIn.sendFromServer(cn.zenribex.im.config.GlobalData.MkmPubNumId, TIMConversationType.C2C, "lin01", message);
    }

    private static int likes(CircleModel moment) {
        return moment.getZan() == null ? 0 : moment.getZan().size();
    }

    /** The texts of the friend circle's moments, in its order. */
    private static List<String> moments(RecyclerView list) {
        CircleAdapter feed = (CircleAdapter) list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < feed.getItemCount(); i++) texts.add(feed.getItemObject(i).getM_cont());
        return texts;
    }

    /** The rows of the table that belong to the moment. */
    private int count(String table, String mid) {
        int n = 0;
        for (JsonElement e : server.table(table)) if (mid.equals(e.getAsJsonObject().get("mid").getAsString())) n++;
        return n;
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
