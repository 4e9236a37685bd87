package cn.zenribex.clzg.ui.page;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** D1: a user's page, opened the way an avatar opens it, shows the member the server returns, with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class MinePageActivityTest {

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        ForumServer.reply("user/getUserInfo", "{\"member_id\":\"42\",\"member_nickname\":\"张三\",\"sign\":\"读书的人\","
                + "\"follow\":3,\"befollow\":5,\"tag_num\":2,\"is_follow\":0,\"identification_type\":\"1\",\"has_live\":1,\"has_gather\":0}");
    }

    @Test
    public void showsTheMemberTheServerReturns() throws Exception {
        ActivityController<MinePageActivity> controller = Robolectric.buildActivity(MinePageActivity.class,
                MinePageActivity.newIntent(RuntimeEnvironment.getApplication(), "42")).setup();
        MinePageActivity page = controller.get();
        TextView nickname = page.findViewById(R.id.tv_nickname);
        assertTrue("no member shown", ForumServer.await(() -> "张三".contentEquals(nickname.getText())));

        ForumServer.Call call = ForumServer.call("POST", "user/getUserInfo");
        assertNotNull(call);
        assertTrue(call.params, call.params.contains("42"));
        assertEquals("读书的人", ((TextView) page.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_fans_num)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_follow_num)).getText().toString());
        // someone else's page offers to follow
        assertEquals(page.getString(R.string.btn_txt_add_follow), ((TextView) page.findViewById(R.id.tv_follow)).getText().toString());
        // a personal user with lives: 全部文章, 直播, 动态
        ViewPager pager = page.findViewById(R.id.vp_list);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("直播", pager.getAdapter().getPageTitle(1));
        controller.pause().stop().destroy();
    }
}
