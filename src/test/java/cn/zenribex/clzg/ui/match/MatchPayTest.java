package cn.zenribex.clzg.ui.match;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.mkm.Screens;
import cn.zenribex.clzg.utils.OpenTypeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static cn.zenribex.mkm.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A contest's advance-fee link (open type 521) checks the application, then the fee screen shows the
 * contestant's result and an unpaid fee with the way to pay it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchPayTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // Signs in before any screen is built, so the whole fee flow runs as that seed user.
        Screens.signIn(server, "1001");
    }

    @Test
    public void anAdvancedContestantSeesTheUnpaidFee() throws Exception {
        // A bare Activity serves only as the context that starts the next screen, so its shadow
        // can report what was started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenTypeUtil.openActivityByType(host, "22", 521, 0);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // receives it.
        assertTrue("no application check", await(() -> shadowOf(host).peekNextStartedActivity() != null));
        // The id "22" passed to openActivityByType reaches the application check as its act_id
        // parameter.
        assertEquals("22", server.lastCall("GET activity/apply").params.get("act_id").getAsString());
        Intent toPay = shadowOf(host).getNextStartedActivity();
        assertEquals(MatcPayActivity.class.getName(), toPay.getComponent().getClassName());

        // Built from the captured intent, so the fee screen gets exactly the extras the link flow
        // put there.
        MatcPayActivity fee = Robolectric.buildActivity(MatcPayActivity.class, toPay).setup().get();
        TextView state = fee.findViewById(R.id.tv_pay_state);
        // An empty state text means the notice reply has not been drawn yet; await polls until it
        // has.
        assertTrue("no fee shown", await(() -> state.getText().length() > 0));
        assertEquals("22", server.lastCall("GET activity/payment/notice").params.get("act_id").getAsString());
        assertEquals("未支付", state.getText().toString());
        assertEquals("晋级复赛需缴纳报名费", ((TextView) fee.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, fee.findViewById(R.id.btn_pay).getVisibility());

        // paying goes to the payment screen of the fee's order
        fee.findViewById(R.id.btn_pay).performClick();
        Intent toPayment = shadowOf(fee).getNextStartedActivity();
        assertNotNull(toPayment);
        assertEquals("cn.zenribex.clzg.ui.promotion.PaymentActivity", toPayment.getComponent().getClassName());
        // The fee's order id arrives as a long extra; the 0 default of getLongExtra would show up
        // here if the extra were missing.
        assertEquals(32L, toPayment.getLongExtra("orderId", 0));
    }
}
