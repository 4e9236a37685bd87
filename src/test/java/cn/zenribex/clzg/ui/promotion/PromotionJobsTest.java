package cn.zenribex.clzg.ui.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import cn.zenribex.mkm.Screens;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.ui.promotion.ticket.BillTicketActivity;
import cn.zenribex.clzg.ui.promotion.ticket.BindPhoneActivity;
import cn.zenribex.clzg.ui.promotion.ticket.TicketBigActivity;
import cn.zenribex.clzg.ui.promotion.ticket.TicketListActivity;
import cn.zenribex.mkm.ui.CaptureActivity;
import cn.zenribex.mkm.ui.main.MainActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static cn.zenribex.mkm.Screens.await;
import static cn.zenribex.mkm.Screens.findText;
import static cn.zenribex.mkm.Screens.next;
import static cn.zenribex.mkm.Screens.shown;
import static cn.zenribex.mkm.Screens.signIn;
import static cn.zenribex.mkm.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event jobs from home or the screen that opens them, against the stand-in server's seed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PromotionJobsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    /** An event in home's feed opens its detail page, which shows the event the server keeps. */
    @Test
    public void anEventOfTheFeedOpensWithItsDetail() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(home.getWindow().getDecorView(), "湖畔读书会报名中");
        Activity detail = next(home, PromotionsDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertTrue("detail not shown", await(() -> findText(root, "湖畔读书社") != null));
        assertEquals("21", server.lastCall("GET activity/{id}").params.get("id").getAsString());
        assertTrue(findText(root, "翠湖公园") != null && findText(root, "湖畔读书会") != null);
        // an event of the posts template lists the posts linked to it
        Activity posts = Robolectric.buildActivity(PromotionsDetailActivity.class,
                PromotionsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 23)).setup().get();
        shown(posts.getWindow().getDecorView(), "环湖骑行路线图");
        assertEquals("23", server.lastCall("GET activity/thread").params.get("id").getAsString());
    }
    /** An event of the posts template scrolls its lists up under the tabs on the go-to-comments button, keeping them in view. */
    @Test
    public void thePostsTemplateScrollsToItsLists() throws Exception {
        // a bottom menu without entries: the comment bar with its button shows
        server.find("activities", "activity_id", "23").getAsJsonObject("context").addProperty("has_bottom_menu", 1);
        Activity posts = Robolectric.buildActivity(PromotionsDetailActivity.class,
                PromotionsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 23)).setup().get();
        shown(posts.getWindow().getDecorView(), "环湖骑行路线图");
        shownView(posts, R.id.btn_scroll_to_comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View header = posts.findViewById(R.id.v_appbar);
        assertTrue(await(() -> header.getBottom() < header.getHeight()));
        assertEquals(0, posts.findViewById(R.id.tabcontent).getScrollY());
        assertTrue(findText(posts.getWindow().getDecorView(), "环湖骑行路线图").isShown());
    }

    /** Signing up for two from the event's bottom menu takes a package and the form, whose × goes back to the package
     *  sheet and whose next opening shows the count now chosen; the new order (2 × ¥50) goes to payment, and the sign-up
     *  joins the event's participants and places: its places (count × the package's number) are taken from the event's,
     *  whose + stops at the places left, and the full event takes no more. */
    @Test
    public void aSignUpFromTheBottomMenuOrdersAndGoesToPayment() throws Exception {
        signIn(server, "1001");
        // places for 5, of which the seed's orders take 3 (a ticket for one and a ticket for two)
        server.find("activities", "activity_id", "21").addProperty("max_number", 5);
        Activity detail = openEvent(21);
        tap(detail.findViewById(R.id.ll_bgs), "我要报名");
        // the form of one place is closed with its ×, and the package sheet shows again
        dialogView(R.id.btn_apply_next).performClick();
        dialogView(R.id.btn_close).performClick();
        assertTrue("package sheet not shown again", dialogView(R.id.btn_add).isShown());
        dialogView(R.id.btn_add).performClick();
        // a third place is not left
        dialogView(R.id.btn_add).performClick();
        dialogView(R.id.btn_apply_next).performClick();
        String price = ((TextView) dialogView(R.id.tv_price)).getText().toString();
        assertTrue(price, price.endsWith(" X 2"));
        dialogView(R.id.btn_submit).performClick();
        assertTrue("no order made", await(() -> server.table("orders").size() == 4));
        JsonObject order = server.table("orders").get(3).getAsJsonObject();
        assertEquals("21|1|2|林小溪|13800000001|100|0", order.get("activity_id").getAsString() + "|" + order.get("package_id").getAsString() + "|"
                + order.get("num").getAsString() + "|" + order.get("name").getAsString() + "|" + order.get("phone").getAsString() + "|"
                + order.get("amount").getAsString() + "|" + order.get("state").getAsString());
        assertTrue(await(() -> shadowOf(detail).peekNextStartedActivity() != null));
        PaymentActivity payment = next(detail, PaymentActivity.class);
        assertTrue("order not shown", await(() -> findText(payment.getWindow().getDecorView(), "标准票") != null));
        assertEquals(order.get("id").getAsString(), server.lastCall("GET activity/order/{orderId}").params.get("orderId").getAsString());
        assertEquals("21|1001|林小溪", server.table("signs").get(2).getAsJsonObject().get("act_id").getAsString() + "|"
                + server.table("signs").get(2).getAsJsonObject().get("member_id").getAsString() + "|" + server.table("signs").get(2).getAsJsonObject().get("name").getAsString());
        Activity full = openEvent(21);
        TextView places = full.findViewById(R.id.tv_apply_max_num);
        assertTrue(places.getText().toString(), places.getText().toString().startsWith("已报名 5 人"));
        tap(full.findViewById(R.id.ll_bgs), "我要报名");
        assertEquals("报名人数超过活动总人数上限", ShadowToast.getTextOfLatestToast());
    }

    /** With a package of two places and 5 places left, + stops at 2 (4 places), and the order takes no more. */
    @Test
    public void thePlusStopsAtThePlacesLeftForAPackageOfSeveral() throws Exception {
        signIn(server, "1001");
        server.find("activities", "activity_id", "21").addProperty("max_number", 8);
        Activity detail = openEvent(21);
        tap(detail.findViewById(R.id.ll_bgs), "我要报名");
        tap(dialogView(R.id.recycler_view), "双人票");
        dialogView(R.id.btn_add).performClick();
        dialogView(R.id.btn_add).performClick();
        assertEquals("已达到可报名的最大人数", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((EditText) dialogView(R.id.et_num)).getText().toString());
        dialogView(R.id.btn_apply_next).performClick();
        dialogView(R.id.btn_submit).performClick();
        assertTrue("no order made", await(() -> server.table("orders").size() == 4));
        assertEquals(4, server.table("orders").get(3).getAsJsonObject().get("places").getAsInt());
    }

    /** A count typed past the places left (2 of 5) is refused at next, as + refuses it, and no order is made. */
    @Test
    public void aTypedCountPastThePlacesLeftIsRefused() throws Exception {
        signIn(server, "1001");
        server.find("activities", "activity_id", "21").addProperty("max_number", 5);
        Activity detail = openEvent(21);
        tap(detail.findViewById(R.id.ll_bgs), "我要报名");
        ((EditText) dialogView(R.id.et_num)).setText("3");
        dialogView(R.id.btn_apply_next).performClick();
        assertEquals("已达到可报名的最大人数", ShadowToast.getTextOfLatestToast());
        assertTrue(dialogView(R.id.btn_apply_next).isShown());
        assertEquals(3, server.table("orders").size());
    }

    /** An event opened signed out is reloaded on signing in, and shows its one bottom menu, not a second one. */
    @Test
    public void anEventReloadedOnSignInKeepsOneBottomMenu() throws Exception {
        ActivityController<PromotionsDetailActivity> controller = Robolectric.buildActivity(PromotionsDetailActivity.class,
                PromotionsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 21)).setup();
        Activity detail = controller.get();
        ViewGroup menu = detail.findViewById(R.id.ll_menu);
        assertTrue("no menu", await(() -> menu.getChildCount() == 1));
        View first = menu.getChildAt(0);
        // the sign-in screen comes and goes
        controller.pause().stop();
        signIn(server, "1001");
        controller.restart().resume();
        assertTrue("not reloaded", await(() -> menu.getChildAt(menu.getChildCount() - 1) != first));
        assertEquals(1, menu.getChildCount());
    }

    /** The event shows who signed up, and its address hands the way there to a map app. */
    @Test
    public void theEventListsItsParticipantsAndGivesDirections() throws Exception {
        Activity detail = openEvent(21);
        detail.findViewById(R.id.ll_apply_usr).performClick();
        Activity users = next(detail, ApplyUserListActivity.class);
        shown(users.getWindow().getDecorView(), "林小溪");
        assertEquals("21", server.lastCall("GET activity/sign").params.get("id").getAsString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        detail.findViewById(R.id.tv_address).performClick();
        Activity map = next(detail, MapNavigationActivity.class);
        assertTrue("no map app opened", await(() -> shadowOf(map).peekNextStartedActivity() != null));
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().contains("dname=翠湖公园&"));
    }

    /** My events list my orders with their events; an unpaid one is cancelled, and listed so on the next visit. */
    @Test
    public void myEventsOpenTheOrderWhichIsCancelled() throws Exception {
        signIn(server, "1001");
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(cn.zenribex.mkm.R.id.fl_tab_mine).performClick();
        shownView(home, cn.zenribex.mkm.R.id.tv_activity).performClick();
        Activity mine = next(home, MyPromotionsActivity.class);
        shown(mine.getWindow().getDecorView(), "已支付");
        tap(mine.getWindow().getDecorView(), "未支付");
        OrderDetailActivity order = next(mine, OrderDetailActivity.class);
        assertTrue(await(() -> order.findViewById(R.id.btn_cancel_order).isShown()));
        order.findViewById(R.id.btn_cancel_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("not cancelled", await(() -> "0".equals(server.find("orders", "id", "32").get("status").getAsString())));
        home.findViewById(cn.zenribex.mkm.R.id.tv_activity).performClick();
        shown(next(home, MyPromotionsActivity.class).getWindow().getDecorView(), "已取消");
    }

    /** My orders of one event: the unpaid one, cancelled on its detail screen, is dropped from the list. */
    @Test
    public void anEventsOrderCancelledOnItsDetailLeavesTheList() throws Exception {
        signIn(server, "1001");
        PromotionModel event = new PromotionModel();
        event.setId(21);
        event.setTitle("湖畔读书会");
        Activity list = Robolectric.buildActivity(MyPromotionDetailActivity.class,
                MyPromotionDetailActivity.newIntent(RuntimeEnvironment.getApplication(), event)).setup().get();
        shown(list.getWindow().getDecorView(), "已支付");
        tap(list.getWindow().getDecorView(), "未支付");
        Intent opened = shadowOf(list).getNextStartedActivity();
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        assertTrue(await(() -> order.findViewById(R.id.btn_cancel_order).isShown()));
        order.findViewById(R.id.btn_cancel_order).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("not cancelled", await(order::isFinishing));
        shadowOf(list).receiveResult(opened, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(findText(list.getWindow().getDecorView(), "未支付") == null && findText(list.getWindow().getDecorView(), "已支付") != null);
    }

    /** My tickets list the unused ticket, which opens enlarged. */
    @Test
    public void myTicketsShowAndEnlarge() throws Exception {
        signIn(server, "1001");
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        home.findViewById(cn.zenribex.mkm.R.id.fl_tab_mine).performClick();
        shownView(home, cn.zenribex.mkm.R.id.tv_ticket).performClick();
        Activity tickets = next(home, TicketListActivity.class);
        tap(tickets.getWindow().getDecorView(), "100000000001");
        next(tickets, TicketBigActivity.class);
    }

    /** The event's e-ticket entry binds a ticket, typed digit by digit, to a phone with the code sent to it (none without
     *  a number); its scan opens the scanner. */
    @Test
    public void aTicketIsBoundToAPhone() throws Exception {
        signIn(server, "1001");
        Activity detail = openEvent(21);
        tap(detail.findViewById(R.id.ll_bgs), "电子票");
        BindPhoneActivity bind = next(detail, BindPhoneActivity.class);
        bind.findViewById(R.id.iv_scan).performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(CaptureActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        bind.findViewById(R.id.tv_go_get_num).performClick();
        assertTrue("no code sent", await(() -> server.find("sms_codes", "phone", "13800000001") != null));
        ((EditText) bind.findViewById(R.id.et_input_code)).setText(server.find("sms_codes", "phone", "13800000001").get("code").getAsString());
        // without a ticket number no ticket is bound
        bind.findViewById(R.id.bt_bind).performClick();
        assertTrue(await(() -> server.lastCall("POST activity/bind_ticket") != null));
        assertEquals("", server.find("tickets", "ticket_id", "100000000001").get("bind_mobile").getAsString());
        // typed digit by digit, the field spaces the number out
        EditText number = bind.findViewById(R.id.et_input_num);
        for (char c : "100000000001".toCharArray()) number.append(String.valueOf(c));
        assertTrue(number.getText().toString().contains(" "));
        bind.findViewById(R.id.bt_bind).performClick();
        assertTrue("not bound", await(() -> "13800000001".equals(server.find("tickets", "ticket_id", "100000000001").get("bind_mobile").getAsString())));
    }

    /** An order's invoice title is saved with the order. */
    @Test
    public void anInvoiceTitleIsSavedWithTheOrder() throws Exception {
        signIn(server, "1001");
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 31)).setup().get();
        assertTrue(await(() -> order.findViewById(R.id.btn_payment).isShown()));
        order.findViewById(R.id.tv_need_bill_top).performClick();
        Activity bill = next(order, BillTicketActivity.class);
        ((EditText) bill.findViewById(R.id.et_bill_name)).setText("湖畔文化有限公司");
        bill.findViewById(R.id.bt_ok).performClick();
        assertTrue("not saved", await(() -> "湖畔文化有限公司".equals(server.find("orders", "id", "31").get("invoice_org").getAsString())));
        assertTrue(await(bill::isFinishing));
    }

    private static Activity openEvent(long id) throws InterruptedException {
        Activity detail = Robolectric.buildActivity(PromotionsDetailActivity.class,
                PromotionsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
        assertTrue("event not shown", await(() -> detail.findViewById(R.id.tv_address) != null && detail.findViewById(R.id.tv_address).isShown()));
        return detail;
    }

    private static View shownView(Activity activity, int id) throws InterruptedException {
        assertTrue(await(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown()));
        return activity.findViewById(id);
    }

    /** A view of the dialog shown last that is still open (a sheet of the sign-up). */
    private static View dialogView(int id) throws InterruptedException {
        assertTrue(await(() -> openDialog() != null && openDialog().findViewById(id) != null));
        return openDialog().findViewById(id);
    }

    private static Dialog openDialog() {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (ShadowDialog.getShownDialogs().get(i).isShowing()) {
                return ShadowDialog.getShownDialogs().get(i);
            }
        }
        return null;
    }
}
