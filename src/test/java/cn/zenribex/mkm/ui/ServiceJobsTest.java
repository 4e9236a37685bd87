package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.AppApiServer;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.bill.BillDetailActivity;
import cn.zenribex.mkm.ui.bill.BillListActivity;
import cn.zenribex.mkm.ui.im.ContactActivity;
import cn.zenribex.mkm.ui.im.friend.FriendShipActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * M1 (city services from the app's API, yellow pages), M6 (a service's web page in the app browser) and
 * the bills of the Me tab (from the forum API).
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private final AppApiServer server = new AppApiServer();

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        ShareClzgPreferences.getInstance().setAccessToken("token-s9");
        MemberModel.getInstance().setMember_id("93");
        MemberModel.getInstance().setMember_nickname("S93");
        MemberModel.getInstance().setAvatar("");
        GlobalData.isLogin = true;
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click listeners are enabled again by a posted task
        server.stop();
        GlobalData.isLogin = false;
        ShareClzgPreferences.getInstance().setAccessToken("");
        MemberModel.clear();
    }

    @Test
    public void theServicesTabListsTheServicesAndOpensOneInTheAppBrowser() throws Exception {
        server.reply("api_get_servers", "[{\"id\":\"71\",\"type_c\":\"1\",\"title\":\"水费缴纳\",\"logo\":\"w.png\",\"server_des\":\"在线缴水费\","
                + "\"open_type\":\"60\",\"open_type_var\":\"https://m.portal.example/water.html\"},{\"id\":\"72\",\"type_c\":\"1\",\"title\":\"more\"}]");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_service).performClick();
        ViewGroup list = home.findViewById(R.id.lv_service);
        View[] row = new View[1];
        assertTrue(ForumServer.await(() -> (row[0] = rowShowing(list, "水费缴纳")) != null));
        assertTrue(server.calls.stream().anyMatch(c -> "api_get_servers".equals(c.optString("a")) && c.optInt("type") == 1));

        Intent next = open(home, row[0]);
        assertEquals(WebBrowser.class.getName(), next.getComponent().getClassName());
        WebBrowser browser = Robolectric.buildActivity(WebBrowser.class, next).setup().get();
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.rl_web)).getChildAt(0);
        assertEquals("https://m.portal.example/water.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theYellowPagesOpenFromTheContacts() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        home.onClickContact();
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        layout(contacts.findViewById(R.id.rv_friends));
        Intent next = open(contacts, contacts.findViewById(R.id.ll_yellow_page));
        assertEquals(YellowPagesType.class.getName(), next.getComponent().getClassName());
        YellowPagesType pages = Robolectric.buildActivity(YellowPagesType.class, next).setup().get();
        WebView page = pages.findViewById(R.id.wb_yellow_pages);
        assertEquals(cn.zenribex.mkm.config.GlobalData.YellowPageUrl, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theMeTabShowsTheBillsAndABillsDetail() throws Exception {
        ForumServer.reply("user/get_user_order_list", "{\"user\":{\"joined_activity_num\":\"2\",\"paid_amount\":\"30\"},"
                + "\"list\":[{\"id\":\"301\",\"subject\":\"活动报名费\",\"amount\":15,\"pay_type\":\"微信\",\"create_time\":\"2026-12-01\",\"out_trade_no\":\"T301\"}]}");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = open(home, home.findViewById(R.id.tv_bill));
        assertEquals(BillListActivity.class.getName(), next.getComponent().getClassName());

        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class, next).setup().get();
        ViewGroup list = bills.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        assertTrue(ForumServer.await(() -> (row[0] = rowShowing(list, "活动报名费")) != null));
        assertEquals("uid=93", ForumServer.call("GET", "user/get_user_order_list").params.replaceAll("&?access_token=[^&]*", ""));
        assertNotNull(rowShowing(list, "总支出 30 元"));

        Intent detail = open(bills, row[0]);
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        BillDetailActivity shown = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        assertEquals("-15.0元", ((TextView) shown.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aComplaintOpensTheComplaintPageForThePerson() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        FriendShipActivity.newInstance(home, "chat-u95", "你好");
        FriendShipActivity request = Robolectric.buildActivity(FriendShipActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebBrowser browser = Robolectric.buildActivity(WebBrowser.class, open(request, request.findViewById(R.id.tv_complaint))).setup().get();
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.rl_web)).getChildAt(0);
        assertEquals(cn.zenribex.mkm.config.GlobalData.ComplaintUrl + "?value=chat-u95", shadowOf(page).getLastLoadedUrl());
    }

    /** Clicks the view and gives the screen it starts (screens started before are passed over). */
    private static Intent open(Activity from, View view) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
        view.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The direct child of the list that shows the text, or null. */
    private static View rowShowing(ViewGroup list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
