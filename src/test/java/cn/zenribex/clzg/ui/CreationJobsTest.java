package cn.zenribex.clzg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.config.GlobalData;
import cn.zenribex.clzg.ui.forum.RankTypeActivity;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.ui.picture.ScrollVideoActivity;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * Posting, media, tags, rankings, share, cards and collections (B11–B19, C1–C4) from home, against the
 * stand-in server on its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CreationJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        GlobalData.isNetworkConnected = true;
        cn.zenribex.im.config.GlobalData.isLogin = false;
        MemberModel.clear();
    }

    /** B13: a video of the feed opens the full-screen video feed. */
    @Test
    public void aVideoOfTheFeedOpensTheVideoFeed() throws Exception {
        Activity videos = openFromFeed(home(), "湖面上的风筝");
        assertEquals(ScrollVideoActivity.class, videos.getClass());
        assertTrue(await(() -> findText(videos.getWindow().getDecorView(), "湖面上的风筝") != null));
    }

    /** B14: the second picture of a post opens the viewer at that picture. */
    @Test
    public void aPictureOfAPostOpensTheViewerAtIt() throws Exception {
        Activity post = openFromFeed(home(), "湖边的两张照片");
        assertTrue(await(() -> findText(post.getWindow().getDecorView(), "日落") != null));
        row(findText(post.getWindow().getDecorView(), "日落")).findViewById(R.id.fl_pic).performClick();
        Activity viewer = open(post);
        assertEquals(PicturesActivity.class, viewer.getClass());
        assertTrue(await(() -> findText(viewer.getWindow().getDecorView(), "2/2") != null));
    }

    /** B17: the ranking of the feed lists the day's posts. */
    @Test
    public void theRankingListsTheDaysPosts() throws Exception {
        Activity rank = openFromFeed(home(), "本周排行榜");
        assertEquals(RankTypeActivity.class, rank.getClass());
        assertTrue(await(() -> findText(rank.getWindow().getDecorView(), "周末骑行路线推荐") != null));
    }

    // ---------------------------------------------------------------- helpers

    /** Signed in as 1001 (林小溪): a session of the server, its token and the app's sign-in state. */
    private void signIn() {
        server.insert("sessions", "id", JsonParser.parseString("{\"token\":\"token-1\",\"member_id\":\"1001\"}").getAsJsonObject());
        ShareClzgPreferences.getInstance().setAccessToken("token-1");
        MemberModel.getInstance().setMember_id("1001");
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    /** Home as the launcher opens it, once its feed shows. */
    private FragmentActivity home() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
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
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /** The row of a list that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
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
