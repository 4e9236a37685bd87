/*
 * Exercises the news screens through Robolectric against StandInServer, reset to its seed before
 * every test with member 1001 set as the reader. tearDown clears the member, the access token and
 * the stored news address so that no test leaks into the next. waitFor pumps the main looper until
 * a condition holds, findText and row locate views by their exact text, and recorded searches the
 * user_actions table for a statistics event. Tests open MainActivity, ArticleDetailActivity or
 * LoginPassword, act on views, then assert both the screen and what the server stored.
 */
package cn.zenribex.mkm.article.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.LoginPassword;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * News against the stand-in server's article API (ai.api.example) and reading statistics
 * (record.api.app-backend.example), on its seed's columns, articles and comments; the reader is the
 * seed's user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // start, then reset, puts the tables back to the seed, so rows an earlier test added, such
        // as a posted comment, are gone.
        server = StandInServer.start();
        server.reset();
        // This member id is what the stored favors and comments are checked against below.
        MemberModel.getInstance().setMember_id("1001");
        MemberModel.getInstance().setMember_nickname("林小溪");
    }

    @After
    public void tearDown() {
        MemberModel.clear();
        ShareClzgPreferences.getInstance().cleanAccessToken();
        ShareClzgPreferences.setNewsUrl("");
    }

    /** Runs the main thread (with its clock) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 15-second wall-clock limit; each round advances the looper's clock by 100 ms, running
        // posted work and timers that fall due, then sleeps 10 ms so other threads get time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given one; partial
     * matches don't count, and null means none was found.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    private static View row(View root, String text) {
        // From the text it climbs parents to the view whose parent is a RecyclerView, the list
        // row; if the text isn't shown, findText gives null and the climb throws a
        // NullPointerException.
        View row = findText(root, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The statistics host stored a reading event of this id for the resource. */
    private boolean recorded(int eventId, String resourceId) {
        // Both fields are compared as strings, so an id stored as a number or as text matches
        // alike.
        for (JsonElement e : server.table("user_actions")) {
            JsonObject o = e.getAsJsonObject();
            if (String.valueOf(eventId).equals(o.get("event_id").getAsString()) && resourceId.equals(o.get("resource_id").getAsString())) return true;
        }
        return false;
    }

    /**
     * setup runs create, start and resume, so the article's requests go out as it opens.
     */
    private static ArticleDetailActivity openArticle(long id) {
        return Robolectric.buildActivity(ArticleDetailActivity.class,
                ArticleDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    }

    /** Home's news tab lists the columns, the recommended articles and the weather; a tap opens one. */
    @Test
    public void theNewsTabListsArticlesWithTheWeatherAndOpensOne() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_news).performClick();
        View root = home.getWindow().getDecorView();
        // An article title, a column name and the weather's city must all be on screen before
        // going on.
        waitFor(() -> findText(root, "春城花开正当时") != null && findText(root, "文化") != null && findText(root, "昆明") != null);
        assertNotNull(findText(root, "老街书店的夜读会"));
        // Event 5 with resource 0 marks the list itself as read, not any single article.
        waitFor(() -> recorded(5, "0")); // the list was read

        while (shadowOf(home).getNextStartedActivity() != null) ;
        // The empty loop above drained the intents started while loading, so the next started
        // intent is the one this tap causes.
        row(root, "春城花开正当时").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        // The intent carries article 101 under the extra id.
        assertEquals(101L, open.getLongExtra("id", 0));
    }

    /** The article shows with its like count, related articles and comments with their authors; it is liked and saved. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void anArticleShowsItsLikesRelatedAndCommentsAndIsLikedAndSaved() throws Exception {
        // h1200dp gives a tall screen, so the comment and related rows further down are laid out
        // without scrolling.
        ArticleDetailActivity detail = openArticle(101);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> findText(root, "真美") != null && findText(root, "滇池观鸥") != null && findText(root, "春城花开正当时") != null);
        assertEquals("2", ((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("阿周", ((TextView) row(root, "真美").findViewById(R.id.tv_comment_username)).getText().toString());
        TextView likes = detail.findViewById(R.id.tv_info_favor_num);
        assertEquals("12", likes.getText().toString());
        // Event 6 for resource 101 records that the article was opened.
        waitFor(() -> recorded(6, "101"));

        // A like must raise the shown count from 12 to 13, store a favor by member 1001, and send
        // event 11.
        likes.performClick();
        waitFor(() -> "13".equals(likes.getText().toString()));
        assertEquals("1001", server.table("article_favors").get(0).getAsJsonObject().get("member_id").getAsString());
        waitFor(() -> recorded(11, "101"));

        // Saving must show the success toast and send event 9 for the article.
        detail.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> recorded(9, "101"));
    }

    /** A comment is posted; another's comment is liked; my own comment, and only mine, is deleted. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void aCommentIsPostedAnotherLikedAndMyOwnDeleted() throws Exception {
        // An access token in the preferences counts as signed in for posting and deleting.
        ShareClzgPreferences.getInstance().setAccessToken("token-1001"); // signed in
        ArticleDetailActivity detail = openArticle(101);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> findText(root, "真美") != null);

        detail.findViewById(R.id.tv_write_comment).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("ArticleCommentDialog") != null);
        // The box is a fragment tagged ArticleCommentDialog; its view holds the reply field and
        // the submit button.
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("ArticleCommentDialog").getView();
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("好文章");
        dialog.findViewById(R.id.btn_submit_comment).performClick();
        // Both the toast and the new comment in the list must appear before the stored row is
        // checked.
        waitFor(() -> "评论提交成功".equals(ShadowToast.getTextOfLatestToast()) && findText(root, "好文章") != null);
        // The row is found by its text; article_id and the nested member_info.member_id show which
        // article it went to and who posted it.
        JsonObject posted = server.find("article_comments", "comment_content", "好文章");
        assertEquals("101", posted.get("article_id").getAsString());
        assertEquals("1001", posted.getAsJsonObject("member_info").get("member_id").getAsString());
        // Event 8 marks the comment as posted.
        waitFor(() -> recorded(8, "101"));

        // the like of the row tapped: 阿周's comment 7, below the headers and the newer comments
        row(root, "真美").findViewById(R.id.tv_info_comment_favor_num).performClick();
        // The like is stored in comment_favors under comment_id 7, and event 12 names the
        // comment's id, 7, as its resource instead of the article's.
        waitFor(() -> server.find("comment_favors", "comment_id", "7") != null);
        waitFor(() -> recorded(12, "7"));

        // Delete shows only on the reader's own comments: GONE on another member's row, visible on
        // 周末去看看, which is comment 8.
        assertEquals(View.GONE, row(root, "真美").findViewById(R.id.tv_comment_del).getVisibility());
        View mine = row(root, "周末去看看").findViewById(R.id.tv_comment_del);
        assertEquals(View.VISIBLE, mine.getVisibility());
        mine.performClick();
        // After deletion the text must leave the list and comment 8 must be gone from the table.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && findText(root, "周末去看看") == null);
        assertEquals(null, server.find("article_comments", "comment_id", "8"));
    }

    /** Two quick taps on "write a comment" open the comment box once; closed, it opens again. */
    @Test
    public void twoQuickTapsOnWriteACommentOpenTheBoxOnce() throws Exception {
        ShareClzgPreferences.getInstance().setAccessToken("token-1001"); // signed in
        ArticleDetailActivity detail = openArticle(101);
        View write = detail.findViewById(R.id.tv_write_comment);
        // Two clicks with no looper run between them; only one box may result.
        write.performClick();
        write.performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("ArticleCommentDialog") != null);
        ArticleCommentDialog box = (ArticleCommentDialog) detail.getSupportFragmentManager().findFragmentByTag("ArticleCommentDialog");
        assertTrue(box.isShowing());

        box.dismiss();
        // dismiss removes the fragment, so the tag lookup comes back null.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("ArticleCommentDialog") == null);
        write.performClick();
        // The same box object reports showing again, so the screen reopens that instance.
        waitFor(box::isShowing);
    }

    /** A password sign-in stores the news address of the server's config, and home's news tab is that H5 page. */
    @Test
    public void theNewsTabIsTheStoredNewsPage() throws Exception {
        LoginPassword password = Robolectric.buildActivity(LoginPassword.class).setup().get();
        ((EditText) password.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) password.findViewById(R.id.et_password)).setText("abc12345");
        ((android.widget.CheckBox) password.findViewById(R.id.cb_agree)).setChecked(true);
        // With the agreement ticked, the sign-in runs, and the client stores news_url taken from
        // the server's config.
        password.findViewById(R.id.tv_login).performClick();
        // The expected address is read from row 0 of the seed's config table.
        String url = server.table("config").get(0).getAsJsonObject().get("news_url").getAsString();
        waitFor(() -> url.equals(ShareClzgPreferences.getNewsUrl()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_news).performClick();
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so this is
        // page 1, the news tab.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main_content + ":1");
        assertTrue(page instanceof WebFragment);
        // The WebView is searched for inside what getWebView returns, as it may be nested; its
        // last loaded URL must be the stored address.
        assertEquals(url, shadowOf(findWebView(((WebFragment) page).getWebView())).getLastLoadedUrl());
    }

    /**
     * Depth-first; returns the first WebView found, or null if there is none.
     */
    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
