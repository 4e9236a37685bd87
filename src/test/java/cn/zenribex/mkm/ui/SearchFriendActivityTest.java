package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.zenribex.common.crypto.DES3;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import java.net.URLEncoder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * K5: searching a user by name on the app's API (a loopback server standing in for it) and, when the one
 * user found is not a friend, opening the stranger page from which the user is added.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {

    private final MockWebServer server = new MockWebServer();

    /**
     * The app's API answer: the result is DES3-encrypted under the API key with the timestamp, as the
     * server sends it.
     */
    private static MockResponse apiResult(String json) throws Exception {
        String ts = "1700000000";
        String xdata = URLEncoder.encode(DES3.encode(json, ts, GlobalData.KEY), "UTF-8");
        return new MockResponse().setBody("{\"api_status\":1,\"api_msg\":\"\",\"data\":{\"data_code\":1,"
                + "\"data_code_msg\":\"\",\"xtimestamp\":" + ts + ",\"xdata\":\"" + xdata + "\"}}");
    }

    @Before
    public void setUp() throws Exception {
        // the search, then the stranger page's look-up of the user
        String user = "{\"member_id\":\"52\",\"member_username\":\"user52\",\"member_nickname\":\"B52\"}";
        server.enqueue(apiResult("[" + user + "]"));
        server.enqueue(apiResult(user));
        server.start();
        System.setProperty("mkm.host.api.app-backend.example", "http://127.0.0.1:" + server.getPort());
        MemberModel.getInstance().setMember_id("51");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("mkm.host.api.app-backend.example");
        MemberModel.clear();
    }

    @Test
    public void theOneStrangerFoundOpensHisPage() throws Exception {
        SearchFriendActivity activity = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_searchkey)).setText("user52");
        activity.findViewById(R.id.ll_search_key).performClick();

        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }

        assertEquals(StrangerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user52", next.getStringExtra(StrangerActivity.IM_ID));
        StrangerActivity stranger = Robolectric.buildActivity(StrangerActivity.class, next).setup().get();
        assertTrue(stranger.findViewById(R.id.tv_add).isShown());
    }
}
