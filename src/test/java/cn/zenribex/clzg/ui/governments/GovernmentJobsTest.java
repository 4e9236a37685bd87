/*
 * Drives the app's government question and official-account screens under Robolectric against a
 * StandInServer, which each test reads and edits through its tables and recorded calls. setUp
 * starts the server and resets it before every test. Each test then signs in where needed, opens a
 * screen, and waits for the screen's text or for Robolectric's shadows to show the started
 * activity or toast. tearDown signs out after each test.
 */
package cn.zenribex.clzg.ui.governments;

import static cn.zenribex.mkm.Screens.findText;
import static cn.zenribex.mkm.Screens.signIn;
import static cn.zenribex.mkm.Screens.tap;
import static cn.zenribex.mkm.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.forum.PostingActivity;
import cn.zenribex.clzg.ui.offical.RelatedOfficalAccountActivity;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.Screens;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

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
 * The government pages and official accounts from home, against the stand-in server and its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GovernmentJobsTest {
    private StandInServer server;

    /**
     * Starting and then resetting gives each test the server's seed data, even after an earlier
     * test inserted rows.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
    }

    /**
     * JUnit runs this even when the test fails, so a failed test does not leave a member signed in
     * for the next one.
     */
    @After
    public void tearDown() {
        Screens.signOut();
    }

    /** The hot questions open from the feed with the departments' replies; one opens as its post, with its text. */
    @Test
    public void hotQuestionsOpenWithTheirReplies() throws Exception {
        GovernmentHotCommentActivity hot = Screens.openFromFeed("热门问答", GovernmentHotCommentActivity.class);
        View root = hot.getWindow().getDecorView();
        // The wait is needed because the list loads from the server after the screen is set up.
        waitFor(() -> findText(root, "湖边步道什么时候修好？") != null);
        assertEquals("3个", ((android.widget.TextView) hot.findViewById(R.id.tv_hudongs)).getText().toString());
        // This question is in the seed but must not appear among the hot questions.
        assertNull(findText(root, "学校周边接送车位"));
        tap(root, "社区食堂怎么申请？");
        PostDetailActivity post = Screens.next(hot, PostDetailActivity.class);
        // The tapped question's post id reaches the detail screen as the long extra "id"; the
        // default of 0 would fail the check.
        assertEquals(22L, post.getIntent().getLongExtra("id", 0));
        waitFor(() -> findText(post.getWindow().getDecorView(), "到街道办登记即可。") != null);
    }

    /** "+" → official accounts: a search finds the department, which becomes the one the new post is for. */
    @Test
    public void anOfficialAccountIsFoundAndPostedTo() throws Exception {
        signIn(server, "1001");
        server.insert("offices", "uid", JsonParser.parseString("{\"uid\": 16777217, \"nickname\": \"市教育考试院\", \"auth_type\": 4, \"is_identification\": 1}").getAsJsonObject());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(home.findViewById(cn.zenribex.mkm.R.id.fl_tab_more));
        // The "+" tab shows a popup window, so its entry is taken from Robolectric's latest popup
        // rather than from the activity.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(cn.zenribex.mkm.R.id.tv_postreport));
        RelatedOfficalAccountActivity accounts = Screens.next(home, RelatedOfficalAccountActivity.class);
        View root = accounts.getWindow().getDecorView();
        waitFor(() -> findText(root, "市交通局") != null);
        ((SearchView) accounts.findViewById(R.id.sv_search)).setQuery("教育", true);
        // Waiting for the old result to go as well as the new one to appear keeps the check from
        // passing on the unfiltered list.
        waitFor(() -> findText(root, "市交通局") == null && findText(root, "市教育局") != null);
        assertEquals("教育", server.lastCall("POST zhengmin/account").params.get("kw").getAsString());
        tap(root, "市教育局");
        assertEquals(PostingActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());
        // an account id past a float's whole numbers stays the account's own
        tap(root, "市教育考试院");
        assertEquals("16777217", ((MemberModel) shadowOf(accounts).getNextStartedActivity().getSerializableExtra("at_user")).getMember_id());
    }

    /** A next page of official accounts that the server fails on (a broken record) is told, and the loading ends; so is a failed search. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aFailedNextPageOfAccountsIsTold() throws Exception {
        signIn(server, "1001");
        // Thirty accounts, uids 100 to 129, so that the list has more than one page.
        for (int uid = 100; uid < 130; uid++) {
            server.insert("offices", "uid", JsonParser.parseString("{\"uid\": " + uid + ", \"nickname\": \"街道办" + uid + "\", \"auth_type\": 4, \"is_identification\": 1}").getAsJsonObject());
        }
        RelatedOfficalAccountActivity accounts = Robolectric.buildActivity(RelatedOfficalAccountActivity.class,
                RelatedOfficalAccountActivity.newIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
        waitFor(() -> findText(accounts.getWindow().getDecorView(), "街道办129") != null);
        // The null row is appended only after the first page has loaded, so only the next page
        // request meets it.
        server.table("offices").add(JsonNull.INSTANCE);
        WrapperRecyclerView list = accounts.findViewById(R.id.recycler_view);
        // Scrolling far past the end is what asks the list for its next page.
        list.scrollBy(0, 100000);
        waitFor(() -> ShadowToast.getLatestToast() != null && "服务器错误(500)".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString()));
        assertFalse(list.isLoadingMore());
        // and so is a search that fails
        ((SearchView) accounts.findViewById(R.id.sv_search)).setQuery("街道", true);
        // The null row is still in the table, so the search request fails on it too.
        waitFor(() -> "服务器错误(500)".equals(ShadowToast.getTextOfLatestToast()));
    }
}
