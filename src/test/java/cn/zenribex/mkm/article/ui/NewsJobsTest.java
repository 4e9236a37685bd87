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

import androidx.fragment.app.FragmentActivity;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.mkm.R;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * News (jobs J1-J4) against a stand-in for the article API on 127.0.0.1: the setting
 * mkm.host.ai.api.example points the absolute article URLs at it; every reply is the
 * {error, msg, data} envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String data;
                switch (request.getRequestUrl().encodedPath()) {
                    case "/article/cat_list":
                        data = "[{\"cat_id\":5,\"cat_name\":\"本地\",\"sort\":1}]";
                        break;
                    case "/article/article_list":
                        data = "[{\"article_id\":101,\"article_title\":\"春城花开正当时\",\"column_name\":\"本地\","
                                + "\"article_add_time\":1700000000,\"article_update_time\":1700000000,\"show_type_id\":41}]";
                        break;
                    case "/weather/get_weather":
                        data = "{\"city_id\":\"1\",\"city_name\":\"昆明\",\"temperature\":\"22\",\"detail\":\"晴\"}";
                        break;
                    case "/article/article_detail":
                        data = "{\"article_id\":101,\"article_title\":\"春城花开正当时\",\"article_source\":\"本报\","
                                + "\"article_content\":\"<p>花开了</p>\",\"article_comment_num\":1}";
                        break;
                    case "/article/article_relate_list":
                        data = "[{\"article_id\":102,\"article_title\":\"滇池观鸥\"}]";
                        break;
                    case "/comment/comment_list":
                        data = "[{\"comment_id\":7,\"comment_content\":\"真美\",\"comment_timestamp\":1700000100,"
                                + "\"member_info\":{\"member_nickname\":\"小王\",\"member_avatar\":\"\"}}]";
                        break;
                    case "/comment/comment_submit":
                        data = "{\"comment_submit\":1}";
                        break;
                    default:
                        return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"error\":0,\"msg\":\"ok\",\"data\":" + data + "}");
            }
        });
        server.start();
        System.setProperty("mkm.host.ai.api.example", "http://localhost:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("mkm.host.ai.api.example");
        server.shutdown();
    }

    /** Runs the main thread (with its clock) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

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

    private boolean requested(String path) {
        for (RecordedRequest r : requests) if (r.getRequestUrl().encodedPath().equals(path)) return true;
        return false;
    }

    /**
     * J1: the news page (home's news tab, which home loads by this class name) lists the server's
     * columns and articles; tapping one opens it.
     */
    @Test
    public void newsPageListsArticlesAndOpensOne() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, home.getSupportFragmentManager().getFragmentFactory()
                        .instantiate(home.getClassLoader(), "cn.zenribex.mkm.article.ui.ArticleFragment"))
                .commitNow();
        waitFor(() -> findText(home.getWindow().getDecorView(), "春城花开正当时") != null);
        assertNotNull(findText(home.getWindow().getDecorView(), "本地"));
        assertNotNull(findText(home.getWindow().getDecorView(), "推荐"));

        View row = findText(home.getWindow().getDecorView(), "春城花开正当时");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(101L, open.getLongExtra("id", 0));
    }

    /** J2: the article screen shows the article, its related articles and its comments. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void articleShowsWithRelatedAndComments() throws Exception {
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                ArticleDetailActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 101)).setup().get();
        waitFor(() -> findText(detail.getWindow().getDecorView(), "真美") != null
                && findText(detail.getWindow().getDecorView(), "滇池观鸥") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "春城花开正当时"));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    /** J3: a signed-in reader's comment is posted, then the comments reload. */
    @Test
    public void commentIsPosted() throws Exception {
        // signed in: the stored access token (what sign-in saves)
        ShareClzgPreferences.getInstance().setAccessToken("token-1");
        try {
            ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                    ArticleDetailActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication(), 101)).setup().get();
            waitFor(() -> requested("/comment/comment_list"));
            detail.findViewById(R.id.tv_write_comment).performClick();
            waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("ArticleCommentDialog") != null);
            View dialog = detail.getSupportFragmentManager().findFragmentByTag("ArticleCommentDialog").getView();
            ((EditText) dialog.findViewById(R.id.et_reply)).setText("好文章");
            dialog.findViewById(R.id.btn_submit_comment).performClick();
            waitFor(() -> "评论提交成功".equals(ShadowToast.getTextOfLatestToast()));
            RecordedRequest submit = null;
            for (RecordedRequest r : requests) if (r.getRequestUrl().encodedPath().equals("/comment/comment_submit")) submit = r;
            String body = submit.getBody().readUtf8();
            assertTrue(body, body.contains("好文章") && body.contains("101"));
        } finally {
            ShareClzgPreferences.getInstance().cleanAccessToken();
        }
    }

    /** J4: the H5 news page opens the address the last sign-in stored. */
    @Test
    public void webNewsLoadsTheStoredAddress() {
        ShareClzgPreferences.setNewsUrl("http://127.0.0.1:" + server.getPort() + "/h5/news.html");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment web = new WebFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        android.webkit.WebView inner = findWebView(web.getWebView());
        assertEquals("http://127.0.0.1:" + server.getPort() + "/h5/news.html", shadowOf(inner).getLastLoadedUrl());
    }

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
