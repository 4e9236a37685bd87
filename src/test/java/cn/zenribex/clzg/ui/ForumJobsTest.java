package cn.zenribex.clzg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.ui.collection.CollectionDetailActivity;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.governments.GovernmentsActivity;
import cn.zenribex.clzg.ui.message.CommentNewsListActiivty;
import cn.zenribex.clzg.ui.search.SearchActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The forum's jobs through its screens as the app opens them, against the loopback forum API.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest {

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
    }

    /** B1: the home tab shows the forum home, which lists the posts of its first column. */
    @Test
    public void homeTabListsThePostsOfTheFirstColumn() throws Exception {
        ForumServer.reply("tab/TabList", "[{\"tag_id\":3,\"tag_name\":\"推荐\"},{\"tag_id\":4,\"tag_name\":\"本地\"}]");
        ForumServer.reply("thread/get_thread_by_tab", "{\"threads\":[{\"id\":11,\"show_type\":1,\"open_type_id\":400,\"subject\":\"湖边的早晨\","
                + "\"nickname\":\"小林\",\"uid\":\"7\"}]}");
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue("no post shown", ForumServer.await(() -> findText(root, "湖边的早晨") != null));
        assertNotNull(findText(root, "本地"));
        assertNotNull(ForumServer.call("POST", "thread/get_thread_by_tab"));
    }

    /** B4: a post of the feed opens its detail screen, which shows the post the server gives. */
    @Test
    public void aPostOfTheFeedOpensAndShows() throws Exception {
        FragmentActivity home = openHome();
        ForumServer.reply("thread/11", "{\"id\":11,\"subject\":\"湖边的早晨\",\"pub_time\":1700000000,"
                + "\"author\":{\"member_id\":\"7\",\"member_nickname\":\"小林\"},\"comment_num\":0}");
        clickable(findText(home.getWindow().getDecorView(), "湖边的早晨")).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PostDetailActivity.class, next).setup().get();
        assertTrue("post not shown", ForumServer.await(() -> findText(detail.getWindow().getDecorView(), "小林") != null));
        assertNotNull(findText(detail.getWindow().getDecorView(), "湖边的早晨"));
    }

    /** B7: a comment written on a post is posted, and the post comes back with it counted. */
    @Test
    public void aCommentWrittenOnAPostIsPosted() throws Exception {
        signIn();
        ForumServer.reply("thread/11", "{\"id\":11,\"subject\":\"湖边的早晨\",\"comment_num\":0}");
        ForumServer.reply("POST comment", "{\"id\":5}");
        Activity detail = Robolectric.buildActivity(PostDetailActivity.class,
                PostDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 11)).setup().get();
        assertTrue(ForumServer.await(() -> findText(detail.getWindow().getDecorView(), "0条评论") != null));
        detail.findViewById(R.id.tv_write_comment).performClick();
        ForumServer.await(() -> detail.findViewById(R.id.et_comment) != null);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("早上好");
        ForumServer.reply("thread/11", "{\"id\":11,\"subject\":\"湖边的早晨\",\"comment_num\":1}");
        detail.findViewById(R.id.btn_submit_comment).performClick();
        assertTrue("comment not shown", ForumServer.await(() -> findText(detail.getWindow().getDecorView(), "1条评论") != null));
        ForumServer.Call sent = ForumServer.call("POST", "comment");
        assertTrue(sent.params, sent.params.contains("早上好") && sent.params.contains("11"));
    }

    /** C3: a collection in the feed opens with its title and its posts. */
    @Test
    public void aCollectionOfTheFeedOpensWithItsPosts() throws Exception {
        Activity collection = openFromFeed(930, "5", "gather/5",
                "{\"gather_id\":5,\"title\":\"春日合集\",\"item_num\":1,\"related\":[{\"id\":12,\"title\":\"桥上的雨\"}]}");
        assertEquals(CollectionDetailActivity.class, collection.getClass());
        assertTrue(ForumServer.await(() -> findText(collection.getWindow().getDecorView(), "春日合集") != null));
        assertTrue(ForumServer.await(() -> findText(collection.getWindow().getDecorView(), "桥上的雨") != null));
    }

    /** I1: the government departments open from the feed and list what the server gives. */
    @Test
    public void governmentDepartmentsOpenFromTheFeed() throws Exception {
        Activity offices = openFromFeed(852, "", "zhengmin/office",
                "{\"page_title\":\"政民互动\",\"office_top\":[{\"uid\":22,\"nickname\":\"市民政局\"}],\"office\":[{\"uid\":21,\"nickname\":\"市交通局\"}]}");
        assertEquals(GovernmentsActivity.class, offices.getClass());
        assertTrue(ForumServer.await(() -> findText(offices.getWindow().getDecorView(), "市交通局") != null));
    }

    /** E2: the message tab opens the likes and comments on my posts. */
    @Test
    public void theMessageTabOpensTheCommentsOnMyPosts() throws Exception {
        signIn();
        ForumServer.reply("likecomment", "[{\"doing_type\":2,\"create_time\":1700000000,\"user\":{\"uid\":\"8\",\"nickname\":\"阿周\"},"
                + "\"thread\":{\"tid\":\"11\",\"subject\":\"湖边的早晨\"},\"comment\":{\"cid\":\"5\",\"tid\":\"11\",\"message\":\"真美\"}}]");
        FragmentActivity home = openHome();
        home.findViewById(cn.zenribex.mkm.R.id.fl_tab_message).performClick();
        assertTrue(ForumServer.await(() -> home.findViewById(R.id.v_favor_and_comment) != null && home.findViewById(R.id.v_favor_and_comment).isShown()));
        home.findViewById(R.id.v_favor_and_comment).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity news = Robolectric.buildActivity(CommentNewsListActiivty.class, next).setup().get();
        assertTrue(ForumServer.await(() -> findText(news.getWindow().getDecorView(), "真美") != null));
    }

    /** B15: a search shows the posts found. */
    @Test
    public void aSearchShowsThePostsFound() throws Exception {
        ForumServer.reply("Search", "{\"thread\":[{\"id\":11,\"show_type\":1,\"create_time\":\"1700000000\",\"subject\":\"湖边的早晨\"}]}");
        Activity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.sv_search)).setQuery("湖边", true);
        assertTrue(ForumServer.await(() -> findText(search.getWindow().getDecorView(), "湖边的早晨") != null));
        assertTrue(ForumServer.call("GET", "Search").params.contains("keyword=%E6%B9%96%E8%BE%B9"));
    }

    /** Opens the screen a feed item of the given open type leads to, with the server's reply for its data. */
    private Activity openFromFeed(int openType, String var, String path, String data) throws Exception {
        FragmentActivity home = openHome(openType, var);
        ForumServer.reply(path, data);
        clickable(findText(home.getWindow().getDecorView(), "湖边的早晨")).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Signed in: the forum token stored and the app's sign-in state set, as a sign-in leaves them. */
    private static void signIn() {
        ShareClzgPreferences.getInstance().setAccessToken("token-1");
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    private FragmentActivity openHome() throws Exception {
        return openHome(400, "");
    }

    /** Home with one feed item that opens the given open type (and var). */
    private FragmentActivity openHome(int openType, String var) throws Exception {
        ForumServer.reply("tab/TabList", "[{\"tag_id\":3,\"tag_name\":\"推荐\"}]");
        ForumServer.reply("thread/get_thread_by_tab", "{\"threads\":[{\"id\":11,\"show_type\":1,\"open_type_id\":" + openType
                + ",\"open_type_var\":\"" + var + "\",\"subject\":\"湖边的早晨\",\"nickname\":\"小林\",\"uid\":\"7\"}]}");
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue("no post shown", ForumServer.await(() -> findText(home.getWindow().getDecorView(), "湖边的早晨") != null));
        return home;
    }

    static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
