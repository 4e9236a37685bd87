package cn.zenribex.clzg.ui.page;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.R;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.ui.MineJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's page, opened the way an avatar opens it, shows the member the server has, with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MinePageActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.reset();
    }

    @Test
    public void showsTheMemberTheServerReturns() throws Exception {
        // his sign-up among his doings, which carries no message
        server.insert("doings", "id", JsonParser.parseString("{\"uid\": \"1002\", \"update_time\": 1700000000, \"is_me\": 1, \"doing_type\": 8, "
                + "\"to_userInfo\": {\"member_id\": \"1002\", \"member_nickname\": \"阿周\"}, \"doinfo\": {\"message\": \"\"}}").getAsJsonObject());
        // his replies naming others: one without a message, one with more names than its message has room for
        server.insert("doings", "id", JsonParser.parseString("{\"uid\": \"1002\", \"update_time\": 1700000100, \"is_me\": 1, \"doing_type\": 2, "
                + "\"to_userInfo\": {\"member_id\": \"1002\", \"member_nickname\": \"阿周\"}, \"doinfo\": {\"message\": \"\", "
                + "\"thread\": {\"subject\": \"周末骑行路线推荐\"}, \"mention\": [{\"member_id\": \"1003\", \"member_nickname\": \"陈晓\"}]}}").getAsJsonObject());
        server.insert("doings", "id", JsonParser.parseString("{\"uid\": \"1002\", \"update_time\": 1700000200, \"is_me\": 1, \"doing_type\": 2, "
                + "\"to_userInfo\": {\"member_id\": \"1002\", \"member_nickname\": \"阿周\"}, \"doinfo\": {\"message\": \"好\", "
                + "\"thread\": {\"subject\": \"周末骑行路线推荐\"}, \"mention\": [{\"member_id\": \"1003\", \"member_nickname\": \"陈晓\"}, "
                + "{\"member_id\": \"1004\", \"member_nickname\": \"王一\"}]}}").getAsJsonObject());
        ActivityController<MinePageActivity> controller = Robolectric.buildActivity(MinePageActivity.class,
                MinePageActivity.newIntent(RuntimeEnvironment.getApplication(), "1002")).setup();
        MinePageActivity page = controller.get();
        TextView nickname = page.findViewById(R.id.tv_nickname);
        assertTrue("no member shown", await(() -> "阿周".contentEquals(nickname.getText())));

        assertEquals("1002", server.lastCall("POST user/getUserInfo").params.get("uid").getAsString());
        assertEquals("城市骑行", ((TextView) page.findViewById(R.id.tv_sign)).getText().toString());
        // the seed's follows: 阿周 follows one member and has no fans
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_follow_num)).getText().toString());
        // someone else's page offers to follow
        assertEquals(page.getString(R.string.btn_txt_add_follow), ((TextView) page.findViewById(R.id.tv_follow)).getText().toString());
        // a personal user without lives or collections: 全部文章, 动态; the first lists his posts
        ViewPager pager = page.findViewById(R.id.vp_list);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("动态", pager.getAdapter().getPageTitle(1));
        assertTrue(shows(page, "周末骑行路线推荐"));
        // the 动态 tab lists his doings, drawn with the page owner the server names
        pager.setCurrentItem(1);
        assertTrue(await(() -> page.findViewById(R.id.tv_dynamic) != null && page.findViewById(R.id.tv_dynamic).isShown()));
        assertTrue(shows(page, "TA 注册成为彩龙用户"));
        assertTrue(shows(page, "中回复了 自己: 陈晓"));
        assertTrue(shows(page, "中回复了 自己: 好陈晓王一"));
        controller.pause().stop().destroy();
    }
}
