package cn.zenribex.clzg.ui.promotion;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.im.model.MemberModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * F5/F6: an unpaid order offers payment; the payment screen gets the WeChat pay data from the server and hands
 * it to the WeChat SDK, which (no WeChat on the device) pays nothing, so the order still shows unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {
    private static final String ORDER = "{\"id\":7,\"activity_id\":3,\"subject\":\"周末读书会\",\"name\":\"张三\","
            + "\"phone\":\"13800000000\",\"num\":2,\"amount\":100,\"state\":0,\"status\":1,"
            + "\"package\":{\"id\":1,\"package_title\":\"标准票\",\"package_price\":50},"
            + "\"activity\":{\"id\":3,\"title\":\"周末读书会\",\"locale\":\"图书馆\",\"orgnizer\":\"读书社\"}}";
    private static final String PAY = "{\"id\":7,\"pay_data\":{\"appid\":\"wx0000\",\"partnerid\":\"p1\","
            + "\"prepayid\":\"pre1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}}";

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        ForumServer.reply("activity/order/7", ORDER);
        ForumServer.reply("activity/order/pay", PAY);
        // a signed-in user: payment is behind the login check
        cn.zenribex.im.config.GlobalData.isLogin = true;
        ShareClzgPreferences.getInstance().setAccessToken("token-42");
        MemberModel me = new MemberModel();
        me.setMember_id("42");
        MemberModel.getInstance().setMemberModel(me);
    }

    @After
    public void tearDown() {
        cn.zenribex.im.config.GlobalData.isLogin = false;
        ShareClzgPreferences.getInstance().cleanAccessToken();
        MemberModel.clear();
    }

    @Test
    public void anUnpaidPaymentLeavesTheOrderUnpaid() throws Exception {
        ActivityController<OrderDetailActivity> detailController = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 7)).setup();
        OrderDetailActivity detail = detailController.get();
        TextView payType = detail.findViewById(R.id.v_pay_type).findViewById(R.id.tv_value);
        assertTrue("no order shown", ForumServer.await(() -> "未支付".contentEquals(payType.getText())));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_payment).getVisibility());

        // pay: the payment screen of this order
        detail.findViewById(R.id.btn_payment).performClick();
        Intent toPayment = shadowOf(detail).getNextStartedActivity();
        assertNotNull(toPayment);
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        ActivityController<PaymentActivity> payController = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup();
        PaymentActivity payment = payController.get();
        TextView total = payment.findViewById(R.id.tv_total);
        assertTrue("no order on the payment screen", ForumServer.await(() -> total.getText().length() > 0));
        TextView state = payment.findViewById(R.id.v_activity_data).findViewById(R.id.tv_pay);
        assertEquals("未支付", state.getText().toString());

        // WeChat pay, the preset choice
        payment.findViewById(R.id.btn_go_pay).performClick();
        assertTrue("no pay request", ForumServer.await(() -> ForumServer.call("GET", "activity/order/pay") != null));
        ForumServer.Call pay = ForumServer.call("GET", "activity/order/pay");
        assertTrue(pay.params, pay.params.contains("order_id=7") && pay.params.contains("pay_type=1"));
        settle();
        // nothing was paid: the payment screen stays, with no result
        assertFalse(payment.isFinishing());
        payController.pause().stop().destroy();

        // back on the order, reloaded: still unpaid
        int before = ForumServer.CALLS.size();
        detailController.pause().resume();
        assertTrue(ForumServer.await(() -> ForumServer.CALLS.size() > before));
        settle();
        assertEquals("未支付", payType.getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_payment).getVisibility());
        detailController.pause().stop().destroy();
    }

    /** Lets the replies in flight reach the screen (half a second of the main looper). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
