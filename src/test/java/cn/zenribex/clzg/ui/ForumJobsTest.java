package cn.zenribex.clzg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.Screens.row;
import static cn.zenribex.mkm.Screens.findText;
import static cn.zenribex.mkm.Screens.next;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.adapter.SearchAdapter;
import cn.zenribex.clzg.adapter.holder.SearchResultViewHolder;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.SearchKeyModel;
import cn.zenribex.clzg.model.SearchResultModel;
import cn.zenribex.clzg.ui.collection.CollectionDetailActivity;
import cn.zenribex.clzg.ui.comment.CommentDetailsListActivity;
import cn.zenribex.clzg.ui.comment.CommentListActivity;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.forum.PostLikeUserActivity;
import cn.zenribex.clzg.ui.forum.PostReportActivity;
import cn.zenribex.clzg.ui.forum.SendPostCommentFragment;
import cn.zenribex.clzg.ui.governments.GovernmentsActivity;
import cn.zenribex.clzg.ui.main.ChoiceClassActivity;
import cn.zenribex.clzg.ui.main.HotDialog;
import cn.zenribex.clzg.ui.message.CommentNewsListActiivty;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.page.MinePointsActivity;
import cn.zenribex.clzg.ui.picture.ChoicePicturesActivity;
import cn.zenribex.clzg.ui.search.SearchActivity;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.server.StandInServer;

/**
 * The forum's jobs through its screens as the app opens them, against the stand-in server on its seed
 * (on a tall screen, so that a post's comments are laid out below it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ForumJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        // signed out (static states a former test may have left)
        cn.zenribex.im.config.GlobalData.isLogin = false;
        MemberModel.clear();
    }

    /** The home tab shows the columns, the first column's notice above its posts, and another column's posts. */
    @Test
    public void homeTabListsThePostsOfItsColumns() throws Exception {
        FragmentActivity home = openHome();
        View root = home.getWindow().getDecorView();
        assertNotNull(findText(root, "湖畔音乐节本周六开幕，欢迎报名"));
        assertNotNull("the notice hides the posts", findText(root, "周末骑行路线推荐"));
        ((TabLayout) home.findViewById(R.id.tl_column)).getTabAt(1).select();
        assertTrue(await(() -> findText(root, "老街新开的书店") != null));
        assertEquals("4", server.lastCall("POST thread/get_thread_by_tab").params.get("tab_id").getAsString());
    }

    /**
     * Signed in, the notice closed with its X and the post below it masked with 不感兴趣 (the row tapped,
     * not the one after it) stay away after a new start.
     */
    @Test
    public void aClosedNoticeAndAMaskedPostStayAwayAfterANewStart() throws Exception {
        signIn();
        View root = openHome().getWindow().getDecorView();
        row(findText(root, "周末骑行路线推荐")).findViewById(R.id.iv_delete).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        root.findViewById(R.id.iv_close).performClick();
        assertTrue(await(() -> server.table("masks").size() == 1 && server.table("broadcast_feedback").size() == 1));
        assertEquals("12", server.table("masks").get(0).getAsJsonObject().get("target_id").getAsString());

        View again = openHome().getWindow().getDecorView();
        // the first start's cached page shows first; the server's page then takes its place
        assertTrue(await(() -> findText(again, "周末骑行路线推荐") == null && findText(again, "湖边的早晨") != null));
        assertNull(findText(again, "湖畔音乐节本周六开幕，欢迎报名"));
    }

    /**
     * Five posts masked in a row under the notice (no reload between) each take the row tapped, not one below it,
     * and stay away after a new start.
     */
    @Test
    public void fivePostsMaskedInARowEachTakeTheTappedRow() throws Exception {
        signIn();
        for (int id = 41; id <= 42; id++) {
            JsonObject post = server.find("threads", "id", "12").deepCopy();
            post.addProperty("id", id);
            post.addProperty("open_type_var", String.valueOf(id));
            post.addProperty("subject", "帖子" + id);
            server.table("threads").add(post);
        }
        View root = openHome().getWindow().getDecorView();
        String[] masked = {"帖子41", "湖畔读书会报名中", "帖子42", "周末骑行路线推荐", "英语口语大赛开始报名"};
        for (int i = 0; i < masked.length; i++) {
            String subject = masked[i];
            row(findText(root, subject)).findViewById(R.id.iv_delete).performClick();
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
            int count = i + 1;
            assertTrue(subject, await(() -> findText(root, subject) == null && server.table("masks").size() == count));
        }
        assertNotNull(findText(root, "湖边的早晨"));

        View again = openHome().getWindow().getDecorView();
        // the first start's cached page shows first; the server's page then takes its place
        assertTrue(await(() -> findText(again, masked[0]) == null && findText(again, "湖边的早晨") != null));
        for (String subject : masked) assertNull(subject, findText(again, subject));
        assertNotNull(findText(again, "湖畔音乐节本周六开幕，欢迎报名"));
    }

    /** After a start that cached a single column, the next start still reads the columns. */
    @Test
    public void theColumnsRefreshAfterAStartWithOneCachedColumn() throws Exception {
        JsonObject local = server.find("tabs", "tag_id", "4");
        server.table("tabs").remove(local);
        openHome();
        server.table("tabs").add(local);
        FragmentActivity home = openHome();
        assertTrue(await(() -> findText(home.getWindow().getDecorView(), "本地") != null));
    }

    /** The column button lists the columns; the one chosen is selected on home. */
    @Test
    public void aColumnChosenFromTheListIsSelected() throws Exception {
        FragmentActivity home = openHome();
        home.findViewById(R.id.iv_arrow_down).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity choice = Robolectric.buildActivity(ChoiceClassActivity.class, next).setup().get();
        assertTrue(await(() -> findText(choice.getWindow().getDecorView(), "本地") != null));
        clickable(findText(choice.getWindow().getDecorView(), "本地")).performClick();
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        assertEquals(1, ((TabLayout) home.findViewById(R.id.tl_column)).getSelectedTabPosition());
    }

    /** Signed in, the day's sign-in from home adds points once; the points screen shows them. */
    @Test
    public void theDailySignInAddsPointsOnce() throws Exception {
        signIn();
        FragmentActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.main_menu_sign);
        assertTrue(await(() -> server.find("credit_log", "day", LocalDate.now().toString()) != null));
        shadowOf(home).clickMenuItem(R.id.main_menu_sign);
        assertTrue(await(() -> server.calls.stream().filter(c -> c.route.equals("POST user/signIn")).count() == 2));
        assertEquals(3, server.table("credit_log").size());

        Activity points = Robolectric.buildActivity(MinePointsActivity.class,
                MinePointsActivity.newIntent(RuntimeEnvironment.getApplication(), MemberModel.getInstance())).setup().get();
        assertTrue(await(() -> findText(points.getWindow().getDecorView(), "每日签到") != null));
        assertFalse(points.findViewById(R.id.tv_sign_in).isEnabled());
        assertNotNull(findText(points.getWindow().getDecorView(), LocalDate.now().toString()));
    }

    /** A post of the feed opens its detail screen, which shows the post the server gives. */
    @Test
    public void aPostOfTheFeedOpensAndShows() throws Exception {
        FragmentActivity home = openHome();
        clickable(findText(home.getWindow().getDecorView(), "湖边的早晨")).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PostDetailActivity.class, next).setup().get();
        assertTrue("post not shown", await(() -> findText(detail.getWindow().getDecorView(), "林小溪") != null));
        assertNotNull(findText(detail.getWindow().getDecorView(), "晨雾散去，海鸥飞过湖面。"));
    }

    /** A post's audio that cannot be loaded shows stopped, and a later tap, once it loads, plays it. */
    @Test
    public void aPostsAudioThatFailedToLoadPlaysOnALaterTap() throws Exception {
        String audio = "http://audio.example/a11.mp3";
        server.find("threads", "id", "11").getAsJsonArray("content").add(JsonParser.parseString(
                "{\"audio_id\":\"a11\",\"audio_url\":\"" + audio + "\"}"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(audio), new IOException("no network"));
        Activity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 11)).setup().get();
        assertTrue("no audio shown", await(() -> detail.findViewById(R.id.iv_music_start) != null));
        detail.findViewById(R.id.iv_music_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_player_start, shadowOf(((ImageView) detail.findViewById(R.id.iv_music_press)).getDrawable()).getCreatedFromResId());
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(58000, 0));
        detail.findViewById(R.id.iv_music_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_player_stop, shadowOf(((ImageView) detail.findViewById(R.id.iv_music_press)).getDrawable()).getCreatedFromResId());
    }

    /** A post liked from its screen is counted, and its likers' list shows who liked it. */
    @Test
    public void aLikedPostListsWhoLikedIt() throws Exception {
        signIn();
        Activity detail = openPost(11);
        detail.findViewById(R.id.btn_favor).performClick();
        assertTrue(await(() -> server.table("thread_likes").size() == 3));
        clickable(findText(detail.getWindow().getDecorView(), "1人")).performClick();
        Activity likers = Robolectric.buildActivity(PostLikeUserActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> findText(likers.getWindow().getDecorView(), "林小溪") != null));
        assertNotNull(findText(likers.getWindow().getDecorView(), "阿周"));
    }

    /** A post's comments open in full from its screen. */
    @Test
    public void aPostsCommentsOpenInFull() throws Exception {
        Activity detail = openPost(11);
        assertTrue(await(() -> findText(detail.getWindow().getDecorView(), "3条评论") != null));
        detail.findViewById(R.id.btn_more_comment).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        Activity comments = Robolectric.buildActivity(CommentListActivity.class, next).setup().get();
        assertTrue(await(() -> findText(comments.getWindow().getDecorView(), "周末也想去看看。") != null));
        assertNotNull(findText(comments.getWindow().getDecorView(), "真美，是哪个湖？"));
    }

    /** A reply the server gives without its author still shows under its comment on the post. */
    @Test
    public void aReplyWithoutItsAuthorShowsUnderItsComment() throws Exception {
        server.find("comments", "id", "22").remove("author");
        Activity detail = openPost(11);
        assertTrue(await(() -> findText(detail.getWindow().getDecorView(), "真美，是哪个湖？") != null));
        assertTrue("reply not shown", await(() -> findText(detail.getWindow().getDecorView(), "：洱海，早上六点。") != null));
    }

    /** A comment written on a post is posted, and the post comes back with it counted. */
    @Test
    public void aCommentWrittenOnAPostIsPosted() throws Exception {
        signIn();
        Activity detail = openPost(11);
        assertTrue(await(() -> findText(detail.getWindow().getDecorView(), "3条评论") != null));
        detail.findViewById(R.id.tv_write_comment).performClick();
        await(() -> detail.findViewById(R.id.et_comment) != null);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("早上好");
        detail.findViewById(R.id.btn_submit_comment).performClick();
        assertTrue("comment not shown", await(() -> findText(detail.getWindow().getDecorView(), "4条评论") != null));
        JsonObject sent = server.find("comments", "content", "早上好");
        assertEquals("11", sent.get("tid").getAsString());
        assertEquals("林小溪", sent.getAsJsonObject("author").get("member_nickname").getAsString());
    }

    /** A reply on a post's comment sheet, left with a tap outside the sheet, is there with its target when the sheet shows again. */
    @Test
    public void aReplyLeftUnsentStaysOnTheSheet() throws Exception {
        FragmentActivity detail = (FragmentActivity) openPost(11);
        MemberModel author = new MemberModel();
        author.setMember_nickname("阿周");
        CommentModel comment = new CommentModel();
        comment.setMember(author);
        SendPostCommentFragment sheet = SendPostCommentFragment.newInstance(0);
        sheet.setData(11, comment);
        sheet.show(detail.getSupportFragmentManager(), "reply");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sheet.getDialog().findViewById(R.id.et_comment)).setText("洱海，早上六点。");
        sheet.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        sheet.show(detail.getSupportFragmentManager(), "reply");
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = sheet.getDialog().findViewById(R.id.et_comment);
        assertEquals("洱海，早上六点。", box.getText().toString());
        assertEquals("回复 阿周：", box.getHint().toString());
    }

    /**
     * A picture ticked among the online pictures of a comment's picture choice stays ticked, counted once, when their
     * page's view is made again (its list keeps its one divider), and 确定 returns it.
     */
    @Test
    public void aTickedOnlinePictureStaysWhenItsViewIsMadeAgain() throws Exception {
        FragmentActivity choice = Robolectric.buildActivity(ChoicePicturesActivity.class,
                ChoicePicturesActivity.newCommentIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(await(() -> choice.findViewById(R.id.cb_pic) != null));
        ((CheckBox) choice.findViewById(R.id.cb_pic)).setChecked(true);
        int dividers = ((RecyclerView) choice.findViewById(R.id.rv_pictures)).getItemDecorationCount();
        Fragment page = choice.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        choice.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        choice.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dividers, ((RecyclerView) choice.findViewById(R.id.rv_pictures)).getItemDecorationCount());
        assertEquals("选择(1)", ((TextView) choice.findViewById(R.id.tv_pic_num)).getText().toString());
        choice.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, ChoicePicturesActivity.obtainResult(shadowOf(choice).getResultIntent()).size());
    }

    /** A comment's thread opens from the post; a reply written there goes to the post, a comment is liked, an own reply deleted. */
    @Test
    public void aCommentsThreadTakesRepliesLikesAndDeletes() throws Exception {
        signIn();
        Activity detail = openPost(11);
        assertTrue(await(() -> findText(detail.getWindow().getDecorView(), "真美，是哪个湖？") != null));
        clickable(findText(detail.getWindow().getDecorView(), "真美，是哪个湖？")).performClick();
        FragmentActivity thread = Robolectric.buildActivity(CommentDetailsListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View root = thread.getWindow().getDecorView();
        assertTrue(await(() -> findText(root, "洱海，早上六点。") != null));

        thread.findViewById(R.id.tv_write_comment).performClick();
        await(() -> thread.findViewById(R.id.et_comment) != null);
        ((EditText) thread.findViewById(R.id.et_comment)).setText("谢谢推荐");
        thread.findViewById(R.id.btn_submit_comment).performClick();
        // the box keeps the text until the server answers; then only the thread's row shows it
        EditText box = thread.findViewById(R.id.et_comment);
        assertTrue(await(() -> box.length() == 0 && findText(root, "谢谢推荐") != null));
        JsonObject sent = server.lastCall("POST comment").params;
        assertEquals("11", sent.get("id").getAsString());
        assertEquals("21", sent.get("pid").getAsString());

        row(findText(root, "真美，是哪个湖？")).findViewById(R.id.rl_favor).performClick();
        assertTrue(await(() -> server.table("comment_likes").size() == 2));

        row(findText(root, "洱海，早上六点。")).findViewById(R.id.iv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment more = (DialogFragment) thread.getSupportFragmentManager().findFragmentByTag("more");
        more.getDialog().findViewById(R.id.tv_delete).performClick();
        assertTrue(await(() -> findText(root, "洱海，早上六点。") == null));
        assertNull(server.find("comments", "id", "22"));
    }

    /** Another's post is reported from its menu with the reason chosen. */
    @Test
    public void aPostIsReportedWithItsReason() throws Exception {
        signIn();
        Activity detail = openPost(12);
        shadowOf(detail).clickMenuItem(R.id.menu_post_report);
        Activity report = Robolectric.buildActivity(PostReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> findText(report.getWindow().getDecorView(), "垃圾广告") != null));
        findText(report.getWindow().getDecorView(), "垃圾广告").performClick();
        ((EditText) report.findViewById(R.id.et_report_detail)).setText("反复发广告");
        report.findViewById(R.id.btn_submit).performClick();
        assertTrue(await(report::isFinishing));
        JsonObject sent = server.table("reports").get(0).getAsJsonObject();
        assertEquals("12", sent.get("target_id").getAsString());
        assertEquals("1", sent.get("report_type_id").getAsString());
        assertEquals("反复发广告", sent.get("detail").getAsString());
    }

    /** Home shows the hot pop-up once its picture is in, and closes it when there is nothing hot. */
    @Test
    public void homeShowsTheHotPopUp() throws Exception {
        FragmentActivity home = openHome();
        HotDialog hot = (HotDialog) home.getSupportFragmentManager().findFragmentByTag("hot");
        assertTrue(await(() -> hot.getDialog() != null && hot.getDialog().getWindow().getDecorView().getVisibility() == View.VISIBLE));
        server.table("ideas").remove(0);
        FragmentActivity again = openHome();
        assertTrue(await(() -> again.getSupportFragmentManager().findFragmentByTag("hot") == null));
    }

    /** A collection in the feed opens with its title and its posts. */
    @Test
    public void aCollectionOfTheFeedOpensWithItsPosts() throws Exception {
        Activity collection = openFromFeed(930, "5");
        assertEquals(CollectionDetailActivity.class, collection.getClass());
        assertTrue(await(() -> findText(collection.getWindow().getDecorView(), "春日合集") != null));
        assertTrue(await(() -> findText(collection.getWindow().getDecorView(), "桥上的雨") != null));
    }

    /**
     * The government departments open from the feed and list what the server gives; one followed stays followed. A
     * department opens its own page, whose follow the list then shows and whose fans the page reads back anew.
     */
    @Test
    public void governmentDepartmentsOpenFromTheFeed() throws Exception {
        signIn();
        Activity offices = openFromFeed(852, "");
        assertEquals(GovernmentsActivity.class, offices.getClass());
        assertTrue(await(() -> findText(offices.getWindow().getDecorView(), "市交通局") != null));
        row(findText(offices.getWindow().getDecorView(), "市交通局")).findViewById(R.id.tv_follow).performClick();
        assertTrue(await(() -> server.find("follows", "follow_uid", "21") != null));
        Activity again = Robolectric.buildActivity(GovernmentsActivity.class, offices.getIntent()).setup().get();
        assertTrue(await(() -> findText(again.getWindow().getDecorView(), "已关注") != null));

        clickable(findText(again.getWindow().getDecorView(), "市教育局")).performClick();
        MinePageActivity page = next(again, MinePageActivity.class);
        assertTrue(await(() -> "市教育局".contentEquals(((TextView) page.findViewById(R.id.tv_nickname)).getText())));
        page.findViewById(R.id.tv_follow).performClick();
        assertTrue(await(() -> server.find("follows", "follow_uid", "23") != null));
        View list = Robolectric.buildActivity(GovernmentsActivity.class, offices.getIntent()).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(list, "市教育局") != null
                && "已关注".contentEquals(((TextView) row(findText(list, "市教育局")).findViewById(R.id.tv_follow)).getText())));
        MinePageActivity anew = Robolectric.buildActivity(MinePageActivity.class, page.getIntent()).setup().get();
        assertTrue(await(() -> "1".contentEquals(((TextView) anew.findViewById(R.id.tv_fans_num)).getText())));
        assertEquals("已关注", ((TextView) anew.findViewById(R.id.tv_follow)).getText().toString());
    }

    /**
     * The message tab opens the likes and comments on my posts, and the @-mentions of me, each its own list; a like
     * that another member gives my post through the app is among the likes.
     */
    @Test
    public void theMessageTabOpensTheCommentsOnMyPosts() throws Exception {
        server.insert("sessions", "id", JsonParser.parseString("{\"token\":\"token-3\",\"member_id\":\"1003\"}").getAsJsonObject());
        ShareClzgPreferences.getInstance().setAccessToken("token-3");
        java.util.Map<String, Object> like = new java.util.HashMap<>();
        like.put("tid", 11);
        like.put("action", "like");
        cn.zenribex.clzg.http.HttpServiceFactory.getPostService().setPostData(like).blockingFirst();
        signIn();
        FragmentActivity home = openHome();
        home.findViewById(cn.zenribex.mkm.R.id.fl_tab_message).performClick();
        assertTrue(await(() -> home.findViewById(R.id.v_favor_and_comment) != null && home.findViewById(R.id.v_favor_and_comment).isShown()));
        home.findViewById(R.id.v_favor_and_comment).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity news = Robolectric.buildActivity(CommentNewsListActiivty.class, next).setup().get();
        assertTrue(await(() -> findText(news.getWindow().getDecorView(), "周末也想去看看。") != null));
        assertTrue(await(() -> findText(news.getWindow().getDecorView(), "陈晓") != null));
        assertTrue(row(findText(news.getWindow().getDecorView(), "陈晓")).findViewById(R.id.ib_zan).isShown());
        assertNotNull(findText(news.getWindow().getDecorView(), "真美，是几点拍的？"));
        home.findViewById(R.id.v_private).performClick();
        Activity mentions = Robolectric.buildActivity(CommentNewsListActiivty.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> cn.zenribex.mkm.ui.MineJobsTest.find(mentions.getWindow().getDecorView(), "一起去吗") != null));
        assertNull(findText(mentions.getWindow().getDecorView(), "周末也想去看看。"));
        assertNull(findText(mentions.getWindow().getDecorView(), "陈晓"));
    }

    /** A search shows the posts found. */
    @Test
    public void aSearchShowsThePostsFound() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.sv_search)).setQuery("湖边", true);
        assertTrue(await(() -> findText(search.getWindow().getDecorView(), "湖边的早晨 - 晨雾散去，海鸥飞过湖面。") != null));
        assertEquals("湖边", server.lastCall("GET Search").params.get("keyword").getAsString());
    }

    /** With only two hot keywords the search page opens with its hot contents, without the row of three quick keywords. */
    @Test
    public void twoHotKeywordsOpenTheSearchPage() throws Exception {
        server.table("search_hot").remove(2);
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(await(() -> findText(search.getWindow().getDecorView(), "湖边的早晨") != null));
        assertFalse(search.findViewById(R.id.ll_hotdata).isShown());
    }

    /** A result row that an empty recent-search section hid shows again when it is bound to another section. */
    @Test
    public void aRowHiddenForNoRecentSearchesShowsAgainForTheNextSection() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        SearchAdapter adapter = new SearchAdapter(search, Collections.singletonList(
                new SearchResultModel(search.getString(R.string.subtitle_lately_search), new ArrayList<>())));
        SearchResultViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(search), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.getVisibility());
        adapter.setData(Collections.singletonList(new SearchResultModel(search.getString(R.string.subtitle_post_search), new ArrayList<>())));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());
    }

    /** The recent searches, bound again (as after a scroll), still show the newest keyword first. */
    @Test
    public void recentSearchesBoundAgainKeepTheNewestFirst() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        SearchAdapter adapter = new SearchAdapter(search, Collections.singletonList(new SearchResultModel(search.getString(R.string.subtitle_lately_search),
                new ArrayList<>(Arrays.asList(new SearchKeyModel("湖边", 0), new SearchKeyModel("骑行", 0))))));
        SearchResultViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(search), 0);
        WrapperRecyclerView keys = holder.itemView.findViewById(R.id.rv_result);
        for (int bind = 0; bind < 2; bind++) {
            adapter.onBindViewHolder(holder, 0);
            assertEquals("骑行", ((SearchKeyModel) keys.getAdapter().getWrapperAdapter().getItem(0)).getKeyword());
        }
    }

    /** Opens the screen a feed item of the given open type (and var) leads to. */
    private Activity openFromFeed(int openType, String var) throws Exception {
        server.insert("threads", "id", JsonParser.parseString("{\"tab_id\":3,\"show_type\":1,\"open_type_id\":" + openType
                + ",\"open_type_var\":\"" + var + "\",\"subject\":\"推荐入口\",\"nickname\":\"林小溪\",\"uid\":\"1001\"}").getAsJsonObject());
        FragmentActivity home = openHome();
        assertTrue(await(() -> findText(home.getWindow().getDecorView(), "推荐入口") != null));
        clickable(findText(home.getWindow().getDecorView(), "推荐入口")).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Signed in as the seed's 林小溪: a session of the server, and the token and member a sign-in leaves in the app. */
    private void signIn() {
        server.insert("sessions", "id", JsonParser.parseString("{\"token\":\"token-1\",\"member_id\":\"1001\"}").getAsJsonObject());
        ShareClzgPreferences.getInstance().setAccessToken("token-1");
        MemberModel.getInstance().setMember_id("1001");
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    /** Home, once its feed shows the seed's first post. */
    private FragmentActivity openHome() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue("no post shown", await(() -> findText(home.getWindow().getDecorView(), "湖边的早晨") != null));
        return home;
    }

    /** A post's screen, scrolled to its comments. */
    private Activity openPost(long id) throws Exception {
        Activity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        assertTrue("post not shown", await(() -> findText(detail.getWindow().getDecorView(), "阿周") != null
                || findText(detail.getWindow().getDecorView(), "林小溪") != null));
        // its comments, as the comment count of the bottom bar scrolls to them
        detail.findViewById(R.id.btn_scroll_to_comment).performClick();
        return detail;
    }

    /** The view, or the first of its parents, with a click listener (a comment's linked text is clickable without one). */
    static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }
}
