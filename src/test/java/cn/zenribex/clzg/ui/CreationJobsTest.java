/*
 * Robolectric UI tests that drive the app from its home screen through posting, video, tags,
 * rankings, sharing, cards, drafts and collections, then check the result both on screen and in
 * the rows of a StandInServer. Nothing starts other screens on its own: each Intent an activity
 * fires is taken from its shadow and built by open, pick or Robolectric.buildActivity, and results
 * are handed back with receiveResult. Asynchronous work is waited on through await, and the main
 * looper is idled by hand where layout or posted work must run first. Static state shared across
 * tests is reset in setUp or in finally blocks: the login flag, the member singleton, the card
 * type and the RxJava scheduler.
 */
package cn.zenribex.clzg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.Screens.row;
import static cn.zenribex.mkm.Screens.clickable;
import static cn.zenribex.mkm.Screens.findText;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.ui.collection.ChoiceArticleActivity;
import cn.zenribex.clzg.ui.collection.EditCollectionActivity;
import cn.zenribex.clzg.ui.collection.SelectCollectionsListActivity;
import cn.zenribex.clzg.ui.forum.EditCoverActivity;
import cn.zenribex.clzg.ui.forum.RankTypeActivity;
import cn.zenribex.clzg.ui.forum.RelationPostActivity;
import cn.zenribex.clzg.ui.forum.TagAllListActivity;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.ui.picture.CardActivity;
import cn.zenribex.clzg.ui.picture.VideoCropActivity;
import cn.zenribex.clzg.utils.RecordingService;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.ui.picture.ScrollVideoActivity;
import cn.zenribex.common.adapter.WrapperRecyclerViewAdapter;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.server.StandInServer;

/**
 * Posting, media, tags, rankings, share, cards and collections from home, against the
 * stand-in server on its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CreationJobsTest {

    /**
     * Server the app talks to. Each test works on its tables through find, table, insert and
     * lastCall.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Restores the seed tables so that rows an earlier test inserted or deleted (sessions,
        // threads, gathers) are not seen here.
        server.reset();
        // signed out (states a former test may have left)
        cn.zenribex.im.config.GlobalData.isLogin = false;
        MemberModel.clear();
    }

    /** A video of the feed opens the full-screen video feed. */
    @Test
    public void aVideoOfTheFeedOpensTheVideoFeed() throws Exception {
        // openFromFeed taps the feed item and builds whichever activity that tap started.
        Activity videos = openFromFeed(home(), "湖面上的风筝");
        assertEquals(ScrollVideoActivity.class, videos.getClass());
        assertTrue(await(() -> findText(videos.getWindow().getDecorView(), "湖面上的风筝") != null));
    }

    /** The second picture of a post opens the viewer at that picture; the post's video, built beside it, starts when shown. */
    @Test
    public void aPictureOfAPostOpensTheViewerAtIt() throws Exception {
        // Appends a video block to thread 16 before the post is opened; find returns the stored
        // object itself, so the app loads the extra block. This is why the viewer counts three
        // items ("2/3").
        server.find("threads", "id", "16").getAsJsonArray("content").add(JsonParser.parseString(
                "{\"video_url\":\"http://images.example/video/16.mp4\",\"video_preview_img\":\"http://images.example/thread/16a.jpg\"}"));
        Activity post = openFromFeed(home(), "湖边的两张照片");
        assertTrue(await(() -> findText(post.getWindow().getDecorView(), "日落") != null));
        row(findText(post.getWindow().getDecorView(), "日落")).findViewById(R.id.fl_pic).performClick();
        Activity viewer = open(post);
        assertEquals(PicturesActivity.class, viewer.getClass());
        assertTrue(await(() -> findText(viewer.getWindow().getDecorView(), "2/3") != null));
        Jzvd video = viewer.findViewById(R.id.jz_video);
        // The viewer's player stays idle while a picture page is shown.
        assertEquals(Jzvd.STATE_NORMAL, video.state);
        ((ViewPager) viewer.findViewById(R.id.vp_picture)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.state != Jzvd.STATE_NORMAL);
    }

    /** The post's video, playing, goes on when a picture viewer that built its own video beside the picture is closed. */
    @Test
    public void thePostsVideoPlaysOnWhenThePictureViewerCloses() throws Exception {
        server.find("threads", "id", "16").getAsJsonArray("content").add(JsonParser.parseString(
                "{\"video_url\":\"http://images.example/video/16.mp4\",\"video_preview_img\":\"http://images.example/thread/16a.jpg\"}"));
        Activity post = openFromFeed(home(), "湖边的两张照片");
        assertTrue(await(() -> findText(post.getWindow().getDecorView(), "日落") != null));
        // the video, below the pictures, scrolled to and played
        RecyclerView blocks = (RecyclerView) row(findText(post.getWindow().getDecorView(), "日落")).getParent();
        // Scrolls until the appended video block is laid out; its player only exists as a bound
        // child.
        blocks.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        Jzvd video = null;
        // Keeps the last bound child whose R.id.image player is visible. Rows without that player
        // are skipped because findViewById returns null for them.
        for (int i = 0; i < blocks.getChildCount(); i++) {
            Jzvd v = blocks.getChildAt(i).findViewById(R.id.image);
            if (v != null && v.getVisibility() == View.VISIBLE) video = v;
        }
        video.startVideo();
        row(findText(post.getWindow().getDecorView(), "日落")).findViewById(R.id.fl_pic).performClick();
        Intent toViewer = shadowOf(post).getNextStartedActivity();
        // Built with a controller rather than through open, so the viewer can be taken through
        // pause, stop and destroy in order.
        ActivityController<PicturesActivity> viewer = Robolectric.buildActivity(PicturesActivity.class, toViewer).setup();
        assertTrue(await(() -> findText(viewer.get().getWindow().getDecorView(), "2/3") != null));
        viewer.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The post's own player, started before the viewer opened, must not have been reset to
        // STATE_NORMAL by the viewer's teardown.
        assertTrue(video.state != Jzvd.STATE_NORMAL);
    }

    /** The ranking of the feed lists the day's posts; its header shows my rank on the time tab selected. */
    @Test
    public void theRankingListsTheDaysPosts() throws Exception {
        signIn();
        // Adds one rank row for member 1001 with value 5. The assertions below show it only on the
        // second time tab; the "1" on the first tab comes from the seed data.
        server.table("ranks").add(JsonParser.parseString("{\"rank\":5,\"rank_type\":1,\"rank_peroid\":2,\"uid\":\"1001\",\"subject\":\"湖边的两张照片\"}"));
        Activity rank = openFromFeed(home(), "本周排行榜");
        assertEquals(RankTypeActivity.class, rank.getClass());
        assertTrue(await(() -> findText(rank.getWindow().getDecorView(), "周末骑行路线推荐") != null));
        // the week's page loads beside the day's
        assertTrue(await(() -> findText(rank.getWindow().getDecorView(), "湖边的两张照片") != null));
        // The first fragment is the posts page whose header holds my rank and the time tabs.
        View posts = ((FragmentActivity) rank).getSupportFragmentManager().getFragments().get(0).getView();
        TextView mine = posts.findViewById(R.id.tv_number);
        TabLayout times = posts.findViewById(R.id.tl_time_type);
        assertEquals("1", mine.getText().toString());
        times.getTabAt(1).select();
        // Each tab change loads again, so the header text is awaited rather than read at once.
        assertTrue(await(() -> "5".contentEquals(mine.getText())));
        times.getTabAt(2).select();
        assertTrue(await(() -> "未上榜".contentEquals(mine.getText())));
        // Going back to the first tab must show "1" again, not the value of the tab left last.
        times.getTabAt(0).select();
        assertTrue(await(() -> "1".contentEquals(mine.getText())));
    }

    /** Home's search finds a tag, whose page lists its post and is followed; the feed's all-tags list lists the tags. */
    @Test
    public void aTagFoundFromHomeIsFollowedAndTheTagsAreListed() throws Exception {
        signIn();
        FragmentActivity home = home();
        // The search menu item starts a separate search activity, which open builds.
        shadowOf(home).clickMenuItem(R.id.main_menu_search);
        Activity search = open(home);
        ((SearchView) search.findViewById(R.id.sv_search)).setQuery("湖边", true);
        // its tag column, chosen before the first results are in
        ((TabLayout) search.findViewById(R.id.tl_type)).getTabAt(4).select();
        assertTrue(await(() -> findText(search.getWindow().getDecorView(), "#湖边") != null));
        clickable(findText(search.getWindow().getDecorView(), "#湖边")).performClick();
        Activity tag = open(search);
        assertTrue(await(() -> findText(tag.getWindow().getDecorView(), "湖边的两张照片 - 日出和日落。") != null));
        tag.findViewById(R.id.btn_follow).performClick();
        assertTrue(await(() -> findText(tag.getWindow().getDecorView(), "已关注") != null));
        // Following stores a tag_follows row for tag 31 with the signed-in member's uid.
        assertEquals("1001", server.find("tag_follows", "tagid", "31").get("uid").getAsString());

        Activity tags = openFromFeed(home, "全部标签");
        assertEquals(TagAllListActivity.class, tags.getClass());
        assertTrue(await(() -> findText(tags.getWindow().getDecorView(), "#风筝") != null));
    }

    /** A post is shared to WeChat (the share stand-in: not installed) and made into a picture card. */
    @Test
    public void aPostIsSharedAndMadeIntoACard() throws Exception {
        signIn();
        FragmentActivity post = (FragmentActivity) openFromFeed(home(), "湖边的两张照片");
        assertTrue(await(() -> findText(post.getWindow().getDecorView(), "日落") != null));
        // No WeChat app exists in the test environment, so the share ends with the failure toast
        // "分享失败".
        shareSheet(post).findViewById(R.id.ll_info_share_to_wechat_friend).performClick();
        assertTrue(await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast())));
        // shareSheet waits 600 ms before each tap, so this second opening is not dropped by the
        // double-click guard.
        shareSheet(post).findViewById(R.id.ll_info_make_card).performClick();
        Activity card = open(post);
        assertEquals(CardActivity.class, card.getClass());
        // Making a card stores a postcards row titled after the post.
        assertTrue(await(() -> server.find("postcards", "title", "湖边的两张照片") != null));
    }

    /** The share popup's 制作卡片, on the other card type with no picture given, closes the popup and opens nothing. */
    @Test
    public void theSharePopupsCardWithoutAPictureOpensNothing() throws Exception {
        Activity post = openFromFeed(home(), "湖边的两张照片");
        // Switches to card type 1 for this test only. The finally block puts it back to 0 even if
        // an assertion fails, so later tests start from type 0.
        ShareClzgPreferences.setCardType(1);
        try {
            // Built directly with an empty ShareModel, so the popup has no picture to make a card
            // from.
            PopupClzgShare popup = new PopupClzgShare(post, new ClzgShareDialog.ShareModel());
            popup.showPopupWindow(post.getWindow().getDecorView());
            // Drops the intents started so far, so the check below sees only what the card tap
            // started.
            shadowOf(post).clearNextStartedActivities();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.ll_info_make_card).performClick();
            // Idles a full second of looper time so that any delayed dismissal runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertFalse(popup.isShowing());
            assertNull(shadowOf(post).getNextStartedActivity());
        } finally {
            ShareClzgPreferences.setCardType(0);
        }
    }

    /** A tag page's share sheet (no picture given), on the other card type, closes on 制作卡片 and opens nothing. */
    @Test
    public void aTagsShareSheetCardOnTheOtherTypeOpensNothing() throws Exception {
        // Tag 31's page is built straight from its own intent; home() is called for its context
        // and to have the feed loaded first.
        FragmentActivity tag = Robolectric.buildActivity(TagDetailsActivity.class, TagDetailsActivity.newIntent(home(), 31)).setup().get();
        assertTrue(await(() -> findText(tag.getWindow().getDecorView(), "湖边的两张照片 - 日出和日落。") != null));
        ShareClzgPreferences.setCardType(1);
        try {
            shadowOf(tag).clickMenuItem(R.id.menu_share);
            // The share sheet is a fragment tagged "share"; its buttons exist only once its view
            // is attached.
            assertTrue(await(() -> tag.getSupportFragmentManager().findFragmentByTag("share") != null
                    && tag.getSupportFragmentManager().findFragmentByTag("share").getView() != null));
            shadowOf(tag).clearNextStartedActivities();
            tag.getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.ll_info_make_card).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tag lookup coming back null shows the sheet was removed by the tap.
            assertNull(tag.getSupportFragmentManager().findFragmentByTag("share"));
            assertNull(shadowOf(tag).getNextStartedActivity());
        } finally {
            ShareClzgPreferences.setCardType(0);
        }
    }

    /** "+" → 合集: a new collection with a cover and the second of my posts is published. */
    @Test
    public void aCollectionOfMyPostsIsCreated() throws Exception {
        signIn();
        grantStorage();
        FragmentActivity home = home();
        // The "+" popup's ids live in the mkm module's R, not this module's.
        plusMenu(home).findViewById(cn.zenribex.mkm.R.id.tv_collection).performClick();
        Activity mine = open(home);
        assertTrue(await(() -> findText(mine.getWindow().getDecorView(), "春日合集") != null));
        mine.findViewById(R.id.btn_create).performClick();
        Activity create = open(mine);
        ((TextView) create.findViewById(R.id.anchor_tv_title)).setText("秋日合集");
        create.findViewById(R.id.ll_add_pic).performClick();
        Intent coverIntent = shadowOf(create).getNextStartedActivity();
        // The cover editor is built from the captured intent; pick supplies a picture to it, and
        // its result is then handed back to the create screen by hand.
        Activity cover = Robolectric.buildActivity(EditCoverActivity.class, coverIntent).setup().get();
        pick(cover, picture("cover.png"));
        shadowOf(cover).clickMenuItem(R.id.menu_done);
        shadowOf(create).receiveResult(coverIntent, shadowOf(cover).getResultCode(), shadowOf(cover).getResultIntent());
        // The cover is uploaded as soon as it is set, which shows up on the server as a "PUT file"
        // call.
        assertTrue(await(() -> server.lastCall("PUT file") != null));
        create.findViewById(R.id.sb_import).performClick();
        Intent choiceIntent = shadowOf(create).getNextStartedActivity();
        Activity choice = Robolectric.buildActivity(ChoiceArticleActivity.class, choiceIntent).setup().get();
        assertTrue(await(() -> findText(choice.getWindow().getDecorView(), "湖边的早晨") != null));
        // Selects the post "湖边的早晨"; its id, 11, is checked as the collection's item below.
        row(findText(choice.getWindow().getDecorView(), "湖边的早晨")).performClick();
        choice.findViewById(R.id.anchor_btn_publish).performClick();
        shadowOf(create).receiveResult(choiceIntent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        create.findViewById(R.id.anchor_btn_publish).performClick();
        assertTrue(await(() -> server.find("gathers", "title", "秋日合集") != null));
        String id = server.find("gathers", "title", "秋日合集").get("gather_id").getAsString();
        // The item row linked to the new collection must be the picked post, id 11.
        assertEquals("11", server.find("gather_items", "gather_id", id).get("id").getAsString());
    }

    /** My collection of the feed shows its posts and statistics, is liked, favourited, renamed and deleted. */
    @Test
    public void myCollectionIsLikedRenamedAndDeleted() throws Exception {
        signIn();
        FragmentActivity collection = (FragmentActivity) openFromFeed(home(), "春日合集");
        assertTrue(await(() -> findText(collection.getWindow().getDecorView(), "桥上的雨") != null));
        // Opening a collection requests its statistics.
        assertNotNull(server.lastCall("POST gather/get_statistics"));
        shadowOf(collection).clickMenuItem(R.id.menu_collection_like);
        shadowOf(collection).clickMenuItem(R.id.menu_collection_favorite);
        // The favourite is awaited first, then the like row is read directly; the like was sent
        // first.
        assertTrue(await(() -> server.find("thread_favorites", "tid", "5") != null));
        assertNotNull(server.find("thread_likes", "tid", "5"));

        shadowOf(collection).clickMenuItem(R.id.menu_collection_edit);
        Intent editIntent = shadowOf(collection).getNextStartedActivity();
        Activity edit = Robolectric.buildActivity(EditCollectionActivity.class, editIntent).setup().get();
        TextView title = edit.findViewById(R.id.anchor_tv_title);
        assertTrue(await(() -> "春日合集".contentEquals(title.getText())));
        title.setText("春日湖畔");
        edit.findViewById(R.id.anchor_btn_publish).performClick();
        // Collection 5 is the seeded "春日合集"; renaming updates that same row rather than adding
        // one.
        assertTrue(await(() -> "春日湖畔".equals(server.find("gathers", "gather_id", "5").get("title").getAsString())));

        shadowOf(collection).clickMenuItem(R.id.menu_collection_delete);
        assertTrue(await(() -> collection.getSupportFragmentManager().findFragmentByTag("del_collection") != null));
        ((AlertDialog) ((DialogFragment) collection.getSupportFragmentManager().findFragmentByTag("del_collection")).getDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> server.find("gathers", "gather_id", "5") == null));
    }

    /** My post is added to my collection from its menu. */
    @Test
    public void myPostIsAddedToMyCollection() throws Exception {
        signIn();
        Activity post = openFromFeed(home(), "湖边的两张照片");
        assertTrue(await(() -> findText(post.getWindow().getDecorView(), "日落") != null));
        shadowOf(post).clickMenuItem(R.id.menu_post_collection);
        Intent selectIntent = shadowOf(post).getNextStartedActivity();
        Activity select = Robolectric.buildActivity(SelectCollectionsListActivity.class, selectIntent).setup().get();
        // Without a calling activity the selector has nowhere to return its result, so the post is
        // set as the caller.
        shadowOf(select).setCallingActivity(post.getComponentName());
        assertTrue(await(() -> findText(select.getWindow().getDecorView(), "春日合集") != null));
        clickable(findText(select.getWindow().getDecorView(), "春日合集")).performClick();
        shadowOf(post).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Adding the post creates a gather_items row linking post 16 to collection 5.
        assertTrue(await(() -> server.find("gather_items", "open_type_var", "16") != null));
        assertEquals("5", server.find("gather_items", "open_type_var", "16").get("gather_id").getAsString());
    }

    /** "+" → 发文章: a title, a text, a picture, a linked post, a recording and a tag are published; the post opens and is edited. */
    @Test
    public void aPostIsWrittenAndPublished() throws Exception {
        signIn();
        grantStorage();
        FragmentActivity home = home();
        plusMenu(home).findViewById(cn.zenribex.mkm.R.id.tv_postarticle).performClick();
        Activity posting = open(home);
        ((TextView) posting.findViewById(R.id.et_title)).setText("湖边的晚霞");
        RecyclerView blocks = posting.findViewById(R.id.rv_post_content);
        // Tapping the first block's text opens a dialog with a field; answer types the text and
        // confirms it.
        blocks.getChildAt(0).findViewById(R.id.tv_content_text).performClick();
        answer(ShadowDialog.getLatestDialog(), "晚霞映在湖上");
        // menu idles the looper first, so the insert bar of a block added just before is laid out
        // before it is looked up.
        menu(blocks, 0, R.id.add_image).performClick();
        pick(posting, picture("sunset.png"));
        menu(blocks, 1, R.id.add_post_content).performClick();
        Intent linkIntent = shadowOf(posting).getNextStartedActivity();
        Activity link = Robolectric.buildActivity(RelationPostActivity.class, linkIntent).setup().get();
        assertTrue(await(() -> findText(link.getWindow().getDecorView(), "老街新开的书店") != null));
        clickable(findText(link.getWindow().getDecorView(), "老街新开的书店")).performClick();
        shadowOf(posting).receiveResult(linkIntent, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        menu(blocks, 2, R.id.add_audio).performClick();
        // The recording service is built from the intent the app started and given a start command
        // by hand.
        ServiceController<RecordingService> recorder = Robolectric.buildService(RecordingService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        recorder.destroy();
        // Gives each block's recorded file 2048 bytes, so the audio upload has content to send.
        for (Object block : ((WrapperRecyclerViewAdapter) blocks.getAdapter()).getWrapperAdapter().getData()) {
            String audio = ((PostContentModel) block).getAudiourl();
            if (audio != null) Files.write(new File(audio).toPath(), new byte[2048]);
        }
        posting.findViewById(R.id.btn_choice_label).performClick();
        answer(ShadowDialog.getLatestDialog(), "湖边");
        // Publishing sends the title, the blocks and the tag together.
        shadowOf(posting).clickMenuItem(R.id.menu_posting_publish);

        assertTrue(await(() -> server.find("threads", "subject", "湖边的晚霞") != null));
        JsonObject sent = server.find("threads", "subject", "湖边的晚霞");
        assertEquals("湖边", sent.get("tag_names").getAsString());
        JsonArray content = sent.getAsJsonArray("content");
        // Four blocks in order: text, picture, linked post, audio. The tag travels as tag_names,
        // not as a block.
        assertEquals(4, content.size());
        assertEquals("晚霞映在湖上", content.get(0).getAsJsonObject().get("content_text").getAsString());
        // A picture or audio block refers to an uploaded object by name, so each name must appear
        // in the uploads table.
        assertTrue(server.find("uploads", "object", content.get(1).getAsJsonObject().get("content_img").getAsString()) != null);
        // The linked post, "老街新开的书店", has id 13.
        assertEquals("13", content.get(2).getAsJsonObject().getAsJsonObject("reference").get("open_type_var").getAsString());
        assertTrue(server.find("uploads", "object", content.get(3).getAsJsonObject().get("audio_id").getAsString()) != null);
        // After publishing, the writing screen opens the new post's page.
        Activity detail = open(posting);
        assertTrue(await(() -> findText(detail.getWindow().getDecorView(), "晚霞映在湖上") != null));
        // edited from its page
        shadowOf(detail).clickMenuItem(R.id.menu_post_edit);
        Activity edit = open(detail);
        TextView title = edit.findViewById(R.id.et_title);
        assertTrue(await(() -> "湖边的晚霞".contentEquals(title.getText())));
        title.setText("湖边的晚霞和飞鸟");
        shadowOf(edit).clickMenuItem(R.id.menu_posting_publish);
        // sent is the server's stored object, so an edit saved by the app shows up in it without
        // looking it up again.
        assertTrue(await(() -> "湖边的晚霞和飞鸟".equals(sent.get("subject").getAsString())));
        assertEquals(4, sent.getAsJsonArray("content").size());
    }

    /** A picture of the post being written, tapped to change it, stays when the picture selector is left without a choice. */
    @Test
    public void aPictureStaysWhenItsChangeIsCancelled() throws Exception {
        signIn();
        grantStorage();
        FragmentActivity home = home();
        plusMenu(home).findViewById(cn.zenribex.mkm.R.id.tv_postarticle).performClick();
        Activity posting = open(home);
        ((TextView) posting.findViewById(R.id.et_title)).setText("湖边的落日");
        RecyclerView blocks = posting.findViewById(R.id.rv_post_content);
        blocks.getChildAt(0).findViewById(R.id.tv_content_text).performClick();
        answer(ShadowDialog.getLatestDialog(), "落日映在湖上");
        menu(blocks, 0, R.id.add_image).performClick();
        pick(posting, picture("sundown.png"));
        // Called only for its looper idle; the button it returns is not clicked.
        menu(blocks, 1, R.id.add_image);
        // Tapping the picture opens the selector, which is then answered with RESULT_CANCELED and
        // no data.
        blocks.getChildAt(1).findViewById(R.id.iv_content_img).performClick();
        shadowOf(posting).receiveResult(shadowOf(posting).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(posting).clickMenuItem(R.id.menu_posting_publish);

        assertTrue(await(() -> server.find("threads", "subject", "湖边的落日") != null));
        JsonArray content = server.find("threads", "subject", "湖边的落日").getAsJsonArray("content");
        // Two blocks, text and the first picture, show that the cancelled change neither removed
        // nor replaced it.
        assertEquals(2, content.size());
        assertTrue(server.find("uploads", "object", content.get(1).getAsJsonObject().get("content_img").getAsString()) != null);
    }

    /**
     * A post being written is saved as a draft by itself after 30 s, and Me (open before) → 草稿 lists it, then a
     * second and a third draft saved by themselves; the second sent with 存草稿 goes to the server and leaves the open
     * list, the first, opened again and published, leaves it too, and the third, opened again and discarded with 不保存,
     * leaves it as the last one.
     */
    @Test
    public void aDraftIsSavedAndOpenedFromMe() throws Exception {
        signIn();
        // A TestScheduler stands in for the computation scheduler, so the 30 s autosave timer runs
        // only when the clock is advanced. RxJavaPlugins.reset in finally restores the real
        // scheduler for later tests.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            FragmentActivity home = home();
            // Me is opened before any draft exists, so its list must refresh on the draft event
            // instead of being built fresh.
            home.findViewById(cn.zenribex.mkm.R.id.fl_tab_mine).performClick();
            assertTrue(await(() -> findText(home.getWindow().getDecorView(), "动态") != null));
            plusMenu(home).findViewById(cn.zenribex.mkm.R.id.tv_postarticle).performClick();
            Activity posting = open(home);
            ((TextView) posting.findViewById(R.id.et_title)).setText("湖边散步");
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            // Autosaved drafts are kept in the preferences' draft list.
            assertTrue(await(() -> !ShareClzgPreferences.getDraftList().isEmpty()));
            home.findViewById(cn.zenribex.mkm.R.id.fl_tab_mine).performClick();
            // Me rebuilds its tabs 500 ms after the draft's event
            assertTrue(await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return findText(home.getWindow().getDecorView(), "草稿") != null;
            }));
            clickable(findText(home.getWindow().getDecorView(), "草稿")).performClick();
            assertTrue(await(() -> findText(home.getWindow().getDecorView(), "湖边散步") != null));
            // a second draft saved by itself shows in the open list too; sent with 存草稿, it is the server's draft only
            plusMenu(home).findViewById(cn.zenribex.mkm.R.id.tv_postarticle).performClick();
            Activity saved = open(home);
            ((TextView) saved.findViewById(R.id.et_title)).setText("湖边跑步");
            // A third writing screen is opened while the second is still open; one clock advance
            // fires both autosave timers.
            plusMenu(home).findViewById(cn.zenribex.mkm.R.id.tv_postarticle).performClick();
            ((TextView) open(home).findViewById(R.id.et_title)).setText("湖边骑车");
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue(await(() -> findText(home.getWindow().getDecorView(), "湖边跑步") != null));
            assertTrue(await(() -> findText(home.getWindow().getDecorView(), "湖边骑车") != null));
            // The second screen, "湖边跑步", is sent with 存草稿.
            shadowOf(saved).clickMenuItem(R.id.menu_posting_draft);
            assertTrue(await(() -> server.find("threads", "subject", "湖边跑步") != null));
            // The server row for a draft sent this way is pinned to status 4.
            assertEquals(4, server.find("threads", "subject", "湖边跑步").get("status").getAsInt());
            assertTrue(await(() -> findText(home.getWindow().getDecorView(), "湖边跑步") == null));
            clickable(findText(home.getWindow().getDecorView(), "湖边散步")).performClick();
            Activity draft = open(home);
            // Opening a draft from the list refills the writing screen with its saved title.
            assertEquals("湖边散步", ((TextView) draft.findViewById(R.id.et_title)).getText().toString());
            // published, the last draft leaves the open list
            ((RecyclerView) draft.findViewById(R.id.rv_post_content)).getChildAt(0).findViewById(R.id.tv_content_text).performClick();
            answer(ShadowDialog.getLatestDialog(), "湖水很静");
            shadowOf(draft).clickMenuItem(R.id.menu_posting_publish);
            assertTrue(await(() -> server.find("threads", "subject", "湖边散步") != null));
            assertTrue(await(() -> findText(home.getWindow().getDecorView(), "湖边散步") == null));
            // the third, opened again, edited and discarded with 不保存, leaves it as the last one
            clickable(findText(home.getWindow().getDecorView(), "湖边骑车")).performClick();
            Activity discarded = open(home);
            ((TextView) discarded.findViewById(R.id.et_title)).setText("湖边骑车去");
            // Back on an edited draft asks whether to save; the negative button is 不保存.
            discarded.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            assertTrue(await(discarded::isFinishing));
            assertTrue(await(() -> findText(home.getWindow().getDecorView(), "湖边骑车") == null));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** "+" → 发视频: a video is picked, cut in the crop screen, titled and published through the VOD upload. */
    @Test
    public void aVideoIsCutAndPublished() throws Exception {
        signIn();
        grantStorage();
        // A 4096-byte file of zeros; ShadowMediaExtractor is then told it holds one 320×240 AVC
        // video track, so the app reads it as a video.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "kite.mp4");
        Files.write(video.toPath(), new byte[4096]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getAbsolutePath()), MediaFormat.createVideoFormat("video/avc", 320, 240), new byte[4096]);
        FragmentActivity home = home();
        plusMenu(home).findViewById(cn.zenribex.mkm.R.id.tv_postvideo).performClick();
        Activity posting = open(home);
        posting.findViewById(R.id.btn_choice_video).performClick();
        pick(posting, video);
        // Picking the video makes the writing screen start the crop screen, whose result is handed
        // back by hand.
        Intent cropIntent = shadowOf(posting).getNextStartedActivity();
        Activity crop = Robolectric.buildActivity(VideoCropActivity.class, cropIntent).setup().get();
        shadowOf(crop).clickMenuItem(R.id.menu_done);
        assertTrue(await(crop::isFinishing));
        shadowOf(posting).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ((TextView) posting.findViewById(R.id.tv_postvdo_title)).setText("风筝飞起来了");
        shadowOf(posting).clickMenuItem(R.id.menu_posting_publish);

        assertTrue(await(() -> server.find("threads", "subject", "风筝飞起来了") != null));
        JsonObject sent = server.find("threads", "subject", "风筝飞起来了");
        // The published video thread's open_type_id is pinned to 412.
        assertEquals("412", sent.get("open_type_id").getAsString());
        String videoId = sent.getAsJsonArray("content").get(0).getAsJsonObject().get("video_id").getAsString();
        // The VOD upload must have left a non-empty file named after the video id in the temp
        // directory.
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "mkm-standin-files/" + videoId).length() > 0);
    }

    // ---------------------------------------------------------------- helpers

    /** Signed in as 1001 (林小溪): a session of the server, its token and the app's sign-in state. */
    private void signIn() {
        // Four parts make up a sign-in: a session row mapping "token-1" to 1001, that token in the
        // app's preferences, the member id in the singleton, and the login flag.
        server.insert("sessions", "id", JsonParser.parseString("{\"token\":\"token-1\",\"member_id\":\"1001\"}").getAsJsonObject());
        ShareClzgPreferences.getInstance().setAccessToken("token-1");
        MemberModel.getInstance().setMember_id("1001");
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    /** A button of the insert bar below a block of the post being written. */
    private static View menu(RecyclerView blocks, int block, int button) {
        // Idles first so that blocks added just before have child views to return.
        shadowOf(Looper.getMainLooper()).idle();
        return blocks.getChildAt(block).findViewById(R.id.v_bottom).findViewById(button);
    }

    /** Types the text into the dialog's field and confirms it. */
    private static void answer(Dialog dialog, String text) {
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first pre-order search: returns v itself if it matches, otherwise the first match
     * among its descendants, or null. Non-group views stop the loop at its condition.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The share sheet of a post, opened. */
    private static View shareSheet(FragmentActivity post) throws Exception {
        Thread.sleep(600);   // (a click within 500 ms of the last one is dropped as a double click)
        post.findViewById(R.id.btn_share).performClick();
        assertTrue(await(() -> post.getSupportFragmentManager().findFragmentByTag("share") != null
                && post.getSupportFragmentManager().findFragmentByTag("share").getView() != null));
        return post.getSupportFragmentManager().findFragmentByTag("share").getView();
    }

    /** Home's "+" menu, opened. */
    private static View plusMenu(FragmentActivity home) {
        // The "+" tab opens a popup window rather than an activity, so its content is taken from
        // the latest popup.
        home.findViewById(cn.zenribex.mkm.R.id.fl_tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void grantStorage() {
        // Grants storage, camera and audio up front, so the app opens its screens instead of
        // permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** A small picture in the cache. */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64×36 blank bitmap written as PNG, enough to count as a picture file.
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks a file in the picture selector the screen opened last: the system's picker answers with it. */
    private static void pick(Activity screen, File file) throws Exception {
        // Two hops: the screen starts the app's picture selector, which starts the system picker.
        // The picker's answer, carrying the file's URI, goes to the selector, and the selector's
        // result goes back to the screen.
        Intent selector = shadowOf(screen).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(Class.forName(selector.getComponent().getClassName()).asSubclass(Activity.class), selector).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(screen).receiveResult(selector, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Home as the launcher opens it, on its column 本地. */
    private FragmentActivity home() throws Exception {
        // Waits for the first column's post "湖边的早晨", then switches to 本地 and waits for "湖边的两张照片",
        // which most tests open from.
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // the columns, once their pages are in place (the first shows its posts)
        assertTrue(await(() -> findText(home.getWindow().getDecorView(), "湖边的早晨") != null));
        clickable(findText(home.getWindow().getDecorView(), "本地")).performClick();
        assertTrue("no feed", await(() -> findText(home.getWindow().getDecorView(), "湖边的两张照片") != null));
        return home;
    }

    /** The screen a feed item opens. */
    private Activity openFromFeed(FragmentActivity home, String item) throws Exception {
        clickable(findText(home.getWindow().getDecorView(), item)).performClick();
        return open(home);
    }

    /** The screen the given one started last, created. */
    static Activity open(Activity from) throws Exception {
        // One-element array, because the lambda passed to await can only capture an effectively
        // final variable but must store the intent it finds.
        Intent[] next = new Intent[1];
        // (a permission request is no screen of the app)
        assertTrue("nothing opened", await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null));
        // Builds the activity class named by the intent's component by reflection; setup runs
        // create, start and resume.
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    }
}
