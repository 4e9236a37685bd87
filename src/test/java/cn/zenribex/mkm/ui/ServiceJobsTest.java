/*
 * Covers screens reached from home's tabs. Each test builds screens from intents taken off
 * Robolectric shadows and polls until data answered on other threads shows. signIn marks every
 * layer the app reads as signed in: a session row on the server for the token, the token in
 * preferences, the MemberModel fields and GlobalData.isLogin. tearDown undoes them after letting
 * posted tasks run. The static helpers are shared with other tests: open drains earlier started
 * intents so it returns only what the click started, layout gives views a fixed size so list
 * children exist, and rowShowing searches a list's rows for a text.
 */
package cn.zenribex.mkm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.article.ui.ArticleDetailActivity;
import cn.zenribex.mkm.ui.bill.BillDetailActivity;
import cn.zenribex.mkm.ui.bill.BillListActivity;
import cn.zenribex.mkm.ui.im.ChatActivity;
import cn.zenribex.mkm.ui.im.ContactActivity;
import cn.zenribex.mkm.ui.im.friend.FriendShipActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * City services and their banners from the app's API, yellow pages; Discover's live list; a service's,
 * a chat link's and the complaint page in the app browser; and the bills of the Me tab,
 * against the stand-in server's seed, signed in as its user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = signIn();
    }

    /** The stand-in server back at its seed, with its user 1001 signed in (a session of the forum's token). */
    static StandInServer signIn() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        JsonObject session = new JsonObject();
        session.addProperty("token", "token-1001");
        session.addProperty("member_id", "1001");
        // The session row ties token-1001 to member 1001, so the token the app sends maps to that
        // member.
        server.insert("sessions", "id", session);
        ShareClzgPreferences.getInstance().setAccessToken("token-1001");
        MemberModel.getInstance().setMember_id("1001");
        MemberModel.getInstance().setMember_nickname("林小溪");
        MemberModel.getInstance().setAvatar("");
        GlobalData.isLogin = true;
        return server;
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click listeners are enabled again by a posted task
        // These are static and live across tests in the JVM, so they are reset after each one.
        GlobalData.isLogin = false;
        ShareClzgPreferences.getInstance().setAccessToken("");
        MemberModel.clear();
    }

    @Test
    public void theServicesTabListsTheServicesAndOpensOneInTheAppBrowser() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_service).performClick();
        ViewGroup list = home.findViewById(R.id.lv_service);
        // A one-slot array lets the lambda hand back the row it found, since a lambda cannot
        // assign a local variable.
        View[] row = new View[1];
        // The list fills only after the server answers, so the row is searched again on each poll
        // until it shows or waitFor gives up.
        assertTrue(waitFor(() -> (row[0] = rowShowing(list, "水费缴纳")) != null));

        Intent next = open(home, row[0]);
        assertEquals(WebBrowser.class.getName(), next.getComponent().getClassName());
        WebBrowser browser = Robolectric.buildActivity(WebBrowser.class, next).setup().get();
        // The WebView is the first child of the rl_web container, so it is taken from there rather
        // than by an id.
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.rl_web)).getChildAt(0);
        // The shadow records the last URL loaded, so the service's page address is checked with no
        // network.
        assertEquals("https://m.portal.example/water.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aBannerOfTheServicesTabOpensWhatItShows() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_service).performClick();
        ViewGroup list = home.findViewById(R.id.lv_service);
        assertTrue(waitFor(() -> {
            // The banner becomes the list's first child only after a layout with data, so every
            // poll lays the list out again.
            layout(list);
            return list.getChildAt(0) instanceof ConvenientBanner;
        }));
        // the banner's first page is the seed's banner 81, which opens the article 101
        ViewPager pages = (ViewPager) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        // Clicking the first page of the ViewPager inside the banner opens the article.
        Intent next = open(home, pages.getChildAt(0));
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as a long extra; 0 is what comes back if it is missing.
        assertEquals(101L, next.getLongExtra("id", 0));
    }

    /** A banner the server adds shows on the services tab's next start: the header holds the server's banners. */
    @Test
    public void aBannerAddedOnTheServerShowsOnTheNextStart() throws Exception {
        ViewGroup first = servicesTab();
        // Each servicesTab call builds a new home. The seed gives two banner pages, and a copy of
        // 82 stored as 83 must make three on the next start.
        assertTrue(waitFor(() -> bannerPages(first) == 2));
        // deepCopy leaves the seed record unchanged while the copy gets a new id.
        JsonObject added = server.find("services", "id", "82").deepCopy();
        added.addProperty("id", "83");
        server.insert("services", "id", added);
        ViewGroup next = servicesTab();
        assertTrue(waitFor(() -> bannerPages(next) == 3));
    }

    @Test
    public void discoversLiveListsTheLivesAndOpensOne() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_find).performClick();
        // Idles so the Discover tab's views exist before the live entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = open(home, home.findViewById(R.id.ll_live));
        assertEquals(EnterpriseLiveActivity.class.getName(), next.getComponent().getClassName());

        EnterpriseLiveActivity lives = Robolectric.buildActivity(EnterpriseLiveActivity.class, next).setup().get();
        ViewGroup list = lives.findViewById(R.id.rv_live);
        View[] row = new View[1];
        assertTrue(waitFor(() -> (row[0] = rowShowing(list, "老街非遗手作课")) != null));
        Intent web = open(lives, row[0]);
        assertEquals(WebBrowser.class.getName(), web.getComponent().getClassName());
        // The browser gets the page address as the url extra.
        assertEquals("https://m.portal.example/live/2.html", web.getStringExtra("url"));
    }

    @Test
    public void theYellowPagesOpenFromTheContacts() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // Earlier intents were drained just before, so the next one is the screen onClickContact
        // starts.
        home.onClickContact();
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Lays out the contacts list so the row holding the yellow-pages entry exists before it is
        // clicked.
        layout(contacts.findViewById(R.id.rv_friends));
        Intent next = open(contacts, contacts.findViewById(R.id.ll_yellow_page));
        assertEquals(YellowPagesType.class.getName(), next.getComponent().getClassName());
        YellowPagesType pages = Robolectric.buildActivity(YellowPagesType.class, next).setup().get();
        WebView page = pages.findViewById(R.id.wb_yellow_pages);
        // This is the YellowPageUrl of the mkm config's GlobalData, a different class from the im
        // GlobalData that holds the login flag.
        assertEquals(cn.zenribex.mkm.config.GlobalData.YellowPageUrl, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theMeTabShowsTheBillsAndABillsDetail() throws Exception {
        // one more paid bill, of an amount with fractions
        JsonObject paid = server.find("bills", "id", "302").deepCopy();
        // Without its id, the copy is added as a new bill beside 302.
        paid.remove("id");
        paid.addProperty("subject", "湖边茶歇");
        // The seed's three paid bills sum to 60, so this 12.5 makes the header read 4 activities
        // and 72.5, which checks that the fraction is kept.
        paid.addProperty("amount", 12.5);
        server.insert("bills", "id", paid);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = open(home, home.findViewById(R.id.tv_bill));
        assertEquals(BillListActivity.class.getName(), next.getComponent().getClassName());

        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class, next).setup().get();
        ViewGroup list = bills.findViewById(R.id.recycler_view);
        View[] row = new View[1];
        assertTrue(waitFor(() -> (row[0] = rowShowing(list, "骑行活动报名费")) != null));
        // lastCall shows the bill list was asked for with uid 1001, the member set in signIn.
        assertEquals("1001", server.lastCall("GET user/get_user_order_list").params.get("uid").getAsString());
        // the header adds up the paid bills, fractions and all
        assertNotNull(rowShowing(list, "共参加 4 个活动"));
        assertNotNull(rowShowing(list, "总支出 72.5 元"));

        Intent detail = open(bills, row[0]);
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        BillDetailActivity shown = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        // The detail shows the amount negated, with one decimal and the unit; here 15 becomes
        // -15.0.
        assertEquals("-15.0元", ((TextView) shown.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aRefreshOfTheBillsShowsOneHeaderWithTheNewTotals() throws Exception {
        // Built directly without home, since only the refresh is under test.
        BillListActivity bills = Robolectric.buildActivity(BillListActivity.class).setup().get();
        ViewGroup list = bills.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rowShowing(list, "共参加 3 个活动") != null));
        JsonObject paid = server.find("bills", "id", "302").deepCopy();
        paid.remove("id");
        paid.addProperty("amount", 12.5);
        server.insert("bills", "id", paid);
        // Calls the refresh handler the way a pull-to-refresh would.
        bills.onRefresh();
        assertTrue(waitFor(() -> rowShowing(list, "共参加 4 个活动") != null));
        // Only one header may remain: the row with the old count must be gone, not kept beside the
        // new one.
        assertNull(rowShowing(list, "共参加 3 个活动"));
        assertNotNull(rowShowing(list, "总支出 72.5 元"));
    }

    @Test
    public void aLinkInAChatTextOpensTheAppBrowser() {
        // The chat needs an IM login to send, and the idle lets that login finish.
        TIMManager.getInstance().login("lin01", "sig-1001", null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("identify", "zhou02");
        intent.putExtra("type", TIMConversationType.C2C);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ((EditText) chat.findViewById(R.id.input)).setText("水费在这里交 https://m.portal.example/water.html");
        chat.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The finally block logs the IM out even when an assertion fails, so later tests do not
        // start with an IM account.
        try {
            ViewGroup rows = chat.findViewById(R.id.rv_char);
            layout(rows);
            // The sent message is the list's first row, and its text sits in the tv_slef_message
            // view.
            TextView text = rows.getChildAt(0).findViewById(R.id.tv_slef_message);
            // The address in the text is turned into a ClickableSpan, and the first span is that
            // link.
            ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
            while (shadowOf(chat).getNextStartedActivity() != null) ;
            // Intents started earlier were drained just before, so the one after this click
            // belongs to the link.
            links[0].onClick(text);
            Intent web = shadowOf(chat).getNextStartedActivity();
            assertEquals(WebBrowser.class.getName(), web.getComponent().getClassName());
            assertEquals("https://m.portal.example/water.html", web.getStringExtra("url"));
        } finally {
            TIMManager.getInstance().logout(null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aComplaintOpensTheComplaintPageForThePerson() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // Starts the request screen from home with an IM id and a greeting; home's earlier intents
        // were drained, so the next one is this screen.
        FriendShipActivity.newInstance(home, "chat-u95", "你好");
        FriendShipActivity request = Robolectric.buildActivity(FriendShipActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebBrowser browser = Robolectric.buildActivity(WebBrowser.class, open(request, request.findViewById(R.id.tv_complaint))).setup().get();
        WebView page = (WebView) ((ViewGroup) browser.findViewById(R.id.rl_web)).getChildAt(0);
        // The complaint page gets the person's IM id added as the value query parameter.
        assertEquals(cn.zenribex.mkm.config.GlobalData.ComplaintUrl + "?value=chat-u95", shadowOf(page).getLastLoadedUrl());
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 600 rounds of idle, check and 25 ms sleep, which is about 15 s plus idling,
        // before it returns false. Idling comes before each check so results posted to the main
        // looper are applied first.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /** Clicks the view and gives the screen it starts (screens started before are passed over). */
    static Intent open(Activity from, View view) {
        while (shadowOf(from).getNextStartedActivity() != null) ;
        view.performClick();
        // Returns null if the click started no screen.
        return shadowOf(from).getNextStartedActivity();
    }

    static void layout(View view) {
        // Exact specs of 1080 by 4000 pixels give a list room for many rows, so rows further down
        // are created as children too.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Home's services tab on a new start: its list. */
    private static ViewGroup servicesTab() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.fl_tab_service).performClick();
        return home.findViewById(R.id.lv_service);
    }

    /** The pages of the banner heading the list, or -1. */
    private static int bannerPages(ViewGroup list) {
        layout(list);
        // The header counts only once layout has run, and the layout call just above makes sure it
        // has.
        View header = list.getChildAt(0);
        // -1 tells a list whose banner header is not there yet apart from a banner with no pages;
        // the banner's first child is its ViewPager, whose adapter count is the number of pages.
        return header instanceof ConvenientBanner ? ((ViewPager) ((ViewGroup) header).getChildAt(0)).getAdapter().getCount() : -1;
    }

    /** The direct child of the list that shows the text, or null. */
    static View rowShowing(ViewGroup list, String text) {
        layout(list);
        // Only direct children are returned, though each one's whole subtree is searched for the
        // text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the shown CharSequence, spans and all, without first turning it
        // into a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            // A depth-first search of the subtree that stops at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
