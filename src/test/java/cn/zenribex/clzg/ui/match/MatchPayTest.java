package cn.zenribex.clzg.ui.match;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.ForumServer;
import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ShareClzgPreferences;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.im.model.MemberModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G1: a contest's advance-fee link (open type 521) checks the application, then the fee screen shows the
 * contestant's result and an unpaid fee with the way to pay it.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchPayTest {

    @Before
    public void setUp() throws Exception {
        ForumServer.start();
        ForumServer.reply("activity/apply", "{\"name\":\"张三\"}");
        ForumServer.reply("activity/payment/notice", "{\"pament_notice\":\"晋级复赛需缴纳报名费\",\"apply_name\":\"张三\","
                + "\"peroid_name\":\"初赛\",\"peroid_score\":92.5,\"peroid_ispass\":1,\"pay_state\":1,\"order_id\":15}");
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
    public void anAdvancedContestantSeesTheUnpaidFee() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenTypeUtil.openActivityByType(host, "9", 521, 0);
        assertTrue("no application check", ForumServer.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        assertTrue(ForumServer.call("GET", "activity/apply").params.contains("act_id=9"));
        Intent toPay = shadowOf(host).getNextStartedActivity();
        assertEquals(MatcPayActivity.class.getName(), toPay.getComponent().getClassName());

        MatcPayActivity fee = Robolectric.buildActivity(MatcPayActivity.class, toPay).setup().get();
        TextView state = fee.findViewById(R.id.tv_pay_state);
        assertTrue("no fee shown", ForumServer.await(() -> state.getText().length() > 0));
        assertTrue(ForumServer.call("GET", "activity/payment/notice").params.contains("act_id=9"));
        assertEquals("未支付", state.getText().toString());
        assertEquals("晋级复赛需缴纳报名费", ((TextView) fee.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, fee.findViewById(R.id.btn_pay).getVisibility());

        // paying goes to the payment screen of the fee's order
        fee.findViewById(R.id.btn_pay).performClick();
        Intent toPayment = shadowOf(fee).getNextStartedActivity();
        assertNotNull(toPayment);
        assertEquals("cn.zenribex.clzg.ui.promotion.PaymentActivity", toPayment.getComponent().getClassName());
        assertEquals(15L, toPayment.getLongExtra("orderId", 0));
    }
}
