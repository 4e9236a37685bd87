package cn.zenribex.mkm.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.im.FriendJobsTest;
import cn.zenribex.mkm.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * L1: from home's discover tab a signed-in member of the stand-in server's seed opens the friend circle,
 * which shows his and his friends' moments of the seed with their comments.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendesCircleTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
        FriendJobsTest.signIn(server, "1001");
    }

    @After
    public void tearDown() {
        FriendJobsTest.signOut();
    }

    @Test
    public void theDiscoverTabOpensTheFriendCircleWithItsMoments() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_circle).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendesCircle.class.getName(), next.getComponent().getClassName());

        FriendesCircle circle = Robolectric.buildActivity(FriendesCircle.class, next).setup().get();
        RecyclerView list = circle.findViewById(R.id.rv_circle);
        for (int i = 0; i < 250 && !shows(list, "湖边的早晨"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue(shows(list, "湖边的早晨"));
        assertTrue(shows(list, "好美的湖"));
        assertFalse(shows(list, "老街的新书店")); // 王一 is no friend
        assertEquals("1001", server.lastCall("get_pyqlist_bymemid").params.get("member_id").getAsString());
    }

    /** Whether a row of the list shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
