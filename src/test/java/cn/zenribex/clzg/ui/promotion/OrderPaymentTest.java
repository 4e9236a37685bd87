/*
 * Follows unpaid order 31 from its detail screen to the payment screen and through a WeChat pay
 * attempt, signed in as seed user 1001. Each screen is built from the intent the previous one
 * started, and the test waits for the server reply before reading any text. After the pay request
 * the test settles the main looper, closes the payment screen, and resumes the detail screen to
 * force a reload. It then checks that both the screen and the server's order row still say unpaid.
 * The settle helper lets asynchronous replies reach the views between these steps.
 */
package cn.zenribex.clzg.ui.promotion;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.mkm.Screens;
import cn.zenribex.clzg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

import static cn.zenribex.mkm.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An unpaid order offers payment; the payment screen gets the WeChat pay data from the server and hands
 * it to the WeChat SDK, which (no WeChat on the device) pays nothing, so the order still shows unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // a signed-in user: payment is behind the login check
        Screens.signIn(server, "1001");
    }

    @Test
    public void anUnpaidPaymentLeavesTheOrderUnpaid() throws Exception {
        // Order 31 is the seed's unpaid order.
        ActivityController<OrderDetailActivity> detailController = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 31)).setup();
        OrderDetailActivity detail = detailController.get();
        // The pay type row's value view; "未支付" there means the order reply has been drawn.
        TextView payType = detail.findViewById(R.id.v_pay_type).findViewById(R.id.tv_value);
        assertTrue("no order shown", await(() -> "未支付".contentEquals(payType.getText())));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_payment).getVisibility());

        // pay: the payment screen of this order
        detail.findViewById(R.id.btn_payment).performClick();
        // getNextStartedActivity consumes the intent, which is then used to build the payment
        // screen.
        Intent toPayment = shadowOf(detail).getNextStartedActivity();
        assertNotNull(toPayment);
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        ActivityController<PaymentActivity> payController = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup();
        PaymentActivity payment = payController.get();
        TextView total = payment.findViewById(R.id.tv_total);
        // A filled total means the payment screen has loaded its order.
        assertTrue("no order on the payment screen", await(() -> total.getText().length() > 0));
        TextView state = payment.findViewById(R.id.v_activity_data).findViewById(R.id.tv_pay);
        assertEquals("未支付", state.getText().toString());

        // WeChat pay, the preset choice
        payment.findViewById(R.id.btn_go_pay).performClick();
        assertTrue("no pay request", await(() -> server.lastCall("GET activity/order/pay") != null));
        StandInServer.Call pay = server.lastCall("GET activity/order/pay");
        // Both parameters are joined so that one assertion shows them together: order 31 with
        // pay_type 1, the preset WeChat choice.
        assertEquals("31|1", pay.params.get("order_id").getAsString() + "|" + pay.params.get("pay_type").getAsString());
        // Lets the pay reply and the SDK hand-off run before the screen's state is checked.
        settle();
        // nothing was paid: the payment screen stays, with no result
        assertFalse(payment.isFinishing());
        // The payment screen is destroyed before the detail screen resumes, as it would be when
        // returning from it.
        payController.pause().stop().destroy();

        // back on the order, reloaded: still unpaid
        int before = server.calls.size();
        // Pausing and then resuming stands in for coming back to the detail screen.
        detailController.pause().resume();
        assertTrue(await(() -> server.calls.size() > before));
        settle();
        assertEquals("未支付", payType.getText().toString());
        // The server's row stays at state 0, so nothing was settled server-side either.
        assertEquals("0", server.find("orders", "id", "31").get("state").getAsString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_payment).getVisibility());
        detailController.pause().stop().destroy();
    }

    /** Lets the replies in flight reach the screen (half a second of the main looper). */
    private static void settle() throws InterruptedException {
        // 20 passes of 25 ms give about half a second; each pass runs the queued main-looper
        // tasks, then sleeps so background replies can post more tasks.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
