package cn.zenribex.mkm.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.AppApiServer;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * L1: from home's discover tab a signed-in user opens the friend circle, which shows the moments the
 * app's API (a loopback server standing in for it) returns.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendesCircleTest {

    private final AppApiServer server = new AppApiServer();

    @Before
    public void setUp() throws Exception {
        // home's tabs build the forum API's client: it points at the loopback forum server from the first build on
        cn.zenribex.clzg.ForumServer.start();
        // the app's API answers the friend-circle list (PyqMsg, get_pyqlist_bymemid)
        server.reply("get_pyqlist_bymemid", "[{\"mid\":\"801\",\"member_id\":\"82\",\"member_username\":\"user82\",\"member_nickname\":\"C82\","
                + "\"m_cont\":\"moment 801\",\"m_show_type\":0,\"add_time\":\"1700000000\",\"imgs\":[],\"comment\":[],\"zan\":[]}]").start();
        MemberModel.getInstance().setMember_id("81");
        MemberModel.getInstance().setMember_nickname("D81");
        MemberModel.getInstance().setAvatar("");
        cn.zenribex.im.config.GlobalData.isLogin = true;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        cn.zenribex.im.config.GlobalData.isLogin = false;
        MemberModel.clear();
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
        for (int i = 0; i < 250 && !shows(list, "moment 801"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            Thread.sleep(20);
        }
        assertTrue(shows(list, "moment 801"));
    }

    /** Whether a row of the list shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
